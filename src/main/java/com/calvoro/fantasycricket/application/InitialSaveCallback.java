/*
 * Parse save callback for the installation saved at application start; done does nothing on
 * success or on a ParseException.
 */
package com.calvoro.fantasycricket.application;

import com.parse.ParseException;
import com.parse.SaveCallback;

class InitialSaveCallback implements SaveCallback {
    final FC_ApplicationClass application;

    InitialSaveCallback(FC_ApplicationClass application) {
        this.application = application;
    }

    @Override
    public void done(ParseException e) {
    }
}
