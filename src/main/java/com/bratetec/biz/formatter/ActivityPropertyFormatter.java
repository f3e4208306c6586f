/*
 * Turns activity records into English text. Type keys become past-tense verb phrases, today's
 * records are merged per type into one summary sentence, and a single record becomes a detail
 * phrase. forActivities and forActivity both build on forActivityType and forDistance, and the
 * unit set at construction or later decides between miles and kilometres.
 */
package com.bratetec.biz.formatter;

import com.bratetec.biz.metric.DistanceUnit;
import com.bratetec.model.MyActivity;
import com.bratetec.model.collection.MyActivities;
import com.bratetec.model.constant.UnitType;
import com.bratetec.model.ui.ActivityMetric;
import com.bratetec.utility.misc.CommonDateTimeFormatter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

public class ActivityPropertyFormatter implements PropertyFormatter {
    /**
     * Maps activity type keys to past-tense phrases; types not listed pass through forActivityType
     * unchanged. preparation_recovery maps to an empty phrase, so only the following space is
     * emitted.
     */
    private static final Map<String, String> VERB_MAP = new HashMap<>();

    static {
        VERB_MAP.put("walking", "walked");
        VERB_MAP.put("walking_daily", "walked");
        VERB_MAP.put("running", "ran");
        VERB_MAP.put("bicycling", "bicycled");
        VERB_MAP.put("swimming", "swam");
        VERB_MAP.put("american_football", "played football");
        VERB_MAP.put("archery", "did archery");
        VERB_MAP.put("australian_football", "played football");
        VERB_MAP.put("badminton", "played badminton");
        VERB_MAP.put("baseball", "played baseball");
        VERB_MAP.put("basketball", "played basketball");
        VERB_MAP.put("bowling", "bowled");
        VERB_MAP.put("boxing", "boxed");
        VERB_MAP.put("climbing", "climbed");
        VERB_MAP.put("cross_training", "trained");
        VERB_MAP.put("curling", "curled");
        VERB_MAP.put("dance", "danced");
        VERB_MAP.put("dance_training", "danced");
        VERB_MAP.put("elliptical", "did elliptical");
        VERB_MAP.put("equestrian", "rode horse");
        VERB_MAP.put("fencing", "fenced");
        VERB_MAP.put("fishing", "fished");
        VERB_MAP.put("strength_training_functional", "trained");
        VERB_MAP.put("golf", "golfed");
        VERB_MAP.put("gymnastics", "did gymnastics");
        VERB_MAP.put("handball", "played handball");
        VERB_MAP.put("hiking", "hiked");
        VERB_MAP.put("hockey", "played hockey");
        VERB_MAP.put("hunting", "hunted");
        VERB_MAP.put("lacrosse", "played lacrosse");
        VERB_MAP.put("martial_arts", "practiced");
        VERB_MAP.put("mind_body", "meditated");
        VERB_MAP.put("cardio_training", "did cardio");
        VERB_MAP.put("paddle", "paddled");
        VERB_MAP.put("play", "played");
        VERB_MAP.put("preparation_recovery", "");
        VERB_MAP.put("raquetball", "played raquetball");
        VERB_MAP.put("rowing", "rowed");
        VERB_MAP.put("rugby", "played rugby");
        VERB_MAP.put("sailing", "sailed");
        VERB_MAP.put("skating", "skated");
        VERB_MAP.put("snow", "played snow sport");
        VERB_MAP.put("soccer", "played soccer");
        VERB_MAP.put("softball", "played softball");
        VERB_MAP.put("squash", "played squash");
        VERB_MAP.put("stair_climbing", "climb stairs");
        VERB_MAP.put("surfing", "surfed");
        VERB_MAP.put("ping_pong", "played ping pong");
        VERB_MAP.put("tennis", "played tennis");
        VERB_MAP.put("track_field", "did track and field");
        VERB_MAP.put("strength_training_traditional", "trained");
        VERB_MAP.put("volleyball", "played volleyball");
        VERB_MAP.put("water_fitness", "did water fitness");
        VERB_MAP.put("water_polo", "played water polo");
        VERB_MAP.put("water_sports", "played water sports");
        VERB_MAP.put("wrestling", "wrestled");
        VERB_MAP.put("yoga", "did yoga");
    }

    /**
     * Pattern "#.0" keeps one decimal and drops a leading zero, so 0.5 formats as ".5" and 12.34
     * as "12.3".
     */
    private static final DecimalFormat DISTANCE_FORMAT = new DecimalFormat("#.0");
    /**
     * Today's date is printed with this and compared as a string against each record's day, so
     * both must use the same pattern.
     */
    private static final DateTimeFormatter DATE_TIME_FORMAT = CommonDateTimeFormatter.SHORT;
    /**
     * US locale fixes the grouping separator to a comma, e.g. 12345 becomes "12,345".
     */
    private static final NumberFormat NUMBER_FORMAT = NumberFormat.getNumberInstance(Locale.US);
    private static final NumberFormat STEP_CALORIES_FORMAT = NumberFormat.getNumberInstance(Locale.US);

    /**
     * Read on every forDistance call.
     */
    private UnitType unit;

    public ActivityPropertyFormatter(UnitType unit) {
        this.unit = unit;
    }

    @Override
    public void setUnitType(UnitType unit) {
        this.unit = unit;
    }

