package app.data;

import kotlinx.coroutines.flow.Flow;

/**
 * Observation only; nothing here loads or writes.
 */
public interface ListingFlowRepository {
    Flow observeListingFlow();

    Flow observeListingUpdates();
}
