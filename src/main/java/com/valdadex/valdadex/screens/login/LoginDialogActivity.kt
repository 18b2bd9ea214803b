/*
 * Presents a login dialog offering email and password, Facebook, Google and Apple sign-in, and on
 * success hands back to the caller the action that prompted the login. Callers pass an action
 * code, identifier, meta string and state flag through the companion's show and buildBundle.
 * onCreate merges these with any saved state, and finishAndCompleteAction returns them as result
 * extras with LOGIN_RESULT_OK. Email and Facebook logins block actions and disable tab changes
 * while they run, and the email, Facebook and Google callbacks undo this. A rejected social login
 * is packed into a ConnectSocialSession and passed to ConnectSocialDialogActivity, after which
 * this dialog finishes.
 */
package com.valdadex.valdadex.screens.login

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.logging.RLog
import com.evdelix.toolkit.`object`.SC
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.ActivityLoginDialogBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.managers.ConfigurationManager
import com.valdadex.valdadex.managers.FacebookManager
import com.valdadex.valdadex.models.fbuser.FbUser
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.util.Constants
import com.valdadex.valdadex.util.Utils
import com.valdadex.valdadex.util.extensions.setScreenOrientation
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import java.net.HttpURLConnection
import java.util.UUID

@AndroidEntryPoint
class LoginDialogActivity : Hilt_LoginDialogActivity(), View.OnClickListener {
    /**
     * Started when the Facebook button is clicked and stopped in onDestroy.
     */
    private val accessTokenTracker: AccessTokenTracker = FacebookManager.getInstance().tokenTracker
    /**
     * Apple authorization URL, built once per activity instance in onCreate and loaded by
     * setupAppleWebViewDialog.
     */
    private lateinit var appleAuthURLFull: String
    /**
     * Assigned only in setupAppleWebViewDialog, so the Apple callbacks that dismiss it can only
     * run after that call.
     */
    private lateinit var appleDialog: Dialog
    private lateinit var binding: ActivityLoginDialogBinding
    /**
     * Receives every activity result in onActivityResult, which is how the Facebook LoginManager
     * callback registered on click gets its outcome.
     */
    private lateinit var callbackManager: CallbackManager
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * One of the ResultAction codes; None (0) makes finishAndCompleteAction finish without setting
     * any result.
     */
    private var resultAction: Int = 0
    private var resultIdentifier: Int = 0
    private var resultState: Boolean = false
    /**
     * With resultIdentifier and resultState, this is echoed back unchanged to the caller in the
     * result intent.
     */
    private var resultMeta: String = ""
    /**
     * Set in onCreate; each successful login reports the time since then to analytics.
     */
    private var startingTime = 0L


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fresh random state value per onCreate, so a recreated activity builds a new Apple URL.
        val appleState = UUID.randomUUID().toString()
        appleAuthURLFull = Constants.Login.APPLE_AUTH_URL +
                "?response_type=code%20id_token&v=1.1.6" +
                "&response_mode=form_post" +
                "&client_id=" + Constants.Login.APPLE_CLIENT_ID +
                "&scope=" + Constants.Login.APPLE_SCOPE +
                "&state=" + appleState +
                "&redirect_uri=" + Constants.Login.APPLE_REDIRECT_URI

        startingTime = System.currentTimeMillis()
        // Tapping outside the dialog window finishes the activity without setting a result.
        setFinishOnTouchOutside(true)
        setDismissAnimation(R.anim.activity_down)

        callbackManager = CallbackManager.Factory.create()

        // A null bundle, as on a first launch, yields the default, so the merges below need no
        // null checks.
        fun Bundle?.getSafeInt(key: String, defaultValue: Int = 0): Int {
            return this?.getInt(key, defaultValue) ?: defaultValue
        }

