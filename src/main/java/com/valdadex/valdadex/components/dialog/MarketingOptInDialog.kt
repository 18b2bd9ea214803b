/*
 * A non-cancelable prompt that asks the user to turn on marketing push notifications. Its image
 * and text are chosen by a DialogType carried in the arguments. newInstance stores the type. When
 * bindView runs, it reads the type back and marks it viewed through MarketingOptInUtil, so
 * shouldShowDialog rejects that type from then on. A positive click with a signed-in user enables
 * push, sends the user info and logs an analytics event. Both buttons end by dismissing.
 */
package com.valdadex.valdadex.components.dialog

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dialog.MarketingOptInUtil.DialogType
import com.valdadex.valdadex.databinding.FragmentMarketingOptInContentBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.BlueshiftManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MarketingOptInDialog : Hilt_MarketingOptInDialog() {

    companion object {
        const val TAG = "MarketingOptInDialog"
        const val ARG_TYPE = "dialog_type"

        @JvmStatic
        fun newInstance(dialogType: DialogType): MarketingOptInDialog {
            return MarketingOptInDialog().apply {
                // The type is kept in the arguments Bundle, so it survives fragment recreation.
                arguments = Bundle().apply { putParcelable(ARG_TYPE, dialogType) }
            }
        }
    }

    @Inject
    lateinit var blueshiftManager: BlueshiftManager

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var marketingOptInUtil: MarketingOptInUtil

    private var _binding: FragmentMarketingOptInContentBinding? = null
    /**
     * _binding is set in bindView and cleared in onDestroyView. Reading binding outside that span
     * throws.
     */
    private val binding get() = _binding!!

    private lateinit var dialogType: DialogType

    override fun onPositiveClicked() {
        // With no current user, nothing is enabled or logged, but the dialog still dismisses.
        accountManager.currentUser?.let {
            // shouldShowDialog reads this same property, so it returns false for every type while
            // this stays true.
            blueshiftManager.blueshiftPushState = true
            blueshiftManager.setUserInfo(it)
            AnalyticsManager.tag("Notification Settings", "Enabled Notification", "Marketing")
        }

        dismissDialog()
    }

    override fun bindView(savedInstanceState: Bundle?, container: ViewGroup) {
        // Back presses and outside touches are ignored, so the user has to press one of the two
        // buttons.
        isCancelable = false

        // The two-argument inflate places the content inside the base layout's container.
        _binding = FragmentMarketingOptInContentBinding.inflate(layoutInflater, container)
        setPositiveButtonText(getString(R.string.misc_activate_now))
        setNegativeButtonText(getString(R.string.misc_maybe_later))

        // If no type was passed in the arguments, the dialog shows the TIPS variant.
        dialogType = requireArguments().getParcelable(ARG_TYPE) ?: DialogType.TIPS
        // The type is marked viewed as soon as the view is bound, whichever button is pressed
        // later.
        marketingOptInUtil.setViewed(dialogType)

        when (dialogType) {
            DialogType.RECOMMENDATIONS -> {
                binding.image.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_push_market_recommended, context?.theme)
                )
                binding.title.setText(R.string.marketing_optin_picks_for_you_title)
                binding.text.setText(R.string.marketing_optin_picks_for_you_text)
            }
            DialogType.TIPS -> {
                binding.image.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_push_market_tips, context?.theme)
                )
                binding.title.setText(R.string.marketing_optin_lost_auction_title)
                binding.text.setText(R.string.marketing_optin_lost_auction_text)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means no reference to the destroyed view is kept.
        _binding = null
    }

}
