package app.data;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface UserListingsRepository {
    Flow observeAllListings();

    Flow observeActiveListings(int userId);

    Flow observeDraftListings();

    Flow observeListingPage(int userId, int page);

    Flow observeSoldListings(int userId);

    /**
     * Loads by a URL string rather than by id.
     */
    Object loadListingByUrl(String url, Continuation continuation);

    Object loadUserListings(Continuation continuation);

    Flow getUserListings(int userId, int page, List fields);

    Object setListingVisibility(int itemId, boolean visible, Continuation continuation);

    /**
     * Bit 4 marks fields as omitted, giving the single pattern *.*.*.*; userId and page always
     * pass through. A non-null handler throws UnsupportedOperationException.
     */
    static Flow getUserListings$default(UserListingsRepository userListingsRepository, int userId, int page, List fields, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserListings");
        }
        if ((mask & 4) != 0) {
            fields = CollectionsKt.listOf("*.*.*.*");
        }
        return userListingsRepository.getUserListings(userId, page, fields);
    }
}