        // The larger of the intent and saved values wins; for example, an intent value of 2 and a
        // saved value of 0 give 2. If the intent value reads back as -1 and there is no saved
        // state, maxOf(-1, 0) gives 0.
        resultAction = maxOf(getIntentInt(ResultAction.KEY_ACTION), savedInstanceState.getSafeInt(ResultAction.KEY_ACTION))
        resultIdentifier = maxOf(getIntentInt(ResultAction.KEY_IDENTIFIER), savedInstanceState.getSafeInt(ResultAction.KEY_IDENTIFIER))
        // True if either the intent or the saved state says true.
        resultState = getIntentBoolean(ResultAction.KEY_STATE) or (savedInstanceState?.getBoolean(ResultAction.KEY_STATE, false) ?: false)
        // A non-empty intent meta is preferred, then the saved meta, then the empty string.
        resultMeta = if (TextUtils.isEmpty(getIntentString(ResultAction.KEY_META))) savedInstanceState?.getString(ResultAction.KEY_META) ?: "" else getIntentString(ResultAction.KEY_META)

        binding = ActivityLoginDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The full login UI is shown first so that checkFeatureToggles can then hide disabled
        // providers; listeners are attached last.
        showLoginUi()
        checkFeatureToggles()
        setupListeners()
    }

    private fun setupListeners() {
        binding.googleLogin.setOnClickListener(this)
        binding.appleLogin.setOnClickListener(this)
        binding.fbLogin.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
        binding.btnForgotPw.setOnClickListener(this)
        binding.btnCreateAccount.setOnClickListener(this)
    }

    /**
     * Each social button is shown only when its feature flag is on. The "or email" text appears
     * only when at least one social button is visible; with all three flags off, only the email
     * form remains.
     */
    private fun checkFeatureToggles() {
        val showFacebookLogin = ConfigurationManager.getInstance().isFeatureEnabled(ConfigurationManager.Feature.FacebookLogin)
        binding.fbLogin.visibility = if (showFacebookLogin) View.VISIBLE else View.GONE

        val showGoogleLogin = ConfigurationManager.getInstance().isFeatureEnabled(ConfigurationManager.Feature.GoogleLogin)
        binding.googleLogin.visibility = if (showGoogleLogin) View.VISIBLE else View.GONE

        val showAppleLogin = ConfigurationManager.getInstance().isFeatureEnabled(ConfigurationManager.Feature.AppleLogin)
        binding.appleLogin.visibility = if (showAppleLogin) View.VISIBLE else View.GONE

        val showOrEmailText = showFacebookLogin || showGoogleLogin || showAppleLogin
        binding.txtOrEmail.visibility = if (showOrEmailText) View.VISIBLE else View.GONE
    }

    /**
     * Hides the input groups and shows the loading container; showLoginUi reverses exactly these
     * four visibilities.
     */
    private fun showLoadingUi() {
        binding.externalButtons.visibility = View.GONE
        binding.dialogButtons.visibility = View.GONE
        binding.whiteField.visibility = View.GONE
        binding.loadingContainer.visibility = View.VISIBLE
    }

    private fun showLoginUi() {
        binding.loadingContainer.visibility = View.GONE
        binding.externalButtons.visibility = View.VISIBLE
        binding.dialogButtons.visibility = View.VISIBLE
        binding.whiteField.visibility = View.VISIBLE
    }

    /**
     * Saves the four result fields under the same keys onCreate reads, so a recreated dialog still
     * returns the original action.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(LoginDialogActivity.ResultAction.KEY_ACTION, resultAction)
        outState.putInt(LoginDialogActivity.ResultAction.KEY_IDENTIFIER, resultIdentifier)
        outState.putBoolean(LoginDialogActivity.ResultAction.KEY_STATE, resultState)
        outState.putString(LoginDialogActivity.ResultAction.KEY_META, resultMeta)
    }

    private fun onCancelClicked() {
        hideKeyboard()
        finish()
    }

    /**
     * Switches to the loading state, blocks actions and hides the keyboard before reading the
     * fields, then logs in through the account manager.
     */
    private fun onLoginClicked() {
        showLoadingUi()
        ActionBlocker.block()
        binding.loginText.visibility = View.GONE
        binding.progressbar.visibility = View.VISIBLE
        hideKeyboard()
        val email = binding.emailField.text.toString()
        val password = binding.passwordField.text.toString()
        // When homeActivity is null, tab toggling is skipped both here and in the callback.
        homeActivity?.enableTabChanges(false)
        // The blocker is released and tabs are re-enabled before branching, so both success and
        // failure restore the UI.
        accountManager.loginWithEmail(email, password) { success: Boolean, responseCode: Int, errorMessage: String?, user: User? ->
            ActionBlocker.release()
            homeActivity?.enableTabChanges(true)
            binding.loginText.visibility = View.VISIBLE
            binding.progressbar.visibility = View.GONE
            if (success) {
                val loadTime = System.currentTimeMillis() - startingTime
                AnalyticsManager.tagLoggedIn("Logged in with manually", loadTime)
                finishAndCompleteAction()
            } else {
                // On failure the form comes back with the typed email and password still in place,
                // and the server message is shown in an error dropdown.
                showLoginUi()
                val notificationDropdown = NotificationDropdown.error()
                notificationDropdown.show(R.string.user_login_error, errorMessage, roamActivity)
            }
            RLog.d("Login result", success, responseCode, errorMessage)
        }
    }

    val homeActivity: HomeActivity?
        get() = SC.ast(this, HomeActivity::class.java)

    /**
     * checkNotNull throws IllegalStateException when the lookup returns null, so every use of
     * roamActivity assumes one is found.
     */
    val roamActivity: RoamActivity
        get() = checkNotNull(SC.astActivity(this))

    /**
     * The callback is registered on each click, before the login starts. LoginManager then
     * requests public_profile and email, and its result arrives through onActivityResult and
     * callbackManager.
     */
    private fun onFacebookLoginClicked() {
        accessTokenTracker.startTracking()
        val loginManager = LoginManager.getInstance()
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            // On success the busy state is entered here, not on click, and loginWithFacebook uses
            // the now-current access token.
            override fun onSuccess(loginResult: LoginResult) {
                ActionBlocker.block()
                binding.loginText.visibility = View.GONE
                binding.progressbar.visibility = View.VISIBLE
                hideKeyboard()
                homeActivity?.enableTabChanges(false)
                loginWithFacebook()
            }

            // A cancelled Facebook login brings back the login form.
            override fun onCancel() {
                RLog.star("Facebook login cancelled!")
                showLoginUi()
            }

            // Errors are logged and shown in an error dropdown; the visible layout is not changed
            // here.
            override fun onError(exception: FacebookException) {
                var exceptionMessage = exception.localizedMessage
                RLog.e(exceptionMessage, exception.fillInStackTrace())
                val notificationDropdown = NotificationDropdown.error()
                notificationDropdown.show(R.string.user_login_error, exceptionMessage, roamActivity)
            }
        })
        loginManager.logInWithReadPermissions(this, listOf("public_profile", "email"))
    }

    private fun onAppleLoginClicked() {
        setupAppleWebViewDialog(appleAuthURLFull)
    }

    /**
     * If the client yields no sign-in intent, the click does nothing. Otherwise the result comes
     * back to onActivityResult under SIGN_IN_WITH_GOOGLE.
     */
    private fun onGoogleLoginClicked() {
        googleSignInClient = accountManager.getGoogleSignInClient(applicationContext)
        val signInIntent = googleSignInClient?.signInIntent ?: return
        startActivityForResult(signInIntent, SIGN_IN_WITH_GOOGLE)
    }

    /**
     * Locks the screen to portrait while the Apple page is open; both onSuccess and onCancellation
     * dismiss the dialog and return orientation to unspecified.
     */
    fun setupAppleWebViewDialog(url: String) {
        this.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        appleDialog = Dialog(this)
        val webView = WebView(this)
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.webViewClient = AppleWebViewClient(object : AppleResultCallback {
            override fun onSuccess() {
                appleDialog.dismiss()
                this@LoginDialogActivity.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            }

            override fun onCancellation() {
                appleDialog.dismiss()
                this@LoginDialogActivity.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            }

            // Success finishes with LOGIN_RESULT_OK but no extras, unlike finishAndCompleteAction.
            // A 401 response opens the connect-social flow, and any other failure shows an error
            // dropdown.
            override fun onLoginWithApple(success: Boolean, responseCode: Int, errorMessage: String?, user: User?, connectSocialSession: ConnectSocialSession) {
                if (success) {
                    setResult(LoginDialogActivity.LOGIN_RESULT_OK)
                    finish()
                } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    openConnectSocialDialog(connectSocialSession)
                } else {
                    val notificationDropdown = NotificationDropdown.error()
                    notificationDropdown.show(R.string.user_login_error, errorMessage, roamActivity)
                }
            }
        }, roamActivity)

        val webSettings = webView.settings
        // JavaScript is enabled before loadUrl so the authorization page runs as it loads.
        webSettings.javaScriptEnabled = true
        webView.loadUrl(url)
        appleDialog.setContentView(webView)
        appleDialog.show()
    }

    /**
     * The registration page is opened without authentication; sign-up clicks are tagged in
     * analytics first.
     */
    private fun onCreateAccountClicked() {
        AnalyticsManager.tagSignUpClicked()
        ValdadexWebActivity.showNoAuth(roamActivity, R.string.login_register, ConfigManager.Links.REGISTER.link)
    }

    private fun onForgotPasswordClicked() {
        ValdadexWebActivity.showNoAuth(roamActivity, R.string.login_forgot, ConfigManager.Links.FORGOT_CREDENTIALS.link)
    }

    /**
     * Back finishes at once without setting a result, so the caller receives no action extras.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Returns the stored fields only for a real action. For example, action Bid (4) with
     * identifier 7 yields LOGIN_RESULT_OK (44) with those extras, while None just finishes.
     */
    private fun finishAndCompleteAction() {
        if (resultAction != ResultAction.None) {
            val intent = Intent()
            intent.putExtra(ResultAction.KEY_ACTION, resultAction)
            intent.putExtra(ResultAction.KEY_IDENTIFIER, resultIdentifier)
            intent.putExtra(ResultAction.KEY_STATE, resultState)
            intent.putExtra(ResultAction.KEY_META, resultMeta)
            setResult(LoginDialogActivity.LOGIN_RESULT_OK, intent)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with startTracking in onFacebookLoginClicked.
        accessTokenTracker.stopTracking()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded first so Facebook callbacks fire regardless of the request
        // code.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        // Finishes when the returned result code is LOGIN_RESULT_OK or the account manager already
        // reports a logged-in user; the Google check below still runs afterwards.
        if (LoginDialogActivity.LOGIN_RESULT_OK == resultCode || AccountManager.getInstance().isLoggedIn) {
            // account manager has logged the user in
            finishAndCompleteAction()
        }
        if (requestCode == LoginDialogActivity.SIGN_IN_WITH_GOOGLE) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInResult(task)
        }
    }

    /**
     * getResult throws ApiException when sign-in failed. The exception is recorded to Crashlytics
     * and access is revoked, and the dialog stays on its current view.
     */
    private fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            loginWithGoogle(account)
        } catch (e: ApiException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            googleSignInClient?.revokeAccess()
        }
    }

    private fun loginWithGoogle(googleSignInAccount: GoogleSignInAccount) {
        // The account's ID token is sent to the account manager; the callback restores the UI and
        // either completes the action or starts the connect flow.
        accountManager.loginWithGoogle(googleSignInAccount.idToken) { success: Boolean, responseCode: Int, errorMessage: String?, user: User? ->
            ActionBlocker.release()
            homeActivity?.enableTabChanges(true)
            binding.loginText.visibility = View.VISIBLE
            binding.progressbar.visibility = View.GONE
            if (success) {
                AnalyticsManager.tagLoggedIn("Logged in with Google", System.currentTimeMillis() - startingTime)
                finishAndCompleteAction()
            } else {
                // On failure, builds a session from the Google profile with a null user id, and
                // the photo URL as a string or null when absent.
                val connectSocialSession = ConnectSocialSession(ConnectSocialSession.SocialType.GOOGLE,
                        googleSignInAccount.idToken,
                        googleSignInAccount.email,
                        null,
                        googleSignInAccount.givenName,
                        googleSignInAccount.familyName,
                        if (googleSignInAccount.photoUrl != null) googleSignInAccount.photoUrl.toString() else null)
                openConnectSocialDialog(connectSocialSession)
            }
        }
    }

    fun loginWithFacebook() {
        // Sends the current Facebook access token. On failure, the Graph profile is fetched so the
        // connect dialog can be prefilled.
        accountManager.loginWithFacebook(AccessToken.getCurrentAccessToken()) { success, responseCode, errorMessage, user ->
            ActionBlocker.release()
            homeActivity?.enableTabChanges(true)
            binding.loginText.visibility = View.VISIBLE
            binding.progressbar.visibility = View.GONE
            if (success) {
                val loadTime = System.currentTimeMillis() - startingTime
                AnalyticsManager.tagLoggedIn("Logged in with Facebook", loadTime)
                finishAndCompleteAction()
            } else {
                // Fetch Facebook details if not logged in
                // Load connect social dialog
                fetchFacebookDetails()
            }
        }
    }

    /**
     * Requests the user's id, names, email and a square picture. Only a response code equal to
     * FACEBOOK_RESPONSE_OK opens the connect dialog; other codes do nothing. Parse or other
     * exceptions are logged and shown in an error dropdown.
     */
    private fun fetchFacebookDetails() {
        val request = GraphRequest.newMeRequest(
            AccessToken.getCurrentAccessToken()
        ) { `object`: JSONObject?, response: GraphResponse? ->
            try {
                if (response?.connection?.responseCode == Constants.Login.FACEBOOK_RESPONSE_OK) {
                    val gson = Gson()
                    // Gson maps the Graph JSON into FbUser; a null object becomes the string
                    // "null" here.
                    val fbUser = gson.fromJson(`object`.toString(), FbUser::class.java)

                    val currentAccessToken = AccessToken.getCurrentAccessToken()
                    val connectSocialSession = ConnectSocialSession(ConnectSocialSession.SocialType.FACEBOOK,
                        currentAccessToken?.token,
                        fbUser.email,
                        currentAccessToken?.userId,
                        fbUser.firstName,
                        fbUser.lastName,
                        fbUser.picture?.data?.url)

                    openConnectSocialDialog(connectSocialSession)
                }
            } catch (e: Exception) {
                RLog.e("onCompleted: ", e)
                NotificationDropdown.error().show(e.message, this)
            }
        }
        // The picture size is converted to pixels; for example, 65 dp at density 2 is 130, giving
        // picture.width(130).height(130).
        val pictureSize = Utils.dpToPx(65)

        val parameters = Bundle()
        parameters.putString("fields", "id,first_name,last_name,email,picture.width($pictureSize).height($pictureSize)")
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * Converts the session to LoginCredentials by matching enum names. valueOf throws
     * IllegalArgumentException if AuthProvider has no constant named like socialType.
     */
    private fun openConnectSocialDialog(connectSocialSession: ConnectSocialSession) {
        val intent = Intent(applicationContext, ConnectSocialDialogActivity::class.java)
        // The connect dialog reads the session as LoginCredentials.
        intent.putExtra(
            Constants.Login.ARG_CONNECT_SOCIAL_SESSION,
            with(connectSocialSession) {
                LoginCredentials(LoginCredentials.AuthProvider.valueOf(socialType.name), token, email, userId, firstName, lastName, profileImageUrl)
            }
        )
        // Because finish follows immediately, this activity does not handle the connect dialog's
        // result.
        startActivityForResult(intent, 0)
        overridePendingTransition(R.anim.activity_up, R.anim.activity_down)
        finish()
    }

    /**
     * Action codes passed in by callers and returned unchanged; only None has meaning here, since
     * it suppresses the result. The KEY_ constants name the bundle, saved-state and result-intent
     * entries.
     */
    object ResultAction {
        const val None = 0
        const val Favourite = 1
        const val OpenPage = 2
        const val SaveSearch = 3
        const val Bid = 4
        const val BuyNow = 5
        const val Report = 6
        const val OpenSavedSearches = 7
        const val AskSeller = 8
        const val FavouriteSeller = 9
        const val StartSelling = 10
        const val OpenSYI = 12
        const val OpenDeeplink = 13
        const val NearMe = 14
        const val SignIn = 15
        const val LiveReminder = 16
        const val SellSimilar = 17
        const val KEY_ACTION = "login_action"
        const val KEY_IDENTIFIER = "login_index"
        const val KEY_STATE = "login_state"
        const val KEY_META = "login_meta"
    }

    /**
     * Dispatches by view id; an id not listed is ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.apple_login -> onAppleLoginClicked()
            R.id.btn_cancel -> onCancelClicked()
            R.id.btn_create_account -> onCreateAccountClicked()
            R.id.btn_forgot_pw -> onForgotPasswordClicked()
            R.id.btn_login -> onLoginClicked()
            R.id.fb_login -> onFacebookLoginClicked()
            R.id.google_login -> onGoogleLoginClicked()
        }
    }

    companion object {
        /**
         * SIGN_IN_WITH_GOOGLE is the request code checked in onActivityResult, and LOGIN_RESULT_OK
         * is the result code set on success and also accepted there.
         */
        const val SIGN_IN_WITH_GOOGLE = 60
        const val LOGIN_RESULT_OK = 44
        @JvmField
        var OPEN_LOGIN_DIALOG = 30

        /**
         * Does nothing when activity is null; otherwise presents this dialog with a bundle from
         * buildBundle and the slide-up animation.
         */
        @JvmStatic
        fun show(resultAction: Int, resultIdentifier: Int,
                 resultMeta: String? = "", resultState: Boolean = false,
                 activity: RoamActivity?) {
            activity?.presentActivity(
                LoginDialogActivity::class.java,
                buildBundle(resultAction, resultIdentifier, resultMeta, resultState),
                R.anim.activity_up
            )
        }

        /**
         * Presents the dialog with a prepared bundle, which should use the ResultAction keys so
         * onCreate can read it.
         */
        @JvmStatic
        fun show(bundle: Bundle, activity: RoamActivity?) {
            activity?.presentActivity(LoginDialogActivity::class.java, bundle, R.anim.activity_up)
        }

        /**
         * Writes all four keys. The default identifier of -1 marks no particular item, and the
         * meta may be null, which onCreate then replaces with saved meta or the empty string.
         */
        @JvmStatic
        fun buildBundle(resultAction: Int,
                        resultIdentifier: Int = -1,
                        resultMeta: String? = "",
                        resultState: Boolean = false): Bundle {
            val bundle = Bundle()
            bundle.putInt(ResultAction.KEY_ACTION, resultAction)
            bundle.putInt(ResultAction.KEY_IDENTIFIER, resultIdentifier)
            bundle.putString(ResultAction.KEY_META, resultMeta)
            bundle.putBoolean(ResultAction.KEY_STATE, resultState)
            return bundle
        }
    }
}
