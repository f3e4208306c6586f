/*
 * Callbacks an activity forwards to a helper object, mirroring its lifecycle and the results of
 * activities it started.
 */
package com.bratetec.biz.social;

import android.content.Intent;
import android.os.Bundle;

public interface ActivityLifeCycle {
    void onCreate(Bundle savedInstanceState);
    void onResume();
    void onStart();
    void onStop();
    void onDestroy();
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
