/*
 * Background job that, when run, asks the Me API to unfollow one user by id and logs the status it
 * returns.
 */
package com.bratetec.job;

import com.bratetec.logging.Logs;
import com.bratetec.module.Injector;

public class UnfollowJob extends BaseJob {

    private long userId;


    public UnfollowJob(long userId) {
        this.userId = userId;
    }

    @Override
    public void onRun() throws Throwable {
        Logs.i("follow status: " + Injector.$().getMeApi().unfollow(userId).getStatus());
    }
}
