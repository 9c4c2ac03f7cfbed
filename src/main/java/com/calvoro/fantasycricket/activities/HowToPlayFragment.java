/*
 * Shows the two-page how-to-play pager with dot indicators and a website link, and slides the
 * pages automatically. onCreateView wires the pager, its adapter and DotPageChangeListener.
 * onViewCreated fills the link text and starts AutoSlideRunnable on a Handler; that runnable reads
 * and writes currentPage and viewPager on this fragment. onDestroyView clears the Handler, so no
 * slide is posted after the view is gone.
 */
package com.calvoro.fantasycricket.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.NonUnderlinedClickableSpan;

public class HowToPlayFragment extends Fragment {


    ViewPager viewPager;
    private TextView linkView;
    private HowToPlayPagerAdapter pagerAdapter;
    /**
     * Shared with AutoSlideRunnable and DotPageChangeListener; it holds 0 or 1 and tracks the page
     * on screen.
     */
    int currentPage = 0;
    /**
     * Created in onViewCreated, and onDestroyView depends on that having run.
     */
    Handler handler ;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View rootView = inflater.inflate(R.layout.fragament_howtoplay, container, false);
        ImageView dotOne = (ImageView)rootView.findViewById(R.id.imgOne);
        ImageView dotTwo = (ImageView)rootView.findViewById(R.id.imgTwo);
        this.linkView = (TextView)rootView.findViewById(R.id.txt_websiteLink);
        this.viewPager = (ViewPager)rootView.findViewById(R.id.viewPager);
        this.pagerAdapter = new HowToPlayPagerAdapter(this.getChildFragmentManager());
        // A limit of 2 keeps both pages alive, so neither child page is torn down while sliding.
        this.viewPager.setOffscreenPageLimit(2);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setCurrentItem(0, true);
        // Only the first dot is set here; the second keeps its layout image until the first page
        // change.
        dotOne.setImageResource(R.drawable.yellow_dot_image);
        this.viewPager.addOnPageChangeListener(new DotPageChangeListener(this, dotOne, dotTwo));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The HTML gives a plain line and a link, and the link only becomes clickable through the
        // LinkMovementMethod set next.
        this.linkView.setText(Html.fromHtml("<normal>For more details visit our website:</normal><br/><a href=\'http://www.scoreleague.example/how-to-play\'><big>www.scoreleague.example</big></a>"));
        this.linkView.setMovementMethod(LinkMovementMethod.getInstance());
        this.removeUnderlines(this.linkView);
        this.handler = new Handler();
        // The first slide comes after 10 seconds; after that, AutoSlideRunnable reposts itself
        // every 9 seconds.
        this.handler.postDelayed(new AutoSlideRunnable(this), 10000L);
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending callback, which ends the self-reposting slide loop.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Replaces each URLSpan with a NonUnderlinedClickableSpan that has the same URL and range, so
     * links stay clickable without an underline.
     */
    private void removeUnderlines(TextView textView) {
        Spannable text = (Spannable)textView.getText();
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        URLSpan[] spanArray = spans;
        int count = spans.length;

        for(int index = 0; index < count; ++index) {
            URLSpan span = spanArray[index];
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            // The old span is removed before its replacement is set over the saved start and end;
            // flag 0 sets no span flags.
            text.removeSpan(span);
            NonUnderlinedClickableSpan clickableSpan = new NonUnderlinedClickableSpan(span.getURL());
            text.setSpan(clickableSpan, spanStart, spanEnd, 0);
        }

        textView.setText(text);
    }
}
