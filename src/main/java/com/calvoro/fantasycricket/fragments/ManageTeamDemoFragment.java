/*
 * Runs a two-step drag-and-drop tutorial over the manage team screen. Progress lives in stepCount
 * and in a SharedPreferences counter, so the demo resumes or stays finished across launches. Step
 * 1 loops a hand hint through Handler-posted stages: PlayerAnimationRunnable slides the player,
 * PlayerAnimatorListener posts ArrowAnimationRunnable, and that posts HideHandRunnable, which
 * calls showHandHint again. Step 2 shows the captain and sorting hints. Click listeners move
 * between the steps, and the host activity, which must implement DemoCallback, is told when the
 * demo ends. Positions come from FC_HomeActivity.
 */
package com.calvoro.fantasycricket.fragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.classes.PlaceholderImageLoader;

/**
 * This Class is responsible for actual drag and drop demo.
 * It handles the actual animation and user interaction that happens
 * during the demo.
 */
public class ManageTeamDemoFragment extends Fragment
{

	private final String counterKey="CntValue";
	/**
	 * 0 means not yet seen, 1 the hand hint, 2 the final step, and anything above 2 a finished
	 * demo.
	 */
	int stepCount=0;
	RelativeLayout demoLayout;
	private RelativeLayout captainLayout;
	RelativeLayout sortingLayout;
	private ImageView sortArrowImage;
	ImageView sortArrowImage2;
	ImageView playerImage;
	ImageView handImage;
	private TextView skipText;
	private TextView previousText;
	private TextView tutorialMessage;
	private Button okButton;
	DemoCallback callback;
	private RelativeLayout.LayoutParams captainLayoutParams;
	RelativeLayout.LayoutParams playerLayoutParams;
	private int captainTopOffset =0;
	private int playerTopOffset=0;
	private int playerLeftOffset=0;
	Context context;
	ObjectAnimator playerAnimator;
	ObjectAnimator returnAnimator;
	Handler playerHandler;
	Handler arrowHandler;
	Handler handHandler;
	Runnable playerRunnable;
	Runnable arrowRunnable;
	Runnable handRunnable;
	private PlaceholderImageLoader viewHelper;
	private SharedPreferences demoPrefs;
	private SharedPreferences.Editor demoPrefsEditor;
	/**
	 * Left edge the player slides to; onCreateView replaces the starting 20 with 20 dp in pixels.
	 */
	int targetX=20;
	/**
	 * Ensures the player image is loaded only once per fragment instance, even when the hint is
	 * replayed.
	 */
	private int hintShown =0;

	private boolean isLargeScreen=false;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		context=getActivity();
		viewHelper=new PlaceholderImageLoader(context,1);
		try
		{
			// A host that does not implement DemoCallback fails here at attach time rather than
			// later at the first callback.
			callback=(DemoCallback)activity;
		}
		catch(ClassCastException ex)
		{
			throw new ClassCastException(activity.toString()+" must implement Fragment Interface");
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_manageteamdemo, container, false);

		targetX=toDp(20);
		// The first matching width bucket wins. If none match, the offsets stay 0 and the screen
		// counts as small. Small-screen offsets are raw pixels, while large-screen ones go through
		// toDp.
		if(getActivity().getResources().getBoolean(R.bool.is320dp))
		{
			isLargeScreen=false;
			captainTopOffset=30;
			playerTopOffset=30;
			playerLeftOffset=20;
		}
		else if(getActivity().getResources().getBoolean(R.bool.is360dp))
		{
			isLargeScreen=false;
			captainTopOffset=60;
			playerTopOffset=40;
			playerLeftOffset=80;
		}
		else if(getActivity().getResources().getBoolean(R.bool.is384dp))
		{
			isLargeScreen=false;
			captainTopOffset=70;
			playerTopOffset=40;
			playerLeftOffset=80;
		}
		else if(getActivity().getResources().getBoolean(R.bool.is480dp))
		{
			isLargeScreen=false;
			captainTopOffset=70;
			playerTopOffset=40;
			playerLeftOffset=80;
		}
		else if(getActivity().getResources().getBoolean(R.bool.is600dp))
		{
			isLargeScreen=true;
			captainTopOffset=toDp(0);
			playerTopOffset=toDp(20);
			playerLeftOffset=toDp(100);
		}
		else if(getActivity().getResources().getBoolean(R.bool.is720dp))
		{
			isLargeScreen=true;
			captainTopOffset=toDp(0);
			playerTopOffset=toDp(20);
			playerLeftOffset=toDp(100);
		}

