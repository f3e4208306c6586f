// Stand-in for the GCM network manager (scheduling service, not served): plain stand-in. schedule()
// starts the task's service at once with the task's tag and extras (the phone stand-in is always
// online, so the network requirement and the execution window are already met).
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class GcmNetworkManager {
    private final Context context;

    private GcmNetworkManager(Context context) {
        this.context = context;
    }

    public static GcmNetworkManager getInstance(Context context) {
        return new GcmNetworkManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public void schedule(Task task) {
        Log.d("GcmNetworkManager", "schedule " + task.getTag() + " on " + task.getServiceName());
        Intent intent = new Intent(context, task.service)
                .putExtra(GcmTaskService.EXTRA_TAG, task.tag)
                .putExtra(GcmTaskService.EXTRA_EXTRAS, task.extras);
        context.startService(intent);
    }

    public void cancelAllTasks(Class<? extends GcmTaskService> service) {
        Log.d("GcmNetworkManager", "cancelAllTasks " + service.getName());
    }
}
