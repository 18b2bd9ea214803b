/*
 * Collects a card number, expiry and CVV, tokenizes the card with the Braintree CardClient, then
 * runs a 3-D Secure lookup for the tokenized card and passes the resulting nonce to the view
 * model. setupViews must run first: it builds the Braintree clients from the token in the view
 * model state and wires the view model signals. The flow only starts when resetSignal fires
 * verifyCard, and the flow runs verifyCard, then onNonceResult, then verifyWithNonce, ending in
 * threeDSecureListener. Text watchers reformat the card and expiry fields as the user types.
 */
package app.cardverification

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.EditText
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ScrollFormBinding
import app.feedback2.BindingFragment
import androidx.hilt.navigation.HiltViewModelFactory
import com.braintreepayments.api.Card
import com.braintreepayments.api.CardClient
import com.braintreepayments.api.CardNonce
import com.braintreepayments.api.ThreeDSecureClient
import com.braintreepayments.api.ThreeDSecureResult
import dagger.hilt.android.AndroidEntryPoint
import app.data.VerificationSession
import javax.inject.Inject
import kotlinx.coroutines.launch
import payment.BraintreeClient
import payment.ThreeDSecureListener
import payment.TransactionRequest
import push.AccountManager
import push.UserSessionStore
import resources.R

@AndroidEntryPoint
class CardVerificationFragment : BindingFragment<ScrollFormBinding>() {
    override fun inflateBinding() {
        binding = ScrollFormBinding.inflate(inflater)
    }
    /**
     * The three clients stay null until setupViews builds them, and the calls made through ?. do
     * nothing before that.
     */
    private var braintreeClient: BraintreeClient? = null
    private var threeDSecureClient: ThreeDSecureClient? = null
    private var cardClient: CardClient? = null

    // Groups the card number in blocks of four digits separated by spaces
    private class CardNumberFormatter(
        private val editText: EditText,
        private val fragment: CardVerificationFragment
    ) : TextWatcher {
        /**
         * Set to false while afterTextChanged rewrites the text, so the watcher calls that the
         * rewrite triggers do nothing.
         */
        private var isReady = true
        /**
         * Caret position read in onTextChanged, before afterTextChanged rewrites the text.
         */
        private var selectionStart = 0

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            if (isReady) {
                selectionStart = editText.getSelectionStart()
            }
        }

