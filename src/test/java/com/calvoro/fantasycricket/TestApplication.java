package com.calvoro.fantasycricket;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.InAppBillingService;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.application.FC_ApplicationClass;
import com.parse.ParseTestReset;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The app's own application class, as every test starts it (robolectric.properties), in a process
 * as fresh as a device's: the last test's background work (Parse, tasks) is let finish, Google
 * Play's billing service (the stand-in) is bound as a device binds it, and then Parse and the home
 * screen's static state, which last across the tests of one JVM, start anew.
 */
public class TestApplication extends FC_ApplicationClass {
    @Override
    public void onCreate() {
        for (int i = 0; i < 500 && ParseTestReset.busy(); i++)
            AppDriver.sleep();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", InAppBillingService.class.getName()),
                Robolectric.setupService(InAppBillingService.class).onBind(bind));
        ParseTestReset.reset();
        try {
            for (Field field : FC_HomeActivity.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, field.getType() == boolean.class ? (Object) false : null);
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
