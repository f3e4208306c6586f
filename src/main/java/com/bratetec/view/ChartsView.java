/*
 * Shows daily activity totals as four swipeable charts inside a parallax pager with a dot
 * indicator: points and distance as bars, steps and calories as lines. The outer view inflates its
 * layout, configures the pager and indicator, and passes data and colour to the nested adapter.
 * The adapter sums activities per day into a key-sorted map and builds one data set per chart from
 * it, so all four charts share the same x labels and indices. Charts are looked up, styled and
 * filled as the pager instantiates each position. Data supplied before all four charts exist is
 * held and applied once the last one appears.
 */
package com.bratetec.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bratetec.R;
import com.bratetec.biz.formatter.PropertyFormatter;
import com.bratetec.model.FlagScheme;
import com.bratetec.model.MyActivity;
import com.bratetec.model.collection.MyActivities;
import com.bratetec.model.ui.ActivityMetric;
import com.bratetec.utility.ui.view.ParallaxViewPager;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class ChartsView extends LinearLayout {

    private static final String TAG = ChartsView.class.getSimpleName();
    private static final DecimalFormat DISTANCE_FORMAT = new DecimalFormat("#.0");

    /**
     * Maps 1 to 12 onto upper-case three-letter month labels for both x-axis formatters. Any other
     * value throws, and those formatters catch it and fall back to the raw label.
     */
    static String getMonth(int month) {
        if (month == 1) {
            return "JAN";
        } else if (month == 2) {
            return "FEB";
        } else if (month == 3) {
            return "MAR";
        } else if (month == 4) {
            return "APR";
        } else if (month == 5) {
            return "MAY";
        } else if (month == 6) {
            return "JUN";
        } else if (month == 7) {
            return "JUL";
        } else if (month == 8) {
            return "AUG";
        } else if (month == 9) {
            return "SEP";
        } else if (month == 10) {
            return "OCT";
        } else if (month == 11) {
            return "NOV";
        } else if (month == 12) {
            return "DEC";
        } else {
            throw new IllegalArgumentException("Invalid month: " + month);
        }
    }

    /**
     * There are four pages, and keeping three on each side of the current page retains every page
     * once it has been created, so paging does not tear charts down.
     */
    private static final int VIEW_PAGER_OFF_LIMIT = 3;
    /**
     * Pixels of horizontal padding on each side of the pager. With clipping to padding turned off,
     * the neighbouring pages show in this band.
     */
    private static final int PADDING = 50;
    private ParallaxViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    private SlidePagerAdapter pagerAdapter;
    /**
     * Held until setActivities passes it to the adapter, so setting it alone changes nothing on
     * screen.
     */
    private FlagScheme flagScheme;

    public ChartsView(Context context) {
        this(context, null);
    }

    public ChartsView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ChartsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        View root = inflate(context, R.layout.charts_view, this);
        // The pager and indicator come from the charts_view layout inflated into this view, so
        // that layout must contain both ids with these view types.
        this.viewPager = (ParallaxViewPager) ((LinearLayout)root).findViewById(R.id.pager);
        this.pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        this.viewPager.setOffscreenPageLimit(VIEW_PAGER_OFF_LIMIT);

        //This is for ViewPager to get the previous and next views "sneak peak" to fade and zoom
        this.viewPager.setOverlapPercentage(0.99f);

        //The padding define the actual space to swipe to previous and next page
        this.viewPager.setClipToPadding(false);

        //Page margin set the the space between the pages inside the viewPager
        this.viewPager.setPageMargin(0);

        this.viewPager.setHorizontalFadingEdgeEnabled(true);
        // Neighbouring pages fade out over a 20-pixel edge on each side.
        this.viewPager.setFadingEdgeLength(20);
        this.viewPager.setPadding(PADDING, 0, PADDING, 0);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }


        });

        // Loaded from the app's assets and shared by every chart's axes, legend and values;
        // creation throws if the asset cannot be loaded.
        Typeface face=Typeface.createFromAsset(getContext().getAssets(), "titillium.ttf");

        pagerAdapter = new SlidePagerAdapter(context, face);
        this.viewPager.setAdapter(this.pagerAdapter);

        //Bind the indicator to the view pager
        this.pageIndicator.setOnPageChangeListener(this.viewPager.getPageChangeListener());
        this.pageIndicator.setStrokeWidth(1f);
        // Indicator dots are 2.5 dp; for example, at density 2 the radius is 5 pixels.
        this.pageIndicator.setRadius(2.5f * getResources().getDisplayMetrics().density);
        // Linked after the adapter is set, because the indicator needs the pager to already have
        // an adapter to know the page count.
        this.pageIndicator.setViewPager(this.viewPager);
    }


    /**
     * Call setFlagScheme first, because the adapter reads the scheme's colour and fails on null.
     * The colour is applied before the data because the data sets copy it when built. Charts not
     * instantiated yet get the data when the pager creates them.
     */
    public void setActivities(MyActivities activities, PropertyFormatter formatter) {
        pagerAdapter.setFlagScheme(flagScheme);
        pagerAdapter.setActivities(activities, formatter);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Only stores the scheme; its colour reaches the charts on the next setActivities.
     */
    public void setFlagScheme(FlagScheme flagScheme) {
        this.flagScheme = flagScheme;
    }

    /**
     * Serves four fixed pages whose chart views are found by id among the pager's existing
     * children rather than created. It keeps one reference per chart so the charts can be refilled
     * later.
     */
    public static class SlidePagerAdapter extends PagerAdapter {

        /**
         * Read lazily by the distance value formatter, so it must be non-null by the time distance
         * values are drawn.
         */
        PropertyFormatter formatter;
        private MyActivities activities;
        /**
         * Colour of bars, lines and fills. It stays 0 until setFlagScheme is called, and data sets
         * built earlier keep the colour they were given.
         */
        private int mainColor;
        private Typeface typeface;

        public SlidePagerAdapter(Context context, Typeface tf) {
            this.context = context;
            this.typeface = tf;
        }

        private Context context;

        /**
         * Each stays null until instantiateItem reaches its position; setActivities builds data
         * only once all four are set.
         */
        private BarChart pointsChart;
        private LineChart stepsChart;
        private BarChart distanceChart;
        private LineChart caloriesChart;

        public void setFlagScheme(FlagScheme flagScheme) {
            // Reads the scheme immediately, so a null scheme throws here.
            this.mainColor = flagScheme.getColorB();
        }

        /**
         * The activities are aggregated once and the result is shared by all four setters, so
         * every chart gets the same x labels and indices. The formatter is stored before the
         * distance data is built, because its value formatter reads it.
         */
        public void setActivities(MyActivities activities, PropertyFormatter formatter) {
            this.formatter = formatter;
            this.activities = activities;
            // The charts exist only after the pager's first layout; instantiateItem fills them then.
            if (pointsChart == null || stepsChart == null || distanceChart == null || caloriesChart == null) {
                return;
            }
            // Rebuilt on each call, so new activities replace the earlier chart data rather than
            // adding to it.
            Map<String, ActivityMetric> aggregatedActivities = aggregate(this.activities);
            setPointsData(aggregatedActivities);
            setStepsData(aggregatedActivities);
            setDistanceData(aggregatedActivities);
            setCaloriesData(aggregatedActivities);
        }

        /**
         * Styles the points and distance charts. It uses white text in the shared typeface, labels
         * on the bottom x axis and the outer left axis, a right axis without labels or grid, and a
         * circle legend below on the left.
         */
        private void setupBarChart(BarChart chart) {
            chart.setDrawBarShadow(false);
            chart.setHighlightEnabled(true);
            chart.setDrawValueAboveBar(true);
            chart.setDescription("");
            chart.setDescriptionColor(Color.WHITE);
            chart.setDescriptionPosition(0f, 0f);

            // if more than 200 entries are displayed in the chart, no values will be
            // drawn
            chart.setMaxVisibleValueCount(200);

            // pinching scales both axes together
            chart.setPinchZoom(true);

            chart.setDrawGridBackground(false);

            Typeface tf = this.typeface;

            XAxis xl = chart.getXAxis();
            xl.setPosition(XAxis.XAxisPosition.BOTTOM);
            xl.setTypeface(tf);
            xl.setDrawGridLines(false);
            xl.setSpaceBetweenLabels(1);
            xl.setTextSize(6);
            xl.setTextColor(Color.WHITE);
            // Turns each day key into a month label plus the text from index 8 onwards. For
            // example, a key whose characters at indices 5 and 6 are 03 and whose tail from index
            // 8 is 07 shows as MAR-07. Short keys, non-numeric months or months outside 1 to 12
            // throw inside the try, and the key is then shown unchanged.
            xl.setValueFormatter(new XAxisValueFormatter() {
                @Override
                public String getXValue(String original, int index, ViewPortHandler viewPortHandler) {
                    try {
                        return ChartsView.getMonth(Integer.parseInt(original.substring(5, 7))) + "-" + original.substring(8);
                    } catch (Exception e) {
                    }
                    return original;
                }
            });

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setTypeface(tf);
            // Aims for 8 labels; false lets the chart pick rounder steps instead of forcing
            // exactly 8.
            leftAxis.setLabelCount(8, false);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            // Leaves 15 percent of the axis range empty above the tallest bar, so the value drawn
            // above that bar still fits.
            leftAxis.setSpaceTop(15f);
            leftAxis.setTextSize(10f);
            leftAxis.setTextColor(Color.WHITE);

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setTypeface(tf);
            rightAxis.setLabelCount(8, false);
            rightAxis.setSpaceTop(15f);
            rightAxis.setTextSize(6);
            rightAxis.setTextColor(Color.WHITE);
            rightAxis.setDrawLabels(false);
            rightAxis.setDrawTopYLabelEntry(false);
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawLimitLinesBehindData(false);

            Legend l = chart.getLegend();
            l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
            l.setForm(Legend.LegendForm.CIRCLE);
            l.setFormSize(9f);
            l.setTextSize(12f);
            l.setXEntrySpace(4f);
            l.setYEntrySpace(10f);
            l.setTextColor(Color.WHITE);
            l.setTypeface(tf);
        }

        /**
         * Styles the steps and calories charts with the same white text, bottom x axis, day-label
         * formatter and hidden right-axis labels as the bar charts. Unlike the bar charts, it uses
         * a line legend, x and left grid lines, and enables dragging, scaling and highlighting
         * while dragging.
         */
        private void setupLineChart(LineChart chart) {
            chart.setDescription("");
            chart.setNoDataTextDescription("");

            chart.setTouchEnabled(true);

            // enable scaling and dragging
            chart.setDragDecelerationFrictionCoef(0.9f);
            // A coefficient of 0.9 lets a fling keep gliding for a while; values nearer 0 stop it
            // sooner.
            chart.setDragEnabled(true);
            chart.setScaleEnabled(true);

            chart.setDrawGridBackground(false);
            chart.setHighlightPerDragEnabled(true);
            chart.setPinchZoom(true);

            // get the legend
            Legend l = chart.getLegend();
            l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
            l.setForm(Legend.LegendForm.LINE);
            l.setTypeface(typeface);
            l.setTextSize(12f);
            l.setTextColor(Color.WHITE);
            l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);

            XAxis xAxis = chart.getXAxis();
            xAxis.setTypeface(typeface);
            xAxis.setTextSize(6);
            xAxis.setTextColor(Color.WHITE);
            xAxis.setDrawGridLines(true);
            xAxis.setDrawAxisLine(true);
            xAxis.setSpaceBetweenLabels(1);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // Same mapping as the bar charts' x formatter; keys that fail to parse are shown as
            // they are.
            xAxis.setValueFormatter(new XAxisValueFormatter() {
                @Override
                public String getXValue(String original, int index, ViewPortHandler viewPortHandler) {
                    try {
                        return ChartsView.getMonth(Integer.parseInt(original.substring(5, 7))) + "-" + original.substring(8);
                    } catch (Exception e) {
                    }
                    return original;
                }
            });

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setTypeface(typeface);
            leftAxis.setTextColor(Color.WHITE);
            leftAxis.setDrawGridLines(true);
            leftAxis.setTextSize(10f);

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setDrawLabels(false);
            rightAxis.setDrawTopYLabelEntry(false);
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawLimitLinesBehindData(false);
        }

        /**
         * Sums calories, steps, distance and points of all activities that share a day key. The
         * TreeMap keeps days in ascending string order, which becomes the left-to-right order on
         * every chart. An empty collection gives an empty map, and then charts with no entries.
         */
        private Map<String, ActivityMetric> aggregate(MyActivities activities) {
            Map<String, ActivityMetric> activityMap = new TreeMap<>();
            for (MyActivity activity : activities) {
                if (activityMap.containsKey(activity.getDay())) {
                    ActivityMetric activityMetric = activityMap.get(activity.getDay());
                    // The metric returned by the chained adders is stored back under the same key,
                    // so the total for that day is the last value the chain returns.
                    activityMap.put(activity.getDay(), activityMetric.addCalories(activity.getCalories()).addSteps(activity.getSteps()).addDistance(activity.getDistance()).addPoints(activity.getPoints()));
                } else {
                    activityMap.put(activity.getDay(), new ActivityMetric(activity.getCalories(), activity.getDistance(), activity.getSteps(), activity.getPoints()));
                }
            }
            return activityMap;
        }

        private int parseColor(float[] rgba) {
            return Color.argb((int)(rgba[3] * 255), (int)rgba[0], (int)rgba[1], (int)rgba[2]);
        }

        /**
         * Wraps the entries in a single titled data set tinted with the given colour, leaving 45
         * percent of each slot as the gap between bars. Value text is white and uses the shared
         * typeface.
         */
        public BarData build(ArrayList<String> xVals, ArrayList<BarEntry> yVals, int mainColor, String title) {
            BarDataSet set = new BarDataSet(yVals, title);

            set.setBarSpacePercent(45f);
            set.setColor(mainColor);
            set.setValueTextSize(6);

            ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
            dataSets.add(set);

            BarData result = new BarData(xVals, dataSets);

            result.setValueTextSize(10f);
            result.setValueTypeface(typeface);
            result.setValueTextColor(Color.WHITE);

            return result;
        }

        private void setPointsData(Map<String, ActivityMetric> activities) {
            // Add first dataset
            ArrayList<BarEntry> yVals = new ArrayList<>();
            ArrayList<String> xVals = new ArrayList<>();
            // Each entry's index is the position of its day in xVals, so bar n sits over label n.
            int idx = 0;
            for (Map.Entry<String, ActivityMetric> day : activities.entrySet()) {
                ActivityMetric record = day.getValue();
                xVals.add(day.getKey());
                yVals.add(new BarEntry((float) record.getPoints(), idx++));
            }
            // The title becomes the legend label for this chart.
            BarData result = build(xVals, yVals, mainColor, "points");
            this.pointsChart.setData(result);
            // Animates both axes over 2000 ms each time data is set, so every refill replays the
            // animation.
            this.pointsChart.animateXY(2000, 2000);
        }

        /**
         * Plots daily step totals as one line on the left axis, in the main colour with white dots
         * without holes. It also sets a fill colour with alpha 65 of 255 and a fixed highlight
         * colour.
         */
        private void setStepsData(Map<String, ActivityMetric> activities) {
            // Add first dataset
            ArrayList<Entry> yVals = new ArrayList<>();
            ArrayList<String> xVals = new ArrayList<>();
            int idx = 0;
            for (Map.Entry<String, ActivityMetric> day : activities.entrySet()) {
                ActivityMetric record = day.getValue();
                xVals.add(day.getKey());
                yVals.add(new Entry((float) record.getSteps(), idx++));
            }
            LineDataSet set1 = new LineDataSet(yVals, "steps");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(mainColor);
            set1.setCircleColor(Color.WHITE);
            set1.setLineWidth(1f);
            set1.setCircleSize(3f);
            set1.setFillAlpha(65);
            set1.setFillColor(mainColor);
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);
            ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData result = new LineData(xVals, dataSets);
            result.setValueTextColor(Color.WHITE);
            result.setValueTextSize(9f);

            this.stepsChart.setData(result);
            this.stepsChart.animateXY(2000, 2000);
        }

        private void setDistanceData(Map<String, ActivityMetric> activities) {
            // Add first dataset
            ArrayList<BarEntry> yVals = new ArrayList<>();
            ArrayList<String> xVals = new ArrayList<>();
            int idx = 0;
            for (Map.Entry<String, ActivityMetric> day : activities.entrySet()) {
                ActivityMetric record = day.getValue();
                xVals.add(day.getKey());
                yVals.add(new BarEntry((float) record.getDistance(), idx++));
            }

            // Distance bars reuse the shared builder; only their value labels differ from the
            // points chart.
            BarData data = build(xVals, yVals, mainColor, "distance");

            // The value formatter reads the formatter field at draw time, so a later setActivities
            // changes the labels of this data too.
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
                    // Each bar's value text comes from the stored formatter rather than from the
                    // raw float.
                    return formatter.forDistance(value);
                }
            });

            this.distanceChart.setData(data);
            this.distanceChart.animateXY(2000, 2000);
        }

        /**
         * Same line styling as steps, applied to daily calorie totals under the calories legend.
         */
        private void setCaloriesData(Map<String, ActivityMetric> activities) {
            // Add first dataset
            ArrayList<Entry> yVals = new ArrayList<>();
            ArrayList<String> xVals = new ArrayList<>();
            int idx = 0;
            for (Map.Entry<String, ActivityMetric> day : activities.entrySet()) {
                ActivityMetric record = day.getValue();
                xVals.add(day.getKey());
                yVals.add(new Entry((float) record.getCalories(), idx++));
            }

            LineDataSet set1 = new LineDataSet(yVals, "calories");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(mainColor);
            set1.setCircleColor(Color.WHITE);
            set1.setLineWidth(1f);
            set1.setCircleSize(3f);
            set1.setFillAlpha(65);
            set1.setFillColor(mainColor);
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);
            ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData result = new LineData(xVals, dataSets);
            result.setValueTextColor(Color.WHITE);
            result.setValueTextSize(9f);

            this.caloriesChart.setData(result);
            this.caloriesChart.animateXY(2000, 2000);
        }

        @Override
        public int getCount() {
            // Fixed at four to match the four chart ids handled in instantiateItem.
            return 4;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The key returned from instantiateItem is the chart view itself, so a page matches
            // its key only when both are the same view.
            return view.equals(o);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        /**
         * Finds the chart for the position among the pager's children instead of inflating one,
         * styles it and returns it as the page key. Position 3, and any other value above 2, falls
         * to the calories chart.
         */
        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            Object result = null;
            if (position == 0) {
                this.pointsChart = (BarChart) collection.findViewById(R.id.points_chart);
                setupBarChart(this.pointsChart);
                result = this.pointsChart;
            } else if (position == 1) {
                this.stepsChart = (LineChart) collection.findViewById(R.id.steps_chart);
                setupLineChart(stepsChart);
                result = this.stepsChart;
            } else if (position == 2) {
                this.distanceChart = (BarChart) collection.findViewById(R.id.distance_chart);
                setupBarChart(this.distanceChart);
                result = this.distanceChart;
            } else {
                this.caloriesChart = (LineChart) collection.findViewById(R.id.calories_chart);
                setupLineChart(this.caloriesChart);
                result = this.caloriesChart;
            }
            // Stored activities are applied on every instantiation. Because setActivities returns
            // early until all four charts are found, data first appears when the last page is
            // instantiated.
            if (activities != null) {
                setActivities(activities, formatter);
            }
            return result;
        }
    }
}
