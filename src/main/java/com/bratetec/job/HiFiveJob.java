/*
 * Sends a hi-five to one user with an empty request body. Only a 200 response is logged; other
 * statuses pass silently, while thrown errors go through BaseJob's retry rules.
 */
package com.bratetec.job;

import com.bratetec.datasource.net.retrofit.EmptyBody;
import com.bratetec.logging.Logs;
import com.bratetec.module.Injector;

public class HiFiveJob extends BaseJob {
    private long userId;

    public HiFiveJob(long userId) {
        this.userId = userId;
    }

    @Override
    public void onRun() throws Throwable {
        if (Injector.$().getUserApi().hiFive(userId, EmptyBody.INSTANCE).getStatus() == 200) {
            Logs.i("Hi five ok: " + userId);
        }
    }
}
