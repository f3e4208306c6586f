// Stand-in for the Samsung Health data SDK (device service, not served): plain stand-in. The result
// is computed when the request is made; await() returns it, a listener gets it on the main thread.
package com.samsung.android.sdk.healthdata;

public class HealthResultHolder<T> {
    public interface ResultListener<T> {
        void onResult(T result);
    }

    private final T result;

    HealthResultHolder(T result) {
        this.result = result;
    }

    public T await() {
        return result;
    }

    public void setResultListener(final ResultListener<T> listener) {
        HealthDataStore.onMainThread(() -> listener.onResult(result));
    }
}
