package com.bratetec.job;

/**
 * Priority levels for job Params, where a higher number runs sooner.
 */
public interface Priority {
    int HIGH = 1000;
    int MEDIUM = 500;
    int LOW = 0;
}
