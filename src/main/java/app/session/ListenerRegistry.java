/*
 * Eager singleton that holds two separate listener lists, one for pause and one for resume, which
 * the session classes read when they notify. Both getters hand out read-only views, so callers can
 * iterate the lists but cannot add or remove through them.
 */
package app.session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class ListenerRegistry {
    private static ListenerRegistry instance = new ListenerRegistry();
    private final ArrayList pauseListeners = new ArrayList<>();
    private final ArrayList resumeListeners = new ArrayList<>();

    private ListenerRegistry() {

    }

    public static ListenerRegistry getInstance() {
        return instance;
    }

    /**
     * The unmodifiable view is backed by the list, so later changes to the list show through it.
     */
    public Collection getResumeListeners() {
        return Collections.unmodifiableCollection(resumeListeners);
    }

    public Collection getPauseListeners() {
        return Collections.unmodifiableCollection(pauseListeners);
    }
}
