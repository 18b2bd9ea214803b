/*
 * Keeps the signed-in user in a state flow fed by a realm query on isMe, and wraps the account
 * network calls made through the HttpClient. The init block starts a collector that copies each
 * emitted user into userState and recomputes isCompanyCached, so getCurrentUser, isLoggedIn,
 * getAge, isAdult and isSwedishUser read that flow rather than the database. The four connect
 * methods post provider tokens and return a CallbackResult whose user is null. refreshCurrentUser
 * and the profile methods write server data into realm, and the refresh also hands the user to
 * analytics and push helpers. fetchDefaults, also reached through logout, clears tokens,
 * preferences, cookies, provider sessions and local data.
 */
package push

import com.facebook.login.LoginManager

import app.core.JalvafenSessionManager
import app.core.ResultState
import app.core.observeQuery
import com.valdadex.valdadex.screens.start.dataStore
import app.core2.localDataStore
import app.core2.readStartPage
import app.data.AccountApi
import app.data.HttpClient
import app.log.recordTagged
import app.manager.AppManager
import app.prefs2.PrefStore
import app.push.PromptController
import app.push.ResultCallback
import app.realm.util.safeWrite
import app.realm.util.safeWriteOne
import resources.R
import app.result.UserIoResult
import app.text2.TextUtils2
import api.GsonObjectWrapper
import api.ValueMap
import com.facebook.AccessToken as AuthProviderCredentials
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.Realm as RealmStore
import com.facebook.appevents.AppEventsLogger

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.webkit.CookieManager

import androidx.preference.PreferenceManager

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.user

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * blockedRepository has no type argument and is cast to AccountApi only at the end of
 * fetchDefaults. mainScope is used only for the selling summary load after a refresh.
 */
