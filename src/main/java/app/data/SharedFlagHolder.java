/*
 * Holds one process-wide AtomicBoolean, starting false, shared through the static field and
 * getFlag.
 */
package app.data;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedFlagHolder {
    public static final AtomicBoolean flag = new AtomicBoolean();

    public static final AtomicBoolean getFlag() {
        return flag;
    }
}
