package com.calvoro.fantasycricket.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingHelperTest {

    BillingHelper helper;

    @Before
    public void setUpWithPlayBilling() {
        // Bind Google Play's billing service (the stand-in) as the device would.
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", InAppBillingService.class.getName()),
                Robolectric.setupService(InAppBillingService.class).onBind(bind));
        // The key the home budget screen (BudgetFragment) passes.
        helper = new BillingHelper(app, "BASE64_PUBLIC_KEY_PLACEHOLDER");
        final BillingResult[] setup = new BillingResult[1];
        helper.startSetup(result -> setup[0] = result);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setup[0].isSuccess());
    }

    @Test
    public void purchaseWhoseSignatureDoesNotVerifyIsRefused() throws Exception {
        InAppBillingService.setPurchaseForTest("{\"orderId\":\"GPA.1234\",\"packageName\":\"com.calvoro.fantasycricket\","
                + "\"productId\":\"budget_small\",\"purchaseToken\":\"token-1\",\"developerPayload\":\"42_7\"}", "c2lnbmVkIGJ5IGFub3RoZXIga2V5");
        final Object[] answer = new Object[2];
        helper.queryInventoryAsync(true, Arrays.asList("budget_small"), (result, inventory) -> {
            answer[0] = result;
            answer[1] = inventory;
        });
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(BillingHelper.HELPER_VERIFICATION_FAILED, ((BillingResult) answer[0]).getResponse());
        assertNull(answer[1]);
    }

    @Test
    public void purchaseAttemptEndsUnpaid() {
        final Object[] answer = new Object[2];
        helper.launchPurchaseFlow(Robolectric.setupActivity(Activity.class), "budget_small", 1111, (result, purchase) -> {
            answer[0] = result;
            answer[1] = purchase;
        }, "42_7");
        assertEquals(1 /* BILLING_RESPONSE_RESULT_USER_CANCELED */, ((BillingResult) answer[0]).getResponse());
        assertNull(answer[1]);
    }
}
