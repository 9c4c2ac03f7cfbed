package com.calvoro.fantasycricket;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.InAppBillingService;
import com.calvoro.fantasycricket.application.FC_ApplicationClass;
import com.parse.ParseTestReset;

import org.robolectric.Robolectric;

/**
 * The app's own application class, as every test starts it (robolectric.properties): Parse, which
 * keeps its state across the tests of one JVM, is reset first, and Google Play's billing service
 * (the stand-in) is bound as a device binds it.
 */
public class TestApplication extends FC_ApplicationClass {
    @Override
    public void onCreate() {
        ParseTestReset.reset();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", InAppBillingService.class.getName()),
                Robolectric.setupService(InAppBillingService.class).onBind(bind));
        super.onCreate();
    }
}
