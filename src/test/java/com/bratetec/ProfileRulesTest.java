package com.bratetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bratetec.activity.profile.ProfileActivity;
import com.bratetec.biz.formatter.PropertyFormatter;
import com.bratetec.host.Phone;
import com.bratetec.model.FlagScheme;
import com.bratetec.model.collection.FlagSchemes;
import com.bratetec.model.collection.MyActivities;
import com.bratetec.module.Injector;
import com.bratetec.view.ChartsView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.Gson;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The rules the profile jobs rest on: flag scheme fallback, charts before layout, breakdown grouping. */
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
        Injector.$().getSharedPreferencesResource().setFlagSchemes(new FlagSchemes(new ArrayList<>(Arrays.asList(only))));
        phone.drawer("profile");
        assertTrue(phone.current() instanceof ProfileActivity);
        assertEquals(0xff445566, ((TextView) phone.find("followButton")).getCurrentTextColor());
    }

    @Test
    public void chartsGetActivitiesThatArriveBeforeThePagerMadeThem() {
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ChartsView charts = new ChartsView(screen);
        FlagScheme scheme = new FlagScheme();
        scheme.setColorB(0xff00ff00);
        charts.setFlagScheme(scheme);
        MyActivities week = new Gson().fromJson("[" + day("2024-03-07", 40) + "," + day("2024-03-06", 10) + "," + day("2024-03-07", 5) + "]", MyActivities.class);
        charts.setActivities(week, Injector.$().getPropertyFormatter());
        screen.setContentView(charts);
        ShadowLooper.idleMainLooper();
        BarChart points = charts.findViewById(R.id.points_chart);
        assertNotNull(points.getData());
        // summed by day, days in order
        assertEquals(Arrays.asList("2024-03-06", "2024-03-07"), points.getData().getXVals());
        assertEquals(45f, points.getData().getDataSets().get(0).getYVals().get(1).getVal(), 0.01f);
    }

    @Test
    public void breakdownPiesLifetimeStatisticsAndGroupsActivitiesByDayNewestFirst() {
        Backend.User me = Backend.signUp("Gus Walker");
        Backend.User bob = Backend.signUp("Bob Grouper");
        String today = LocalDate.now().toString();
        String yesterday = LocalDate.now().minusDays(1).toString();
        long noon = LocalDate.now().atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
        Backend.callJson("POST", "/api/v1/health/shealth", bob, "{\"steps\":{\"" + yesterday + "\":3000,\"" + today + "\":6000},"
                + "\"workouts\":{\"w1\":{\"exercise_type_id\":11007,\"start_time\":" + (noon - 3600) + ",\"end_time\":" + noon + "}}}");
        Backend.call("POST", "/api/v1/me/following", me, "user_id", String.valueOf(bob.id));
        Phone phone = startLoggedIn(me);
        phone.row("list_view", bob.name);
        phone.click("profile_more_button");
        PieChart pie = (PieChart) phone.find("activity_break_down_chart");
        assertEquals(2, pie.getData().getXVals().size());
        assertEquals("150 pts", String.valueOf(pie.getCenterText()));
        RecyclerView.Adapter<?> rows = ((RecyclerView) phone.find("activity_break_down_recycler")).getAdapter();
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < rows.getItemCount(); i++) types.add(rows.getItemViewType(i));
        int h = types.get(0);
        int a = types.get(1);
        assertEquals(Arrays.asList(h, a, a, h, a), types);
    }

    private static String day(String day, int points) {
        return "{\"day\":\"" + day + "\",\"points\":" + points + ",\"steps\":" + points * 100
                + ",\"calories\":" + points + ",\"distance\":" + points * 70.0 + "}";
    }
}