    @Override
    public String forActivityType(String type, Rule rule) {
        String result = type;
        if (VERB_MAP.containsKey(type)) {
            result = VERB_MAP.get(type);

            // Any rule other than FULL strips "did " and "played ", e.g. "played tennis" becomes
            // "tennis" and "did yoga" becomes "yoga"; replace removes every occurrence, not only a
            // leading one.
            if (rule != Rule.FULL) {
                result = result.replace("did ", "");
                result = result.replace("played ", "");
            }
        }

        return result;
    }

    @Override
    public String forActivities(MyActivities activities, String name, boolean currentUser) {
        // Only records whose day string equals today's formatted date count; records from any
        // other day are ignored.
        DateTime now = DateTime.now();
        String today = DATE_TIME_FORMAT.print(now);

        Map<String, ActivityMetric> typeMetricMap = new HashMap<>();
        for (MyActivity activity : activities) {
            if (today.equals(activity.getDay())) {
                // Records of the same type are summed: the add methods' results for calories,
                // steps and distance are stored back under the type, and points are not part of
                // the merge.
                if (typeMetricMap.containsKey(activity.getType())) {
                    ActivityMetric old = typeMetricMap.get(activity.getType());
                    ActivityMetric newOne = old.addCalories(activity.getCalories()).addSteps(activity.getSteps()).addDistance(activity.getDistance());

                    typeMetricMap.put(activity.getType(), newOne);
                } else {
                    ActivityMetric metric = new ActivityMetric(activity.getCalories(), activity.getDistance(), activity.getSteps(), activity.getPoints());
                    typeMetricMap.put(activity.getType(), metric);
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        sb.append("Today, ").append(name).append(" ");

        int size = typeMetricMap.size();
        int i = 0;

        boolean hasActivity = false;
        // Types appear in HashMap iteration order, which follows neither insertion nor time.
        for (Map.Entry<String, ActivityMetric> entry : typeMetricMap.entrySet()) {
            // With one type no separator is written; otherwise the first gets none, the last is
            // preceded by " and " and the middle ones by ", ", giving text like "Today, Ann walked
            // 1200 steps, ran <distance> and swam ...".
            if (size != 1) {
                if (i == 0 || i == size - 1) {
                    if (i == size - 1) {
                        sb.append(" and ");
                    }
                } else
                    sb.append(", ");
            }

            sb.append(forActivityType(entry.getKey(), PropertyFormatter.Rule.FULL)).append(" ");

            ActivityMetric metric = entry.getValue();
            // Only one metric is shown per type, chosen in the order steps, distance, calories; a
            // type with all three zero adds just its verb and leaves hasActivity unset.
            if (metric.getSteps() != 0) {
                hasActivity = true;
                sb.append(metric.getSteps()).append(" steps");
            } else if (metric.getDistance() != 0.0D) {
                hasActivity = true;
                sb.append(forDistance(metric.getDistance()));
            } else if (metric.getCalories() != 0) {
                hasActivity = true;
                sb.append(" burning ").append(metric.getCalories()).append(" calories");
            }

            i++;
        }

        String str;
        // If no type had a nonzero metric, including when no record is from today, the built
        // sentence is dropped and a fallback is returned, worded for the current user or for the
        // named person.
        if (hasActivity) {
            str = sb.toString();
        } else if (currentUser) {
            str = "no activities have been recorded today, yet...";
        } else {
            str = name + " needs encouragement today, send them a hi five to get them moving!";
        }

        return str;
    }

    @Override
    public String forActivity(MyActivity activity) {
        // Each part is appended only when it is non-null and nonzero and is followed by a space,
        // so the result always ends in a space; e.g. running with 30 minutes, 1200 steps, no
        // distance and 300 calories gives "ran 30 minutes 1,200 steps and burned 300 calories ".
        StringBuilder sb = new StringBuilder();
        sb.append(forActivityType(activity.getType(), PropertyFormatter.Rule.FULL)).append(" ");

        Integer minutes = activity.getMinutes();
        // The null check runs before unboxing for the != 0 test, so a null field is simply
        // skipped.
        if (minutes != null && minutes != 0)
            sb.append(minutes).append(" minutes ");

        Integer steps = activity.getSteps();
        if (steps != null && steps != 0)
            sb.append(STEP_CALORIES_FORMAT.format(activity.getSteps())).append(" steps ");

        Double distance = activity.getDistance();
        if (distance != null && distance != 0.0) {
            sb.append("went ").append(forDistance(distance)).append(" ");
        }

        Integer calories = activity.getCalories();
        if (calories != null && calories != 0)
            sb.append("and burned ").append(STEP_CALORIES_FORMAT.format(activity.getCalories())).append(" calories ");

        return sb.toString();
    }

    @Override
    public String forDistance(double meter) {
        // Metres are converted with DistanceUnit and printed with one decimal plus a suffix; any
        // unit other than IMPERIAL, including null, yields kilometres.
        if (unit == UnitType.IMPERIAL)
            return String.format("%s mi", DISTANCE_FORMAT.format(DistanceUnit.METER.toMile(meter)));
        else
            return String.format("%s km", DISTANCE_FORMAT.format(DistanceUnit.METER.toKilometer(meter)));
    }

    @Override
    public String forNumber(int number) {
        // Both overloads use the US grouping format, e.g. 1234567 becomes "1,234,567".
        return NUMBER_FORMAT.format(number);
    }

    @Override
    public String forNumber(long number) {
        return NUMBER_FORMAT.format(number);
    }

    @Override
    public UnitType getUnitType() {
        return unit;
    }
}
