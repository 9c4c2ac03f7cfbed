/*
 * A progress dialog that replaces the standard look with a custom layout of five image views on a
 * transparent window, each view backed by its own frame animation. onCreate builds the views and
 * keeps each AnimationDrawable in a field. It then registers show, dismiss and cancel listeners,
 * each constructed with this dialog.
 */
package com.calvoro.fantasycricket.classes;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.calvoro.fantasycricket.R;

public class SpinnerDialog extends ProgressDialog {
  AnimationDrawable  spinFrame1,
                     spinFrame2,
                spinFrame3 ,
                spinFrame4 ,
                spinFrame5;

    public SpinnerDialog(Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removing the title must be requested before any content is set, so this call precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialoglayout);
        // The back key can cancel the dialog, which fires the cancel listener set below.
        setCancelable(true);

        // A transparent window background leaves only the layout's images visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ImageView spinWheel1 = (ImageView) findViewById(R.id.spinning_wheel_image);
        spinWheel1.setBackgroundResource(R.drawable.spin_animation);
        // The cast needs spin_animation to be a frame-animation drawable; otherwise it throws
        // ClassCastException.
        spinFrame1 = (AnimationDrawable) spinWheel1.getBackground();


        ImageView spinWheel2 = (ImageView) findViewById(R.id.spinning_wheel_image1);
        spinWheel2.setBackgroundResource(R.drawable.spin_animation2);
        spinFrame2 = (AnimationDrawable) spinWheel2.getBackground();



        ImageView spinWheel3 = (ImageView) findViewById(R.id.spinning_wheel_image2);
        spinWheel3.setBackgroundResource(R.drawable.spin_animation3);
        spinFrame3 = (AnimationDrawable) spinWheel3.getBackground();

        ImageView spinWheel4 = (ImageView) findViewById(R.id.spinning_wheel_image3);
        spinWheel4.setBackgroundResource(R.drawable.spin_animation4);
        spinFrame4 = (AnimationDrawable) spinWheel4.getBackground();


        ImageView spinWheel5 = (ImageView) findViewById(R.id.spinning_wheel_image4);
        spinWheel5.setBackgroundResource(R.drawable.spin_animation5);
        spinFrame5 = (AnimationDrawable) spinWheel5.getBackground();

        setOnShowListener(new DialogShowListener(this));
        setOnDismissListener(new DialogDismissListener(this));
        setOnCancelListener(new DialogCancelListener(this));
    }
}
