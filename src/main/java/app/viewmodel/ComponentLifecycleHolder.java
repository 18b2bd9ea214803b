/*
 * Tracks a retained component's listeners and records when it has been cleared. clear first calls
 * ActivityRetainedState.check, then sets the cleared flag, and only then walks the listener set.
 * Keeping that order means the state check runs before anything changes.
 */
package app.viewmodel;

import androidx.appcompat.app.ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.di.lifecycle.ActivityRetainedListener;
import app.di.lifecycle.ViewModelClearable;
import app.di.state.ActivityRetainedState;

public final class ComponentLifecycleHolder implements ActivityRetainedListener, ViewModelClearable {
    /**
     * HashSet, so the same listener is held only once and iteration order is not defined.
     */
    private final Set listeners = new HashSet<>();
    /**
     * Set by clear and never reset.
     */
    private boolean cleared = false;

    public void clear() {
        ActivityRetainedState.check();
        cleared = true;
        Iterator iterator = listeners.iterator();
        if (iterator.hasNext()) {
            ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0.m(iterator.next());
            throw null;
        }
    }
}
