package app.data;

import api.GsonObjectWrapper;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ReviewRepository {
    /**
     * reviewId is typed as Number, so any boxed numeric type is accepted.
     */
    Object loadReviewById(Number reviewId, Continuation continuation);

    Object loadReviews(List ids, Continuation continuation);

    Object refreshReviews(Continuation continuation);

    Object submitReview(GsonObjectWrapper review, Continuation continuation);
}
