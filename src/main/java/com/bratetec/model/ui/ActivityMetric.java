/*
 * Keeps running totals of calories, distance, steps and points. The object is built once, and then
 * each add method changes it in place and returns the same instance, so calls can be chained.
 */
package com.bratetec.model.ui;

import com.bratetec.model.Model;

public class ActivityMetric implements Model {

    private int calories;
    private double distance;
    private long points;
    private int steps;

    /**
     * Arguments come in the order calories, distance, steps, points, while the fields list points
     * before steps, so callers must follow this order.
     */
    public ActivityMetric(int calories, double distance, int steps, long points) {
        this.calories = calories;
        this.distance = distance;
        this.steps = steps;
        this.points = points;
    }

    /**
     * Adds to this object and does not make a copy; calories is an int, so a total that passes
     * Integer.MAX_VALUE wraps to a negative value.
     */
    public ActivityMetric addCalories(int calories) {
        this.calories+=calories;
        return this;
    }

    public ActivityMetric addSteps(int steps) {
        this.steps+=steps;
        return this;
    }

    public ActivityMetric addDistance(double distance) {
        this.distance+=distance;
        return this;
    }

    public ActivityMetric addPoints(long points) {
        this.points+=points;
        return this;
    }

    public int getCalories() {
        return calories;
    }

    public double getDistance() {
        return distance;
    }

    public long getPoints() {
        return points;
    }

    public int getSteps() {
        return steps;
    }
}
