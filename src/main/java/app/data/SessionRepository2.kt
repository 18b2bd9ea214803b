/*
 * Saves a pair of session tokens, checks them by fetching the current user, stores that user in
 * Realm as "me", and passes it to the analytics, push, profile and currency services. submitReview
 * stores both tokens and then calls refreshReviews. refreshReviews checks the refresh token and
 * calls getCurrentUser, and loadUserData persists the user it returns. Only after that does
 * loadSessionUser request Firestore auth and start the background syncs. loadReviews and
 * loadReviewById send an authenticated update and then run the same refresh, so the stored user is
 * reloaded after the change.
 */
package app.data

import api.GsonObjectWrapper
import app.core.AttributeRepository
import app.core.ResultState
import app.network.ValdadexApi
import app.prefs.UserRepository
import app.prefs2.PrefStore
import app.realm.util.safeWrite
import app.resources2.R
import app.text2.TextUtils2
import com.valdadex.valdadex.managers.searchmanager.SearchManager
import com.valdadex.valdadex.models.user.user
import io.realm.kotlin.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import retrofit2.Response
import push.AccountManager
import push.AnalyticsTracker2
import push.PushManager
import push.RegistrationView
import push.SellingRepository
import push.UserSessionStore

class SessionRepository2(
    private val remote: ValdadexApi,
    private val firestoreRepository: FirestoreAuthRepository,
    private val blockedRepository: AccountApi,
    private val userRepository: UserRepository,
    private val sellingManager: SellingRepository,
    private val currencyFormatter: AttributeRepository,
    private val valdadexAnalytics: UserSessionStore,
    private val blueshiftRepository: RegistrationView,
    private val savedSearchRepository: SearchManager,
    private val accountManager: AccountManager,
    private val realm: Realm,
    baseDataSourceInject: BaseDataSourceInject
) : ReviewRepository, BaseDataSource(baseDataSourceInject) {
    /**
     * Both token preferences use the fixed keys from the companion object, so every call in this
     * class reads and writes the same stored tokens.
     */
    private val accessTokenPreference = PrefStore.StringPref(ACCESS)
    private val refreshTokenPreference = PrefStore.StringPref(REFRESH)

    override suspend fun submitReview(result: GsonObjectWrapper): ResultState<*> {
        // The tokens must be committed before refreshReviews runs, because it reads the refresh
        // token. A key missing from the payload falls back to null.
        accessTokenPreference.commitValue(result.getStringOrFallback("accessToken", null))
        refreshTokenPreference.commitValue(result.getStringOrFallback("refreshToken", null))

        val result = refreshReviews()
        // If the user fetch fails, the error is returned before the login is tracked or Firestore
        // auth is requested.
        if (result !is ResultState.SuccessState<*>) {
            return result as ResultState.ErrorState
        }

        return loadSessionUser()
    }

    override suspend fun loadReviews(params: List<String>): ResultState<*> {
        return requestThenRefresh { remote.updateSelectedShippingProviders(params.map { it.toString() }) }
    }

    override suspend fun loadReviewById(userId: Number): ResultState<*> {
        return requestThenRefresh { remote.setPrefilledPackagingCost(userId) }
    }

    override suspend fun refreshReviews(): ResultState<*> {
        // A null or blank refresh token returns the sessionExpired message without making any
        // network call.
        if(TextUtils2.isBlankOrNull(refreshTokenPreference.value)) {
            return ResultState.ErrorState(resources.getString(R.string.sessionExpired))
        }
        val sessionState = callWithAuth {
            remote.getCurrentUser()
        }
        if (sessionState !is ResultState.SuccessState<*>) {
            return sessionState as ResultState.ErrorState
        }
        return loadUserData(sessionState)
    }

    private suspend fun loadSessionUser(): ResultState<*> {
        AnalyticsTracker2.trackUserLoggedIn()

        val result = firestoreRepository.generateFirestoreAuth()
        if(!result.isSuccess) {
            return result
        }

        syncAfterLogin()

        return result
    }

    private suspend fun loadUserData(result: ResultState.SuccessState<*>): ResultState<*> {
        // The result wraps the user read back from the repository, not the parsed JSON, and that
        // user may be null.
        return withContext(Dispatchers.Main) {
            val userJson = result.toDomainError()
            realm.safeWrite {
                // If user(...) yields null, nothing is marked as the current user.
                user(this, userJson, accountManager)?.setAsMe(this, true)
            }

            // This takes only the first emission. Each step below uses ?. or passes a null user on
            // unchanged.
            val savedUser = userRepository.observeMe().firstOrNull()
            AnalyticsTracker2.updateUser(savedUser)
            savedUser?.let { blueshiftRepository.saveProfile(it) }
            valdadexAnalytics.saveUser(savedUser)
            PushManager.updatePushUserId(savedUser)
            // This code only sets the flag to true and never clears it.
            if (savedUser?.hasAnyRatingsAsSeller == true) {
                PrefStore.putBoolean("has_sold_item", true)
            }
            savedUser?.let {
                it.localizationCurrencyCode?.let { currencyCode ->
                    currencyFormatter.fetchAttributeValues(currencyCode)
                }
            }

            ResultState.SuccessState(savedUser)
        }
    }

    private suspend fun syncAfterLogin() {
        // withContext waits for its child coroutines, so the saved-search and summary loads run
        // together. The IO profile fetch starts after both finish. NonCancellable keeps this work
        // running if the caller is cancelled.
        withContext(Dispatchers.Main + NonCancellable) {
            async { savedSearchRepository.fetchSavedSearches(null) }.start()
            async { sellingManager.loadSummary(accountManager)  }.start()
        }
        withContext(Dispatchers.IO + NonCancellable) {
            async { blockedRepository.getProfile() }.start()
        }
    }

    // Runs the request and, on success, reloads the current user.
    private suspend fun requestThenRefresh(block: suspend () -> Response<*>): ResultState<*> {
        // A failed request is returned as is, and the refresh is skipped.
        val result = callWithAuth { block() }
        if (result !is ResultState.SuccessState<*>) {
            return result
        }

        return refreshReviews()
    }

    private companion object {
        const val REFRESH = "user_refresh"
        const val ACCESS = "user_access"
    }
}
