/*
 * Base presenter over ReduxViewModel that forwards an initial state, exposes four separate
 * EventChannels and owns a DisposableBag that is cleared on onStop.
 */
package ui.bottomsheet;

import app.events.DisposableBag;
import app.events.EventChannel;

import base.ReduxViewModel;

public abstract class ScreenPresenter extends ReduxViewModel {
    private final DisposableBag mainStore = new DisposableBag();
    private final EventChannel eventsOne = new EventChannel();
    private final EventChannel eventsTwo = new EventChannel();
    private final EventChannel eventsThree = new EventChannel();

    public final EventChannel getEventsThree() {
        return eventsThree;
    }

    public final EventChannel getEventsOne() {
        return eventsOne;
    }

    public final EventChannel getEventsTwo() {
        return eventsTwo;
    }

    private final EventChannel eventsFour = new EventChannel();

    public final EventChannel getEventsFour() {
        return eventsFour;
    }

    public ScreenPresenter(Object initialState) {
        super(initialState);
    }

    /**
     * Empty hook; EmptyStatePresenter overrides it to clear the bag, while TextStatePresenter
     * keeps it empty.
     */
    public void onDispose() {
    }

    public void onStop() {
        this.mainStore.clear();
    }

    /**
     * Shared with subclasses; onStop empties it, but the final field keeps the same bag object
     * after clearing.
     */
    public final DisposableBag getMainStore() {
        return this.mainStore;
    }
}
