/*
 * Loads a user's feedback from the remote API into Realm, then detects the language of each
 * comment and reply and stores server translations. createCheckoutOrder fetches one page and
 * reports which entries still lack a translation. submitCheckout takes such entries, detects their
 * languages and saves the language codes. applyCheckoutCoupons sends texts to the translate
 * endpoint and writes the results back. Each flow-returning method sends its result at most once,
 * only if the producer is still active, then stays open until the collector closes it.
 */
package app.data

import api.GsonArrayWrapper
import app.core.ResultState
import app.network.ValdadexApi
import app.prefs.UserFeedbackDao
import app.prefs.copyToRealmOrNull
import app.realm.util.safeWrite
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.feedback.TranslateFeedbackBody
import com.valdadex.valdadex.data.entities.valdadex.feedback.TranslateFeedbackData
import com.valdadex.valdadex.models.feedback.CommentAndReply
import com.valdadex.valdadex.models.feedback.TranslateCommentAndReply
import com.valdadex.valdadex.models.feedback.UserFeedbackPaging
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.UserFeedback
import com.valdadex.valdadex.models.user.userFeedback
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive
import push.AccountManager
import push.FeedbackRepository

class UserFeedbackRepository(
    private val userFeedbackDao: UserFeedbackDao,
    private val remote: ValdadexApi,
    private val realm: Realm,
    private val languageRepository: LanguageDetector,
    private val accountManager: AccountManager,
    baseDataSourceInject: BaseDataSourceInject,
) : BaseDataSource(baseDataSourceInject), CheckoutRepository {

    /**
     * Reads one stored feedback entry from the DAO, without any network call.
     */
    override suspend fun loadCheckout(feedbackId: Int) = userFeedbackDao.getFeedbackById(feedbackId)

    override suspend fun submitCheckout(
        feedbacks: Map<Int, CommentAndReply>,
        languageCode: String,
    ): Flow<Map<Int, TranslateCommentAndReply>?> = callbackFlow {
        // "und" marks text whose language is uncertain or already the user's own
        val translations = feedbacks.mapValues { (_, data) ->
            val comment = languageRepository.detectLanguage(data.comment)
            val reply = languageRepository.detectLanguage(data.reply)
            // A language code is kept only if it differs from languageCode and confidence is at
            // least 0.9. With languageCode "en": "de" at 0.95 is kept, "de" at 0.8 gives "und",
            // and "en" at 0.99 gives "und".
            TranslateCommentAndReply(
                commentLanguageCode = if (languageCode != comment.languageTag && comment.confidence >= 0.9f) comment.languageTag else "und",
                replyLanguageCode = if (languageCode != reply.languageTag && reply.confidence >= 0.9f) reply.languageTag else "und"
            )
        }
        // Stored entries are read before the write so the transaction itself does no DAO reads.
        val pairs = translations.map { (id, translation) ->
            userFeedbackDao.getFeedbackById(id) to translation
        }
        realm.safeWrite {
            pairs.forEach { (item, data) ->
                copyToRealmOrNull(item)?.apply {
                    commentLanguageCode = data.commentLanguageCode
                    replyLanguageCode = data.replyLanguageCode
                }
            }
        }
        if (isActive) {
            // Only the comment code is checked, so an entry with comment "und" and reply "fr" is
            // saved but not emitted.
            trySend(translations.filterValues { it.commentLanguageCode != "und" })
        }
        // Keeps the flow open after the single emission until the collector cancels it.
        awaitClose { channel.close() }
    }

    override suspend fun createCheckoutOrder(
        userId: Int,
        feedbackRole: FeedbackRepository.FeedbackRole,
        ratingFilter: FeedbackRepository.RatingFilter,
        page: Int,
        itemsPerPage: Int
    ): Flow<ResultState<*>?> = callbackFlow {
        // ANY and BOTH mean "no filter", so null is sent instead of the enum's value.
        val role = if(feedbackRole == FeedbackRepository.FeedbackRole.ANY) null else feedbackRole.value
        val rating = if(ratingFilter == FeedbackRepository.RatingFilter.BOTH) null else ratingFilter.value
        val feedbackState = callWithAuth {
            remote.getFeedback(
                userId,
                role ,
                rating,
                page,
                itemsPerPage
            )
        }
        if (feedbackState is ResultState.SuccessState) {
            realm.safeWrite {
                // A first-page load removes all stored feedback for this user, so the list is
                // rebuilt; later pages add to it.
                if (page == 0) {
                    delete(query<UserFeedback>("forUser.userId == $0", userId))
                }
                // May be null if the user is not stored; it is passed on unchanged.
                val user = query<User>("userId == $0", userId).first().find()
                val response = feedbackState.successData as ValdadexBaseResponse<*>?
                val models = GsonArrayWrapper.parse(response?.data.toString()).items
                val feedbacks = models.map { item ->
                    userFeedback(item, user, accountManager)
                }
                // Counts items that userFeedback mapped to null. They are reported separately from
                // the entries to translate.
                val emptyCount = feedbacks.count { it == null }
                // Keeps entries that have text and are missing at least one translation. An entry
                // with a comment and a translated comment but no translated reply is still
                // included.
                val data = feedbacks.filterNotNull()
                    .filter { (it.hasComment || it.hasReply) && (it.translatedComment.isNullOrEmpty() || it.translatedReply.isNullOrEmpty()) }
                    .associate { it.feedbackId to CommentAndReply(it.comment.orEmpty(), it.reply.orEmpty()) }
                // Sends from inside the write block, so the result goes out before the transaction
                // ends.
                if (isActive) {
                    trySend(
                        ResultState.SuccessState(
                            UserFeedbackPaging(
                                response?.totalCount ?: 0,
                                emptyCount,
                                data
                            )
                        )
                    )
                }
            }
        } else if (feedbackState is ResultState.ErrorState) {
            // Passes the server's error message and code through unchanged.
            if (isActive) {
                trySend(
                    ResultState.ErrorState(
                        feedbackState.errorMessage,
                        feedbackState.errorCode
                    )
                )
            }
        } else {
            if (isActive) {
                // Any other state, including null, becomes a generic error.
                trySend(ResultState.ErrorState(defaultErrorMessage()))
            }
        }
        awaitClose { channel.close() }
    }

    /**
     * Passes the rebuild and cache flags straight to the DAO's observer.
     */
    override suspend fun updateCheckoutOptions(checkoutId: Int, rebuild: Boolean?, cache: Boolean?) =
        userFeedbackDao.observeFeedbackForUser(checkoutId, rebuild, cache)


    override suspend fun applyCheckoutCoupons(
        userId: Int,
        feedbacks: List<CommentAndReply>
    ): Flow<ResultState<*>?> = callbackFlow {
        val feedbackState = callWithAuth {
            remote.translateFeedback(
                userId,
                TranslateFeedbackBody(feedbacks)
            )
        }
        if (feedbackState is ResultState.SuccessState) {
            // Unwraps the base response; if any layer is null, the response becomes null.
            val response = (feedbackState.data as ValdadexBaseResponse<*>?)?.data as TranslateFeedbackData?
            val data = response?.let { data ->
                data.feedbacks?.map { feedback ->
                    userFeedbackDao.getFeedbackById(feedback.id) to feedback
                }
            }
            realm.safeWrite {
                // With a null payload nothing is written, yet success is still sent with a null
                // response.
                data?.forEach { (item, translation) ->
                    copyToRealmOrNull(item)?.apply {
                        translatedComment = translation.comment
                        translatedReply = translation.reply
                        // Language code and provider come from the whole response, so every entry
                        // in this batch gets the same values.
                        translationsLanguageCode = response?.languageCode
                        translationProvider = response?.translationProvider
                    }
                }
            }
            if (isActive) {
                trySend(ResultState.SuccessState(response))
            }
        } else {
            if (isActive) {
                // Unlike createCheckoutOrder, this error carries no message or code.
                trySend(ResultState.ErrorState())
            }
        }
    // Holds the flow open until the collector closes it.
    awaitClose { channel.close() }
    }
}
