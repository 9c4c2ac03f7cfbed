/*
 * Turns the extras of an error Intent into a MatchSummary, using its fields as carriers: name gets
 * the title, description the text, minValue an index from the request id, maxValue the status
 * code, url a third request-id part and label the user id.
 */
package com.calvoro.fantasycricket.parser;

import android.content.Intent;

import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

public class ErrorParser {

    public ErrorParser() {
    }

    public MatchSummary parseError(Intent i) {
        Logger.logError("APIErrorParser", "Parse error called");
        String errorTitle = i.getStringExtra("errorTitle");
        String errorDescription = i.getStringExtra("errorDescription");
        int statusCode = i.getIntExtra("code", 0);
        String identifier = i.getStringExtra("userId");
        String requestId = i.getStringExtra("requestId");
        String succType = null;


        // No requestId gives index 0; "7_a_b" splits into three parts, giving index 7 and url "b",
        // while any other part count leaves url null.
        String[] temp = {"0"};
        if (requestId != null) {
            temp = requestId.split("_");
        }

        int index = Integer.parseInt(temp[0]);

        if (temp.length == 3) succType = temp[2];

        if (errorTitle == null || errorTitle.equals("Record Missing")) {
            errorTitle = "Internal Server Error";
            if (errorDescription == null)
                errorDescription = "Internal error. Please try again";
        }

        MatchSummary error = new MatchSummary();
        error.name = errorTitle;
        error.description = errorDescription;
        error.minValue = index;
        error.maxValue = statusCode;
        error.url = succType;
        error.label = identifier;

        return error;
    }
}
