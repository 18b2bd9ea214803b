/*
 * Renders the payment-options section from an activity-scoped PaymentsViewModel that this fragment
 * shares with its activity. onCreateView inflates the binding and subscribes to two event streams:
 * one opens the boost info sheet and one closes the detail dialog. When the subclass allows it,
 * onCreateView also wires a tap target that opens that dialog. onViewCreated maps separate slices
 * of PaymentOptionsState to visibility, text and styling, and setProviders rebuilds the provider
 * row each time the providers slice changes. Subclasses supply only isClickable.
 */
package com.valdadex.valdadex.syi.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.google.android.flexbox.JustifyContent
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.SyiPaymentsFragmentBinding
import com.valdadex.valdadex.syi.payment.bramelin.PaymentsPaynovaBottomSheet
import com.valdadex.valdadex.util.AmountInputFieldFormatter
import com.valdadex.valdadex.util.extensions.makeLinks
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.extensions.setStartDrawable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class PaymentOptionsFragment : Hilt_PaymentOptionsFragment() {

    /**
     * Scoped to the activity, so the same instance and state are seen by every fragment of that
     * activity that asks for it this way.
     */
    private val paymentsViewModel: PaymentsViewModel by activityViewModels()
    private lateinit var binding: SyiPaymentsFragmentBinding
    private var amountFormatter: AmountInputFieldFormatter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the layout params of the root come from whoever attaches
        // it.
        binding = SyiPaymentsFragmentBinding.inflate(inflater)

        // Each emission opens a new bottom sheet; the emitted value itself is ignored.
        paymentsViewModel.showPaynovaBoostInfo.observe(viewLifecycleOwner) {
            showPaynovaBoostInfo()
        }

        // Closes the detail dialog added by the click catcher below, if one is present.
        paymentsViewModel.dismissDetailViewListener.observe(viewLifecycleOwner) {
            onDismissDetailView()
        }

        amountFormatter = AmountInputFieldFormatter(requireContext())

        // isClickable is read once here, so a later change in its result has no effect until the
        // view is recreated.
        if (isClickable() && !paymentsViewModel.hasIntegratedPayment()) {
            binding.arrowIcon.visibility = View.VISIBLE
            binding.clickCatcher.visibility = View.VISIBLE
            binding.clickCatcher.setOnClickListener {
                // The dialog is added under PAYMENTS_DETAIL_FRAGMENT in the child manager, which
                // is where onDismissDetailView looks for it. Each tap adds another instance.
                val transaction = childFragmentManager.beginTransaction()
                transaction.add(
                    PaymentOptionsDetailFragment(),
                    PAYMENTS_DETAIL_FRAGMENT
                )
                transaction.commit()
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each selectObserve call watches one field of the state, so each block below updates only
        // its own views.
        paymentsViewModel.selectObserve(PaymentOptionsState::showProgress).observe(
            viewLifecycleOwner
        ) { showProgress ->
            binding.progressBar.visibility = if (showProgress) View.VISIBLE else View.GONE
        }

        paymentsViewModel.selectObserve(PaymentOptionsState::showInfo).observe(
            viewLifecycleOwner
        ) { showInfo ->
            binding.infoText.visibility = if (showInfo) View.VISIBLE else View.GONE
        }

        paymentsViewModel.selectObserve(PaymentOptionsState::showTitle).observe(
            viewLifecycleOwner
        ) { showTitle ->
            binding.paymentOptionsTitle.visibility = if (showTitle) View.VISIBLE else View.GONE
            // The subtitle swaps roles. With a title shown it becomes plain body text without an
            // icon; otherwise it acts as the branded heading with a wallet icon.
            with(binding.paymentOptionsSubtitle) {
                if (showTitle) {
                    setText(R.string.seller_review_payment)
                    setTextAppearance(R.style.Text_Medium)
                    // Passing 0 to setStartDrawable is used here for the case with no icon.
                    setStartDrawable(0)
                } else {
                    setText(R.string.syi_payment_options_subtitle)
                    setTextAppearance(R.style.Headline_H4_Branded)
                    setStartDrawable(R.drawable.ic_wallet)
                }
            }
        }

        paymentsViewModel.selectObserve(
            PaymentOptionsState::providers
        ).observe(
            viewLifecycleOwner,
            ::setProviders
        )
    }

    /**
     * Decides whether tapping the section may open the detail dialog.
     */
    abstract fun isClickable(): Boolean

    private fun setProviders(providers: PaymentOptionsProviders) {
        // The pill background goes on the container when Valdadex Pay is on, and on each provider
        // item otherwise. The two are never both set.
        val textBackground = if (providers.valdadexPay) R.drawable.tag_layout_background else 0
        // With valdadexPay on, the row is centred inside a padded container. Otherwise it is
        // left-aligned with no spacing, and each item carries its own pill.
        val spacing: Int
        val itemBackground: Int
        val justifyContent: Int
        if (providers.valdadexPay) {
            spacing = resources.getDimensionPixelSize(R.dimen.spacing_8dp)
            itemBackground = 0
            justifyContent = JustifyContent.CENTER
        } else {
            spacing = 0
            itemBackground = R.drawable.tag_layout_background
            justifyContent = JustifyContent.FLEX_START
        }

        with(binding.paymentOptionsContainer) {
            (layoutParams as ConstraintLayout.LayoutParams).topMargin = spacing
            setPadding(spacing, spacing, spacing, spacing)
            // The first call sets every side to spacing, and this one doubles only the top. With
            // an 8dp spacing of 24 px, that gives 48 px on top and 24 px elsewhere. Without
            // Valdadex Pay, all padding is 0.
            setPadding(paddingLeft, spacing * 2, paddingRight, paddingBottom)
            setBackgroundResource(textBackground)
        }

        with(binding.paymentOptionsFlex) {
            // The explicit this is needed because the local val has the same name as the
            // FlexboxLayout property.
            this.justifyContent = justifyContent
        }

        binding.paymentOptionsValdadexPay.visibility =
            if (providers.valdadexPay) View.VISIBLE else View.GONE

        binding.paypalPayment.visibility = if (providers.paypal) View.VISIBLE else View.GONE
        binding.paypalPayment.setBackgroundResource(itemBackground)

        binding.swishPayment.visibility = if (providers.swish) View.VISIBLE else View.GONE
        binding.swishPayment.setBackgroundResource(itemBackground)

        binding.visaPayment.visibility = if (providers.visa) View.VISIBLE else View.GONE
        binding.visaPayment.setBackgroundResource(itemBackground)

        binding.mastercardPayment.visibility =
            if (providers.mastercardMaestro) View.VISIBLE else View.GONE
        binding.mastercardPayment.setBackgroundResource(itemBackground)

        // Paynova appears as a plain item only without boost. For example, paynova = true and
        // boostPaynova = true hides this item and shows containerPaynovaBoost instead.
        binding.paynovaPayment.visibility =
            if (providers.paynova && !providers.boostPaynova) View.VISIBLE else View.GONE
        binding.paynovaPayment.setBackgroundResource(itemBackground)

        createTextPill(providers.text, itemBackground)

        binding.containerPaynovaBoost.visibility =
            if (providers.boostPaynova) View.VISIBLE else View.GONE

        // The link styling and the click listener are reapplied on every providers update while
        // boost is on.
        if (providers.boostPaynova) {
            with(binding.textPaynovaBoostInfo) {
                val readMore = context.getString(R.string.selling_statistics_notice_read_more)
                // The link only styles the text; clicks are handled by the whole view below
                this.makeLinks(readMore to View.OnClickListener {})
            }

            // Tapping anywhere on the text only notifies the view model; what happens next depends
            // on that call.
            binding.textPaynovaBoostInfo.setPreventDoubleClickListener {
                paymentsViewModel.onPaynovaBoostReadMore()
            }
        }
    }

    /**
     * Rebuilds the free-text pills from scratch on each call, so repeated provider updates do not
     * pile up duplicates.
     */
    private fun createTextPill(names: List<String>, background: Int) {
        with(binding.paymentOptionsFlex) {
            // Every direct TextView child of the flex layout is collected into a list before any
            // is removed, so removal does not change the sequence being walked.
            this.children
                .filter { it is TextView }
                .toList()
                .reversed()
                .forEach { this.removeView(it) }

            // Empty names are skipped, so an empty list, or one holding only empty names, leaves
            // no pills.
            names.filter { it.isNotEmpty() }.forEach { name ->
                val inflater = LayoutInflater.from(this.context)
                // The flex layout is passed as the parent only to get its layout params;
                // attachToRoot is false because addView attaches the view below.
                val view = inflater.inflate(
                    R.layout.payment_pill_text_fragment,
                    binding.paymentOptionsFlex,
                    false
                ) as TextView

                view.text = name
                view.setBackgroundResource(background)

                this.addView(view)
            }

            requestLayout()
        }
    }

    private fun showPaynovaBoostInfo() {
        // Shown with no tag, so nothing here finds or dismisses it later.
        PaymentsPaynovaBottomSheet().show(parentFragmentManager, null)
    }

    private fun onDismissDetailView() {
        (childFragmentManager.findFragmentByTag(PAYMENTS_DETAIL_FRAGMENT) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Shared key between the add in onCreateView and the lookup in onDismissDetailView.
         */
        private const val PAYMENTS_DETAIL_FRAGMENT = "PAYMENTS_DETAIL_FRAGMENT"
    }
}
