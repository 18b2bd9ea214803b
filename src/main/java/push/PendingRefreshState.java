/*
 * Holds one AtomicBoolean refresh flag for the whole process, starting false, that every caller of
 * the getter shares.
 */
package push;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PendingRefreshState {
    private static final AtomicBoolean pendingRefreshFlag = new AtomicBoolean(false);

    public static final AtomicBoolean getPendingRefreshFlag() {
        return pendingRefreshFlag;
    }
}
