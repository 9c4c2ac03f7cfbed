/*
 * Builds the settings screen and keeps preferences, the user session and the hosting activity in
 * step. onCreateView binds every view, sets switches and spinners from stored values, and only
 * then attaches listeners, so restoring state does not call back into the activity. Tablet layouts
 * add profile, password, rating and blocked-user controls, and the fields behind those stay null
 * on other layouts. A child container holds either the change-password or the blocked-users
 * fragment, found by tag. The activity calls back in to report errors, password results and block
 * or unblock outcomes.
 */
package com.calvoro.fantasycricket.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.classes.NonUnderlinedClickableSpan;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.fragments.BlockedUsersFragment;
import com.calvoro.fantasycricket.fragments.ChangePasswordFragment;
import com.calvoro.fantasycricket.model.FC_BlockUsersModel;
import com.calvoro.fantasycricket.response_classes.MatchSummary;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;

/**
 * Acts as its own listener only for the league invite switch; every other switch and button has
 * its own listener class.
 */
public class SettingsFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Filled from getActivity() in onAttach and cast to the home activity by the listener classes.
	 */
	Context context;
	/**
	 * Created in onCreateView; the switch listeners write through it, so none of them can fire
	 * before that point.
	 */
	SharePrefs settingsPrefs;
	FrameLayout fragmentContainer;
	UserPreferences userSession;
	Button editProfileButton;
	TextView usernameText;
	EditText realNameEdit;
	FragmentTransaction fragmentTransaction;
	ChangePasswordFragment changePasswordFragment;
	Toast toast;
	private TextView emailText;

	private Switch displayLogsSwitch,newslettersSwitch,postingSwitch,leagueInviteSwitch,autoRefreshSwitch;
	private Spinner twitterSpinner,facebookSpinner,googlePlusSpinner;
	private Button changePasswordButton;
	private BlockedUsersFragment blockedUsersFragment;
	private Button facebookShareButton,googlePlusShareButton,twitterShareButton;
	static final String websiteHtml="<normal>For more details visit our website : </normal><a href='http://www.sportsleague.example'><big>www.sportsleague.example</big></a>";
	private TextView websiteLinkText;
	/**
	 * The user session's newsletter value. "1" and "0" set the switch directly; anything else,
	 * including null, falls back to the stored preference.
	 */
	String newsletterSetting=null;
	private RelativeLayout rateMeLayout,feedbackLayout;
	private ImageView profilePicture;
	private Button blockUserButton;
	/**
	 * getActivity() returns the attaching activity once super.onAttach has run, so context is
	 * usable from here on.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context=getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.activity_settings, container, false);
		fragmentContainer=(FrameLayout)view.findViewById(R.id.frame_settings);
		userSession=new UserPreferences(context);
		facebookShareButton=(Button) view.findViewById(R.id.btn_shareOnFacebook);
		googlePlusShareButton=(Button) view.findViewById(R.id.btn_shareOnGooglePlus);
		twitterShareButton=(Button) view.findViewById(R.id.btn_shareOnTwitter);
		websiteLinkText=(TextView)view.findViewById(R.id.txt_websiteLink);
		// These views exist only in the tablet layout, so realNameEdit, usernameText,
		// editProfileButton and the other tablet fields stay null elsewhere.
		if(FC_HomeActivity.isTablet)
		{
			changePasswordButton=(Button) view.findViewById(R.id.btn_changePassword);
			rateMeLayout=(RelativeLayout)view.findViewById(R.id.layout_rateme);
			feedbackLayout=(RelativeLayout)view.findViewById(R.id.layout_feedback);
			profilePicture=(ImageView)view.findViewById(R.id.profile_picture);
			usernameText=(TextView)view.findViewById(R.id.txt_Username);
			emailText=(TextView)view.findViewById(R.id.txt_userEmailId);
			realNameEdit=(EditText)view.findViewById(R.id.edit_realname);
			editProfileButton=(Button)view.findViewById(R.id.btn_editprofile);
			blockUserButton=(Button)view.findViewById(R.id.btn_Block);
			usernameText.setText(userSession.getRealName());
			emailText.setText(userSession.getEmail());
			userSession.loadUserPicture(profilePicture);
			rateMeLayout.setOnClickListener(new RateMeClickListener(SettingsFragment.this));
			editProfileButton.setOnClickListener(new NameEditClickListener(SettingsFragment.this));
			blockUserButton.setOnClickListener(new HomeButtonListener(SettingsFragment.this));
			// The password button is shown and enabled only for fantasy accounts; it keeps the
			// layout's default state otherwise.
			if(userSession.getFantasyAccount())
			{
				changePasswordButton.setVisibility(View.VISIBLE);
				changePasswordButton.setEnabled(true);
			}
			feedbackLayout.setOnClickListener(new ShareClickListener(SettingsFragment.this));
			changePasswordButton.setOnClickListener(new ChangePasswordClickListener(SettingsFragment.this));
		}
		facebookSpinner=(Spinner)view.findViewById(R.id.spin_fb);
		googlePlusSpinner=(Spinner)view.findViewById(R.id.spin_gp);
		twitterSpinner=(Spinner)view.findViewById(R.id.spin_twit);
		postingSwitch=(Switch)view.findViewById(R.id.switch_posting);
		facebookSpinner.setOnItemSelectedListener(new FirstSpinnerSelectedListener(SettingsFragment.this));
		googlePlusSpinner.setOnItemSelectedListener(new SecondSpinnerSelectedListener(SettingsFragment.this));
		twitterSpinner.setOnItemSelectedListener(new ThirdSpinnerSelectedListener(SettingsFragment.this));
		displayLogsSwitch=(Switch)view.findViewById(R.id.displayLogs_settings_switch);
		newslettersSwitch=(Switch)view.findViewById(R.id.newsletters_settings_switch);
		autoRefreshSwitch=(Switch)view.findViewById(R.id.autorefresh_livescore_switch);
		leagueInviteSwitch=(Switch)view.findViewById(R.id.leagueInivitation_settings_switch);
		settingsPrefs=new SharePrefs(getActivity());
		newsletterSetting = userSession.getNewsLetters();

		// equals runs only after the null check, and a value other than "1" or "0" leaves the
		// switch unchanged here.
		if(newsletterSetting!=null)
		{
			if(newsletterSetting.equals("1"))
			{
				newslettersSwitch.setChecked(true);
			}
			else if(newsletterSetting.equals("0"))
			{
				newslettersSwitch.setChecked(false);
			}
		}
		if(!userSession.getDnd())
			leagueInviteSwitch.setChecked(false);
		else
			leagueInviteSwitch.setChecked(true);
		ArrayAdapter<CharSequence> spinAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.post_options, android.R.layout.simple_spinner_item);
		spinAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		facebookSpinner.setAdapter(spinAdapter);
		googlePlusSpinner.setAdapter(spinAdapter);
		twitterSpinner.setAdapter(spinAdapter);
		// Each switch gets its value before its listener is attached, so restoring state sends no
		// preference writes or activity calls.
		postingSwitch.setChecked(settingsPrefs.getPostOnSocialMedia());
		// Covers null and unrecognized session values by using the stored preference instead.
		if(!"1".equals(newsletterSetting) && !"0".equals(newsletterSetting))
			newslettersSwitch.setChecked(settingsPrefs.getUnSubNewsletter());
		// When social posting is off, the per-network posting options are hidden from the start.
		if(!settingsPrefs.getPostOnSocialMedia()){
			LinearLayout postingLayout=(LinearLayout)view.findViewById(R.id.linearlayout_posting);
			postingLayout.setVisibility(View.GONE);
		}
		// The posting listener gets the root view so it can find and show or hide the posting
		// options.
		postingSwitch.setOnCheckedChangeListener(new PostingCheckedChangeListener(SettingsFragment.this, view));
		displayLogsSwitch.setChecked(settingsPrefs.getDisplayLogs());
		displayLogsSwitch.setOnCheckedChangeListener(new DisplayLogsSwitchListener(SettingsFragment.this));
		autoRefreshSwitch.setChecked(settingsPrefs.getAutoRefreshLiveScore());
		autoRefreshSwitch.setOnCheckedChangeListener(new AutoRefreshSwitchListener(SettingsFragment.this));
		newslettersSwitch.setOnCheckedChangeListener(new NewsletterSwitchListener(SettingsFragment.this));
		leagueInviteSwitch.setOnCheckedChangeListener(SettingsFragment.this);
		facebookSpinner.setSelection(settingsPrefs.getPostOnFacebook());
		twitterSpinner.setSelection(settingsPrefs.getPostOnTwitter());
		googlePlusSpinner.setSelection(settingsPrefs.getPostOnGooglePlus());
		facebookShareButton.setOnClickListener(new FacebookShareClickListener(SettingsFragment.this));
		googlePlusShareButton.setOnClickListener(new GooglePlusShareClickListener(SettingsFragment.this));
		twitterShareButton.setOnClickListener(new TwitterShareClickListener(SettingsFragment.this));
		((FC_HomeActivity)context).setSettingManager(this);
		// Child fragments survive re-creation under their tags, so the container is shown again if
		// either one is still attached.
		changePasswordFragment=(ChangePasswordFragment)getChildFragmentManager().findFragmentByTag("chgPasswordFrag");
		blockedUsersFragment=(BlockedUsersFragment)getChildFragmentManager().findFragmentByTag("blockedUserFrag");
		if(changePasswordFragment!=null)
			fragmentContainer.setVisibility(View.VISIBLE);
		if(blockedUsersFragment!=null)
			fragmentContainer.setVisibility(View.VISIBLE);
		// Setting the movement method makes the TextView hold its text as a Spannable, which the
		// cast in linkifyWebsite depends on, so these three calls must stay in this order.
		websiteLinkText.setText(Html.fromHtml(websiteHtml));
		websiteLinkText.setMovementMethod(LinkMovementMethod.getInstance());
		linkifyWebsite(websiteLinkText);
		return view;
	}



	/**
	 * Shrinks the view from its current measured height at 4 ms per dp; 300 px at density 2 is 150
	 * dp, giving 600 ms.
	 */
	public void collapseView(final View view) { 
		// Clears any animation still attached, so an earlier expand or collapse cannot fight this
		// one.
		view.setAnimation(null);
		final int initialHeight = view.getMeasuredHeight();
		Animation a = new CollapseAnimation(SettingsFragment.this,view,initialHeight);
		a.setDuration((long) (initialHeight / view.getContext().getResources().getDisplayMetrics().density) * 4);
		view.startAnimation(a);
	}

	/**
	 * Grows the view to its measured height at 6 ms per dp, e.g. 100 dp gives 600 ms.
	 */
	public void expandView(View view) { 
		view.setAnimation(null);
		// Measures at the parent's exact width with unbounded height to get the full content
		// height, even while the view is GONE or has been collapsed to zero.
		view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		final int targetHeight = view.getMeasuredHeight();
		// The view must be visible before the animation starts, because it grows from zero height.
		view.setVisibility(View.VISIBLE); 
		Animation a = new ExpandAnimation(SettingsFragment.this, view, targetHeight);
		a.setDuration((long) (targetHeight / view.getContext().getResources().getDisplayMetrics().density) * 6);
		view.startAnimation(a);
	}

	/**
	 * Syncs the switch with getDnd() without triggering onCheckedChanged; the listener is removed
	 * first so the activity does not receive a status change for a value that is already stored.
	 */
	public void resetLeagueInviteSwitch()
	{
		leagueInviteSwitch.setOnCheckedChangeListener(null);
		if(userSession.getDnd())
		{
			leagueInviteSwitch.setChecked(true);
		}else
			leagueInviteSwitch.setChecked(false);
		leagueInviteSwitch.setOnCheckedChangeListener(SettingsFragment.this);
	}

	/**
	 * Tablet only, since it uses realNameEdit, usernameText and editProfileButton. It stores the
	 * edited name, shows it, closes the editor and then pushes the name to the server.
	 */
	public void saveRealName()
	{
		userSession.setRealName(realNameEdit.getText().toString());
		usernameText.setText(userSession.getRealName());
		realNameEdit.setVisibility(View.GONE);
		editProfileButton.setText("Edit");
		saveUserRecord();
	}

	public void saveUserRecord()
	{
		// Looks up the first "user" object whose userId matches the session; RealNameSaveCallback
		// writes the name once the lookup returns.
		ParseQuery<ParseObject> query=new ParseQuery<ParseObject>("user");
		query.whereEqualTo("userId", userSession.getUserId());
		query.getFirstInBackground(new RealNameSaveCallback(SettingsFragment.this));
	}

	/*change password*/
	public void notifyPasswordFragment(boolean isChange)
	{
		// The result is forwarded only when the password fragment was on screen and has just been
		// removed; otherwise it is dropped.
		if(hidePasswordFragment())
			changePasswordFragment.onPasswordChanged(isChange);
	}

	/**
	 * Replaces each URLSpan with a NonUnderlinedClickableSpan over the same start and end range,
	 * keeping the URL. The text must already be a Spannable or the cast fails.
	 */
	static void linkifyWebsite(TextView textview)
	{
		Spannable s = (Spannable) textview.getText();
		URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
		int start,end;
		// replace all spans with ClickableSpans
		for (URLSpan span : spans) {
			start = s.getSpanStart(span);
			end = s.getSpanEnd(span);
			s.removeSpan(span);
			s.setSpan(new NonUnderlinedClickableSpan(span.getURL()), start, end, 0);
		}
		textview.setText(s);
	}

	/**
	 * The positive button retries request reqId, the neutral button cancels editing, and the
	 * negative button also receives reqId.
	 */
	private void showErrorDialog(String title,String message,String pBtn,String nuBtn,String nBtn,final int reqId)
	{
		AlertDialog.Builder dialog=new AlertDialog.Builder(context);
		dialog.setTitle(title);
		dialog.setMessage(message).setPositiveButton(pBtn, new NameRetryDialogListener(SettingsFragment.this,pBtn,reqId))
		.setNeutralButton(nuBtn, new NameEditCancelListener(SettingsFragment.this))
		.setNegativeButton(nBtn, new NameEditDialogListener(SettingsFragment.this,reqId));
		AlertDialog alert=dialog.create();
		alert.show();
	}



	public void showError(MatchSummary summary,boolean isFromWallPost)
	{
		// Errors are shown only when they come from a wall post or when the display-logs
		// preference is off.
		if(isFromWallPost || !settingsPrefs.getDisplayLogs())
		{
			Logger.logError("FC_FantasyCricketHomeActivity", "error title :"+summary.name);
			Logger.logError("FC_FantasyCricketHomeActivity", "error message :"+summary.description);
			// minValue carries the request id and is logged along with the title and description.
			Logger.logError("FC_FantasyCricketHomeActivity", "requestId : "+String.valueOf(summary.minValue));
			// Only the two timeout titles get a retry dialog, with the request id kept for the
			// retry; any other error becomes a centered toast.
			if(summary.name.equals(getResources().getString(R.string.connection_timeout_error_title))||summary.name.equals(getResources().getString(R.string.socket_timeout_error_title))){
				String positiveButt=getResources().getString(R.string.retry);
				String negativeButt=getResources().getString(R.string.cancel);
				int reqId=summary.minValue;
				showErrorDialog(summary.name, summary.description, positiveButt,null, negativeButt,reqId);
			}else{
				toast=Toast.makeText(context, summary.description, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	/**
	 * Removes the password fragment only when the fragment manager still holds it and the tagged
	 * fragment passes isVisible(). Returns true only when it was removed and the container hidden.
	 */
	public boolean hidePasswordFragment()
	{
		boolean isVisible=false;
		// The lookup by tag can differ from the cached field after re-creation; both checks must
		// pass before removal.
		if(changePasswordFragment!=null && getChildFragmentManager().getFragments().contains(changePasswordFragment)
				&& getChildFragmentManager().findFragmentByTag("chgPasswordFrag").isVisible())
		{
			getChildFragmentManager().beginTransaction().remove(changePasswordFragment).commit();
			isVisible= true;
			fragmentContainer.setVisibility(View.GONE);
		}
		return isVisible;
	}

	/**
	 * Removes the blocked-users fragment and hides the container, using the same three checks as
	 * the password version, and returns true only when it did so.
	 */
	public boolean hideBlockedFragment()
	{
		boolean isVisible=false;
		if(blockedUsersFragment!=null && getChildFragmentManager().getFragments().contains(blockedUsersFragment)
				&& getChildFragmentManager().findFragmentByTag("blockedUserFrag").isVisible())
		{
			getChildFragmentManager().beginTransaction().remove(blockedUsersFragment).commit();
			isVisible= true;
			fragmentContainer.setVisibility(View.GONE);
		}
		return isVisible;
	}

	/**
	 * Only the league invite switch has this fragment as its listener, and the id check guards
	 * against any other button.
	 */
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// The preference is saved first; the activity then receives "1" for on and "2" for off.
		if(button.getId()==leagueInviteSwitch.getId()){
			settingsPrefs.setLeagueInvitation(isChecked);
			if(isChecked)
				((FC_HomeActivity)getActivity()).setLeagueInviteStatus("1");
			else
				((FC_HomeActivity)getActivity()).setLeagueInviteStatus("2");
		}
	}

	public void showBlockedUsers(ArrayList<FC_BlockUsersModel> blocked,boolean isrecord)
	{
		// The list fragment opens only when isrecord is true and the list is non-empty; in all
		// other cases, including a null list, a toast is shown.
		if(isrecord && blocked!=null && blocked.size()>0)
		{
			showBlockedUsersFragment(blocked);
		}
		else
		{
			toast=Toast.makeText(context, "You haven't block anyone", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	public void showBlockedUsersFragment(ArrayList<FC_BlockUsersModel> users)
	{
		blockedUsersFragment=BlockedUsersFragment.newInstance(users);
		fragmentContainer.setVisibility(View.VISIBLE);
		fragmentTransaction= getChildFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.anim_fade_in, R.anim.anim_fade_out);
		// The tag must match the one used in onCreateView and isBlockedFragmentShown, or the
		// fragment is not found again.
		fragmentTransaction.replace(fragmentContainer.getId(), blockedUsersFragment , "blockedUserFrag");
		fragmentTransaction.commit();
	}

	/**
	 * True only when the cached fragment is still attached and the fragment found under its tag is
	 * visible.
	 */
	public boolean isBlockedFragmentShown()
	{
		return blockedUsersFragment!=null && getChildFragmentManager().getFragments().contains(blockedUsersFragment)
				&& getChildFragmentManager().findFragmentByTag("blockedUserFrag").isVisible();
	}

	/**
	 * Unblock results are passed on only while the list is on screen; otherwise they are ignored.
	 */
	public void filterBlockedUsers(String userId)
	{
		if(isBlockedFragmentShown())
			blockedUsersFragment.onUnblockSuccess(userId);
	}

	/**
	 * Failed block or unblock results reach the list only while it is shown, so it can restore
	 * that user's status.
	 */
	public void updateBlockedUserStatus(MatchSummary error,String userId,Boolean block)
	{
		if(isBlockedFragmentShown())
			blockedUsersFragment.onUnblockError(error, userId, block);
	}

}
