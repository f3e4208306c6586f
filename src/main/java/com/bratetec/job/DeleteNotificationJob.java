/*
 * Deletes one notification on the server by id as a background job. Only the response status is
 * logged, and thrown errors go through BaseJob's retry rules.
 */
package com.bratetec.job;

import com.bratetec.logging.Logs;
import com.bratetec.module.Injector;

public class DeleteNotificationJob extends BaseJob {
    final long id;

    public DeleteNotificationJob(final long id) {
        this.id = id;
    }

    @Override
    public void onRun() throws Throwable {
        Logs.e("delete notification status=" + Injector.$().getNotificationApi().delete(id).getStatus());
    }
}
