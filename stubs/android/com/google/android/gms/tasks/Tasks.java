// Stand-in for Google Play services' com.google.android.gms.tasks.Tasks (the real library comes
// with Firebase, which cannot be had here).
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    /** A task already completed with the given result. */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }
}
