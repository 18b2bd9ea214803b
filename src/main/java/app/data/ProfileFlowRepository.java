package app.data;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Load and refresh suspend; badges, reviews and stats are separate streams.
 */
public interface ProfileFlowRepository {
    Object loadProfileFlow(Continuation continuation);

    Object refreshProfileFlow(Continuation continuation);

    Flow observeProfileBadges();

    Flow observeProfileReviews();

    Flow observeProfileStats();
}
