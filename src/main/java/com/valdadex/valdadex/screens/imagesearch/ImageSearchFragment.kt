/*
 * Shows a chosen photo and, when the user asks for similar items, plays a timed scanning animation
 * while the view model runs the search. onViewCreated reads the photo Uri and camera flag that
 * newInstance stored in the arguments, loads the bitmap, and wires the buttons and view-model
 * events. loadingEvent starts the animations, pendingSearch opens the results fragment in the host
 * activity, and searchDoneEvent dismisses the parent dialog. The three animators are kept in
 * fields so setPaused can pause progress and onDestroyView can cancel them all. A failed load or
 * an empty result shows a snackbar and pops the parent's child fragments.
 */
package com.valdadex.valdadex.screens.imagesearch

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import bindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import databinding.FragmentConfirmPhotoBinding
import extensions.distanceFactor
import app.extensions.loadBitmap
import app.extensions.setDebouncedClickAction
import random.IdGenerator
import app.resources2.CommonResourceIds
import app.resources2.ResourceIds2
import app.imagesearch.ImageSearchViewModel
import app.imagesearch.OpenImageResults
import java.text.DecimalFormat
import kotlin.math.pow
import kotlin.math.sqrt

class ImageSearchFragment : InjectableImageSearchFragment(CommonResourceIds.fragment_confirm_photo) {


    private val binding: FragmentConfirmPhotoBinding by viewBinding(FragmentConfirmPhotoBinding::bind)
    private val viewModel: ImageSearchViewModel by viewModels()

    /**
     * These stay null until startScanning runs, so every use goes through a safe call.
     */
    private var progressAnimator: ObjectAnimator? = null
    private var scrollAnimator: ObjectAnimator? = null
    private var pulseAnimator: ObjectAnimator? = null

    /**
     * Read in onViewCreated and passed on to loadBitmap, resetSearch and the results fragment.
     */
    private var isFromCamera = false

    /**
     * Runs after super.onDestroyView returns. Cancelling stops the animators from driving views of
     * the destroyed layout, and nulling drops the fragment's references to them.
     */
    override fun onDestroyView() = super.onDestroyView().also {
        pulseAnimator?.cancel()
        progressAnimator?.cancel()
        scrollAnimator?.cancel()
        pulseAnimator = null
        progressAnimator = null
        scrollAnimator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws when no arguments were set, and these keys must match the ones
        // newInstance writes.
        isFromCamera = requireArguments().getBoolean("key-is-from-camera")

        val selectedPhotoUri = requireArguments().getParcelable<Uri>("key-selected-photo-uri")
        val bitmap = selectedPhotoUri?.let {
            loadBitmap(it, requireContext().contentResolver, isFromCamera)
        }

        // A missing Uri and a failed decode both give null. Returning here ends setup before any
        // button or observer is wired.
        if (bitmap == null) return showLoadError()

        // Loading at the bitmap's own width and height keeps Glide from resizing it to the view's
        // bounds.
        Glide.with(requireContext()).load(bitmap).override(bitmap.width, bitmap.height).into(binding.backImage)

        binding.backBtn.setDebouncedClickAction { viewModel.resetSearch(isFromCamera) }
        // The button is disabled after the first tap so that a second search cannot start while
        // one is running.
        binding.findSimilarBtn.setDebouncedClickAction { viewModel.searchByImage(bitmap, selectedPhotoUri); binding.findSimilarBtn.isEnabled = false }

        // 1000 is also the end value in startProgressAnimation, so the bar is full exactly when
        // that animation ends.
        binding.progress.max = 1000
        binding.searchingText.text = getString(ResourceIds2.image_search_searching_items, formatRandomCount())

        viewModel.loadingEvent.observe(viewLifecycleOwner) { startScanning() }
        viewModel.pendingSearch.observe(viewLifecycleOwner) { handleOpenImageResults(it) }
        viewModel.searchDoneEvent.observe(viewLifecycleOwner) {
            scrollAnimator?.cancel()
            binding.scanBackground.stopScan()
            (parentFragment as DialogFragment).dismiss()
        }
        viewModel.resetEvent.observe(viewLifecycleOwner) { popChildFragments() }
        viewModel.noResultEvent.observe(viewLifecycleOwner) { showLoadError() }
        // When loadingState is true the progress animation pauses, and when it is false it
        // resumes.
        viewModel.loadingState.observe(viewLifecycleOwner) { setPaused(it) }
    }

    private fun showLoadError() = Snackbar.make(binding.coordinator, ResourceIds2.image_search_error, Snackbar.LENGTH_LONG).show().also { popChildFragments() }

    /**
     * If the progress animator does not exist yet, the call does nothing.
     */
    private fun setPaused(isPaused: Boolean) = when {
        isPaused -> progressAnimator?.pause()
        isPaused == false -> progressAnimator?.resume()
        else -> null
    }

    private fun startScanning() {
        binding.findSimilarBtn.text = getString(ResourceIds2.find_similar_in_progress)
        binding.progress.visibility = VISIBLE
        binding.searchingText.visibility = VISIBLE
        startAutoScroll()
        animateResultsIn()
        startPulse()
        startScanBackgroundDelayed()
        startProgressAnimation()
        // The button fades out over 200 ms but stays in the layout.
        binding.findSimilarBtn.animate().setDuration(200).alpha(0f)
    }

