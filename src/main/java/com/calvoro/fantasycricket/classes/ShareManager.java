/*
 * Walks the user through sharing on Facebook, Google Plus and Twitter one network after another,
 * for three share types: "shareTeam", "shareApp" and "shareScore". For a team share, each
 * network's stored setting decides whether to mark it enabled and move on, ask with a four-button
 * dialog, or skip it; the chain runs Facebook, then Google Plus when Play services report success,
 * then Twitter, and ends in continueShare. App and score shares show a two-button dialog per
 * network instead. The three enabled flags are the state shared with the button listeners, which
 * receive this manager.
 */
package com.calvoro.fantasycricket.classes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;

import app.facebook.FacebookShareHelper;
import app.googleplus.GooglePlusShareHandler;

public class ShareManager {

    /**
     * Passed to both share helpers and used to host the Play services error dialog.
     */
    private final Activity activity;

    /**
     * Builds every dialog, and is cast to FC_HomeActivity on each Twitter posting path, so it must
     * be that activity when one of those paths runs.
     */
    private final Context context;

    /**
     * Source of the per-network post settings: 0 means share without asking, 1 (returned when
     * nothing is stored) means ask, any other value means skip.
     */
    final SharePrefs settings;

    /**
     * Google Plus helper, used only by shareTeamViaHelper.
     */
    private final GooglePlusShareHandler teamShareHelper;

    /**
     * Facebook helper, used by shareAppViaHelper and fed activity results.
     */
    private final FacebookShareHelper appShareHelper;

    private final String appTitle = "Play Fantasy Cricket";

    private final String shareText;

    /**
     * Package-visible, so listeners in this package can change it. Here the flags are written only
     * on the team-share paths (true for setting 0, false for values other than 0 and 1) and
     * otherwise keep their last value, since nothing resets them per share.
     */
    boolean facebookShareEnabled = false;

    boolean googlePlusShareEnabled = false;

    boolean twitterShareEnabled = false;

    /**
     * mContext goes only to the Facebook helper; the post settings are reread from SharePrefs on
     * each share.
     */
    public ShareManager(Context context, Activity activity,
                        Context mContext, String shareText) {
        this.context = context;
        this.activity = activity;
        this.teamShareHelper = new GooglePlusShareHandler(context, activity);
        this.appShareHelper = new FacebookShareHelper(context, activity, mContext);
        this.settings = new SharePrefs(context);
        this.shareText = shareText;
    }