		demoLayout =(RelativeLayout)view.findViewById(R.id.relative_managedemo);
		captainLayout=(RelativeLayout)view.findViewById(R.id.relative_managedemo2);
		sortingLayout =(RelativeLayout)view.findViewById(R.id.relative_managedemo3);
		sortArrowImage =(ImageView)view.findViewById(R.id.img_demoarrowsort);
		sortArrowImage2=(ImageView)view.findViewById(R.id.img_demoarrowsort2);
		handImage =(ImageView)view.findViewById(R.id.img_demohand);
		playerImage =(ImageView)view.findViewById(R.id.img_demoplayer);
		skipText=(TextView)view.findViewById(R.id.skip_demo);
		tutorialMessage=(TextView)view.findViewById(R.id.tut_msg);
		previousText=(TextView)view.findViewById(R.id.previous_demo);
		okButton=(Button)view.findViewById(R.id.help_ok);
		demoPrefs=context.getSharedPreferences("DemoPref",Context.MODE_PRIVATE);
		// The stored counter sets the starting step, so a demo finished in an earlier session
		// begins above 2.
		stepCount=demoPrefs.getInt(counterKey,0);
		// Handles user's click on OK button
		okButton.setOnClickListener(new DemoOkClickListener(this));
		// Handles 'Skip' button press.
		skipText.setOnClickListener(new SkipDemoClickListener(this));
		// Handles 'Previous' button press.
		previousText.setOnClickListener(new PreviousDemoClickListener(this));

