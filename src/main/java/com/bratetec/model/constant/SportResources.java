/*
 * Maps sport keys to Android mipmap icon resource ids, filled once in a static block. getIcon
 * looks up a single key and falls back to the walking icon. getIcons splits a comma-separated
 * string and resolves each part through getIcon, keeping input order.
 */
package com.bratetec.model.constant;

import com.bratetec.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SportResources {

    /** Don't call that */
    private SportResources() {}



    /** Holds the default sport */
    private final static int DEFAULT_SPORT_ICON = R.mipmap.ic_walking_1;

    /** Holds the map between sport - icon for all sports. */
    private final static Map<String, Integer> ICON_MAP = new HashMap<String, Integer>();


    static {
        // Several keys share one icon: softball uses the baseball icon, american_football the
        // australian football icon, and swimming, water_fitness and water_polo the water sports
        // icon, while water_sports itself uses a separate water activity icon.
        ICON_MAP.put("walking", R.mipmap.ic_walking_1);
        ICON_MAP.put("walking_daily", R.mipmap.ic_walking_1);
        ICON_MAP.put("running", R.mipmap.ic_running);
        ICON_MAP.put("bicycling", R.mipmap.ic_bicycling);
        ICON_MAP.put("swimming", R.mipmap.ic_water_sports);
        ICON_MAP.put("american_football", R.mipmap.ic_australian_football);
        ICON_MAP.put("archery", R.mipmap.ic_archery);
        ICON_MAP.put("australian_football", R.mipmap.ic_australian_football);
        ICON_MAP.put("badminton", R.mipmap.ic_badminton);
        ICON_MAP.put("baseball", R.mipmap.ic_baseball);
        ICON_MAP.put("basketball", R.mipmap.ic_bascetball);
        ICON_MAP.put("bowling", R.mipmap.ic_bowling);
        ICON_MAP.put("boxing", R.mipmap.ic_boxing);
        ICON_MAP.put("climbing", R.mipmap.ic_climbing);
        ICON_MAP.put("cross_training", R.mipmap.ic_cross_training);
        ICON_MAP.put("curling", R.mipmap.ic_curling);
        ICON_MAP.put("dance", R.mipmap.ic_dance);
        ICON_MAP.put("dance_training", R.mipmap.ic_dance_training);
        ICON_MAP.put("elliptical", R.mipmap.ic_elliptical);
        ICON_MAP.put("equestrian", R.mipmap.ic_equestrian);
        ICON_MAP.put("fencing", R.mipmap.ic_fencing);
        ICON_MAP.put("fishing", R.mipmap.ic_fishing);
        // This key and strength_training_traditional share the same strength training icon.
        ICON_MAP.put("strength_training_functional", R.mipmap.ic_strength_training);
        ICON_MAP.put("golf", R.mipmap.ic_golf);
        ICON_MAP.put("gymnastics", R.mipmap.ic_gymnastics);
        ICON_MAP.put("handball", R.mipmap.ic_handball);
        ICON_MAP.put("hiking", R.mipmap.ic_hiking);
        ICON_MAP.put("hockey", R.mipmap.ic_hockey);
        ICON_MAP.put("hunting", R.mipmap.ic_hunting);
        ICON_MAP.put("lacrosse", R.mipmap.ic_lacrosse);
        ICON_MAP.put("martial_arts", R.mipmap.ic_martial_arts);
        ICON_MAP.put("mind_body", R.mipmap.ic_mind_and_body);
        ICON_MAP.put("cardio_training", R.mipmap.ic_cardio_training);
        ICON_MAP.put("paddle", R.mipmap.ic_paddle);
        // Uses the same walking icon as the default, so walking, walking_daily,
        // preparation_recovery and any unknown key all look identical.
        ICON_MAP.put("preparation_recovery", R.mipmap.ic_walking_1);
        ICON_MAP.put("raquetball", R.mipmap.ic_raquetball);
        ICON_MAP.put("rowing", R.mipmap.ic_rowing);
        ICON_MAP.put("rugby", R.mipmap.ic_rugby);
        ICON_MAP.put("sailing", R.mipmap.ic_sailing);
        ICON_MAP.put("skating", R.mipmap.ic_skating);
        ICON_MAP.put("snow", R.mipmap.ic_snow);
        ICON_MAP.put("soccer", R.mipmap.ic_soccer);
        ICON_MAP.put("softball", R.mipmap.ic_baseball);
        ICON_MAP.put("squash", R.mipmap.ic_squash);
        ICON_MAP.put("stair_climbing", R.mipmap.ic_stair_climbing);
        ICON_MAP.put("surfing", R.mipmap.ic_surfing);
        ICON_MAP.put("ping_pong", R.mipmap.ic_ping_pong);
        ICON_MAP.put("tennis", R.mipmap.ic_tennis);
        ICON_MAP.put("track_field", R.mipmap.ic_track_field);
        ICON_MAP.put("strength_training_traditional", R.mipmap.ic_strength_training);
        ICON_MAP.put("volleyball", R.mipmap.ic_volleyball);
        ICON_MAP.put("water_fitness", R.mipmap.ic_water_sports);
        ICON_MAP.put("water_polo", R.mipmap.ic_water_sports);
        ICON_MAP.put("water_sports", R.mipmap.ic_water_activity);
        ICON_MAP.put("wrestling", R.mipmap.ic_wrestling);
        ICON_MAP.put("yoga", R.mipmap.ic_yoga);

    }




    ////////////////////////////////////////////////////////////
    // Public methods
    ////////////////////////////////////////////////////////////

    /**
     * Returns the appropriate icon for the given sport
     * @param sport the sport for which we want the icon
     * @return the appropriate icon resource
     */
    public static Integer getIcon(String sport) {
        // Lookup is exact and case-sensitive; "Running" or null miss the map and get the default.
        // Every stored value is a non-null resource id, so this method never returns null.
        if (ICON_MAP.containsKey(sport)) {
            return ICON_MAP.get(sport);
        } else {
            return DEFAULT_SPORT_ICON;
        }
    }

    /**
     * Returns the list of sports' icons for the given sports
     * @param commaSeparatedSports the sports comma separated
     * @return the icons which describes the sports
     */
    public static List<Integer> getIcons(String commaSeparatedSports) {
        // A null string yields an empty list rather than an exception.
        if (commaSeparatedSports == null) {
            return new ArrayList<Integer>();
        } else {
            ArrayList<Integer> icons = new ArrayList<Integer>();
            // Parts are not trimmed, so "running, yoga" gives the running icon and then the
            // default for " yoga". split drops trailing empty parts, so "running," yields one
            // icon, while an empty string yields one default icon.
            String[] sports = commaSeparatedSports.split(",");
            for (String sport : sports) {
                // Duplicates are kept, one icon per part, in input order.
                icons.add(getIcon(sport));
            }
            return icons;
        }
    }

}
