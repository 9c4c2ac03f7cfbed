/*
 * Caches the child views of one score row, so LitzScoreAdapter looks them up once per inflated row
 * and then reuses them through the row tag.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class LitzScoreViewHolder {
    TextView teamOneName;
    TextView teamTwoName;
    TextView teamOneScore;
    TextView teamTwoScore;
    TextView matchName;
    TextView matchResult;
    TextView teamOneInnings;
    TextView teamTwoInnings;
    ImageView teamOneImage;
    ImageView teamTwoImage;
}
