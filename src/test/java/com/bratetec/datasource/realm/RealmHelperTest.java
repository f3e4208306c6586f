/*
 * Pins the rule of RealmHelper.diff: lists differ when their sizes differ or one holds an element
 * the other lacks, not when they are reordered.
 */
package com.bratetec.datasource.realm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The rule the cache refreshes report their changes by. */
public class RealmHelperTest {
    @Test
    public void listsDifferBySizeOrByAMissingElementButNotByOrderOrRepeats() {
        assertTrue(RealmHelper.diff(Arrays.asList("a", "b"), Arrays.asList("a")));
        assertTrue(RealmHelper.diff(Arrays.asList("a", "b"), Arrays.asList("a", "c")));
        assertFalse(RealmHelper.diff(Arrays.asList("a", "b"), Arrays.asList("b", "a")));
        // Both lists are three long and share only a and b, so differing repeat counts still
        // compare equal.
        assertFalse(RealmHelper.diff(Arrays.asList("a", "a", "b"), Arrays.asList("a", "b", "b")));
    }
}
