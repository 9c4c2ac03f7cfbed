package com.calvoro.fantasycricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutsTest {
    @Test
    @Config(qualifiers = "sw360dp-w360dp-h640dp-port")
    public void everyLayoutInflatesOnAPhone() throws Exception {
        assertEquals(true, inflateAll());
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void everyLayoutInflatesOnATablet() throws Exception {
        assertEquals(false, inflateAll());
    }

    /** Inflates every layout of R.layout in the app's theme; returns the screen's portrait_only. */
    private boolean inflateAll() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_Holo_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        for (Field layout : R.layout.class.getFields()) {
            try {
                inflater.inflate(layout.getInt(null), new FrameLayout(context), false);
            } catch (RuntimeException e) {
                failed.add(layout.getName() + ": " + e);
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
        return context.getResources().getBoolean(R.bool.portrait_only);
    }
}
