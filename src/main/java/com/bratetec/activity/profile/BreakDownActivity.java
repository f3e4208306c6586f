/*
 * Shows a user's exercise breakdown: a pie chart of lifetime points per activity type, and a list
 * of their activities from the last 60 days grouped by day, over a blurred background made from an
 * image URL. onCreate binds the views, then initialize reads the extras that intent() stores. It
 * then styles the chart and starts two independent loads, each subscription being passed to
 * collect. Statistics results become chart slices in setPieChartData. Activity results are
 * flattened by groupByDate into day-header and activity rows for BreakdownAdapter. setUpPieChart
 * runs before loadStats, so the styling and percent mode are already set when data arrives.
 */
package com.bratetec.activity.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.BreakdownAdapter;
import com.bratetec.biz.formatter.PropertyFormatter;
import com.bratetec.model.MyActivity;
import com.bratetec.model.Statistics;
import com.bratetec.model.collection.MyActivities;
import com.bratetec.utility.misc.Crayola;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.recycler.MarginItemDecoration;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;

public class BreakDownActivity extends BaseActivity {

    public static final String TAG = BreakDownActivity.class.getSimpleName();

    /**
     * Grouped thousands with one decimal place, e.g. 1234.56 formats as "1,234.6".
     */
    private static final DecimalFormat PERCENT_FORMAT = new DecimalFormat("###,###,##0.0");

    /**
     * Set from the launching intent in initialize; userId falls back to the current user's id.
     */
    private long userId;

    private String name;

    private String imageUrl;

    private PieChart pieChart;

    private ImageView backgroundView;

    RecyclerView recyclerView;

    BreakdownAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_break_down);
        pieChart = (PieChart) findViewById(R.id.activity_break_down_chart);
        backgroundView = (ImageView) findViewById(R.id.activity_break_down_background);
        recyclerView = (RecyclerView) findViewById(R.id.activity_break_down_recycler);

        initialize();
    }

    private void initialize() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MarginItemDecoration(R.dimen.break_down_margin, this));

        Intent intent = getIntent();
        // When the caller supplied no user id extra, the signed-in user's own breakdown is shown.
        userId = intent.getLongExtra(Extra.USER_ID, getMe().getId());
        imageUrl = intent.getStringExtra(Extra.IMAGE_URL);
        name = intent.getStringExtra(Extra.NAME);

        setUpPieChart(name);
        setActionBarTitle(String.format("%s's activity", name));

        showHomeActionBar();
        loadStats(userId);

        // The activity load that follows passes a cutoff 60 days back, divided by 1000 to turn
        // milliseconds into epoch seconds.
        loadBlurBackground(backgroundView, imageUrl);
        // 60 days before
        loadActivities(userId, DateTime.now().minusDays(60).getMillis() / 1000);
    }

    private void loadStats(long userId) {
        collect(userResource.getExerciseStatistics(userId)
                .subscribe(new SimpleSubscriber<Statistics>() {

                    @Override
                    public void onNext(Statistics stats) {
                        setPieChartData(stats);
                    }
                }));
    }

    /**
     * Builds one slice per activity type, in the iteration order of the map from getActivityTypes.
     * Each label is the formatted sport name with "did " removed, and each value is that type's
     * points, positioned by a running index.
     */
    final void setPieChartData(Statistics stats) {
        List<String> xValues = new ArrayList();
        List<Entry> yValues = new ArrayList();

        int index = 0;
        for (Map.Entry<String, Statistics.ActivityType> entry :
            stats.getActivityTypes().entrySet()) {
            xValues.add(propertyFormatter.forActivityType(entry.getKey(),
                    PropertyFormatter.Rule.SPORT_ONLY).replace("did ", ""));
            // intValue drops any fractional part of the points before charting.
            yValues.add(new Entry(entry.getValue().getPoints().intValue(), index++));
        }

        PieDataSet dataSet = new PieDataSet(yValues, "");
        // No gap between slices and no outward shift when a slice is selected.
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(0f);
        dataSet.setColors(getPredefineColors());

        PieData data = new PieData(xValues, dataSet);

        // Values reach this formatter as percentages because setUpPieChart enables percent values.
        // For example, 30 of 1000 points gives 3.0 and shows "3.0 %", while 15 of 1000 gives 1.5
        // and prints nothing, which keeps tiny slices unlabeled.
        data.setValueFormatter((float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) ->
                // Only show value greater than two percent
                value > 2 ? PERCENT_FORMAT.format(value) + " %" : "");

        data.setValueTextSize(8f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(getDefaultFont());

        pieChart.setData(data);
        // With no activity types the center text is left unset, so the chart shows no "0 pts" over
        // an empty pie.
        if (!yValues.isEmpty()) {
            pieChart.setCenterText(stats.getLifeTimePoints() + " pts");
        }
    }

    /**
     * Eleven fixed colors; the chart library reuses them in order when there are more slices than
     * colors.
     */
    private List<Integer> getPredefineColors() {
        return Arrays.asList(Crayola.EGG_PLANT, Crayola.FOREST_GREEN, Crayola.GIANT_CLUB,
                Crayola.GLOSSY_GRAPE, Crayola.GREEN_BLUE, Crayola.HEAT_WAVE, Crayola.MALACHITE,
                Crayola.METALLIC_SUNBURST, Crayola.MOUNTAIN_MEADOW, Crayola.MYSTIC_MAROON,
                Crayola.PACIFIC_BLUE);
    }

    /**
     * Slice labels are turned off, so activity names appear only in the legend; the name argument
     * only fills the description text.
     */
    private void setUpPieChart(String name) {
        Typeface defaultFont = getDefaultFont();

        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawSliceText(false);

        pieChart.setCenterTextTypeface(defaultFont);
        pieChart.setCenterTextColor(Color.WHITE);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColorTransparent(true);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieChart.setDescriptionTextSize(14f);
        pieChart.setDescriptionColor(Color.WHITE);
        pieChart.setDescription(String.format("%s's lifetime points", name));

        // Radii are percentages of the chart radius, so a translucent white ring shows between 40
        // and 61 percent around the transparent hole.
        pieChart.setHoleRadius(40f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setUsePercentValues(true);

        // Both callbacks are empty, so selecting a slice has no effect beyond the chart's own
        // highlighting.
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // Animates the chart along the Y axis over 1400 milliseconds.
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend legend = pieChart.getLegend();
        legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
        legend.setTextColor(Color.WHITE);
        legend.setXEntrySpace(10f);
        legend.setYEntrySpace(0f);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setYOffset(0f);
    }

    /**
     * before is in epoch seconds; each emission builds a new adapter, replacing any previous list.
     */
    private void loadActivities(long userId, long before) {
        collect(userResource.getExerciseActivities(userId, before)
                .subscribe(new SimpleSubscriber<MyActivities>() {
                    @Override
                    public void onNext(MyActivities activities) {
                        adapter = new BreakdownAdapter(BreakDownActivity.this,
                                groupByDate(activities));
                        recyclerView.setAdapter(adapter);
                    }
                }));
    }

    /**
     * The TreeMap orders days in descending string order, which is newest first when day strings
     * are year-first and zero-padded. Activities keep their input order within a day. For example,
     * activities on days A, B, A with B sorting after A yield rows [header B, second activity,
     * header A, first activity, third activity]. Empty input gives an empty list.
     */
    final List<BreakdownAdapter.Row> groupByDate(MyActivities activities) {
        Map<String, ArrayList<MyActivity>> activityByDate = new TreeMap(Collections.reverseOrder());

        for (MyActivity activity : activities) {
            if (!activityByDate.containsKey(activity.getDay())) {
                ArrayList<MyActivity> list = new ArrayList<>();
                list.add(activity);
                activityByDate.put(activity.getDay(), list);
            } else {
                ArrayList<MyActivity> list = activityByDate.get(activity.getDay());
                list.add(activity);
                activityByDate.put(activity.getDay(), list);
            }
        }

        List<BreakdownAdapter.Row> rows = new ArrayList();
        // Each day emits a header row followed by that day's activity rows, matching the two Row
        // constructors the adapter distinguishes.
        for (Map.Entry<String, ArrayList<MyActivity>> datedActivities : activityByDate.entrySet()) {
            rows.add(new BreakdownAdapter.Row(datedActivities.getKey()));

            for (MyActivity activity : datedActivities.getValue()) {
                rows.add(new BreakdownAdapter.Row(activity));
            }
        }

        return rows;
    }

    /**
     * Delegates every menu item, including the home button enabled in initialize, to BaseActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the launch intent, storing the extras that initialize reads back under the same keys.
     */
    public static Intent intent(Activity activity, long userId, String name, String imageUrl) {
        Intent intent = new Intent(activity, BreakDownActivity.class);
        intent.putExtra(Extra.USER_ID, userId);
        intent.putExtra(Extra.IMAGE_URL, imageUrl);
        intent.putExtra(Extra.NAME, name);
        return intent;
    }

    /**
     * Keys are prefixed with TAG so they are unlikely to clash with other extras in the same
     * intent.
     */
    interface Extra {
        String USER_ID = TAG + ".user_id";
        String NAME = TAG + ".name";
        String IMAGE_URL = TAG + ".image_url";
    }
}