    /**
     * Entry point of the chain. A sharedType other than the three known strings does nothing, and
     * a null one throws NullPointerException on equals.
     */
    public void shareOnFacebook(String sharedType) {

        // Created for every type but shown only on the ask and app/score paths; requesting no
        // title has to happen before setContentView.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (sharedType.equals("shareTeam")) {
            int facebookPostSetting = settings.getPostOnFacebook();
            // Example: with no stored value getPostOnFacebook returns 1, so a first team share
            // shows the ask dialog instead of posting.
            if (facebookPostSetting == 0) {
                facebookShareEnabled = true;
                shareOnGooglePlus("shareTeam");
                // Runs after shareOnGooglePlus returns, so the Google Plus and Twitter steps, and
                // possibly continueShare, have already started; trackShare(2, 1) logs "Facebook
                // Team Share".
                trackShare(2, 1);
            } else if (facebookPostSetting == 1) {
                dialog.setContentView(R.layout.post_dialog);
                // Back presses and outside taps cannot close it, so the user has to pick one of
                // the four buttons.
                dialog.setCancelable(false);
                TextView dialogTitle = (TextView) dialog
                        .findViewById(R.id.posting_alert_message);
                ImageView icon = (ImageView) dialog.findViewById(R.id.dialog_img);
                dialogTitle.setText("Do you want to post your team on Facebook ?");
                icon.setImageResource(R.drawable.facebook_login);
                Button btnAlways = (Button) dialog
                        .findViewById(R.id.btn_always);
                btnAlways.setOnClickListener(new FacebookAlwaysListener(this, dialog));

                Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);
                btnYes.setOnClickListener(new FacebookYesListener(this, dialog));

                Button btnNo = (Button) dialog.findViewById(R.id.btn_no);
                btnNo.setOnClickListener(new FacebookNoListener(this, dialog));

                Button btnNever = (Button) dialog.findViewById(R.id.btn_never);
                btnNever.setOnClickListener(new FacebookNeverListener(this, dialog));

                dialog.show();
            } else {
                // Any value other than 0 or 1 turns Facebook off for this share and moves to
                // Google Plus with no dialog and no tracking.
                facebookShareEnabled = false;
                shareOnGooglePlus("shareTeam");
            }
        } else if (sharedType.equals("shareApp") || sharedType.equals("shareScore")) {
            // App and score shares always ask, ignoring the stored setting, and use the two-button
            // layout.
            dialog.setContentView(R.layout.notification_alert_layout);
            dialog.setCancelable(false);
            TextView dialogTitle = (TextView) dialog
                    .findViewById(R.id.posting_alert_message);
            ImageView icon = (ImageView) dialog.findViewById(R.id.dialog_img);
            icon.setImageResource(R.drawable.google_login);
            if (sharedType.equals("shareApp")){
                dialogTitle.setText("Share Fantasy Cricket on Facebook");
            }
            else {
                dialogTitle.setText("Share your Rank and Points on Facebook");
            }

            icon.setImageResource(R.drawable.facebook_login);

            Button btnConnect = (Button) dialog.findViewById(R.id.yes_btn);
            // Both buttons get the share type, so their listeners can tell an app share from a
            // score share.
            btnConnect.setOnClickListener(new FacebookShareYesListener(this, dialog, sharedType));
            Button btnCount = (Button) dialog.findViewById(R.id.no_btn);
            btnCount.setOnClickListener(new FacebookShareNoListener(this, dialog, sharedType));
            dialog.show();
        }
    }

    /**
     * Second step of the chain. If Play services are unavailable it goes straight to Twitter with
     * the same type, leaving googlePlusShareEnabled as it was and showing no Google Plus dialog.
     */
    final void shareOnGooglePlus(String shareType) {
        if (isGooglePlayServicesAvailable()) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            if (shareType.equals("shareTeam")) {
                int googlePlusPostSetting = settings.getPostOnGooglePlus();
                if (googlePlusPostSetting == 0) {
                    googlePlusShareEnabled = true;
                    shareOnTwitter("shareTeam");
                    // Logs "Google Plus Team Share" only after the Twitter step has been started.
                    trackShare(2, 2);
                } else if (googlePlusPostSetting == 1) {
                    dialog.setContentView(R.layout.post_dialog);
                    dialog.setCancelable(false);
                    TextView dialogTitle = (TextView) dialog
                            .findViewById(R.id.posting_alert_message);
                    ImageView icon = (ImageView) dialog.findViewById(R.id.dialog_img);
                    dialogTitle.setText("Do you want to post your team on Google + ?");
                    icon.setImageResource(R.drawable.google_login);
                    Button btnAlways = (Button) dialog
                            .findViewById(R.id.btn_always);
                    btnAlways.setOnClickListener(new GooglePlusAlwaysListener(this, dialog));

                    Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);
                    btnYes.setOnClickListener(new GooglePlusYesListener(this, dialog));

                    Button btnNo = (Button) dialog.findViewById(R.id.btn_no);
                    btnNo.setOnClickListener(new GooglePlusNoListener(this, dialog));

                    Button btnNever = (Button) dialog.findViewById(R.id.btn_never);
                    btnNever.setOnClickListener(new GooglePlusNeverListener(this, dialog));

                    dialog.show();
                } else {
                    // Other values skip Google Plus without a dialog and go on to Twitter.
                    googlePlusShareEnabled = false;
                    shareOnTwitter("shareTeam");
                }
            } else if (shareType.equals("shareApp") || shareType.equals("shareScore")) {
                dialog.setContentView(R.layout.notification_alert_layout);
                dialog.setCancelable(false);
                TextView dialogTitle = (TextView) dialog
                        .findViewById(R.id.posting_alert_message);
                ImageView icon = (ImageView) dialog.findViewById(R.id.dialog_img);
                icon.setImageResource(R.drawable.google_login);
                if (shareType.equals("shareApp")){
                    dialogTitle.setText("Share Fantasy Cricket on Google +");
                }
                else {
                    dialogTitle.setText("Share your Rank and Points on Google +");
                }

                Button btnConnect = (Button) dialog.findViewById(R.id.yes_btn);
                btnConnect.setOnClickListener(new GooglePlusShareYesListener(this, dialog, shareType));

                Button btnCount = (Button) dialog.findViewById(R.id.no_btn);
                btnCount.setOnClickListener(new GooglePlusShareNoListener(this, dialog, shareType));

                dialog.show();
            }
        } else {
            shareOnTwitter(shareType);
        }
    }

    /**
     * Last step before continueShare; unlike the Google Plus step it checks nothing about the
     * device first.
     */
    final void shareOnTwitter(String shareType) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (shareType.equals("shareTeam")) {
            int twitterPostSetting = settings.getPostOnTwitter();
            if (twitterPostSetting == 0) {
                twitterShareEnabled = true;
                continueShare();
                // continueShare runs first, so "Twitter Team Share" is logged only after the
                // chosen share has been started.
                trackShare(2, 3);
            } else if (twitterPostSetting == 1) {
                dialog.setContentView(R.layout.post_dialog);
                dialog.setCancelable(false);
                TextView dialogTitle = (TextView) dialog
                        .findViewById(R.id.posting_alert_message);
                ImageView icon = (ImageView) dialog.findViewById(R.id.dialog_img);
                dialogTitle.setText("Do you want to post your team on Twitter ?");
                icon.setImageResource(R.drawable.twitter);
                Button btnAlways = (Button) dialog.findViewById(R.id.btn_always);
                btnAlways.setOnClickListener(new TwitterAlwaysListener(this, dialog));

                Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);
                btnYes.setOnClickListener(new TwitterYesListener(this, dialog));

                Button btnNo = (Button) dialog.findViewById(R.id.btn_no);
                btnNo.setOnClickListener(new TwitterNoListener(this, dialog));

                Button btnNever = (Button) dialog.findViewById(R.id.btn_never);
                btnNever.setOnClickListener(new TwitterNeverListener(this, dialog));
                dialog.show();
            } else {
                // Twitter is turned off but continueShare still runs, so it may act on a Facebook
                // or Google Plus flag set earlier.
                twitterShareEnabled = false;
                continueShare();
            }
        } else if (shareType.equals("shareApp") || shareType.equals("shareScore")) {
            dialog.setContentView(R.layout.notification_alert_layout);
            dialog.setCancelable(false);
            TextView dialogTitle = (TextView) dialog
                    .findViewById(R.id.posting_alert_message);
            ImageView icon = (ImageView) dialog.findViewById(R.id.dialog_img);
            icon.setImageResource(R.drawable.twitter);
            if (shareType.equals("shareApp")){
                dialogTitle.setText("Share Fantasy Cricket on Twitter");
            }
            else {
                dialogTitle.setText("Share your Rank and Points on Twitter");
            }

            Button btnConnect = (Button) dialog.findViewById(R.id.yes_btn);
            btnConnect.setOnClickListener(new TwitterShareYesListener(this, dialog, shareType));

            Button btnCount = (Button) dialog.findViewById(R.id.no_btn);
            btnCount.setOnClickListener(new TwitterShareNoListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * Performs at most one share, taking the first set flag in the order Facebook, Google Plus,
     * Twitter, and does nothing when none is set. Example: Facebook false, Google Plus and Twitter
     * true shares through the Google Plus helper only; Twitter is not posted by this call, and
     * resumeShare and completeShare check the remaining flags.
     */
    final void continueShare() {
        if (facebookShareEnabled) {
            shareAppViaHelper();
        } else if (googlePlusShareEnabled) {
            shareTeamViaHelper();
        } else if (twitterShareEnabled) {
            ((FC_HomeActivity) context).postOnTwitter();
        }
    }

    /**
     * Sends a fixed description, site URL and logo URL through the Google Plus helper, with
     * shareText as the first argument and appTitle as the second.
     */
    private void shareTeamViaHelper() {
        String contentDescription = "Create your own team by selecting players from playing teams. "
                + "Earn points based on your players' performance in match. "
                + "Compete with your friends and family by creating a private league.";
        String appUrl = "http://www.sharesite.example";
        String imageUrl = "http://sharesite.example/img/website/ShareLogo.png";
        teamShareHelper.share(shareText, appTitle, contentDescription, appUrl, imageUrl);

    }

    /**
     * Sends the share through the Facebook helper with appTitle first and shareText second; no
     * description is passed.
     */
    private void shareAppViaHelper() {
        String appUrl = "http://www.sharesite.example";
        String imageUrl = "http://sharesite.example/img/website/ShareLogo.png";
        appShareHelper.share(appTitle, shareText, appUrl, imageUrl);
    }

    /**
     * Like continueShare without the Facebook check: shares through the Google Plus helper if that
     * flag is set, else posts on Twitter if that flag is set, else does nothing.
     */
    public void resumeShare(){
        if(googlePlusShareEnabled){
            shareTeamViaHelper();
        } else if (twitterShareEnabled) {
            ((FC_HomeActivity) context).postOnTwitter();
        }
    }

    /**
     * Posts on Twitter if that flag is set; the Facebook and Google Plus flags are not consulted.
     */
    public void completeShare() {
        if (twitterShareEnabled){
            ((FC_HomeActivity) context).postOnTwitter();
        }
    }

    /**
     * Forwards activity results to the Facebook helper only; the Google Plus helper gets none from
     * here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        appShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    public boolean isTwitterShareEnabled(){
        return twitterShareEnabled;
    }

    /**
     * Status 0 is success. For any other code it returns false, and shows the error dialog only
     * when Google Plus was already enabled and the code is user-recoverable, so a fresh manager,
     * whose flag starts false, never shows it on the first check.
     */
    private boolean isGooglePlayServicesAvailable() {
        int statusCode = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(context);
        if (statusCode == 0) {
            return true;
        } else if (googlePlusShareEnabled && GooglePlayServicesUtil.isUserRecoverableError(statusCode)) {
            // Get the error dialog from Google Play services
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(statusCode,
                    activity,
                    9000);
            errorDialog.show();
        }
        return false;
    }

    /**
     * type picks the share kind (1 app, 2 team, 3 score) and share the network (1 Facebook, 2
     * Google Plus, anything else Twitter). Example: trackShare(2, 3) gives "Twitter Team Share"; a
     * type outside 1 to 3 leaves eventName null and nothing is logged.
     */
    final void trackShare(int type, int share) {
        String eventName = null;
        if (type == 1) {
            if (share == 1) {
                eventName = "Facebook App Share";
            } else if (share == 2) {
                eventName = "Google Plus App Share";
            } else {
                eventName = "Twitter App Share";
            }
        } else if (type == 2) {
            if (share == 1) {
                eventName = "Facebook Team Share";
            } else if (share == 2) {
                eventName = "Google Plus Team Share";
            } else {
                eventName = "Twitter Team Share";
            }
        } else if (type == 3) {
            if (share == 1) {
                eventName = "Facebook Score Share";
            } else if (share == 2) {
                eventName = "Google Plus Score Share";
            } else {
                eventName = "Twitter Score Share";
            }
        }
        if (eventName != null) {
            // A new ShareDialog is made for each event and given the context before trackEvent is
            // called.
            final ShareDialog mShareDialog = new ShareDialog();
            mShareDialog.setContext(context);
            mShareDialog.trackEvent(eventName);
        }
    }

}
