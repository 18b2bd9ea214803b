/*
 * Shows a bid confirmation dialog with the bid amount and the logged-in user's masked social
 * security number, and drives a BankID sign-in through VerifyViewModel. The primary button
 * switches between a "CONFIRM" and an "OPEN" mode, which is stored in the view model's mode field.
 * A confirm click in "OPEN" mode asks the view model for an auth token. The observed status then
 * either launches BankID with that token, dismisses the dialog and reports success, or resets the
 * button and reports failure through the optional ResultListener. The binding is valid only
 * between onCreateView and onDestroyView.
 */
package app.bid

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import app.core.BankIdLauncher
import app.core.TimeFormatter
import app.extensions.setDebouncedClickAction
import app.extensions.toColorHex
import app.resources2.R
import app.ui.binding.DetailsBinding
import app.util2.ContextActions
import javax.inject.Inject
import push.AccountManager
import push.AppConfig

/**
 * A simple [Fragment] subclass.
 * Use the [BidConfirmDialogFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class BidConfirmDialogFragment : ComponentDialogFragment() {
    /**
     * Must be injected before onCreateView runs, because currentUser is read there.
     */
    @Inject lateinit var accountManager: AccountManager

    /**
     * Scoped to this fragment with viewModels(), so mode and authToken survive configuration
     * changes while the view is rebuilt.
     */
    private val viewModel: VerifyViewModel by viewModels()

    /**
     * Nullable because it is valid only between onCreateView and onDestroyView; every binding!!
     * below assumes a live view.
     */
    private var binding: DetailsBinding? = null

    interface ResultListener {
        fun onResult(success: Boolean)
    }

    /**
     * Kept as a plain field and not in the arguments, so a recreated fragment has no listener
     * until setResultListener is called again.
     */
    private var resultListener: ResultListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The bundle comes from newInstance; without it the dialog cannot show an amount and fails
        // at once.
        val arguments = this.arguments ?: throw java.lang.IllegalArgumentException("No amount bailing out")

        val bidAmount = arguments.getInt("BID_AMOUNT")

        binding = DetailsBinding.inflate(inflater)

        binding!!.primaryButton.setDebouncedClickAction { onConfirmClick() }
        binding!!.secondaryButton.setDebouncedClickAction { dismissDialog() }
        binding!!.footerText.setDebouncedClickAction { openSupportContact() }

        val infoText = getString(R.string.bid_confirm_footer)
        // The footer string is a format template whose placeholder receives the link color as hex,
        // and the result is then parsed as HTML.
        val styledText = String.format(infoText, R.color.link.toColorHex(requireContext()))
        binding!!.footerText.text = HtmlCompat.fromHtml(styledText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding!!.statusText.text = HtmlCompat.fromHtml(getString(R.string.bid_confirm_info), HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding!!.subheaderText.text = TimeFormatter.formatNumberWithUnit(bidAmount)

        // Throws rather than showing the dialog without a logged-in user.
        val user = accountManager.currentUser ?: throw java.lang.IllegalStateException("User is not logged in")
        binding!!.priceText.text = user.maskedSocialSecurityNumber

        // Observed with viewLifecycleOwner, so callbacks stop once the view is destroyed; the
        // binding!! in the else branch depends on this.
        viewModel.getStatusLiveData().observe(viewLifecycleOwner) { status ->
            when (status) {
                // The dialog stays open while BankID runs, and a later status decides the outcome.
                AuthResult.TOKEN_SUCCESS -> {
                    val authToken = viewModel.authToken
                    BankIdLauncher.launchWithToken(authToken, activity)
                }

                AuthResult.AUTH_SUCCESS -> {
                    // Dismisses before notifying, so a listener that opens new UI does not find
                    // this dialog still showing.
                    dismiss()
                    resultListener?.onResult(true)
                }

                else -> {
                    setButtonState("CONFIRM")
                    binding!!.headerText.visibility = View.VISIBLE
                    resultListener?.onResult(false)
                }
            }
        }

        // Runs on every view creation, so any "OPEN" mode left in the view model is reset to
        // "CONFIRM".
        setButtonState("CONFIRM")

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    /**
     * With BankID installed, the first click only switches to "OPEN" and shows the waiting text,
     * and a second click requests the token. Without BankID, the first click disables the button
     * and requests the token straight away.
     */
    private fun onConfirmClick() {
        if (viewModel.mode == "OPEN") {
            viewModel.requestAuthToken()
        } else {
            setButtonState("OPEN")
            if (!BankIdLauncher.isBankIdInstalled(activity)) {
                disableConfirmButton()
                viewModel.requestAuthToken()
            }
        }
    }

    /**
     * Any value other than "OPEN" is treated as the confirm state.
     */
    private fun setButtonState(state: String) {
        viewModel.mode = state

        if (state == "OPEN") {
            binding!!.primaryButton.text = getString(R.string.bid_confirm_waiting)
            animateWaitProgress()
        } else {
            binding!!.primaryButton.setEnabled(true)
            binding!!.primaryButton.text = getString(R.string.bid_confirm_button)
            binding!!.footerLayout.visibility = View.GONE
        }
    }

    private fun animateWaitProgress() {
        val waitProgress = binding!!.footerLayout
        waitProgress.visibility = View.VISIBLE
        // Starts offset down by its own height and slides up to 0; if the layout has not been
        // measured yet, height is 0 and no slide is visible.
        waitProgress.setTranslationY(waitProgress.height.toFloat())
        val animation = ObjectAnimator.ofFloat(waitProgress, "translationY", 0f)
        // The overshoot carries it slightly past 0 before it settles, over 400 ms.
        animation.setInterpolator(OvershootInterpolator())
        animation.setDuration(400)
        animation.start()
    }

    private fun disableConfirmButton() {
        binding!!.primaryButton.setEnabled(false)

        val unwrappedDrawable = resources.getDrawable(R.drawable.button_background, null)
        // mutate() stops the tint from changing other views that use the same drawable resource.
        val wrappedDrawable = unwrappedDrawable.mutate()
        wrappedDrawable.setTint(
            ResourcesCompat.getColor(this.resources, R.color.button_disabled, context?.theme))

        binding!!.primaryButton.background = wrappedDrawable
    }

    private fun openSupportContact() {
        ContextActions.openUrl(AppConfig.WebLink.CONTACT.url, context)
    }

    private fun dismissDialog() {
        dismiss()
    }

    fun setResultListener(listener: ResultListener?) {
        this.resultListener = listener
    }

    fun getResultListener(): ResultListener? {
        return resultListener
    }

    companion object Factory {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment BidConfirmDialogFragment.
         */
        fun newInstance(bidAmount: Int, itemId: Int, isWackoVerification: Boolean = false): BidConfirmDialogFragment {
            val fragment = BidConfirmDialogFragment()
            val args = Bundle()
            args.putInt("BID_AMOUNT", bidAmount)
            args.putInt("ITEM_ID", itemId)
            args.putBoolean("IS_WACKO_VERIFICATION", isWackoVerification)
            fragment.setArguments(args)
            return fragment
        }
    }
}
