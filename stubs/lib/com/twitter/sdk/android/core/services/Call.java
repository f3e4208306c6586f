// Stand-in for Twitter Kit (sign-in service, not served): plain stand-in for the call object its
// services return (retrofit2.Call in the real kit). enqueue answers on the main thread.
package com.twitter.sdk.android.core.services;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;

import java.util.concurrent.Callable;

public class Call<T> {
    private final Callable<T> request;

    Call(Callable<T> request) {
        this.request = request;
    }

    public void enqueue(final Callback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            T data;
            try {
                data = request.call();
            } catch (Exception e) {
                callback.failure(e instanceof TwitterException ? (TwitterException) e : new TwitterException(e.getMessage()));
                return;
            }
            callback.success(new Result<>(data));
        });
    }
}
