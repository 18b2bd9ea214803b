/*
 * Shows the draft's payment options as a full-screen dialog of checkable cells, split into a
 * recommended group and an other group, and writes the checked ones back to the draft on save. The
 * activity-scoped PaymentsViewModel drives both halves: each allPaymentOptions emission rebuilds
 * the cells, and the save button asks it to save. The onSaveListener emission then reaches
 * onSaveContent, which hands the activity's ActivityListener a block that rewrites paymentMethods
 * from the checked cells. paymentCells holds the shown cells from one rebuild until save.
 */
package com.valdadex.valdadex.syi.payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.SyiPaymentOptionsDetailBinding
import com.valdadex.valdadex.models.drafts.DraftPayment
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.screens.makelisting.components.payment.DraftPaymentCell
import com.valdadex.valdadex.syi.ActivityListener
import com.valdadex.valdadex.util.findListenerOrThrow
import dagger.hilt.android.AndroidEntryPoint
import io.realm.kotlin.types.RealmList

@AndroidEntryPoint
class PaymentOptionsDetailFragment : Hilt_PaymentOptionsDetailFragment() {

    /**
     * Assigned in onAttach, which runs before any view callback that reaches onSaveContent.
     */
    private lateinit var activityListener: ActivityListener

    /**
     * Binds to requireView(), so it works only after onCreateView has returned the inflated
     * layout.
     */
    private val binding by viewBinding { SyiPaymentOptionsDetailBinding.bind(requireView()) }
    private val paymentsViewModel: PaymentsViewModel by activityViewModels()
    /**
     * Only the cells from the latest rebuild; save reads their checked state.
     */
    private val paymentCells = ArrayList<DraftPaymentCell>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.syi_payment_options_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener {
            // Closes the dialog without saving anything.
            dismissAllowingStateLoss()
        }

        // Observers follow the view lifecycle, so they stop when the view is destroyed.
        paymentsViewModel.allPaymentOptions.observe(viewLifecycleOwner, ::setDraftPayments)
        paymentsViewModel.onSaveListener.observe(viewLifecycleOwner, ::onSaveContent)

        binding.saveBtn.setOnClickListener {
            // The outcome does not come back here but through onSaveListener.
            paymentsViewModel.onSavePaymentOptions()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityListener = findListenerOrThrow(ActivityListener::class.java)
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog, and then no window setup
        // happens.
        dialog?.apply {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setWindowAnimations(R.style.DialogUpDown)
            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    fun onSaveContent(draft: ListingDraft) {
        // The block goes to the listener rather than running here.
        activityListener.onSaveContent(draft) {
            // Clearing first means the list ends up holding exactly the checked cells' options,
            // recommended before other, and cells whose getPaymentOption() is null are skipped.
            // The !! throws if draftContent is null.
            draft.draftContent!!.paymentMethods.clear()
            paymentCells.forEach {
                if (it.isChecked) {
                    it.getPaymentOption()?.let { option -> draft.draftContent!!.paymentMethods.add(option) }
                }
            }
        }

    }

    companion object {
        const val TAG = "PAYMENTS_DETAIL_FRAGMENT"
    }

    /**
     * Picks which container createListView fills.
     */
    enum class RecommendedOther {
        RECOMMENDED, OTHER
    }

    private fun setDraftPayments(data: PaymentsViewModel.PaymentsData) {
        val draftPayments: List<DraftPayment> = data.draftPayments
        val selectedPaymentOptions = data.draft.draftContent!!.paymentMethods

        // Detaches the previous cells before forgetting them, so a repeated emission replaces the
        // rows instead of adding a second copy.
        paymentCells.forEach { (it.parent as? ViewGroup)?.removeView(it) }
        paymentCells.clear()

        // partition keeps order: [A(recommended), B, C(recommended)] gives [A, C] and [B].
        val (recommendedPayments, otherPayments) = draftPayments.partition { it.isRecommended }
        createListView(selectedPaymentOptions, recommendedPayments, RecommendedOther.RECOMMENDED)
        createListView(selectedPaymentOptions, otherPayments, RecommendedOther.OTHER)
    }


    private fun createListView(selectedPaymentOptions: RealmList<DraftPayment>, payments: List<DraftPayment>, recommendedOther: RecommendedOther) {

        payments.forEach { payment ->


            val paymentView = DraftPaymentCell(requireContext()).apply {
                setPaymentOption(payment)

            }

            paymentCells.add(paymentView)
            when (recommendedOther) {
                RecommendedOther.RECOMMENDED -> {
                    // Title and content are shown only when the group has at least one cell; an
                    // empty group leaves them as the layout set them.
                    binding.recommendedTitle.isVisible = true
                    binding.recommendedContent.isVisible = true
                    binding.recommendedContent.addView(paymentView, ParamBuilder.lin().fillWrapped().build())
                }
                RecommendedOther.OTHER
                -> {
                    // The other group has no title to reveal, only its container.
                    binding.otherContent.isVisible = true
                    binding.otherContent.addView(paymentView, ParamBuilder.lin().fillWrapped().build())

                }
            }

            // check if available in selectedPaymentOptions
            paymentView.isChecked = selectedPaymentOptions.contains(payment)

        }
    }

}
