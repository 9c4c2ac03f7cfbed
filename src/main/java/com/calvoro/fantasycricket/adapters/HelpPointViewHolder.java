package com.calvoro.fantasycricket.adapters;

import android.widget.TextView;

/**
 * Single-text-view holder for a help row in {@link HelpAdapter}.
 */
class HelpPointViewHolder {
    /**
     * Held as the row's tag, so recycled help rows skip the lookup.
     */
    TextView pointText;
}
