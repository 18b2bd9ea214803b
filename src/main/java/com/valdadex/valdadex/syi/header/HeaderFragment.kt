/*
 * Runs a collapsible header with a campaign code field and a combined shipping upsell banner. The
 * fragment passes clicks to HeaderViewModel and mirrors its LiveData into view visibility, while
 * the promo code text is bound both ways. As the app bar scrolls, the fragment fades the top
 * toolbar and the title and switches whether the field can take focus. Whether the field is open
 * lives in the view model's inputExpanded: the fragment writes it and forwards each change to
 * enablePromoCode. The host's ActivityListener is resolved on attach and receives draft saves and
 * close requests.
 */
package com.valdadex.valdadex.syi.header

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.evdelix.toolkit.activity.RoamActivity
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.SyiHeaderFragmentBinding
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.screens.settings.seller.SellerSettingsBottomSheet
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.syi.ActivityListener
import com.valdadex.valdadex.util.AnimationUtil
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.Screen
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.extensions.twoWayBind
import com.valdadex.valdadex.util.findListenerOrThrow
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs

@AndroidEntryPoint
class HeaderFragment : Hilt_HeaderFragment() {
    private val viewModel: HeaderViewModel by viewModels()
    private val binding by viewBinding(SyiHeaderFragmentBinding::bind)
    /**
     * Set in onAttach, so it is ready before any observer in onViewCreated calls it.
     */
    private lateinit var activityListener: ActivityListener
    private var backButton: AppCompatImageButton? = null
    /**
     * Lets expand() restore focus and the keyboard. It turns true when the field gains focus, and
     * onPause overwrites it with the field's actual focus.
     */
    private var isCampaignCodeFocused: Boolean = false
    /**
     * Both rotations are built once and reused on every toggle of the arrow.
     */
    private val rotateUpAnimation: RotateAnimation = AnimationUtil.createRotationUp()
    private val rotateDownAnimation: RotateAnimation = AnimationUtil.createRotationDown()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityListener = findListenerOrThrow(ActivityListener::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.syi_header_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.combinedShippingUpsellSettingsButton.setPreventDoubleClickListener {
            SellerSettingsBottomSheet.newInstance()
                .show(parentFragmentManager, "SellerSettingsBottomSheet")
        }

        binding.combinedShippingUpsellCloseButton.setPreventDoubleClickListener {
            viewModel.closeCombinedShippingUpsell()
        }

        viewModel.validationInProgress.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = it
        }

        viewModel.clearInputIcon.observe(viewLifecycleOwner) {
            binding.clearInputIcon.isVisible = it
        }

        viewModel.showCombinedShippingUpsell.observe(viewLifecycleOwner) { show ->
            binding.combinedShippingUpsell.isVisible = show
        }

        viewModel.promoCodeInput.twoWayBind(viewLifecycleOwner, binding.campaignCodeInput)

        binding.clearInputIcon.setOnClickListener { viewModel.clearInput() }

        binding.howItWorksLabel.setOnClickListener {
            onClickTheWayItWorks()
        }

        binding.campaignCodeLabel.setOnClickListener {
            onClickCampaignCodeLabel()
        }

        initCloseButton()
        setToolbarTopMargin()

        // Fade the top toolbar out and the title in as the app bar collapses
        binding.appbar.addOnOffsetChangedListener { _, verticalOffset ->
            val totalScrollRange = binding.collapsingToolbar.height
            val minimumHeight = binding.collapsingToolbar.minimumHeight
            // The collapse fraction is 0 when the bar is fully open and 1 when it is fully
            // collapsed. For example, a height of 300, a minimum of 100 and an offset of -100 give
            // 100/200 = 0.5, so the top toolbar is half transparent.
            val fraction = abs(verticalOffset).toFloat() / (totalScrollRange - minimumHeight).toFloat()

            // Focusability only changes at the exact ends 0 and 1. Fractions in between leave it
            // as it was.
            setInputFieldFocusability(binding, fraction)
            binding.toolbarTop.alpha = 1 - fraction
            binding.toolbar.setTitleAlpha(fraction)
        }

