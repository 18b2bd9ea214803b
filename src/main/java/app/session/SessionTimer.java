/*
 * Eager singleton that times sessions from foreground changes. start attaches it to a
 * SessionSettings instance as listener and begins observing. Each background-to-foreground switch
 * then runs checkTimeout, which stamps lastCheck from the clock and walks the resume listeners in
 * ListenerRegistry. The started flag makes repeated start calls do nothing.
 */
package app.session;

import android.content.Context;

import androidx.appcompat.app.ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0;

import app.time.Clock;

import java.util.Date;
import java.util.Iterator;

public class SessionTimer implements SessionSettings.SessionListener {
    private static SessionTimer instance = new SessionTimer(new SessionSettings());
    protected Clock clock = new Clock();
    private SessionSettings settings;
    private boolean started;
    private boolean inForeground;
    /**
     * Time of the most recent accepted check; null until the first one, and it only moves forward.
     */
    private Date lastCheck;

    private SessionTimer(SessionSettings settings) {
        this.settings = settings;
    }

    public static SessionTimer getInstance() {
        return instance;
    }

    private void notifySessionEnd() {
        // Listeners are skipped until start has run and at least one check time exists.
        if (started && lastCheck != null) {
            Iterator iterator = ListenerRegistry.getInstance().getResumeListeners().iterator();
            if (iterator.hasNext()) {
                ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0.m(iterator.next());
                throw null;
            }
        }
    }

    @Override
    public void setInForeground(boolean inForeground) {
        // Only a false-to-true edge runs the check; repeated true calls or a switch to background
        // just store the flag.
        if (!this.inForeground && inForeground) {
            checkTimeout();
        }
        this.inForeground = inForeground;
    }

    public void start(Context context) {
        if (!started) {
            settings.init(context);
            settings.setListener(this);
            settings.startObserving();
            // Seeds the flag from the settings' current state so the first real change is detected
            // as an edge.
            inForeground = settings.isInForeground();
            started = true;
        }
    }

    public void checkTimeout() {
        Date now = clock.now();
        // A reading equal to or earlier than lastCheck is ignored, so two checks at the same
        // instant notify only once.
        if (lastCheck == null || now.after(lastCheck)) {
            lastCheck = now;
            notifySessionEnd();
        }
    }
}