		// The player starts at the activity's offsets plus the base margin and the bucket offset.
		int leftMarginParent = ((FC_HomeActivity) context).getLeftOffset() + getBaseLeftMargin();
		int topMargin = ((FC_HomeActivity) context).getTopOffset();
		playerLayoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		if(isLargeScreen)
		{
			captainLayoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, toDp(50));
		}
		else
		{
			captainLayoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		}
		captainLayoutParams.topMargin=((FC_HomeActivity)context).getCaptainTopMargin()+ captainTopOffset;
		captainLayoutParams.leftMargin=((FC_HomeActivity)context).getCaptainLeftMargin();
		// Saved margins override the computed ones so that a rotation keeps the hint where it was.
		if(savedInstanceState!=null)
		{
			captainLayoutParams.topMargin=savedInstanceState.getInt("captainTopMargin");
			captainLayoutParams.leftMargin=savedInstanceState.getInt("captainLeftMargin");
		}
		// Below the 600dp and 720dp buckets, the captain hint sits left of OK with a 20 px gap.
		if(!(context.getResources().getBoolean(R.bool.is720dp)) && !(context.getResources().getBoolean(R.bool.is600dp)))
		{
			captainLayoutParams.addRule(RelativeLayout.LEFT_OF,R.id.help_ok);
			captainLayoutParams.rightMargin=20;
		}

		// Large screens place the sorting hint at once. Small screens wait for layout because the
		// hint's height is needed.
		if(isLargeScreen)
		{
			sortArrowImage2.setVisibility(View.GONE);
			sortingLayout.setY(((FC_HomeActivity) context).getSortingY());
			sortArrowImage.setX(((FC_HomeActivity) context).getArrowX());
			if(savedInstanceState!=null)
			{
				sortingLayout.setY(savedInstanceState.getFloat("relativeSortingY"));
				sortArrowImage.setX(savedInstanceState.getFloat("upArrorX"));
			}
		}
		else
		{
			sortArrowImage.setVisibility(View.GONE);
			sortingLayout.getViewTreeObserver().addOnGlobalLayoutListener(new DemoLayoutListener(this));
		}
		playerLayoutParams.topMargin=topMargin+ playerTopOffset;
		playerLayoutParams.leftMargin= leftMarginParent+ playerLeftOffset;


		if(savedInstanceState!=null)
		{
			playerLayoutParams.topMargin = savedInstanceState.getInt("playerImageParamsTopMargin");
			playerLayoutParams.leftMargin = savedInstanceState.getInt("playerImageParamsLeftMargin");
		}

		if(savedInstanceState==null)
		{
			// On a fresh start, step 0 advances to 1 and plays the hand hint, and step 1 advances
			// to 2 and shows the final step.
			if(stepCount==0)
			{
				incrementPrefCount();
				stepCount++;
				showHintStep();
			}
			else if(stepCount==1)
			{
				incrementPrefCount();
				stepCount++;
				showFinalStep();
			}
		}

		// After recreation, a step past 2 means the demo has ended, and step 2 shows the final step
		// again. A recreation during the hint does not replay it and moves on to the final step.
		if(savedInstanceState!=null)
		{
			if(stepCount>2)
			{
				demoLayout.setVisibility(View.GONE);
				tutorialMessage.setVisibility(View.GONE);
				demoLayout.animate().cancel();
				if(playerHandler!=null)
				{
					playerHandler.removeCallbacks(playerRunnable);
				}
				if(arrowHandler!=null)
				{
					arrowHandler.removeCallbacks(arrowRunnable);
				}
				if(handHandler!=null)
				{
					handHandler.removeCallbacks(handRunnable);
				}
				getParentFragment().getChildFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
				callback.setDemoActive(true);
			}
			else if(stepCount==2)
			{
				showFinalStep();
			}
			else if(stepCount==1)
			{
				incrementPrefCount();
				stepCount++;
				showFinalStep();
			}
		}
		return view;
	}

	private int toDp(int dp)
	{
		// Rounds to the nearest pixel; at density 1.5, 20 gives 20*1.5+0.5 = 30.5, truncated to
		// 30.
		return (int) (dp*context.getResources().getDisplayMetrics().density+0.5);
	}

	/**
	 * This method will initialize the Demo View for player swiping.
	 */
	final void showHintStep()
	{
		((FC_HomeActivity)context).hideSettingsPane();
		okButton.setText("Next");
		captainLayout.setVisibility(View.GONE);
		sortingLayout.setVisibility(View.GONE);
		demoLayout.setVisibility(View.VISIBLE);
		tutorialMessage.setVisibility(View.VISIBLE);
		tutorialMessage.setText("You can select and remove player using drag and drop feature.");
		skipText.setVisibility(View.VISIBLE);
		previousText.setVisibility(View.GONE);
		if(hintShown ==0)
		{
			// The player image URL comes from the host activity.
			viewHelper.loadImage(playerImage, ((FC_HomeActivity) context).getPlayerImageUrl());
			hintShown++;
		}
		showHandHint();
	}

	/**
	 * This method is responsible for opening hand gesture for demo animation.
	 */
	final void showHandHint()
	{
		// Only step 1 animates. A round starts with the player hidden and the hand shown, and the
		// player slide follows 2500 ms later.
		if(stepCount==1)
		{
			demoLayout.setLayoutParams(playerLayoutParams);
			playerImage.setVisibility(View.INVISIBLE);
			handImage.setVisibility(View.VISIBLE);
			playerHandler=new Handler();
			// The Thread is never started; the Handler calls its run on the posting thread, which
			// runs the wrapped runnable.
			playerRunnable=new Thread(new PlayerAnimationRunnable(this));
			if(stepCount==1)
			{
				playerHandler.postDelayed(playerRunnable, 2500);
			}
		}
	}

	/**
	 * This method will initialize actual manage team view in which
	 * user will be allowed to add/remove players and captain.
	 */
	final void showFinalStep()
	{
		((FC_HomeActivity)context).hideSettingsPane();
		// Hides the player hint and shows the captain and sorting hints, with Previous in place of
		// Skip.
		demoLayout.setVisibility(View.GONE);
		((FC_HomeActivity) context).showSettingsPane();
		captainLayout.setLayoutParams(captainLayoutParams);
		captainLayout.setVisibility(View.VISIBLE);
		sortingLayout.setVisibility(View.VISIBLE);
		handImage.setVisibility(View.GONE);
		playerImage.setVisibility(View.GONE);
		previousText.setVisibility(View.VISIBLE);
		skipText.setVisibility(View.GONE);
		okButton.setText("OK");
		tutorialMessage.setVisibility(View.GONE);
	}

	/**
	 * This method stores the current demo position in SharedPreferences.
	 */
	final void incrementPrefCount()
	{
		demoPrefsEditor=demoPrefs.edit();
		// Adds one to the stored value rather than writing stepCount, so callers change stepCount
		// themselves.
		demoPrefsEditor.putInt(counterKey,demoPrefs.getInt(counterKey,0)+1);
		// commit writes synchronously, so the new step is on disk before the caller goes on.
		demoPrefsEditor.commit();
	}

	/**
	 * This method decrements the stored demo position in SharedPreferences.
	 */
	final void decrementPrefCount()
	{
		demoPrefsEditor=demoPrefs.edit();
		demoPrefsEditor.putInt(counterKey,demoPrefs.getInt(counterKey,0)-1);
		demoPrefsEditor.commit();
	}

	public void finishDemo()
	{
		// From step 1 the stored counter goes up twice, for example from 1 to 3, while stepCount
		// goes from 1 to 2.
		if(stepCount==1) {
			incrementPrefCount();
		}
		stepCount++;
		incrementPrefCount();
		demoLayout.setVisibility(View.GONE);
		cancelAnimations();
		getParentFragment().getChildFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		callback.setDemoActive(true);
		callback.onDemoComplete();
	}

	final void cancelAnimations()
	{
		((FC_HomeActivity)context).hideSettingsPane();
		// Hides the settings pane before stopping, since stage runnables may have left it shown.
		stopAnimations();
	}

	/**
	 * Removes pending stages and stops animators. Also run when the view goes, so the hint loop
	 * does not keep reposting itself.
	 */
	private void stopAnimations()
	{
		if(playerHandler!=null)
		{
			playerHandler.removeCallbacks(playerRunnable);
		}
		if(arrowHandler!=null)
		{
			arrowHandler.removeCallbacks(arrowRunnable);
		}
		if(handHandler!=null)
		{
			handHandler.removeCallbacks(handRunnable);
		}

		if(playerAnimator!=null)
		{
			// Listeners are removed before cancel because cancel also reports onAnimationEnd,
			// which would post the next hint stage.
			playerAnimator.removeAllListeners();
			playerAnimator.cancel();
		}
		if(returnAnimator!=null) {
			returnAnimator.removeAllListeners();
			returnAnimator.cancel();
		}
		demoLayout.animate().cancel();
		demoLayout.clearAnimation();
	}

	private int getBaseLeftMargin()
	{
		boolean portraitOnly=context.getResources().getBoolean(R.bool.portrait_only);
		// 100 px for portrait-only layouts and 300 px otherwise.
		return (portraitOnly ? 100 : 300);
	}

	@Override
	public void onDestroyView()
	{
		// Stops the loop before the views go; otherwise a posted stage could run against a
		// destroyed view.
		stopAnimations();
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle bundle)
	{
		super.onSaveInstanceState(bundle);
		bundle.putInt("captainTopMargin", captainLayoutParams.topMargin);
		bundle.putInt("captainLeftMargin", captainLayoutParams.leftMargin);
		bundle.putInt("playerImageParamsTopMargin", playerLayoutParams.topMargin);
		bundle.putInt("playerImageParamsLeftMargin",playerLayoutParams.leftMargin);
		// Both the sorting Y and the up-arrow X are saved on every screen size, though
		// onCreateView reads them back only on large screens.
		bundle.putFloat("relativeSortingY",sortingLayout.getY());
		bundle.putFloat("upArrorX",sortArrowImage.getX());
	}
}
