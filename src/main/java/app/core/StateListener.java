/*
 * Receives an active flag together with an integer state on each change.
 */
package app.core;

public interface StateListener {
    void onStateChanged(boolean active, int state);
}
