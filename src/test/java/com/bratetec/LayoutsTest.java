/*
 * Inflates every layout file under src/main/res/layout with the app theme, collects each failure
 * instead of stopping at the first, and asserts fixed values for a few generated resource ids.
 */
package com.bratetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Every layout of the app inflates, and the first commit's ids keep their numbers. */
public class LayoutsTest extends AppTest {
    @Test
    public void everyLayoutInflatesUnderTheAppTheme() throws Exception {
        // A real AppCompatActivity, so AppCompat widgets in the layouts can resolve their theme
        // attributes.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        // A relative path, so the test needs the module directory as its working directory;
        // listFiles returns null if that folder is missing.
        File[] files = new File("src/main/res/layout").listFiles();
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            try {
                // Each file name must match an R.layout field. attachToRoot is true into a
                // throwaway FrameLayout, so layout params are built as well.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), true);
            } catch (Exception | Error e) {
                // Errors are caught too, so one failing layout is reported along with the rest.
                failed.add(name + ": " + e);
            }
        }
        // Guards against a nearly empty folder passing trivially.
        assertTrue(files.length > 100);
        // Joined with newlines, so the failure message lists every broken layout with its
        // exception.
        assertEquals("", String.join("\n", failed));
    }

    @Test
    public void pinnedIdsKeepTheirValues() {
        // Exact values, so any change that renumbers these generated ids fails here.
        assertEquals(2131755128, R.id.a_about_you___button_next);
        assertEquals(2131755310, R.id.a_new_challenge___recycler_view);
        assertEquals(2131755948, R.id.m_club___leave);
        assertEquals(2131034161, R.anim.slide_in_up);
        assertEquals(2130903040, R.mipmap.ic_launcher);
    }
}
