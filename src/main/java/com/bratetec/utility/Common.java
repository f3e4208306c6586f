/*
 * Turns an integer into its English ordinal, such as 1 to "1st".
 */
package com.bratetec.utility;

public class Common {

    public static String getRank(int position) {
        String rank;
        int right = position % 10;
        int left = (position / 10) % 10;
        // A tens digit of 1 forces "th", so 11, 12 and 13 become "11th", "12th" and "13th", while
        // 21 becomes "21st".
        if (left == 1) {
            rank = "th";
        } else if (right == 1) {
            rank = "st";
        } else if (right == 2) {
            rank = "nd";
        } else if (right == 3) {
            rank = "rd";
        } else {
            rank = "th";
        }
        return position + rank;
    }
}
