/*
 * Draws a horizontally scrolling strip of tappable chips, one for each refinement marked featured
 * on the current search. Assigning valdadexSearch is the trigger: it filters the featured
 * refinements and rebuilds every chip from scratch. Each chip gets a group icon, the refinement
 * name, and a tick when at least one of its values is already applied in the search params.
 * Visibility is computed on each getVisibility call from the search, isAllListings and
 * isCategoryRefined rather than stored. Taps on valid refinements go to
 * onFeaturedRefinementClickListener.
 */
package com.valdadex.valdadex.screens.results.refine.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.FeaturedRefinementMultiBinding
import com.valdadex.valdadex.models.search.RefinementValue
import com.valdadex.valdadex.models.search.SearchRefinement
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.extensions.toPx

class FeaturedRefinementsView(context: Context) : LinearLayout(context) {

    /**
     * Keys are matched against refinement.group; any other group falls back to ic_sale_reverse,
     * the same icon as "brand".
     */
    private val refinementIcons = mapOf(
            Pair("size", R.drawable.ic_size),
            Pair("subdepartment", R.drawable.ic_featured_refinement_subdepartment),
            Pair("type", R.drawable.ic_shape),
            Pair("brand", R.drawable.ic_sale_reverse),
            Pair("color", R.drawable.ic_color),
            Pair("pattern", R.drawable.ic_patterns)
    )

    private var featuredRefinements: List<SearchRefinement> = listOf()

    var valdadexSearch: ValdadexSearch? = null
        set(value) {
            // A value that fails the Realm validity check is ignored, so the previous search and
            // chips stay in place.
            if (!RealmUtils.isValid(value)) return

            field = value
            // featuredRefinements keeps the order of availableRefinements and becomes empty if the
            // search has no refinements.
            featuredRefinements = value?.availableRefinements?.filter { it.isFeatured }.orEmpty()
            bind()
        }

    var isCategoryRefined = false
    var isAllListings = false
    var onFeaturedRefinementClickListener: OnFeaturedRefinementClickListener? = null

    init {
        setBackgroundColor(ResourcesCompat.getColor(resources, R.color.appBackgroundSecondary, context.theme))
        clipToPadding = false
        clipChildren = false
    }

    /**
     * Overrides the stored visibility, so a value passed to setVisibility is not what this
     * returns. Example: isAllListings true, isCategoryRefined false, query "" gives GONE. The same
     * flags with query "shoes" give VISIBLE if at least one featured refinement exists.
     */
    override fun getVisibility(): Int {
        // Hide on all listings without a category or search query,
        // or when there are no featured refinements
        val hasSearchQuery = valdadexSearch?.searchParams?.query.isNullOrEmpty().not()
        // isCategoryRefined and isAllListings are plain fields with no rebind, so changing them
        // only takes effect the next time visibility is read.
        val shouldBeHidden = isAllListings && !isCategoryRefined && hasSearchQuery.not()

        if (shouldBeHidden || featuredRefinements.isEmpty())
            return View.GONE

        return View.VISIBLE
    }

    /**
     * Called on every search assignment, so the old chips must be removed first or they would pile
     * up.
     */
    private fun bind() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Reset view
        removeAllViews()

        // Bind refinements
        bindScrollableRefinements(inflater)
    }

    /**
     * The strip is a single child: a HorizontalScrollView wrapping a horizontal LinearLayout that
     * holds the chips. The divider drawable goes only between chips and the padding only at the
     * two ends.
     */
    private fun bindScrollableRefinements(inflater: LayoutInflater) {
        val scrollView = HorizontalScrollView(context)
        scrollView.isHorizontalScrollBarEnabled = false
        scrollView.clipChildren = false

        val linearLayout = LinearLayout(context)
        linearLayout.orientation = HORIZONTAL
        linearLayout.setPadding(16.toPx, 0, 16.toPx, 0)
        linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        linearLayout.dividerDrawable = ResourcesCompat.getDrawable(linearLayout.resources, R.drawable.divider_vertical, linearLayout.context.theme)
        // With clipping off on this view, the scroll view and the inner row, chips can draw
        // outside their bounds.
        linearLayout.clipChildren = false
        linearLayout.clipToPadding = false
        scrollView.addView(linearLayout)

        bindRefinements(inflater, linearLayout)

        addView(scrollView)
    }

    private fun bindRefinements(inflater: LayoutInflater, container: ViewGroup) {
        featuredRefinements.forEach { refinement ->
            // Create view
            val refinementView =
                    FeaturedRefinementMultiBinding.inflate(inflater, this, false)
            // Each listener captures its own refinement, so a tap reports that chip's refinement
            // even after later rebinds.
            refinementView.root.setOnClickListener { onFeaturedRefinementClick(refinement) }

            // Set tick icon when values are applied
            val appliedValues = getAppliedRefinementValues(refinement).isNotEmpty()
            setRefinementTick(refinementView.refinementCount, appliedValues)

            // Set name
            refinementView.refinementLabel.text = refinement.name

            // Set icon (or default to sale icon)
            val iconResource = refinementIcons[refinement.group] ?: R.drawable.ic_sale_reverse
            refinementView.refinementIcon.run {
                visibility = View.VISIBLE
                setImageResource(iconResource)
            }

            // Add to container
            container.addView(refinementView.root)
        }
    }

    /**
     * Invalid refinements produce no callback, only a Crashlytics log line.
     */
    private fun onFeaturedRefinementClick(refinement: SearchRefinement) {
        if (refinement.isValid) {
            onFeaturedRefinementClickListener?.onFeatureRefinementClicked(refinement.name, refinement.attribute)
        } else
            FirebaseCrashlytics.getInstance().log("Refinement is invalid")
    }

    /**
     * When shown, the count view is restyled as a white tick on a blue circle; otherwise it is
     * removed from layout.
     */
    private fun setRefinementTick(view: TextView, show: Boolean) {
        if (show) {
            view.setText(R.string.icon_tick)
            view.setTextColor(ResourcesCompat.getColor(view.context.resources, R.color.appDefinedWhite, view.context.theme))
            view.textSize = 10f

            view.setBackgroundResource(R.drawable.blue_circle)
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Returns values from the available refinement whose name and value both equal an applied
     * value in any applied refinement. Example: applied ("Red","red") matches available
     * ("Red","red") but not ("Red","crimson"). A value matched by two applied entries is added
     * twice; callers here only test for emptiness.
     */
    private fun getAppliedRefinementValues(availableRefinement: SearchRefinement): Collection<RefinementValue> {
        val appliedRefinementValues = mutableListOf<RefinementValue>()
        valdadexSearch?.searchParams?.appliedRefinements?.forEach { appliedRefinement ->
            appliedRefinement.refinementValues.forEach { applied ->
                val value = availableRefinement.refinementValues.firstOrNull { value ->
                    value.name == applied.name && value.value == applied.value
                }
                if (value != null)
                    appliedRefinementValues.add(value)
            }
        }
        return appliedRefinementValues
    }

    interface OnFeaturedRefinementClickListener {
        fun onFeatureRefinementClicked(name: String, attribute: String)
    }
}
