/*
 * Hands out one shared background Looper, starting its HandlerThread named "background" on the
 * first call only.
 */
package app.coroutines;

import android.os.Looper;

import android.os.HandlerThread;

public abstract class BackgroundLooper {
    private static volatile Looper looper;

    public static Looper getLooper() {
        if (looper == null) {
            // The second null check under the class lock stops concurrent first calls from
            // starting two threads.
            synchronized (BackgroundLooper.class) {
                if (looper == null) {
                    HandlerThread thread = new HandlerThread("background");
                    thread.start();
                    looper = thread.getLooper();
                }
            }
        }
        return looper;
    }
}
