/*
 * Shows one onboarding page. It reads the item data and the page position from its arguments,
 * shows or hides an animation view and a video overlay, and plays the animation only while the
 * shared view model's loadingState equals this page's position. The view model belongs to the
 * parent fragment, so sibling pages of one parent observe the same index. Build it through
 * newInstance, because onViewCreated needs the item-data argument to be non-null.
 */
package com.valdadex.valdadex.screens.onboarding

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.extensions.setDebouncedClickAction
import app.resources2.ResourceIdsMain
import app.evvovia.HowToViewModel
import app.evvovia.OnboardingItemData
import com.valdadex.valdadex.screens.ValdadexActivity
import app.ui.binding.AnimatedOverlayBinding

class OnboardingItemFragment : Fragment() {

    /**
     * Owned by requireParentFragment, so this fragment must be hosted as a child fragment, and it
     * shares one instance with its siblings.
     */
    private val viewModel: HowToViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    private var binding: AnimatedOverlayBinding? = null
    /**
     * Throws if read before onCreateView assigns binding.
     */
    private val requireBinding: AnimatedOverlayBinding get() = binding!!

    companion object {
        /**
         * itemData may be null here, but onViewCreated then throws IllegalArgumentException
         * through requireNotNull.
         */
        fun newInstance(itemData: OnboardingItemData?, position: Int): OnboardingItemFragment {
            return OnboardingItemFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("arg-item-data", itemData)
                    putInt("arg-position", position)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AnimatedOverlayBinding.inflate(inflater)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val itemData = requireNotNull(requireArguments().getParcelable<OnboardingItemData>("arg-item-data"))
        val position = requireArguments().getInt("arg-position")

        // -1 means no animation resource: the animation view is hidden and setAnimation is
        // skipped.
        val hasAnimation = itemData.animation != -1
        // A null or empty URL hides the overlay, and the click listener is attached only when a
        // URL exists.
        val hasVideo = !itemData.videoUrl.isNullOrEmpty()

        requireBinding.animationView.isVisible = hasAnimation
        requireBinding.overlayFrame.isGone = !hasVideo
        if (hasVideo) {
            requireBinding.messageText.text = getString(itemData.videoTitle)
            requireBinding.overlayFrame.setOnClickListener {
                // The cast requires the host activity to be a ValdadexActivity, or it throws
                // ClassCastException.
                VideoActivity.launch(requireActivity() as ValdadexActivity, itemData.videoUrl)
            }
        }

        if (hasAnimation) {
            requireBinding.animationView.setAnimation(itemData.animation)
        }

        // Tapping the image clears the tracker on the view model shared with the parent fragment.
        requireBinding.imageView.setDebouncedClickAction { viewModel.clearTracker() }

        // The tint is applied only for whiteIcon items; otherwise the image keeps its own colors.
        if (itemData.whiteIcon) {
            requireBinding.imageView.setColorFilter(
                ResourcesCompat.getColor(resources, ResourceIdsMain.closeIconTint, requireContext().theme),
                PorterDuff.Mode.SRC_IN
            )
        }

        viewModel.loadingState.observe(viewLifecycleOwner) { index ->
            when {
                // Only the page whose position equals the emitted index plays. A null index or any
                // other page pauses.
                index == null || position != index -> requireBinding.animationView.pauseAnimation()
                else -> requireBinding.animationView.playAnimation()
            }
        }
    }
}
