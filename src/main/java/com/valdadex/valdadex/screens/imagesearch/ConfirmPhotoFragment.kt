/*
 * Shows a photo picked by URI and, once the user asks to find similar items, hides the button and
 * runs several loading animations while the view model drives the search. onViewCreated loads the
 * bitmap from the fragment arguments and wires the two buttons. It then observes the view model's
 * LiveData. A startLoading event launches the scroll, ripple, pulse, delayed scan and progress
 * animations. The progress animator reports each value and its end back to the view model, which
 * can pause or resume it. The results, dismiss, cancel and error events route to the hosting
 * activity, the parent dialog or the parent's back stack.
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
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.evdelix.toolkit.math.RoamMath
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.FragmentConfirmPhotoBinding
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.util.extensions.dp
import app.extensions.loadBitmap
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import java.text.DecimalFormat
import kotlin.math.pow
import kotlin.math.sqrt

class ConfirmPhotoFragment : Fragment(R.layout.fragment_confirm_photo) {

    private val binding by viewBinding(FragmentConfirmPhotoBinding::bind)
    private val viewModel by viewModels<ConfirmPhotoViewModel>()
    /**
     * Read once from the arguments; it decides how loadBitmap decodes the image and is passed on
     * to the back press and to the results fragment.
     */
    private var isFromCamera: Boolean = false
    /**
     * Held so the view model's pause flag can reach it; it stays null until loading starts, so
     * pausing earlier does nothing.
     */
    private var progressAnimator: ObjectAnimator? = null
    /**
     * Held only so the dismiss event can cancel the grid scroll.
     */
    private var scrollAnimator: ObjectAnimator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws when the fragment was built without a Bundle, so instances must
        // come from newInstance.
        isFromCamera = requireArguments().getBoolean(KEY_IS_FROM_CAMERA)
        val selectedPhotoUri = requireArguments().getParcelable<Uri>(KEY_SELECTED_PHOTO_URI)
        // A missing URI yields a null bitmap through the safe call and falls into the error path
        // below.
        val bitmap = selectedPhotoUri?.loadBitmap(requireContext().contentResolver, isFromCamera)

        // On failure no listeners or observers are set up; the user sees the toast and this
        // fragment is popped.
        if(bitmap == null) {
            onError()
            return
        }

        // Requests the image at the bitmap's own pixel size rather than the size of the target
        // view.
        Glide.with(requireContext()).load(bitmap).override(bitmap.width, bitmap.height).into(binding.selectedImage)

        binding.backBtn.setPreventDoubleClickListener {
            viewModel.onBackPress(isFromCamera)
        }

        binding.findSimilarBtn.setPreventDoubleClickListener {
            viewModel.onFindSimilarButtonClick(bitmap, selectedPhotoUri)
            // Disabled right after the first search request so the same photo is not submitted
            // twice.
            binding.findSimilarBtn.isEnabled = false
        }

        // Must match the animator's target so a finished animation fills the bar exactly.
        binding.progress.max = MAX_PROGRESS
        binding.searchingText.text = getString(R.string.image_search_finding_objects, getEstimatedObjectsCount())

        //region HOOKS

        viewModel.startLoading.observe(viewLifecycleOwner) {
            onStartLoading()
        }

        viewModel.openImageResultsEvent.observe(viewLifecycleOwner) {
            openImageResults(it)
        }

        viewModel.dismiss.observe(viewLifecycleOwner) {
            scrollAnimator?.cancel()
            // The cast throws if this fragment is not hosted inside a DialogFragment.
            binding.scanBackground.stopScan()
            (parentFragment as DialogFragment).dismiss()
        }

        viewModel.cancel.observe(viewLifecycleOwner) {
            cancel()
        }

        viewModel.error.observe(viewLifecycleOwner) {
            onError()
        }

        viewModel.isProgressAnimationPaused.observe(viewLifecycleOwner) {
            onIsProgressAnimationPaused(it)
        }

        //endregion
    }

    //region VIEW MODEL

    private fun onIsProgressAnimationPaused(isPaused: Boolean) {
        if(isPaused) {
            progressAnimator?.pause()
        } else if(!isPaused) {
            progressAnimator?.resume()
        }
    }

    //endregion

    private fun onStartLoading() {
        // While loading, the back button reads as cancel.
        binding.backBtnText.text = getString(R.string.misc_cancel)
        binding.progress.visibility = View.VISIBLE
        binding.searchingText.visibility = View.VISIBLE
        startScrollAnimation()
        startGridRippleAnimation()
        startPulseAnimation()
        startDelayedScanAnimation()
        startProgressAnimation()
        binding.findSimilarBtn.animate().setDuration(FADE_DURATION_BUTTON_MS).alpha(0f)
    }

    private fun startProgressAnimation() {
        // With a single target value, the animator starts from the bar's current progress, which
        // is 0 on first load, and rises to 1000 over 4000 ms.
        progressAnimator = ObjectAnimator.ofInt(binding.progress, "progress", MAX_PROGRESS)
        progressAnimator?.apply {
            setDuration(LOADING_DURATION_MS)
            start()

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The animation can end after the fragment is detached, and touching the
                    // binding then would fail.
                    if(!isAdded) {
                        return
                    }
                    binding.cornerContainer.animate().alpha(0f).setDuration(FADE_DURATION_FOCUS_CORNERS_MS).start()
                    viewModel.onProgressAnimationEnd()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })

            addUpdateListener {
                // Each frame forwards the current value, within 0..1000, to the view model.
                val progress = it.animatedValue as Int
                viewModel.onProgressUpdate(progress)
            }
        }
    }

    private fun startDelayedScanAnimation() {
        // The scan effect starts one second after loading begins and is skipped if the fragment
        // was removed meanwhile.
        binding.root.postDelayed({
            if(!isAdded) {
                return@postDelayed
            }

            binding.scanBackground.startScan()
        }, SCAN_ANIMATION_START_DELAY_MS)
    }

    private fun startScrollAnimation() {
        // diff is the distance from the visible bottom edge to the content bottom. For example, a
        // last child with bottom 3000, padding 0, scrollY 0 and height 2000 gives 1000, and the
        // view then scrolls linearly to scrollY 1000 over 11 s.
        val scrollViewLastChild = binding.gridScrollView.getChildAt(binding.gridScrollView.childCount - 1)
        val diff = (scrollViewLastChild.bottom
                + binding.gridScrollView.paddingBottom
                - (binding.gridScrollView.scrollY + binding.gridScrollView.height))

        scrollAnimator = ObjectAnimator.ofInt(binding.gridScrollView, "scrollY", diff).apply {
            interpolator = LinearInterpolator()
            duration = SCROLL_DURATION_MS
            start()
        }
    }

    private fun startGridRippleAnimation() {
        val displaymetrics = DisplayMetrics()
        // The screen centre in pixels is the point the ripple spreads out from.
        requireActivity().windowManager.defaultDisplay.getMetrics(displaymetrics)

        val scaleCenterX = displaymetrics.widthPixels / 2
        val scaleCenterY = displaymetrics.heightPixels / 2

        val viewGroup = binding.gridContainer.root
        val childrenCount = viewGroup.childCount

        // The grid is two levels deep: each child is a row ViewGroup whose children must all be
        // ImageViews, or the casts throw.
        for(childIdx in 0 until childrenCount) {
            val child = viewGroup.getChildAt(childIdx) as ViewGroup
            val childrenCount = child.childCount
            for(gridChildIdx in 0 until childrenCount) {
                val gridChild = child.getChildAt(gridChildIdx) as ImageView

                val childLocation = IntArray(2)
                gridChild.getLocationInWindow(childLocation)

                val childCenterX = childLocation[0] + (gridChild.width / 2)
                val childCenterY = childLocation[1] + (gridChild.height / 2)

                val diffX = scaleCenterX - childCenterX
                val diffX2 = diffX.toDouble().pow(2.0)
                val diffY = scaleCenterY - childCenterY
                val diffY2 = diffY.toDouble().pow(2.0)

                // The delay grows with distance from the screen centre. A tile whose centre is 300
                // px across and 400 px down from it lies 500 px away, so it waits 500.dp * 3 ms,
                // and outer tiles fade in later.
                val delay = (sqrt(diffX2 + diffY2).dp * FADE_DELAY_MULTIPLIER).toLong()

                // Each tile starts invisible and fades to 40% opacity after its own delay.
                gridChild.alpha = 0f
                gridChild.animate()
                    .alpha(FADE_GRID_PHOTO_ALPHA)
                    .setStartDelay(delay)
                    .setDuration(FADE_GRID_PHOTO_DURATION_MS)
                    .start()
            }
        }
        // The container is shown only after every tile has been set to alpha 0, so no tile flashes
        // at full opacity.
        binding.gridContainer.root.visibility = View.VISIBLE
    }

    private fun onError() {
        Toast.makeText(requireContext(), R.string.image_search_failed, Toast.LENGTH_LONG).show()
        cancel()
    }

    private fun getEstimatedObjectsCount(): String {
        // The result is offset from the fixed minimum of 2,428,772. DecimalFormat groups it in
        // thousands, so 2528772 shows as "2,528,772" under a locale that uses commas.
        val estimatedCount = ESTIMATED_OBJECT_COUNT_MIN + RoamMath.randomInt(ESTIMATED_OBJECT_COUNT_SPREAD)
        val df = DecimalFormat("#,###,###")
        return df.format(estimatedCount)
    }

    /**
     * open image result page
     */
    private fun openImageResults(results: OpenImageResults) {
        val imageResultFragment = ImageResultsFragment.newInstance(
            results.valdadexSearchId,
            results.selectedPhotoUri,
            isFromCamera
        )

        // Only these two hosts are handled; in any other activity the results event does nothing.
        when (val activity = requireActivity()) {
            is ItemListingActivity -> {
                activity.presentImageResultFragment(imageResultFragment)
            }
            is HomeActivity -> {
                presentFragmentInHome(activity, imageResultFragment)
            }
        }
    }

    private fun presentFragmentInHome(homeActivity: HomeActivity, imageResultsFragment: ImageResultsFragment) {
        // Any earlier results fragment is dismissed first, so the home screen holds only one.
        homeActivity.findFragment(ImageResultsFragment::class.java, homeActivity.supportFragmentManager)?.let {
            // replace old image result fragment if present
            homeActivity.dismissFragment(it)
        }
        homeActivity.presentFragment(imageResultsFragment)
    }

    private fun startPulseAnimation() {
        // The corners grow to 105% and shrink back every 170 ms, repeating without end because of
        // INFINITE with REVERSE.
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", PULSE_ANIMATION_SCALE)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", PULSE_ANIMATION_SCALE)

        val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.cornerContainer, scaleX, scaleY).apply {
            duration = PULSE_ANIMATION_DURATION
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        objectAnimator.start()
    }

    private fun cancel() {
        // Pops the parent's child back stack, which removes this screen; it does nothing when
        // there is no parent fragment.
        parentFragment?.childFragmentManager?.popBackStack()
    }

    companion object {
        /**
         * Stores the two values onViewCreated reads back; both are required there.
         */
        fun newInstance(selectedPhotoUri: Uri, isCamera: Boolean): ConfirmPhotoFragment {
            val fragment = ConfirmPhotoFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(KEY_SELECTED_PHOTO_URI, selectedPhotoUri)
                putBoolean(KEY_IS_FROM_CAMERA, isCamera)
            }
            return fragment
        }

        const val KEY_SELECTED_PHOTO_URI = "key-selected-photo-uri"
        const val KEY_IS_FROM_CAMERA = "key-is-from-camera"
        const val TAG = "CONFIRM_PHOTO_FRAGMENT"
        private const val FADE_DURATION_FOCUS_CORNERS_MS: Long = 700L
        private const val FADE_DURATION_BUTTON_MS: Long = 200L
        private const val FADE_GRID_PHOTO_DURATION_MS: Long = 400L
        private const val FADE_DELAY_MULTIPLIER: Float = 3f
        private const val FADE_GRID_PHOTO_ALPHA: Float = 0.4f
        /**
         * The progress bar takes 4 s to reach MAX_PROGRESS, while the grid scroll runs for 11 s.
         */
        private const val LOADING_DURATION_MS = 4000L
        private const val SCROLL_DURATION_MS = 11000L
        private const val MAX_PROGRESS = 1000
        private const val PULSE_ANIMATION_DURATION = 170L
        private const val PULSE_ANIMATION_SCALE = 1.05f
        private const val SCAN_ANIMATION_START_DELAY_MS = 1000L

        /**
         * The text shows an invented estimate built from this base plus a random part bounded by
         * the spread.
         */
        private const val ESTIMATED_OBJECT_COUNT_MIN = 2428772
        private const val ESTIMATED_OBJECT_COUNT_SPREAD = 300000
    }

}
