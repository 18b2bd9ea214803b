/*
 * Callback that hands a single boolean outcome to whoever implements it.
 */
package app.callbacks;

public interface BooleanCallback {
    void onResult(boolean value);
}
