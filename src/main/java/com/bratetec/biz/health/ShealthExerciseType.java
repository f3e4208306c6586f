/*
 * Maps integer exercise type ids to readable names for display through the static lookup of(). The
 * table is filled once by a static initializer when the class loads and is only read afterwards.
 * The private constructor throws, so the class is used only through its static member.
 */
package com.bratetec.biz.health;

import android.util.SparseArray;

public class ShealthExerciseType {
    /**
     * SparseArray keeps int keys in a sorted array and finds them by binary search, so no boxed
     * Integer keys are created. The initial capacity of 100 is larger than the number of entries
     * added below. The field is package-visible, so other code in this package can read it
     * directly.
     */
    final static SparseArray<String> EXERCISE_MAP = new SparseArray<>(100);
    static {
        // Keys are put in non-decreasing order, so each new key lands at the end of the sorted
        // array and no entries are shifted. Putting a key that is already present replaces its
        // earlier value instead of adding a second entry.
        EXERCISE_MAP.put(1001, "Walking");
        EXERCISE_MAP.put(1002, "Running");
        EXERCISE_MAP.put(2001, "Baseball");
        EXERCISE_MAP.put(2002, "Softball");
        EXERCISE_MAP.put(2003, "Cricket");
        EXERCISE_MAP.put(3001, "Golf");
        EXERCISE_MAP.put(3002, "Billiards");
        EXERCISE_MAP.put(3003, "Bowling");
        EXERCISE_MAP.put(4001, "Hockey");
        EXERCISE_MAP.put(4002, "Rugby");
        EXERCISE_MAP.put(4003, "Basketball");
        EXERCISE_MAP.put(4004, "Football");
        EXERCISE_MAP.put(4005, "Handball");
        EXERCISE_MAP.put(4006, "Soccer");
        EXERCISE_MAP.put(5001, "Volleyball");
        EXERCISE_MAP.put(5002, "Beach volleyball");
        EXERCISE_MAP.put(6001, "Squash");
        EXERCISE_MAP.put(6002, "Tennis");
        EXERCISE_MAP.put(6003, "Badminton");
        EXERCISE_MAP.put(6004, "Table tennis");
        EXERCISE_MAP.put(6005, "Racquetball");
        EXERCISE_MAP.put(7002, "Boxing");
        EXERCISE_MAP.put(7003, "Martial arts");
        EXERCISE_MAP.put(8001, "Ballet");
        EXERCISE_MAP.put(8002, "Dancing");
        EXERCISE_MAP.put(8003, "Ballroom dancing");
        EXERCISE_MAP.put(9001, "Pilates");
        EXERCISE_MAP.put(9002, "Yoga");
        EXERCISE_MAP.put(10001, "Stretching");
        EXERCISE_MAP.put(10002, "Rope skipping");
        EXERCISE_MAP.put(10003, "Hula-hooping");
        EXERCISE_MAP.put(10004, "Push-ups");
        EXERCISE_MAP.put(10005, "Pull-ups");
        EXERCISE_MAP.put(10006, "Sit-ups");
        EXERCISE_MAP.put(10006, "Circuit training");
        EXERCISE_MAP.put(11001, "Inline skating");
        EXERCISE_MAP.put(11002, "Hang gliding");
        EXERCISE_MAP.put(11003, "Pistol shooting");
        EXERCISE_MAP.put(11005, "Horseback riding");
        EXERCISE_MAP.put(11007, "Cycling");
        EXERCISE_MAP.put(11008, "Flying disc");
        EXERCISE_MAP.put(11009, "Roller skiing");
        EXERCISE_MAP.put(12001, "Aerobics");
        EXERCISE_MAP.put(13001, "Hiking");
        EXERCISE_MAP.put(13002, "Rock climbing");
        EXERCISE_MAP.put(13003, "Backpacking");
        EXERCISE_MAP.put(13004, "Mountain biking");
        EXERCISE_MAP.put(13005, "Orienteering");
        EXERCISE_MAP.put(14001, "Swimming");
        EXERCISE_MAP.put(14002, "Aquarobics");
        EXERCISE_MAP.put(14003, "Canoeing");
        EXERCISE_MAP.put(14004, "Sailing");
        EXERCISE_MAP.put(14005, "Scuba diving");
        EXERCISE_MAP.put(14006, "Snorkeling");
        EXERCISE_MAP.put(14007, "Kayaking");
        EXERCISE_MAP.put(14008, "Kitesurfing");
        EXERCISE_MAP.put(14009, "Rafting");
        EXERCISE_MAP.put(14010, "Rowing machine");
        EXERCISE_MAP.put(14011, "Windsurfing");
        EXERCISE_MAP.put(14012, "Yachting");
        EXERCISE_MAP.put(14013, "Water skiing");
        EXERCISE_MAP.put(15001, "Step machine");
        EXERCISE_MAP.put(15002, "Weight machine");
        EXERCISE_MAP.put(15003, "Stationary bicycle");
        EXERCISE_MAP.put(15004, "Rowing machine");
        EXERCISE_MAP.put(15005, "Treadmill");
        EXERCISE_MAP.put(15006, "Elliptical trainer");
        EXERCISE_MAP.put(16001, "Cross-country skiing");
        EXERCISE_MAP.put(16002, "Skiing");
        EXERCISE_MAP.put(16003, "Ice dancing");
        EXERCISE_MAP.put(16004, "Ice skating");
        EXERCISE_MAP.put(16006, "Ice hockey");
        EXERCISE_MAP.put(16007, "Snowboarding");
        EXERCISE_MAP.put(16008, "Alpine skiing");
        EXERCISE_MAP.put(16009, "Snowshoeing");
    }


    /**
     * Looks the id up and falls back to "Unknown exercise" for any id without an entry, so callers
     * never get null; for example, of(1002) returns "Running" while of(1000) returns the fallback.
     */
    public static String of(int exerciseId) {
        String type = EXERCISE_MAP.get(exerciseId);
        return type == null ? "Unknown exercise" : type;
    }

    private ShealthExerciseType() {
        // Throwing here also blocks creating an instance through reflection, since the class only
        // offers static lookups.
        throw new AssertionError("Noop!");
    }
}
