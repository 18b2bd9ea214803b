package com.valdadex.valdadex.screens.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import app.core.BankIdLauncher
import app.extensions.isNotNullOrEmpty
import app.extensions.startActivityWithExtras
import transitions.ScreenTransition
import app.resources2.R
import app.ui.binding.WebViewBinding
import com.trustlyAndroidLibrary.TrustlyWebView
import ui.dropdown.NotificationDropdown

class TrustlyWebActivity : BaseWebActivity() {

	private lateinit var binding: WebViewBinding

	private val viewModel: BankIdViewModel by viewModels()

	private fun openBankId(url: String) {
		BankIdLauncher.launchUrl(url, this)
	}

	private fun finishWithResult(result: Int) {
		setResult(result)
		finish()
	}

	/**
	 * The notification shows only when the posted value is true; false is ignored.
	 */
	private fun showBankIdError(err: Boolean) {
		if (!err) return
		val msg = getString(R.string.something_went_wrong_select_other_payment_method, "BankID")
		NotificationDropdown.instance().showText(msg, this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = WebViewBinding.inflate(layoutInflater)
		setContentView(binding.root)

		val checkoutUrl = getStringArgument(ARG_TRUSTLY_CHECKOUT_URL)
		// When the URL is null or empty the screen finishes at once, yet the observers below are
		// still registered.
		if (checkoutUrl.isNotNullOrEmpty()) {
			val trustlyView = TrustlyWebView(this, checkoutUrl)
			trustlyView.webChromeClient = object : WebChromeClient() {
				// Pages opened in a new window get a separate WebView that routes bankid:// links
				override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
					// Handing the new WebView to the transport and sending resultMsg is what opens
					// the page's window; returning true tells WebView that a window was created.
					val transport = resultMsg.obj as WebView.WebViewTransport
					val popupWebView = WebView(this@TrustlyWebActivity)
					popupWebView.webViewClient = object : WebViewClient() {
						override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
							if (url.startsWith("bankid://")) {
								val canOpenBankId = viewModel.state.hasBankIdInstalled && url.isNotEmpty()
								val model = viewModel
								if (canOpenBankId) {
									model.onEvent(BankIdEvent.Error(url))
									return true
								}
								model.onEvent(BankIdEvent.Success)
							}
							return false
						}
					}
					transport.webView = popupWebView
					resultMsg.sendToTarget()
					return true
				}
			}
			// Each Trustly outcome finishes the screen with its own result code from the
			// companion.
			trustlyView.successHandler = Runnable { finishWithResult(RESULT_INTENT) }
			trustlyView.errorHandler = Runnable { finishWithResult(RESULT_ERROR) }
			trustlyView.abortHandler = Runnable { finishWithResult(RESULT_FAILURE) }
			binding.root.addView(trustlyView)
		} else {
			finishWithResult(RESULT_ERROR)
		}

		viewModel.successLiveData.observe(this) { showBankIdError(it) }
		viewModel.errorLiveData.observe(this) { openBankId(it) }
	}

	companion object {

		private const val RESULT_INTENT = 9009
		private const val RESULT_ERROR = 9010
		private const val RESULT_FAILURE = 9011

		private const val ARG_TRUSTLY_CHECKOUT_URL = "arg_trustly_checkout_url"

		/**
		 * Stores the URL under ARG_TRUSTLY_CHECKOUT_URL, the key onCreate reads back.
		 * activityResultLauncher is passed on together with the open transition.
		 */
		fun launch(activity: Activity, trustlyCheckoutUrl: String, activityResultLauncher: ActivityResultLauncher<Intent>) = activity.startActivityWithExtras(
			activity = TrustlyWebActivity::class.java,
			bundle = Bundle().apply {
				putString(ARG_TRUSTLY_CHECKOUT_URL, trustlyCheckoutUrl)
			},
			transitionAnim = ScreenTransition.OPEN,
			launcher = activityResultLauncher
		)
	}

}