        /**
         * Strips spaces, splits the digits into groups of four and adds a space after each full
         * group, then drops a trailing space. For "123456789" this gives "1234 5678 9" with
         * spaceCount 2, and a caret at 9 moves to the end because 9+2 >= 11. spaceCount is counted
         * before the trailing space is dropped.
         */
        override fun afterTextChanged(s: Editable?) {
            if (isReady) {
                isReady = false
                val formattedText = s?.toString()
                    ?.filterNot { it == fragment.spaceChar }
                    ?.chunked(4)
                    ?.map { if (it.length == 4) it + fragment.spaceChar else it }
                    ?.fold("") { acc, chunk -> acc + chunk }
                ?: ""
                val spaceCount = formattedText.count { it == fragment.spaceChar }
                val finalText = if (formattedText.isNotEmpty() && formattedText.last() == fragment.spaceChar) {
                    formattedText.removeRange(formattedText.length - 1, formattedText.length)
                } else {
                    formattedText
                }
                // clear and append fire this watcher again, and isReady being false turns those
                // nested calls into no-ops.
                s?.clear()
                s?.append(finalText)
                editText.setSelection(if (selectionStart + spaceCount >= finalText.length) finalText.length else selectionStart)

                isReady = true
            }
        }
    }
    /**
     * The key listeners accept only these digits plus the space (card field) or slash (expiry
     * field).
     */
    private val DIGITS = "0123456789"
    private val spaceChar = ' '
    private val digitsWithSpaceListener = DigitsKeyListener.getInstance("$DIGITS$spaceChar")
    private val slashChar = '/'
    private val digitsWithSlashListener = DigitsKeyListener.getInstance("$DIGITS$slashChar")

    companion object {
        // Stores the session in the arguments under "arg_verification_session".
        fun newInstance(verificationSession: VerificationSession): CardVerificationFragment {
            val fragment = CardVerificationFragment()
            val args = Bundle()
            args.putParcelable("arg_verification_session", verificationSession)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Resolved through the Hilt factory so injected view model dependencies are supplied.
     */
    override val viewModel: CardVerificationViewModel by viewModels { HiltViewModelFactory(requireContext(), defaultViewModelProviderFactory) }
    private val retainsState = true

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var analytics: UserSessionStore

    /**
     * Always returns true because retainsState is a constant.
     */
    fun retainsState(): Boolean = retainsState

    /**
     * Receives the final 3-D Secure outcome. On success the nonce, which may be null, goes to
     * viewModel.verifyCard. On error the spinner is hidden, the message is shown and a failure
     * event is tracked.
     */
    private val threeDSecureListener = object : ThreeDSecureListener {
        override fun onSuccess(threeDSecureResult: ThreeDSecureResult) {
            val nonce = threeDSecureResult.tokenizedCard?.string
            viewModel.verifyCard(nonce)
        }

        override fun onError(error: Exception) {
            showLoading(false)
            showError(getString(R.string.Dialog_Title_Error), error.message)
            analytics.trackEvent("card_verification_failed")
        }
    }

    override fun setupViews() {
        setTitle(getString(R.string.Global_CardVerification))
        setCloseButtonEnabled(true)
        showStickyDivider()
        hideCancelButton()

        setMessage(getString(R.string.CardVerification_Info))

        // Casts the state, so this fails if the state is not a CardVerificationState.
        val token = (viewModel.state as CardVerificationState).braintreeToken
        val client = BraintreeClient(requireContext(), token)
        // The 3-D Secure client reports its results to threeDSecureListener, and the card client
        // and braintreeClient share the same BraintreeClient.
        threeDSecureClient = ThreeDSecureClient(this, client)
        threeDSecureClient?.setListener(threeDSecureListener)
        cardClient = CardClient(client)
        braintreeClient = client

        // verifyCard runs only when the view model emits resetSignal, not from any button handled
        // here.
        viewModel.resetSignal.observe(viewLifecycleOwner) { verifyCard() }
        viewModel.closeEvent.observe(viewLifecycleOwner) { dismiss() }
        viewModel.errorMessage.observe(viewLifecycleOwner) { showError(getString(R.string.Dialog_Title_Error), it) }
        viewModel.verifiedSignal.observe(viewLifecycleOwner) {
            // Notifies the parent fragment with an empty Bundle under this request key.
            setFragmentResult("request_key_open_place_bid_activity", Bundle())
        }
        viewModel.cancelSignal.observe(viewLifecycleOwner) { 
            showDialog(getString(R.string.CardVerification_UnableWithAmount))
        }
        viewModel.loading.observe(viewLifecycleOwner) { showLoading(it) }

        // descriptionInput holds the card number.
        binding.descriptionInput.apply {
            keyListener = digitsWithSpaceListener
            val formatter = CardNumberFormatter(this, this@CardVerificationFragment)
            addTextChangedListener(formatter)
            onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onEditTextFocusChanged(this, v, hasFocus) }
        }

        // shippingInput holds the expiry date.
        binding.shippingInput.apply {
            keyListener = digitsWithSlashListener
            // Drops a trailing separator and inserts one after the month
            addTextChangedListener(object : TextWatcher {
                // Guards against the re-entry that replace and insert would cause.
                private var isReady = true

                override fun afterTextChanged(s: Editable?) {
                    if (!isReady) {
                        return
                    } else {
                        isReady = false

                        // A typed trailing slash is removed. Otherwise, once the text has more
                        // than two characters and no slash, the separator resource is inserted at
                        // index 2, so "123" becomes "12" + separator + "3".
                        if (s != null && s.isNotEmpty() && s.last() == slashChar) {
                            s.replace(s.length - 1, s.length, "")
                        } else if ((s?.length ?: 0) > 2 && s?.contains(slashChar) != true) {
                            s?.insert(2, getString(R.string.CardVerification_ExpirySeparator))
                        }

                        isReady = true
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    private fun onEditTextFocusChanged(editText: EditText, view: View, hasFocus: Boolean) {
        // requestAutofill exists only from API 26 (O), so older devices skip it.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val afm = requireContext().getSystemService(AutofillManager::class.java)
            afm?.requestAutofill(editText)
        }
    }

    private fun showInvalidCardNumber() {
        showLoading(false)
        showError(getString(R.string.ValidationError_InvalidCardNumber_Title), getString(R.string.ValidationError_InvalidCardNumber_Message))
    }
    private fun showInvalidExpiry() {
        showLoading(false)
        showError(getString(R.string.ValidationError_InvalidExpiry_Title), getString(R.string.ValidationError_InvalidExpiry_Message))
    }

    /**
     * Validates the fields, then tokenizes. The card number must have 12 to 19 characters once
     * spaces are removed. The expiry is split on "/" with empty parts dropped, and needs at least
     * two parts of at least two characters each: "08/27" passes, while "8/27" and "0827" fail.
     * Parts after the second are ignored, and the CVV is not checked.
     */
    private fun verifyCard() {
        analytics.trackEvent("card_verification_started")
        showLoading(true)
        val cardNumberRaw = binding.descriptionInput.text.filterNot { it == spaceChar }.toString()
        val expiryDateRaw = binding.shippingInput.text.split("/").filter { it.isNotEmpty() }
        val cvv = binding.priceInput.text.toString()

        if (cardNumberRaw.isEmpty() || cardNumberRaw.length < 12 || cardNumberRaw.length > 19) {
            showInvalidCardNumber()
        } else if (expiryDateRaw.size < 2) {
            showInvalidExpiry()
        } else if (expiryDateRaw.any { it.length < 2 }) {
            showInvalidExpiry()
        } else {
            val cardRequest = Card()
            cardRequest.setNumber(cardNumberRaw)
            cardRequest.setExpirationMonth(expiryDateRaw[0])
            cardRequest.setExpirationYear(expiryDateRaw[1])
            cardRequest.setCvv(cvv)
            // The callback forwards either the nonce or the error to onNonceResult.
            cardClient?.tokenize(cardRequest) { nonce, error ->
                onNonceResult(nonce, error)
            }
        }
    }

    /**
     * A null nonce is treated as failure, and the message shown comes from the error, which may
     * itself be null.
     */
    private fun onNonceResult(nonce: CardNonce?, error: Exception?) {
        if (nonce != null) {
            verifyWithNonce(nonce)
        } else {
            showLoading(false)
            showError(getString(R.string.Dialog_Title_Error), error?.message)
        }
    }

    /**
     * The view updates happen only while the binding exists, but buttons are toggled either way.
     * The tint fades to alpha 0.7 on both show and hide.
     */
    private fun showLoading(show: Boolean) {
        if (bindingOrNull != null) {
            binding.loadingTint.visibility = if (show) View.VISIBLE else View.GONE
            binding.loadingTint.animate().alpha(0.7f).setDuration(500).start()
            binding.loadingSpinner.visibility = if (show) View.VISIBLE else View.GONE
        }
        setButtonsEnabled(!show)
    }

    // Runs the 3-D Secure verification for the tokenized card
    private fun verifyWithNonce(nonce: CardNonce) {
        // Fetches the current user in a coroutine, and checks isAdded after that call returns
        // because the fragment may have been detached while it was pending.
        lifecycleScope.launch {
            val user = accountManager.getCurrentUser()
            if (!isAdded) return@launch
            if (user == null) {
                showLoading(false)
                showError(getString(R.string.Dialog_Title_Error), null)
                return@launch
            }
            // Requests verification for amount "1" with the user's email and the card nonce,
            // asking for version "2".
            val transactionRequest = TransactionRequest().apply {
                setAmount("1")
                setEmail(user.email)
                setNonce(nonce.string)
                setVersionRequested("2")
            }
            val activity = activity ?: return@launch
            // This lookup callback only continues the flow. The final result arrives through
            // threeDSecureListener, and if both lookupResult and lookupError are null nothing
            // happens and loading stays visible.
            threeDSecureClient?.performVerification(activity, transactionRequest) { lookupResult, lookupError ->
                if (!isAdded) return@performVerification
                // The activity is read again inside the callback because it may have changed since
                // the launch.
                val currentActivity = this@CardVerificationFragment.activity ?: return@performVerification
                if (lookupResult != null) {
                    threeDSecureClient?.continuePerformVerification(currentActivity, transactionRequest, lookupResult)
                } else if (lookupError != null) {
                    val msg = lookupError.message
                    showLoading(false)
                    showError(getString(R.string.Dialog_Title_Error), msg)
                }
            }
        }
    }
}
