/*
 * Holds the single text view of a live score row for reuse.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.TextView;

class LiveScoreViewHolder {
    TextView liveScoreText;
}
