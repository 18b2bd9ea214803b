package com.valdadex.valdadex.screens.imagesearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.indicator.IndicatorNavigator
import com.valdadex.valdadex.databinding.DialogTipsBinding
import app.extensions.toColorInt
import com.valdadex.valdadex.util.extensions.toPx
import net.lucode.hackware.magicindicator.ViewPagerHelper

/**
 * Image search tips dialog with custom animation.
 */
class TipsDialogFragment : DialogFragment() {

    private val binding by viewBinding(DialogTipsBinding::bind)

    /**
     * Page indicator navigator of the ViewPager.
     */
    private lateinit var indicatorNavigator: IndicatorNavigator

    /**
     * The last selected page, used to track analytics.
     */
    private var selectedPage = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_tips, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pagerAdapter = TipsAdapter(childFragmentManager)
        // This equals the page count, so every page stays loaded. With 7 tips, 7 pages are kept on
        // each side of the current one, which covers all pages.
        val offscreenPageLimit = pagerAdapter.count

        indicatorNavigator = object : IndicatorNavigator(requireContext()) {

            // This must match the adapter count (also tipItems.size), or the dots and pages drift
            // apart.
            override fun getItemCount(): Int = tipItems.size
        }.apply {
            indicatorColor = R.color.appDefinedBrandedPrimary.toColorInt(context)
        }

        with(binding) {

            pageIndicator.navigator = indicatorNavigator

            viewPager.apply {
                // Set an adapter.
                adapter = pagerAdapter
                // Set the margin between pages.
                pageMargin = 16.toPx
                // Set page cache prefetch size.
                this.offscreenPageLimit = offscreenPageLimit
                addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        // selectedPage starts at 0, matching the first page, so no event fires on
                        // open. After that, any change of page sends the event, going back
                        // included.
                        if (position != selectedPage) {
                            // Send analytics event when user scrolled to the next page.
                            ImageSearchAnalytics.howToViewNext()
                            selectedPage = position
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) = Unit
                })
            }

            // Link indicator to view pager.
            ViewPagerHelper.bind(pageIndicator, viewPager)

            // Delegate events to the view pager.
            root.setOnTouchListener { _, event -> binding.viewPager.dispatchTouchEvent(event) }
        }
    }

    override fun onStart() {
        super.onStart()

        // The dialog's window exists by onStart, and both dialog and window are null-checked
        // before layout changes.
        dialog?.apply {
            window?.apply {
                // Need to set the width explicitly.
                setLayout(MATCH_PARENT, MATCH_PARENT)
                // This is the custom up/down enter and exit animation named in the class doc.
                setWindowAnimations(R.style.DialogUpDown)
                // A translucent status bar lets the full-screen content draw beneath it.
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
    }

    /**
     * Factory method for creating new instances of this fragment.
     */
    companion object {

        /**
         * Creates new instance of [TipsDialogFragment].
         */
        fun newInstance() = TipsDialogFragment()
    }
}
