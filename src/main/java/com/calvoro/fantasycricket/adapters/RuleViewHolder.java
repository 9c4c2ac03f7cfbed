/*
 * Caches the points label, rule text and points value views of one rule row.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.TextView;

class RuleViewHolder {
    TextView pointsLabel;
    TextView ruleText;
    TextView pointsValue;
}
