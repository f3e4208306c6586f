/*
 * Base class for background jobs on the birbit job queue. The no-argument constructor gives high
 * priority and requires a network connection. Failures are retried with exponential backoff only
 * when Retrofit reports a network-kind error. Every other throwable cancels the job, and
 * cancellation itself does nothing.
 */
package com.bratetec.job;

import com.bratetec.logging.Logs;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import timber.log.Timber;

import retrofit.RetrofitError;

public abstract class BaseJob extends Job {
    /**
     * Base delay in milliseconds, passed together with the run count to the library's exponential
     * backoff.
     */
    private static final long EXPONENTIAL_BACKOFF_DELAY = 3000L;

    protected BaseJob() {
        super(new Params(Priority.HIGH).requireNetwork());
    }

    protected BaseJob(Params params) {
        super(params);
    }

    @Override
    public void onAdded() {
        Timber.d("Job " + this.getClass().getSimpleName() + " is added.");
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Logs.e("throwable: " + throwable.getMessage());
        // Network-kind errors are assumed to be transient, so only they earn a retry.
        if (throwable instanceof RetrofitError) {
            RetrofitError retrofitError = (RetrofitError)throwable;
            if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
                Timber.e(String.format("shouldReRunOnThrowable() failed because of network, so we retry with count=%s", runCount), retrofitError);
                return RetryConstraint.createExponentialBackoff(runCount, EXPONENTIAL_BACKOFF_DELAY);
            }
        }
        Logs.e("shouldReRunOnThrowable failed because of" + throwable.getMessage(), throwable);
        // HTTP, conversion and non-Retrofit failures are all dropped after logging, with no retry.
        return RetryConstraint.CANCEL;
    }
}
