/*
 * Shows a dialog of onboarding pages for one OnboardingType in a ViewPager2 whose scroll offset
 * also drives a title/subtitle cross-fade, a progress bar and a content area. The page list
 * arrives from the view model's videos map, and each emission installs a fresh adapter. Touches on
 * the root and the scroll view are replayed on the pager as fake drags, so a swipe anywhere turns
 * pages. Global layout listeners record measured sizes once, including the progress bar's y that
 * the first-page animation uses. Portrait is locked in onCreateView and released in onDestroy, and
 * any tracker emission dismisses the dialog.
 */
package app.evvovia

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.extensions.LayoutListenerCleanupRunnableAlt
import app.extensions.dpToPx
import app.extensions.pxToDp
import app.extensions.setOrientationSafely
import app.resources2.R
import app.ui.binding.OnboardingBinding
import com.valdadex.valdadex.components.SpacingItemDecoration2
import com.valdadex.valdadex.screens.onboarding.OnboardingPagerAdapter
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class OnboardingFragment : BaseFragment() {

    private var _binding: OnboardingBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private lateinit var onboardingType: OnboardingType
    private val viewModel: HowToViewModel by viewModels()
    private lateinit var data: Map<OnboardingType, List<OnboardingItemData>>

    /**
     * Starts at -1, which matches no page, so the first onPageScrolled call always fills the
     * texts.
     */
    private var currentPage: Int = -1
    /**
     * X of the previous touch event; each move drags the pager by the change from it.
     */
    private var lastTouchX = 0F
    /**
     * Laid-out y of the progress bar, captured after the first real layout.
     */
    private var progressY = 0F
    private var contentHeight = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        requireActivity().setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        _binding = OnboardingBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to full screen each time the fragment starts.
        requireDialog().window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to SELLING when no type was passed in the arguments.
        onboardingType = arguments?.getParcelable(ARG_ONBOARDING_TYPE) ?: OnboardingType.SELLING
        // Shift applied per unit of page position by applyPageTransform, so neighbouring pages
        // peek in from the sides.
        val itemWidth = resources.getDimension(R.dimen.pager_page_peek) + resources.getDimension(R.dimen.pager_page_spacing)
        val paddingDecorator = SpacingItemDecoration2(requireContext(), R.dimen.pager_page_spacing)

        // A large max lets fractional page progress show as a smooth fill.
        binding.progressBar.max = PROGRESS_PAGE_COUNT

        binding.pager.apply {
            // Keeps the neighbouring pages laid out so the transformer can show them peeking.
            offscreenPageLimit = 1
            registerOnPageChangeCallback(pageChangeCallback)
            setPageTransformer { page, position -> applyPageTransform(itemWidth, page, position) }
            addItemDecoration(paddingDecorator)
        }

        binding.root.setOnTouchListener(touchListener)
        binding.scrollView.setOnTouchListener(touchListener)

        // Read view sizes once the layout has been measured
        val root = binding.root
        // The listener sits in a Ref holder so it can be handed, together with the view, to
        // LayoutListenerCleanupRunnableAlt.
        val rootLayoutListener = Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>()
        rootLayoutListener.element = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout can fire before the view has a size. The listener stays registered until
                // both sizes are positive, then removes itself, so the body runs once.
                if (root.measuredWidth > 0 && root.measuredHeight > 0) {
                    root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    contentHeight = binding.divider.height
                    // Smaller scroll areas get no top padding
                    if (binding.scrollView.height.pxToDp() < 249)
                    binding.scrollView.setPadding(16.dpToPx(), 0.dpToPx(), 16.dpToPx(), 16.dpToPx())
                }
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(rootLayoutListener.element)
        root.post(LayoutListenerCleanupRunnableAlt(root, rootLayoutListener))

        val progressBar = binding.progressBar
        val progressLayoutListener = Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>()
        progressLayoutListener.element = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (progressBar.measuredWidth > 0 && progressBar.measuredHeight > 0) {
                    progressBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    progressY = progressBar.y
                }
            }
        }
        progressBar.viewTreeObserver.addOnGlobalLayoutListener(progressLayoutListener.element)
        progressBar.post(LayoutListenerCleanupRunnableAlt(progressBar, progressLayoutListener))

        observeData()
    }

    /**
     * Forwards touches to the pager: ACTION_DOWN starts a fake drag, each move drags by the x
     * change, and UP or CANCEL ends it. Returning false lets the touched view still handle the
     * event, so the scroll view keeps scrolling.
     */
    private val touchListener = View.OnTouchListener { _, event ->

        (binding.pager).run {

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchX = event.x
                    beginFakeDrag()
                }
                MotionEvent.ACTION_MOVE -> {
                    // For example, x going from 300 to 280 calls fakeDragBy(-20).
                    val dragAmount = event.x - lastTouchX
                    fakeDragBy(dragAmount)
                    lastTouchX = event.x
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> endFakeDrag()
            }
        }

        return@OnTouchListener false
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val itemList = data[onboardingType] ?: emptyList()
            // While leaving the first page, the offset runs from 0 to 1. Over that span the scroll
            // area and divider fade in, and the divider grows from half to full height from its
            // top edge.
            if (position == 0) {
                val alpha = (0F + positionOffset) * 1F
                binding.scrollView.alpha = alpha
                binding.divider.alpha = alpha
                binding.divider.pivotY = 0F
                binding.divider.scaleY = 0.5F + positionOffset * 0.5F
                val pagerHeight = binding.pager.height
                val progressOffset = progressY - pagerHeight
                // Equals (pagerHeight - progressY) * (1 - offset). At offset 0 the bar sits at the
                // pager's bottom edge, and at offset 1 it is back at its laid-out position.
                binding.progressBar.translationY = -progressOffset + progressOffset * positionOffset
            } else {
                binding.scrollView.alpha = 1F
                binding.divider.alpha = 1F
                binding.divider.scaleY = 1F
                binding.progressBar.translationY = 0F
            }
            // For example, with 4 items, position 1 and offset 0.5, progress is 2.5 / 4 * 1000 =
            // 625.
            val progress = ((position + positionOffset + 1F) / itemList.size * PROGRESS_PAGE_COUNT).toInt()
            binding.progressBar.progress = progress
            // The title holds the current item and fades out, while the subtitle holds the next
            // item and fades in.
            binding.titleText.alpha = (1F - positionOffset)
            binding.subtitleText.alpha = (1F - binding.titleText.alpha)
            // Texts, scroll position and loadingState change only when the position differs from
            // the last call.
            when (currentPage) {
                position -> {}
                else -> {
                    val item = itemList.getOrNull(position)
                    // On the last page there is no next item, so null texts are passed.
                    val nextItem = itemList.getOrNull(position+1)
                    binding.titleText.setTexts(item?.titel, item?.description)
                    binding.subtitleText.setTexts(nextItem?.titel, nextItem?.description)
                    binding.scrollView.scrollTo(0,0)
                    viewModel.loadingState.value = position
                }
            }
            currentPage = position

            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    }

    /**
     * For example, with itemwidth 40 px, a page at position 1 moves -40 px and scales to 0.75
     * height, while the page at 0 stays unchanged.
     */
    private fun applyPageTransform(itemwidth: Float, page: View, position: Float) {
        page.apply {
            translationX = -itemwidth * position
            scaleY = 1 - 0.25f * abs(position)
        }
    }

    private fun observeData() {
        // Each emission replaces data and sets a new adapter built from it.
        viewModel.videos.observe(viewLifecycleOwner) { list ->
            data = list
            binding.pager.adapter = OnboardingPagerAdapter(this@OnboardingFragment, onboardingType, data)
        }
        // Any tracker value closes the dialog.
        viewModel.tracker.observe(viewLifecycleOwner) { dismiss() }
    }

    companion object OnboardingFragmentFactory {

        private const val ARG_ONBOARDING_TYPE = "arg-onboarding-type"

        private const val PROGRESS_PAGE_COUNT = 1000

        /**
         * Stores the type in the arguments, where onViewCreated reads it back.
         */
        fun newInstance(onboardingType: OnboardingType) : OnboardingFragment {
            return OnboardingFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_ONBOARDING_TYPE, onboardingType)
                }
            }
        }
    }
}
