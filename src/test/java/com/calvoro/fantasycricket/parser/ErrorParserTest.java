/*
 * Checks that ErrorParser turns a failed-request broadcast into a MatchSummary, placing the title,
 * description, request id parts, code and user id in its fields.
 */
package com.calvoro.fantasycricket.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.calvoro.fantasycricket.response_classes.MatchSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorParserTest {

    /** The extras FC_FantasyCricketApiIntentService broadcasts for a failed request. */
    private static Intent errorBroadcast(String title, String message, int code, String requestId, String userId) {
        // The action, category and extra keys must match what the parser reads, or the fields come
        // back empty.
        Intent i = new Intent("Got Api Response Action");
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.putExtra("error", true);
        i.putExtra("errorTitle", title);
        i.putExtra("errorDescription", message);
        i.putExtra("requestId", requestId);
        i.putExtra("code", code);
        i.putExtra("userId", userId);
        return i;
    }

    @Test
    public void serverErrorFillsTitleMessageRequestCodeStatusAndUser() {
        // Request id "261_1234_live" gives 261 from its first part in minValue and "live" from its
        // last part in url; code 403 goes to maxValue and the user id to label.
        MatchSummary e = new ErrorParser().parseError(
                errorBroadcast("Forbidden", "Session expired", 403, "261_1234_live", "u42"));

        assertEquals("Forbidden", e.name);
        assertEquals("Session expired", e.description);
        assertEquals(261, e.minValue);
        assertEquals(403, e.maxValue);
        assertEquals("live", e.url);
        assertEquals("u42", e.label);
    }

    @Test
    public void missingRecordBecomesInternalServerErrorWithoutSuccessType() {
        // The "Record Missing" title is replaced by a fixed server-error title and message.
        // "81_99" has no third part, so url stays null while minValue is 81.
        MatchSummary e = new ErrorParser().parseError(
                errorBroadcast("Record Missing", null, 500, "81_99", null));

        assertEquals("Internal Server Error", e.name);
        assertEquals("Internal error. Please try again", e.description);
        assertEquals(81, e.minValue);
        assertNull(e.url);
    }
}
