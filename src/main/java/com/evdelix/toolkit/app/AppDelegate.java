package com.evdelix.toolkit.app;

/**
 * Told by AppManager when the app as a whole moves to the background or the foreground.
 */
public interface AppDelegate {
    void appDidEnterBackground();

    void appDidEnterForeground();
}
