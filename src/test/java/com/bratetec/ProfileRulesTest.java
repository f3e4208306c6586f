/*
 * Checks two rules the profile screens rely on. When the user's flag scheme is missing from the
 * stored schemes, the header takes the colours of the first stored scheme. ChartsView also keeps
 * activities handed to it before layout and draws them once laid out. The setup writes stored
 * state directly through Injector's preferences, or builds the view inside a bare Robolectric
 * activity.
 */
package com.bratetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bratetec.activity.profile.ProfileActivity;
import com.bratetec.host.Phone;
import com.bratetec.model.FlagScheme;
import com.bratetec.model.collection.FlagSchemes;
import com.bratetec.model.collection.MyActivities;
import com.bratetec.module.Injector;
import com.bratetec.view.ChartsView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The rules the profile jobs rest on: flag scheme fallback, charts before layout. */
public class ProfileRulesTest extends AppTest {

    @Test
    public void unknownFlagSchemeFallsBackToFirstStoredSchemeInHeader() {
        Backend.User me = Backend.signUp("Una Walker");
        Phone phone = startLoggedIn(me);
        // the stored schemes no longer hold the user's scheme (1)
        FlagScheme only = new FlagScheme();
        only.setId(4);
        only.setColorA(0xff112233);
        only.setColorB(0xff445566);
        // The stored schemes are replaced after login but before the profile opens, leaving only a
        // scheme with id 4.
        Injector.$().getSharedPreferencesResource().setFlagSchemes(new FlagSchemes(new ArrayList<>(Arrays.asList(only))));
        phone.drawer("profile");
        assertTrue(phone.current() instanceof ProfileActivity);
        // The follow button takes colour B of that single fallback scheme.
        assertEquals(0xff445566, ((TextView) phone.find("followButton")).getCurrentTextColor());
    }

    @Test
    public void chartsGetActivitiesThatArriveBeforeThePagerMadeThem() {
        // A plain activity with no layout hosts the view, so nothing else is drawn or laid out.
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ChartsView charts = new ChartsView(screen);
        FlagScheme scheme = new FlagScheme();
        scheme.setColorB(0xff00ff00);
        charts.setFlagScheme(scheme);
        // Three entries, unsorted, with two on 2024-03-07, so both summing and ordering are
        // exercised.
        MyActivities week = new Gson().fromJson("[" + day("2024-03-07", 40) + "," + day("2024-03-06", 10) + "," + day("2024-03-07", 5) + "]", MyActivities.class);
        // Data is set before the view is attached or laid out.
        charts.setActivities(week, Injector.$().getPropertyFormatter());
        screen.setContentView(charts);
        // Attaching and idling the main looper lets layout run, so the deferred charts get built
        // and receive the data.
        ShadowLooper.idleMainLooper();
        BarChart points = charts.findViewById(R.id.points_chart);
        assertNotNull(points.getData());
        // summed by day, days in order
        assertEquals(Arrays.asList("2024-03-06", "2024-03-07"), points.getData().getXVals());
        // Index 1 is 2024-03-07, where 40 + 5 = 45 points.
        assertEquals(45f, points.getData().getDataSets().get(0).getYVals().get(1).getVal(), 0.01f);
    }

    private static String day(String day, int points) {
        // Builds one day's JSON with the other fields scaled from points. For example, 40 points
        // give 4000 steps, 40 calories and 2800.0 distance.
        return "{\"day\":\"" + day + "\",\"points\":" + points + ",\"steps\":" + points * 100
                + ",\"calories\":" + points + ",\"distance\":" + points * 70.0 + "}";
    }
}
