/*
 * A single-method callback: implementers get the TimeChangedReceiver through onTimeChanged.
 */
package app.core;

import com.valdadex.valdadex.util.TimeChangedReceiver;

public interface TimeChangeHandler {
    void onTimeChanged(TimeChangedReceiver timeChangedReceiver);
}
