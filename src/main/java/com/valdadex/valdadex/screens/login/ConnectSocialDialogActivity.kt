/*
 * Runs a dialog-style login screen that links a social sign-in to an existing account with email
 * and password. onCreate reads the credentials and a login-flow flag from the intent, then
 * registers observers on LoginViewModel's LiveData. Only after that does it hand both values to
 * selectLogin. Field edits and button taps are pushed into the view model. Its action events come
 * back through the observers and swap the form, loading and result panels in the layout. A success
 * or finished-registration action sets LoginDialogActivity.LOGIN_RESULT_OK and closes the screen.
 */
package com.valdadex.valdadex.screens.login

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import app.core.AttributeValues.AppleSignInConfig
import com.valdadex.valdadex.databinding.ActivityDialogConnectBinding
import com.valdadex.valdadex.managers.AnalyticsManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import app.core.KeyboardUtils
import ui.dropdown.NotificationDropdown
import app.extensions.addAfterTextChangedListener
import app.extensions.setDebouncedClickAction
import push.AppConfig.WebLink
import registration.RegistrationBottomSheet
import resources.R
import app.transform.CircleCropTransformation
import util.DensityUtils

class ConnectSocialDialogActivity :
    Hilt_ConnectSocialDialogActivity() {

    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Filled in onCreate from the social type's name resource and used in titles and hints;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var socialName: String
    private var loginCredentials: LoginCredentials? = null
    /**
     * Defaults to false when the intent lacks the extra, and is only passed on to selectLogin.
     */
    private var fromLoginFlow = false

    private lateinit var binding: ActivityDialogConnectBinding

    private var dismissOnTouchOutside = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside touches do not close the dialog; closing is routed through prepareGoogleSignIn
        // by the close image and the back key instead.
        setFinishOnTouchOutside(false)
        AnalyticsManager.tagScreen(AnalyticsManager.SCREEN.LOGIN)
        loginCredentials = intent.extras?.getParcelable(AppleSignInConfig.INSTANCE.connectSocialSessionArg)
        fromLoginFlow = intent.getBooleanExtra(AppleSignInConfig.INSTANCE.emailExistsArg, false)
        binding = ActivityDialogConnectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Throws if the credentials, their social type or its name resource is null, so the screen
        // cannot run without a usable credential extra.
        socialName = loginCredentials?.socialType?.nameResource?.let { getString(it) }
            ?: throw IllegalArgumentException("Required value was null.")

        binding.helloTitle.text = getString(R.string.loginView_socialConnectTitle, socialName)
        binding.newAccountButtonTitle.text = getString(R.string.loginView_socialConnectCreate, socialName)

        binding.helloTitle.text = getString(R.string.loginView_socialConnectTitle, socialName)

        // An empty provider name shows the guest label; otherwise the name is formatted into the
        // logged-in-as string.
        loginViewModel.selectedProviderName.observe(this) {
            binding.helloDesc.text = if (it.isEmpty()) {
                getString(R.string.common_label_browse_as_guest)
            } else {
                String.format(getString(R.string.common_loggedInAs), it)
            }
        }

        // When true, hides the new-account controls and overwrites the title set above, plus the
        // description if this fires after the provider-name observer.
        loginViewModel.rememberMe.observe(this) {
            binding.newAccountBtn.visibility = if (it) View.GONE else View.VISIBLE
            binding.newAccountText.visibility = if (it) View.GONE else View.VISIBLE
            if (it) {
                binding.helloDesc.text = getString(R.string.socialLinking_description)
                binding.helloTitle.text = getString(R.string.common_label_email_address)
            }
        }

        // ShowFailed falls back to the connection-error text when no message comes with it;
        // ShowSuccess and FinishRegistration both end with the OK result.
        loginViewModel.actions.observe(this) {
            when (it.action) {
                LoginViewModel.ForgotPassword -> openForgotPasswordWeb()
                LoginViewModel.ShowLoading -> showLoading()
                LoginViewModel.ShowConnecting -> showForm()
                LoginViewModel.ShowFailed -> showError(it.message ?: getString(R.string.common_connectionError))
                LoginViewModel.ShowSuccess -> finishWithResult()
                is LoginViewModel.NewAccountNative -> showCountryPicker(it.action.countryCode)
                LoginViewModel.FinishRegistration -> finishWithResult()
            }
        }

        loginViewModel.errorMessage.observe(this@ConnectSocialDialogActivity) {
            NotificationDropdown.createError().showTitleText(
                getString(R.string.common_loginFailed),
                it,
                this
            )
        }

        // Shows a dropdown with the register-success text, then switches the result panel to the
        // linked-account hint.
        loginViewModel.registrationFinished.observe(this) {
            NotificationDropdown.createError().showTitleText(
                getString(R.string.common_connectionError),
                getString(R.string.loginView_socialConnectRegisterSuccess, socialName),
                this
            )
            showLinkedError()
        }

        // Finishes without setting a result, so the caller sees the default result code.
        loginViewModel.loginMissing.observe(this) {
            if (it) {
                finish()
            }
        }

        // Glide bound to the application context ties this load to the app's lifecycle rather than
        // this activity's; the image is circle-cropped and all cache variants are kept on disk.
        loginViewModel.displayName.observe(this) {
            Glide.with(applicationContext)
                .load(it)
                .apply(
                    RequestOptions()
                        .transform(CircleCropTransformation())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .into(binding.profileImage)
        }

        // Observers are registered first so whatever this call posts is rendered once the activity
        // is started.
        loginViewModel.selectLogin(loginCredentials, fromLoginFlow)

        binding.btnForgotPw.setDebouncedClickAction {
            loginViewModel.openForgotPassword()
        }
        binding.connectAccountBtn.setDebouncedClickAction {
            // Hides the keyboard before the request so it does not cover the loading panel.
            KeyboardUtils.hideKeyboard(currentFocus)
            loginViewModel.loginWithEmail()
        }
        binding.closeImage.setDebouncedClickAction {
            loginViewModel.prepareGoogleSignIn()
        }
        binding.newAccountBtn.setDebouncedClickAction {
            loginViewModel.openNewAccount()
        }
        // Both fields write through on every change, so loginWithEmail and the retry button always
        // read the latest input.
        binding.emailField.addAfterTextChangedListener {
            loginViewModel.email = it.toString()
        }
        binding.passwordField.addAfterTextChangedListener {
            loginViewModel.password = it.toString()
        }

        // The image must hold a BitmapDrawable; a missing or different drawable makes the cast
        // throw and onCreate fail.
        roundCorners(binding.backgroundImage)

        // Resizes the window for the soft keyboard so the fields and buttons stay reachable above
        // it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Back is consumed and treated like the close image; every other key falls through to the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            loginViewModel.prepareGoogleSignIn()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Returns dismissOnTouchOutside, which starts true and is not reassigned here.
     */
    fun isKeepingBackground(): Boolean {
        return dismissOnTouchOutside
    }

    private fun finishWithResult() {
        setResult(LoginDialogActivity.LOGIN_RESULT_OK)
        finish()
    }

    // Rounds only the top corners: the bottom strip is drawn square over the rounded rect.
    private fun roundCorners(imageView: ImageView) {
        val drawable = imageView.drawable
        val bitmap = (drawable as BitmapDrawable).bitmap
        // Falls back to ARGB_8888 when the source bitmap reports no config.
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)

        val paint = Paint()
        paint.isAntiAlias = true
        // CLAMP shaders paint each source pixel at its own position, so the shapes drawn below act
        // as a mask over the image.
        paint.setShader(BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP))

        val radius = DensityUtils.dp(5f)
        // With radius r and a 200x100 bitmap, this rounded rect covers y 0 to 100−r and the square
        // rect covers r to 100; together they fill the whole bitmap.
        val rectF = RectF(0F, 0F, bitmap.width.toFloat(), bitmap.height.toFloat() - radius)
        canvas.drawRect(
            RectF(0F, radius.toFloat(), bitmap.width.toFloat(), bitmap.height.toFloat()),
            paint
        )
        canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paint)

        // Swaps in the masked copy; the original bitmap is left as it was.
        imageView.setImageBitmap(output)
    }

    /**
     * Shows the input form and hides the loading and result panels.
     */
    private fun showForm() {
        binding.loadingContainer.visibility = View.GONE
        binding.resultField.visibility = View.GONE
        binding.btnForgotPw.visibility = View.VISIBLE
        binding.whiteField.visibility = View.VISIBLE
    }


    /**
     * The default applies when showLinkedError calls this with no argument.
     */
    private fun showError(
        message: String = getString(R.string.common_connectionError)
    ) {
        binding.btnForgotPw.visibility = View.GONE
        binding.whiteField.visibility = View.GONE
        binding.loadingContainer.visibility = View.GONE
        binding.resultField.visibility = View.VISIBLE
        binding.resultTitle.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.error_text,
                theme
            )
        )
        binding.resultTitle.text = getString(R.string.feeSection_listingInfo)
        binding.resultText.text = message
        binding.resultButtonText.text = getString(R.string.common_retry)
        // Replaces any earlier listener; retry resubmits whatever email and password the view
        // model currently holds.
        binding.resultButton.setOnClickListener {
            loginViewModel.loginWithEmail()
        }
    }

    /**
     * Reuses the error layout and retry button, then swaps the body for a hint naming the social
     * network.
     */
    private fun showLinkedError() {
        showError()
        binding.resultTitle.text = getString(R.string.feeSection_listingInfo)
        binding.resultText.text =
            getString(R.string.loginView_socialLogin_hint, socialName)
    }

    /**
     * The returned code is ignored by the action observer that calls this.
     */
    private fun openForgotPasswordWeb(): Int? {
        return ValdadexWebActivity.startForResultCode(
            this,
            R.string.loginView_forgotPasswordTitle,
            WebLink.FORGOT_CREDENTIALS.url
        )
    }

    /**
     * Shows only the loading panel; the form and result panels are hidden until another action
     * arrives.
     */
    private fun showLoading() {
        binding.btnForgotPw.visibility = View.GONE
        binding.whiteField.visibility = View.GONE
        binding.resultField.visibility = View.GONE
        binding.loadingContainer.visibility = View.VISIBLE
    }

    private fun showCountryPicker(countryCode: String) {
        // The sheet receives the country code from the NewAccountNative action and the view
        // model's current loginInput, and is shown without a fragment tag.
        val picker = RegistrationBottomSheet.newInstance(
            countryCode,
            loginViewModel.loginInput
        )
        picker.show(supportFragmentManager, null)
    }

    private fun showNewAccountPrompt() {
        // Also hides the close image, so this prompt can only be left through its button, which
        // finishes with the OK result.
        binding.closeImage.visibility = View.GONE
        binding.btnForgotPw.visibility = View.GONE
        binding.whiteField.visibility = View.GONE
        binding.loadingContainer.visibility = View.GONE
        binding.resultField.visibility = View.VISIBLE
        binding.resultTitle.text = getString(R.string.PaymentCommonOauth_Inputs_businessWarningText1)
        binding.resultText.text = getString(R.string.notification_prose, socialName)
        binding.resultButtonText.text = getString(R.string.ios_phone_button_newAccount)
        binding.resultButton.setOnClickListener {
            finishWithResult()
        }
    }
}
