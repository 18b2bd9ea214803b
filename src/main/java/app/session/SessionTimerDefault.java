/*
 * Eager singleton SessionSettings subclass that consults ListenerRegistry for both callbacks. A
 * foreground change walks the pause listeners. isExpired walks the resume listeners, and it
 * answers false when the resume list is empty.
 */
package app.session;

import androidx.appcompat.app.ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0;

import java.util.Iterator;

public class SessionTimerDefault extends SessionSettings {
    private static SessionTimerDefault instance = new SessionTimerDefault();

    private SessionTimerDefault() {

    }

    public static SessionTimerDefault getInstance() {
        return instance;
    }

    @Override
    public void onForegroundChanged(boolean inForeground) {
        Iterator iterator = ListenerRegistry.getInstance().getPauseListeners().iterator();
        if (iterator.hasNext()) {
            ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0.m(iterator.next());
            throw null;
        }
    }

    @Override
    public boolean isExpired() {
        Iterator iterator = ListenerRegistry.getInstance().getResumeListeners().iterator();
        if (iterator.hasNext()) {
            ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0.m(iterator.next());
            throw null;
        }
        // Reached only when the resume listener list is empty.
        return false;
    }
}
