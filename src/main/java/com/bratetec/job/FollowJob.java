/*
 * Follows one user on the server as a background job. It logs the response status, and thrown
 * errors go through BaseJob's retry rules.
 */
package com.bratetec.job;

import com.bratetec.logging.Logs;
import com.bratetec.module.Injector;

public class FollowJob extends BaseJob {
    private long userId;

    public FollowJob(long userId) {
        this.userId = userId;
    }

    @Override
    public void onRun() throws Throwable {
        Logs.i("follow status: " + Injector.$().getMeApi().follow(userId).getStatus());
    }
}