        val inputFilters = binding.campaignCodeInput.filters
        // AllCaps is appended to the layout's existing filters, so those filters stay in force.
        binding.campaignCodeInput.filters = inputFilters + InputFilter.AllCaps()

        binding.campaignCodeInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                isCampaignCodeFocused = true
            }
        }

        // If the view model already holds a code, such as after recreation, the field opens again.
        if (!viewModel.promoCodeInput.value.isNullOrEmpty()) {
            expand()
        }

        viewModel.onSaveDraftListener.observe(viewLifecycleOwner) {
            activityListener.onSaveContent(it) {}
        }

        viewModel.inputExpanded.observe(viewLifecycleOwner) {
            // This also fires for the writes made in expand() and collapse().
            viewModel.enablePromoCode(it)
        }
    }

    private fun setToolbarTopMargin() {
        val layoutParams = binding.toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams
        // Pushes the toolbar below the status bar.
        layoutParams.topMargin = Screen.getStatusBarPxHeightOld(resources)
        binding.toolbar.layoutParams = layoutParams
    }

    override fun onPause() {
        super.onPause()
        // Records the real focus state, so it becomes false if the field lost focus before the
        // pause.
        isCampaignCodeFocused = binding.campaignCodeInput.hasFocus()
    }

    /**
     * Gives each AppCompatImageButton child of the toolbar the back_arrow id and keeps a reference
     * in backButton.
     */
    private fun initCloseButton() {
        val count = binding.toolbar.childCount
        if (count > 0) {
            for (i in 0 until count) {
                val child = binding.toolbar.getChildAt(i)
                if (child is AppCompatImageButton) {
                    child.id = R.id.back_arrow
                    backButton = binding.toolbar.findViewById(R.id.back_arrow)
                }
                if (i + 1 >= count) {
                    break
                }
            }
        }
    }

    /**
     * The alpha argument is the collapse fraction. Turning on focusable-in-touch-mode also makes
     * the view focusable, which undoes the false set when the bar was collapsed.
     */
    private fun setInputFieldFocusability(binding: SyiHeaderFragmentBinding, alpha: Float) {
        if (alpha == 0f) {
            binding.campaignCodeInput.isFocusableInTouchMode = true
        } else if (alpha == 1f) {
            binding.campaignCodeInput.clearFocus()
            binding.campaignCodeInput.isFocusable = false
        }
    }

    fun onClickTheWayItWorks() {
        // If the host is not a RoamActivity, the cast passes null.
        ValdadexWebActivity.showNoAuth(
            activity as? RoamActivity,
            R.string.syi_this_is_how_it_works,
            ConfigManager.Links.SELL_HELP.link
        )
    }

    fun close() {
        activityListener.onCloseImmediately()
    }

    fun onClickCampaignCodeLabel() {
        // Ignores taps while an animation on the collapsing toolbar has started. No animation
        // counts as not running.
        val isRunning = binding.collapsingToolbar.animation?.hasStarted() ?: false
        if (isRunning) return

        if (isInputExpanded()) {
            collapse()
        } else {
            expand()
        }
    }

    /**
     * A null value counts as collapsed.
     */
    private fun isInputExpanded(): Boolean = viewModel.inputExpanded.value == true

    fun expand() {
        binding.spinningArrow.startAnimation(rotateUpAnimation)
        binding.campaignCodeInput.isVisible = true
        viewModel.inputExpanded.value = true
        if (isCampaignCodeFocused) {
            // Focus and the keyboard come back only if the field had focus before.
            binding.campaignCodeInput.requestFocus()
            KeyboardUtils.showKeyboard(binding.campaignCodeInput)
        }
    }

    fun collapse() {
        binding.spinningArrow.startAnimation(rotateDownAnimation)
        // Clears focus before hiding the field, so a hidden view keeps no focus. The clear icon is
        // hidden directly, without waiting for the view model.
        binding.campaignCodeInput.clearFocus()
        binding.campaignCodeInput.isVisible = false
        binding.clearInputIcon.isVisible = false
        viewModel.inputExpanded.value = false
        KeyboardUtils.hideKeyboard(binding.root)
    }
}
