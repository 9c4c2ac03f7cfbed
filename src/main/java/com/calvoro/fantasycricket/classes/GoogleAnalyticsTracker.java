package com.calvoro.fantasycricket.classes;

import android.content.Context;

import com.calvoro.fantasycricket.application.FC_ApplicationClass;

/**
 * Every track method quietly does nothing until initialize has stored a non-null tracker. Calling
 * one early does not fail.
 */
public class GoogleAnalyticsTracker {
    private com.google.android.gms.analytics.Tracker tracker;
    private Context context;

    /**
     * Takes the tracker from the application and keeps the context
     * @param context The context
     */
    public void initialize(Context context) {
        // Throws ClassCastException unless the application context is an FC_ApplicationClass.
        FC_ApplicationClass application = ((FC_ApplicationClass) context.getApplicationContext());
        tracker = application.getTracker();
        // Kept for trackException. Tracker and context are set together here, so a non-null
        // tracker implies a context.
        this.context = context;
    }

    /**
     * Sends a screen hit
     * @param screenName What you name your screen
     */
    public void trackScreen(String screenName) {
        // The tracker is null when initialize was not called or the application returned none.
        if (tracker != null) {
            tracker.setScreenName(screenName);
            tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Sends a screen hit with custom dimensions 1 to 4
     *
     * @param screenName - Name of your screen
     * @param customDimensionLoginType - Custom dimension 1
     * @param customDimensionUserId - Custom dimension 2
     * @param customDimensionGender - Custom dimension 3
     * @param customDimensionSubscription - Custom dimension 4
     */
    public void trackScreenWithDimensions(String screenName, String customDimensionLoginType, String customDimensionUserId, String customDimensionGender, String customDimensionSubscription) {
        if (tracker != null) {
            tracker.setScreenName(screenName);
            // Values are bound to indices 1 to 4 in this fixed order. Swapping arguments puts a
            // value under the wrong index.
            tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder()
                            .setCustomDimension(1, customDimensionLoginType)
                            .setCustomDimension(2, customDimensionUserId)
                            .setCustomDimension(3, customDimensionGender)
                            .setCustomDimension(4, customDimensionSubscription)
                            .build()
            );
        }
    }

    /**
     * Sends a button press event
     */
    public void trackButtonPress(String buttonName) {
        if (tracker != null) {
            // Category and action are fixed strings. Only the label changes, taken from
            // buttonName.
            tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("ui_action").setAction("button_press").setLabel(buttonName).build());
        }
    }

    /**
     * Sends a button press event with custom dimensions 1 to 4
     *
     * @param screenName - Name of your screen
     * @param buttonName - Name of the button
     * @param customDimensionLoginType - Custom dimension 1
     * @param customDimensionUserId - Custom dimension 2
     * @param customDimensionGender - Custom dimension 3
     * @param customDimensionSubscription - Custom dimension 4
     */
    public void trackButtonPressWithDimensions(String screenName, String buttonName, String customDimensionLoginType, String customDimensionUserId, String customDimensionGender, String customDimensionSubscription) {
        if (tracker != null) {
            // As in trackScreenWithDimensions, the screen name is passed to the tracker before the
            // event is built.
            tracker.setScreenName(screenName);
            tracker.send(((com.google.android.gms.analytics.HitBuilders.EventBuilder) new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                    .setCategory("ui_action")
                    .setAction("button_press")
                    .setLabel(buttonName)
                    .setCustomDimension(1, customDimensionLoginType)
                    .setCustomDimension(2, customDimensionUserId)
                    .setCustomDimension(3, customDimensionGender)
                    .setCustomDimension(4, customDimensionSubscription))
                    .build());
        }
    }

    /**
     * Sends an exception hit marked as fatal
     *
     * @param description Passed with the exception to the exception parser
     * @param e Exception
     */
    public void trackException(String description, Throwable e){
        if(tracker != null){
            // Always sends true, so every exception reported through this method is marked fatal.
            tracker.send(new com.google.android.gms.analytics.HitBuilders.ExceptionBuilder()
                    .setDescription(new com.google.android.gms.analytics.StandardExceptionParser(context, null).getDescription(description, e))
                    .setFatal(true)
                    .build());
        }
    }

    /**
     * Custom event to track purchases of powerups
     *
     * Category: 'powerup'
     * Action: 'purchase'
     * Label: type of the powerup
     * Custom dimension 1: price of the powerup
     * @param powerupType type of the powerup
     * @param powerupPrice price of powerup
     */
    public void trackPowerupPurchase(String powerupType, String powerupPrice){
        if(tracker != null){
            // Index 1 holds the price here, but the response in trackPowerupPurchaseResponse. The
            // same index carries a different value per action.
            tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                    .setCategory("powerup")
                    .setAction("purchase")
                    .setLabel(powerupType)
                    .setCustomDimension(1, powerupPrice)
                    .build());
        }
    }

    /**
     * Custom event to track purchase response of powerups
     *
     * Category: 'powerup'
     * Action: 'purchase response'
     * Label: type of the powerup
     * Custom dimension 1: the response
     * @param powerupType type of the powerup
     * @param response The purchase response
     */
    public void trackPowerupPurchaseResponse(String powerupType, String response){
        if(tracker != null){
            // Same category and label as trackPowerupPurchase. Only the action text and the index
            // 1 value differ.
            tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                    .setCategory("powerup")
                    .setAction("purchase response")
                    .setLabel(powerupType)
                    .setCustomDimension(1, response)
                    .build());
        }
    }

    /**
     * Sends an error event
     *
     * @param errorName Label of the event
     */
    public void trackError(String errorName){
        if(tracker != null){
            tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                    .setCategory("error")
                    .setAction("response error")
                    .setLabel(errorName)
                    .build());
        }
    }
}
