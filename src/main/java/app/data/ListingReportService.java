package app.data;

import kotlin.coroutines.Continuation;

public interface ListingReportService {
    /**
     * Reports one listing by int item id, with reason, message, email and source strings.
     */
    Object submitListingReport(String reason, String message, String email, int itemId, String source, Continuation continuation);
}
