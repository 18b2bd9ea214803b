/*
 * Declares suspending review calls that each return a result state; submitting takes a
 * GsonObjectWrapper.
 */
package app.data

import api.GsonObjectWrapper
import app.core.ResultState

interface ReviewRepository {
    suspend fun loadReviewById(userId: Number): ResultState<*>

    suspend fun loadReviews(params: List<String>): ResultState<*>

    suspend fun refreshReviews(): ResultState<*>

    suspend fun submitReview(result: GsonObjectWrapper): ResultState<*>
}