class AccountManager(
    private val secondary: FirebaseApp,
    private val legacyRepository: HttpClient,
    private val blockedRepository: dagger.Lazy<*>,
    private val valdadexAnalytics: UserSessionStore,
    private val blueshiftRepository: RegistrationView,
    private val mainScope: CoroutineScope,
    private val sellingManager: SellingRepository,
    private val serverTimeManager: ServerClock,
    private val dbMaintenanceManager: DatabaseMaintenance,
    private val realm: RealmStore,
) : RegistrationService, UserEligibility {

    /**
     * Both token values are read from preferences by key. These keys are the first two entries
     * that fetchDefaults removes, so logout empties them. hasValidSession checks only the refresh
     * token, and refreshCurrentUser makes no request while that token is blank.
     */
    private val accessTokenPref = PrefStore.StringPref("user_access")
    private val refreshToken = PrefStore.StringPref("user_refresh")

    /**
     * Starts as null, so isLoggedIn is false until the realm collector first emits. Only
     * UserStateCollector writes it.
     */
    private val userState = MutableStateFlow<User?>(null)
    private val currentUserFlow: StateFlow<User?> = userState.asStateFlow()

    /** The same values as the getters below, for callers that read them as properties. */
    val currentUser: User?
        @JvmName("currentUserValue") get() = getCurrentUser()

    val isLoggedIn: Boolean
        @JvmName("isLoggedInValue") get() = isLoggedIn()

    val isSwedishUser: Boolean
        @JvmName("isSwedishUserValue") get() = isSwedishUser()

    val isCompanyCachedValue: Boolean
        @JvmName("isCompanyCachedValueProperty") get() = isCompanyCachedValue()

    val accessToken: String?
        @JvmName("accessTokenValue") get() = getAccessToken()

    /**
     * True when the user's age is unknown (-1), at least 18, or the account is a company.
     * UserStateCollector traces the cases.
     */
    private var isCompanyCached: Boolean

    /**
     * Receives each result of the realm query started in init, inside the coroutine that collects
     * it.
     */
    private class UserStateCollector(
        private val accountManager: AccountManager,
    ) : FlowCollector<User?> {
        override suspend fun emit(value: User?) {
            accountManager.userState.value = value
            // calculateAge throws on a malformed birth date, because SimpleDateFormat.parse raises
            // ParseException. runCatching turns that into -1, which counts as an unknown age. A
            // user aged 17 gives false unless isCompany is true. A null user gives -1 and
            // therefore true.
            val age = runCatching { AccountManager.calculateAge(value?.birthDate) }.getOrDefault(-1)
            accountManager.isCompanyCached = age == -1 || age >= 18 || value?.isCompany == true
        }
    }

    /**
     * Implements the UserEligibility check. Realm's isValid extension is false for objects that
     * have been deleted or whose realm is closed.
     */
    override fun isEligible(user: User?): Boolean {
        // A user must be non-null, still valid in realm and be the signed-in account; any other user
        // is rejected even if the filter matches.
        return user != null && user.isValid() && user.isMe
    }

    init {
        // The collection runs in GlobalScope, so no scope owned by this class cancels it.
        GlobalScope.launch {
            // first() narrows the query to a single isMe user, and $0 binds the value true.
            val flow = realm.query(User::class, "isMe == $0", true).first().observeQuery()
            flow.collect(UserStateCollector(this@AccountManager))
        }

        // Minors only pass when the account belongs to a company; unknown ages pass.
        val age = getAge()
        val isMinor = age != -1 && age < 18
        // This is computed at construction and again on each realm emission. Before the first
        // emission the user is null; then the age is -1 and the value is true.
        isCompanyCached = !isMinor || getCurrentUser()?.isCompany == true
    }

    /**
     * When restricted is false the post goes to the whitelist-restricted path; when it is true it
     * goes to the whitelist-wacko path. The callback gets only success or failure with a null
     * second argument, and nothing happens if the callback is null.
     */
    suspend fun updateWhitelist(itemId: Int, code: String?, restricted: Boolean, callback: ResultCallback?) {
        val body = ValueMap().with("token", code)

        val apiResult = if (!restricted) {
            legacyRepository.post("items/%s/whitelist-restricted".format(itemId), body)
        } else {
            legacyRepository.post("items/%s/whitelist-wacko".format(itemId), body)
        }

        callback?.onResult(apiResult is ResultState.SuccessState, null)
    }

    /**
     * Only the token is required. A null user id is still placed in the body. A missing token
     * returns code 0 and the missing-token message without any request.
     */
    override suspend fun verifyCredentials(
        appleToken: String?,
        appleUserId: String?,
    ): CallbackResult {
        if (appleToken == null) {
            return CallbackResult(
                success = false,
                code = 0,
                message = ErrorType.fromRes(R.string.error_missing_token),
                user = null,
            )
        }

        val body = ValueMap().with("appleToken", appleToken).with("appleUserId", appleUserId)
        val response = legacyRepository.post("users/connect/apple", body)

        return CallbackResult(
            success = response.isSuccess,
            code = response.httpCode,
            message = response.message,
            user = null,
        )
    }

    /**
     * All three tokens must be non-null. userId and deviceUuid may be null and are passed into the
     * body as they are.
     */
    override suspend fun registerUser(
        refreshToken: String?,
        accessToken: String?,
        idToken: String?,
        userId: String?,
        deviceUuid: String?,
    ): CallbackResult {
        if (refreshToken == null || accessToken == null || idToken == null) {
            return CallbackResult(
                success = false,
                code = 0,
                message = ErrorType.fromRes(R.string.error_missing_token),
                user = null,
            )
        }

        val body = ValueMap()
            .with("klarnaIdToken", idToken)
            .with("klarnaUserId", userId)
            .with("klarnaAccessToken", accessToken)
            .with("klarnaRefreshToken", refreshToken)
            .with("deviceUUID", deviceUuid)

        val response = legacyRepository.post("users/connect/klarna", body)

        return CallbackResult(
            success = response.isSuccess,
            code = response.httpCode,
            message = response.message,
            user = null,
        )
    }

    /**
     * credentials is the SDK access token type, aliased on import. Its token and userId form the
     * body.
     */
    override suspend fun submitForm(
        credentials: AuthProviderCredentials?,
    ): CallbackResult {
        if (credentials == null) {
            return CallbackResult(
                success = false,
                code = 0,
                message = ErrorType.fromRes(R.string.error_missing_token),
                user = null,
            )
        }

        val body = ValueMap()
            .with("facebookToken", credentials.token)
            .with("facebookUserId", credentials.userId)

        val response = legacyRepository.post("users/connect/facebook", body)

        return CallbackResult(
            success = response.isSuccess,
            code = response.httpCode,
            message = response.message,
            user = null,
        )
    }

    /**
     * Follows the same pattern as verifyCredentials: only the token is checked for null before
     * posting.
     */
    override suspend fun checkAvailability(
        googleToken: String?,
        googleUserId: String?,
    ): CallbackResult {
        if (googleToken == null) {
            return CallbackResult(
                success = false,
                code = 0,
                message = ErrorType.fromRes(R.string.error_missing_token),
                user = null,
            )
        }

        val body = ValueMap().with("googleToken", googleToken).with("googleUserId", googleUserId)
        val response = legacyRepository.post("users/connect/google", body)

        return CallbackResult(
            success = response.isSuccess,
            code = response.httpCode,
            message = response.message,
            user = null,
        )
    }

    /**
     * Makes no request unless a refresh token is stored. When the request fails, it returns the
     * cached current user so callers still have one. On success it writes the server user in one
     * realm transaction, then notifies trackers and push, records the has_sold_item flag, and
     * starts the selling summary load on mainScope without waiting for it.
     */
    suspend fun refreshCurrentUser(): CallbackResult {
        if (TextUtils2.isBlankOrNull(refreshToken.value)) {
            return CallbackResult(
                success = false,
                code = 0,
                message = ErrorType.fromRes(R.string.error_not_logged_in),
                user = null,
            )
        }

        val response = legacyRepository.get("users/me")
        if (response !is ResultState.SuccessState) {
            return CallbackResult(
                success = false,
                code = response.httpCode,
                message = response.message,
                user = getCurrentUser(),
            )
        }

        val wrapper = PromptController.getDataObject(response.successData as? GsonObjectWrapper)
        // setAsMe runs inside the same write, so the new object matches the isMe query. The
        // collector from init then emits it and updates userState.
        val refreshedUser = realm.safeWriteOne {
            val loaded = user(this, wrapper, this@AccountManager)
            loaded?.setAsMe(this, true)
            loaded
        }

        AnalyticsTracker2.updateUser(refreshedUser)
        if (refreshedUser != null) {
            blueshiftRepository.saveProfile(refreshedUser)
        }
        valdadexAnalytics.saveUser(refreshedUser)
        PushManager.updatePushUserId(refreshedUser)

        // Only ever sets the flag to true. fetchDefaults clears it by removing has_sold_item.
        if (refreshedUser != null && refreshedUser.hasAnyRatingsAsSeller) {
            PrefStore.putBoolean("has_sold_item", true)
        }

        mainScope.launch { sellingManager.loadSummary(this@AccountManager) }

        return CallbackResult(
            success = true,
            code = response.httpCode,
            message = response.message,
            user = refreshedUser,
        )
    }

    /**
     * Negative ids are rejected before any request; zero is allowed through. The server user is
     * written to realm, but the returned user is always null, so callers must read it from realm.
     */
    suspend fun fetchProfile(userId: Int): UserIoResult {
        if (userId < 0) {
            return UserIoResult(
                success = false,
                code = 0,
                message = ErrorType.fromRes(R.string.error_invalid_user),
                user = null,
            )
        }

        val resp = legacyRepository.get("profile/$userId")
        if (resp is ResultState.SuccessState) {
            realm.safeWrite {
                val dto = PromptController.getDataObject(resp.successData as? GsonObjectWrapper)
                user(this, dto, this@AccountManager)
            }
        }

        return UserIoResult(
            success = resp.isSuccess,
            code = resp.httpCode,
            message = resp.message,
            user = null,
        )
    }

    /**
     * When the request fails, the passed-in object is returned unchanged. On success, the object
     * written in the realm transaction is returned, which is null if user(...) yields null.
     */
    suspend fun refreshProfile(profileUser: User?): UserIoResult {
        if (profileUser == null) {
            return UserIoResult(
                success = false,
                code = 0,
                message = ErrorType.fromRes(R.string.error_invalid_user),
                user = null,
            )
        }

        val resp = legacyRepository.get("profile/${profileUser.id}")
        val refreshed = if (resp is ResultState.SuccessState) {
            realm.safeWriteOne {
                val dto = PromptController.getDataObject(resp.successData as? GsonObjectWrapper)
                user(this, dto, this@AccountManager)
            }
        } else {
            profileUser
        }

        return UserIoResult(
            success = resp.isSuccess,
            code = resp.httpCode,
            message = resp.message,
            user = refreshed,
        )
    }

    /**
     * The reference from the response data becomes authToken. When the request fails, authToken is
     * empty.
     */
    suspend fun startBankIdAuth(): BankIDCallback {
        val resp = legacyRepository.post("users/bankid/authenticate")
        val reference = if (resp is ResultState.SuccessState) {
            PromptController.getDataObject(resp.successData as? GsonObjectWrapper).getString("reference")
        } else {
            ""
        }

        return BankIDCallback(
            success = resp.isSuccess,
            code = resp.httpCode,
            message = resp.message,
            authToken = reference,
        )
    }

    /**
     * TextUtils.isEmpty treats null and an empty string the same way.
     */
    suspend fun authenticateBankId(autoStartToken: String?): BankIDCheckCallback {
        if (TextUtils.isEmpty(autoStartToken)) {
            // With no token this reports failure and does not allow submit.
            return BankIDCheckCallback(
                success = false,
                code = 0,
                message = ErrorType.fromRes(R.string.error_bankid_token),
                status = null,
                complete = false,
            )
        }

        val resp = legacyRepository.get("users/bankid/authenticate/$autoStartToken")
        // Reads resp.data rather than successData, so the fields are read whatever the result
        // type. If they are absent, complete falls back to false and status to UNKNOWN.
        val data = PromptController.getDataObject(resp.data as? GsonObjectWrapper)
        val allowSubmit = data.getBoolean("complete", false)

        val status = BankIdStatus.parse2(data.getStringOrFallback("status", "UNKNOWN"))

        return BankIDCheckCallback(
            success = resp.isSuccess,
            code = resp.httpCode,
            message = resp.message,
            status = status,
            complete = allowSubmit,
        )
    }

    /**
     * The body holds a single key, the channel's value, mapped to the level's value. For example,
     * MESSAGING with UNREAD sends messaging set to unread.
     */
    suspend fun updateEmailNotifications(
        level: NotificationLevel,
        channel: NotificationChannel2,
    ): CallbackResult {
        val body = ValueMap().with(channel.value, level.value)

        val apiResult = legacyRepository.put("users/me/account/email-notifications", body)

        return CallbackResult(
            success = apiResult.isSuccess,
            code = apiResult.httpCode,
            message = apiResult.message,
            user = null,
        )
    }

    /** Signs the member out on this device (see fetchDefaults). */
    suspend fun logout() = fetchDefaults()

    /**
     * Steps run in this order. The provider login is logged out only if one is cached. Then the
     * PrefStore keys and default preferences are removed, keeping the IABTCF_ entries. Then come
     * data-store reads, the cookie wipe, null users for analytics and push, a new session id, and
     * the Firebase sign-out. Realm cleanup and the AccountApi call run last.
     */
    override suspend fun fetchDefaults() {
        AnalyticsTracker2.trackUserLoggedOut()

        val keysToRemove = listOf(
            "user_access",
            "user_refresh",
            "blueshift-push-state",
            "grid_view",
            "itemsViewed",
            "has_sold_item",
            "campaigns_enabled",
            "stopItemListing",
            "sort_type",
            "sort_ascending",
        )

        // getCurrentAccessToken returns the SDK's cached token. LoginManager.logOut runs only when
        // one is present.
        val cached = AuthProviderCredentials.getCurrentAccessToken()
        if (cached != null) {
            LoginManager.getInstance().logOut()
        }

        PrefStore.removeAll(keysToRemove)

        val context = AppManager.getInstance().context
        clearPreferences(context)

        context.dataStore.readStartPage()
        context.localDataStore.readStartPage()

        // removeAllCookies runs asynchronously with no callback. flush then writes the cookie
        // store to persistent storage.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()

        AnalyticsTracker2.updateUser(null)
        valdadexAnalytics.saveUser(null)
        JalvafenSessionManager.setSessionId()
        PushManager.updatePushUserId(null)

        sellingManager.refreshZalviLin()

        AppEventsLogger.newLogger(context).flush()
        blueshiftRepository.onLoadingStarted()

        // Signs out of FirebaseAuth for the secondary app given to the constructor, not the
        // default app.
        FirebaseAuth.getInstance(secondary).signOut()

        dbMaintenanceManager.runCleanup(true, emptyList())
        (blockedRepository.get() as AccountApi).deleteAccount()
    }

    // Removes every default preference except the IAB TCF consent entries.
    private fun clearPreferences(context: Context) {
        val defaultP = PreferenceManager.getDefaultSharedPreferences(context)
        // The keys are copied into a new list so filtering does not touch the map returned by
        // getAll. Entries starting with IABTCF_ are dropped from the list and so survive. For
        // example, keys sort_type and IABTCF_a leave only sort_type to remove.
        val names = ArrayList<String>(defaultP.all.keys)
        val iterator = names.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().startsWith("IABTCF_")) {
                iterator.remove()
            }
        }

        val editor = defaultP.edit()
        val it = names.iterator()
        while (it.hasNext()) {
            editor.remove(it.next())
        }
        // apply commits all the removals as one batch in the background.
        editor.apply()
    }

    /**
     * Looks only at the stored refresh token, not the current user, so it can disagree with
     * isLoggedIn.
     */
    fun hasValidSession(): Boolean {
        return !TextUtils2.isBlankOrNull(refreshToken.value)
    }

    fun getAccessToken(): String? {
        return accessTokenPref.value
    }

    fun getCurrentUser(): User? {
        return currentUserFlow.value
    }

    /**
     * Returns -1 when there is no user or no birth date. A malformed date throws here, because no
     * runCatching wraps this call.
     */
    fun getAge(): Int {
        val birthDate = getCurrentUser()?.birthDate
        return calculateAge(birthDate)
    }

    /**
     * Logged-out users count as adult. The method adds 18 to the year of a yyyy-MM-dd birth date
     * and compares it with the server date, reformatted to a bare day so the time of day is
     * dropped. Example: birth year Y, month 03, day 15 becomes Y+18-03-15. A server day of 03-14
     * in that year is before it and gives false; 03-15 gives true.
     */
    fun isAdult(): Boolean {
        if (!isLoggedIn()) return true

        var serverDate: Date? = null
        var adultDate: Date? = null
        try {
            val birth = getCurrentUser()?.birthDate ?: ""
            // A missing birth date fails the number parse. The catch then leaves serverDate null,
            // and the result is false.
            val parts = birth.split("-".toRegex(), limit = 0)
            val comparisonDate = "${parts[0].toInt() + 18}-${parts[1]}-${parts[2]}"
            adultDate = birthDateFormat.parse(comparisonDate)
            serverDate = birthDateFormat.parse(birthDateFormat.format(serverTimeManager.currentDate()))
        } catch (e: Exception) {
            recordTagged("AccountManager", "Exception on handleSellingClick, when trying to", e)
        }

        // The 18th birthday itself counts as adult. A parse failure gives false.
        return if (serverDate != null) !serverDate.before(adultDate) else false
    }

    /** isSwedishUser, for the callers that read it as a property. */
    val isCurrentUserSwedish: Boolean
        get() = isSwedishUser()

    /** isAdult, for the callers that read it as a property. */
    val isAboveAgeRestriction: Boolean
        get() = isAdult()

    /**
     * Reads the live user. isCompanyCachedValue differs because it also passes users of unknown
     * age and adults.
     */
    fun isCompanyUser(): Boolean {
        if (!isLoggedIn()) return false
        val u = getCurrentUser()
        return u != null && u.isCompany
    }

    fun isCompanyCachedValue(): Boolean {
        return isCompanyCached
    }

    fun isLoggedIn(): Boolean {
        return getCurrentUser() != null
    }

    /**
     * With no user, it uses the first system locale and checks for the three-letter country code
     * SWE. With a user, it uses isSwedish, and the elvis gives true if the second read yields
     * null.
     */
    fun isSwedishUser(): Boolean {
        return if (getCurrentUser() == null) {
            val locale = Resources.getSystem().configuration.locales[0]
            locale.isO3Country == "SWE"
        } else {
            getCurrentUser()?.isSwedish ?: true
        }
    }

    /**
     * Equality is identity and the hash is a class constant. Equal objects are therefore the same
     * instance and share the hash, which keeps the equals/hashCode contract.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun hashCode(): Int {
        return AccountManager::class.java.hashCode()
    }

    enum class BankIdStatus {
        OUTSTANDING_TRANSACTION,
        NO_CLIENT,
        STARTED,
        USER_SIGN,
        COMPLETE,
        UNKNOWN;

        companion object {
            /**
             * valueOf is case-sensitive, so a status string must match a constant name exactly. A
             * null value (through !!) and any unmatched name both land in the catch and give
             * UNKNOWN.
             */
            fun parse2(value: String?): BankIdStatus {
                return try {
                    BankIdStatus.valueOf(value!!)
                } catch (_: Exception) {
                    UNKNOWN
                }
            }
        }
    }

    enum class NotificationChannel2(val value: String) {
        MESSAGING("messaging"),
    }

    enum class NotificationLevel(val value: String) {
        ALL("all"),
        UNREAD("unread"),
        NONE("none"),
    }

    companion object {
        /**
         * This single instance uses the default locale. isAdult and calculateAge both use it, and
         * getFormat returns the same object.
         */
        private val birthDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        private fun toCalendar(date: Date): Calendar {
            val cal = Calendar.getInstance(Locale.getDefault())
            cal.time = date
            return cal
        }

        fun getFormat(): SimpleDateFormat {
            return birthDateFormat
        }

        /**
         * Returns -1 for a null string or a null parse result. A malformed string makes parse
         * throw, and UserStateCollector catches that.
         */
        fun calculateAge(birthDateStr: String?): Int {
            if (birthDateStr == null) return -1
            val sdf = getFormat()
            val birthDate = sdf.parse(birthDateStr) ?: return -1

            val now = Date()
            val todayCal = toCalendar(now)
            val birthCal = toCalendar(birthDate)

            // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. The year difference
            // drops by one when the birthday has not yet come this year. Example: born on day 20
            // of month 5, and today is day 10 of month 5 twenty years later. The result is 20
            // minus 1, giving 19; on day 20 it stays 20.
            var age = todayCal[1] - birthCal[1]
            if (birthCal[2] > todayCal[2] || (
                    todayCal[2] == birthCal[2] && birthCal[5] > todayCal[5]
                )
            ) {
                age--
            }
            return age
        }
    }
}
