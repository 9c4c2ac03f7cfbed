/*
 * Groups the views of one scorecard row: match name and image, both teams' names, flags and
 * scores, one innings label and the result.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class ScoreCardViewHolder {
    TextView matchName;
    TextView teamOneName;
    TextView teamTwoName;
    TextView teamOneScore;
    TextView teamTwoScore;
    TextView teamOneInnings;
    TextView matchResult;
    ImageView teamOneImage;
    ImageView teamTwoImage;
    ImageView matchImage;
}
