// Stand-in for Google Play services' com.google.android.gms.tasks.Task (the real library comes
// with Firebase, which cannot be had here). Only already-completed tasks are made; as with the
// real Task, listeners are called on the main thread, after the call that added them.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public TResult getResult() {
        if (exception != null) {
            // A failed task throws IllegalStateException here, unlike Play services, which throws
            // RuntimeExecutionException.
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    /** As with the real Task, the listener is dropped once the activity stops. */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        Application application = activity.getApplication();
        boolean[] stopped = {false};
        Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityStopped(Activity stoppedActivity) {
                if (stoppedActivity == activity) {
                    stopped[0] = true;
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }
            @Override public void onActivityCreated(Activity a, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity a) { }
        };
        application.registerActivityLifecycleCallbacks(callbacks);
        new Handler(Looper.getMainLooper()).post(() -> {
            application.unregisterActivityLifecycleCallbacks(callbacks);
            if (!stopped[0]) {
                listener.onComplete(this);
            }
        });
        return this;
    }
}