    private fun handleOpenImageResults(openImageResults: OpenImageResults) {
        // If the host is some other activity, the results fragment is built but never shown.
        val imageResultsFragment = ImageSearchFragment2.newInstance(openImageResults.searchId, openImageResults.selectedPhotoUri, isFromCamera)
        val activity = requireActivity()

        when (activity) {
            is HomeActivity -> activity.showResultsFragment(imageResultsFragment)
            is ItemListingActivity -> activity.replaceImageSearchFragment(imageResultsFragment)
        }
    }

    /**
     * An existing results fragment is popped first so that a repeated search replaces it instead
     * of stacking on top of it.
     */
    private fun HomeActivity.showResultsFragment(imageResultsFragment: ImageSearchFragment2) {
        val currentChildFragment = findChildFragment(ImageSearchFragment2::class.java)
        if (currentChildFragment is ImageSearchFragment2) {
            popChildBackStack()
        }
        showSubFragment(imageResultsFragment, false)
    }

    private fun startScanBackgroundDelayed() {
        // The isAdded check skips the scan if the fragment has been detached during the one-second
        // delay.
        binding.root.postDelayed({ if (isAdded) binding.scanBackground.startScan() }, 1000)
    }

    private fun animateResultsIn() {
        val displayMetrics = DisplayMetrics()
        // Gives the screen center in pixels, which is then compared with each tile's position in
        // window coordinates.
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val centerX = displayMetrics.widthPixels / 2
        val centerY = displayMetrics.heightPixels / 2

        // Each tile fades in later the farther its center is from the screen center
        (binding.includedLayout.root).apply {
            (0 until childCount).forEach {
                (getChildAt(it) as ViewGroup).apply {
                    (0 until childCount).forEach {
                        (getChildAt(it) as ImageView).apply {
                            val locationInWindow = IntArray(2).apply { getLocationInWindow(this) }
                            val x = locationInWindow[0] + width / 2
                            val y = locationInWindow[1] + height / 2

                            // Example: a tile centered at (800, 1200) with the screen center at
                            // (540, 960) is sqrt(260² + 240²) ≈ 353.8 px away. The delay is then
                            // distanceFactor(353.8) × 3 ms.
                            val startDelay = distanceFactor(sqrt((x - centerX.toDouble()).pow(2.0) + (y - centerY.toDouble()).pow(2.0))) * 3f

                            alpha = 0f
                            // Tiles end at 0.4 alpha, so they stay partly transparent.
                            animate().alpha(0.4f).setStartDelay(startDelay.toLong()).setDuration(400).start()
                        }
                    }
                }
            }
        }

        // The alphas are zeroed before the container becomes visible, so no tile flashes at full
        // opacity.
        binding.includedLayout.root.visibility = VISIBLE
    }

    private fun startProgressAnimation() {
        // With a single value, ofInt animates from the current progress up to 1000 over 4 s.
        progressAnimator = ObjectAnimator.ofInt(binding.progress, "progress", 1000).apply {
            duration = 4000
            start()
            addListener(object : Animator.AnimatorListener {
                // Android calls onAnimationEnd after onAnimationCancel as well. This flag keeps a
                // cancelled run, such as one stopped by onDestroyView, from fading the frame and
                // calling markBusy.
                private var cancelled = false
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (!cancelled && isAdded) {
                        binding.frame.animate().alpha(0f).setDuration(700).start()
                        viewModel.markBusy()
                    }
                }

                override fun onAnimationCancel(animation: Animator) { cancelled = true }
                override fun onAnimationStart(animation: Animator) {}
            })
            // On every frame the current progress value, from 0 to 1000, is reported to
            // checkSearchLimit.
            addUpdateListener { val progress = it.animatedValue as Int;viewModel.checkSearchLimit(progress) }
        }
    }

    private fun startPulse() {
        // With REVERSE and INFINITE, the frame grows to 105% over 170 ms and shrinks back, so one
        // full pulse takes 340 ms and repeats until cancelled.
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.frame, PropertyValuesHolder.ofFloat("scaleX", 1.05f), PropertyValuesHolder.ofFloat("scaleY", 1.05f)).apply {
            duration = 170
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    // Scrolls the content slowly down to its bottom edge
    private fun startAutoScroll() {
        scrollAnimator = binding.scrollView.run {
            // Target equals the last child's bottom plus the padding, minus the viewport end.
            // Example: bottom 3000, padding 0, scrollY 0 and height 1000 give 2000, the offset
            // that brings the bottom edge into view.
            ObjectAnimator.ofInt(this, "scrollY", getChildAt(childCount - 1).bottom + paddingBottom - (scrollY + height)).apply {
                interpolator = LinearInterpolator()
                // Combined with the linear interpolator, the content scrolls at a constant speed
                // over 11 s.
                duration = 9000 + 2000
                start()
            }
        }
    }

    private fun popChildFragments() {
        // This acts on the parent's child fragment manager and does nothing when there is no
        // parent fragment.
        parentFragment?.childFragmentManager?.n1()
    }

    /**
     * A random offset from IdGenerator.randomInt(300_000) is added to 2,428,772, and the digits
     * are grouped with the default locale's separator.
     */
    private fun formatRandomCount(): String = DecimalFormat("#,###,###").format(2_428_772 + IdGenerator.randomInt(300_000))

    companion object {
        // These argument keys must match the ones onViewCreated reads with requireArguments.
        fun newInstance(selectedPhotoUri: Uri, isFromCamera: Boolean): ImageSearchFragment = ImageSearchFragment().apply {
            arguments = Bundle().apply {
                putParcelable("key-selected-photo-uri", selectedPhotoUri)
                putBoolean("key-is-from-camera", isFromCamera)
            }
        }
    }
}
