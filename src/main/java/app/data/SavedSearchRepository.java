package app.data;

import api.ValueMap;

import com.valdadex.valdadex.models.search.SavedSearch;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SavedSearchRepository {
    /**
     * Takes separate email and push alert flags; updateSavedSearchAlerts later changes the same
     * pair.
     */
    Object createSavedSearch(String name, ValueMap filters, boolean emailAlert, boolean pushAlert, Continuation continuation);

    Object deleteSavedSearch(int searchId, Continuation continuation);

    Object fetchSavedSearchItems(SavedSearch savedSearch, boolean refresh, int limit, Continuation continuation);

    Flow observeSavedSearches();

    Flow observeSavedSearchAlerts();

    Flow observeSavedSearchCount();

    Flow observeSavedSearchItems(int searchId);

    Flow observeSavedSearchUpdates();

    Object loadSavedSearch(int searchId, Continuation continuation);

    Object pauseSavedSearch(int searchId, Continuation continuation);

    Object refreshSavedSearches(Continuation continuation);

    Object updateSavedSearchAlerts(int searchId, boolean emailAlert, boolean pushAlert, Continuation continuation);

    /**
     * Bit 4 of mask marks limit as omitted, so it becomes 25; refresh has no default. A non-null
     * handler throws UnsupportedOperationException.
     */
    static Object fetchSavedSearchItems$default(SavedSearchRepository savedSearchRepository, SavedSearch savedSearch, boolean refresh, int limit, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchSavedSearchItems");
        }
        // Example: mask 4 with limit 0 still fetches with limit 25.
        if ((mask & 4) != 0) {
            limit = 25;
        }
        return savedSearchRepository.fetchSavedSearchItems(savedSearch, refresh, limit, continuation);
    }
}
