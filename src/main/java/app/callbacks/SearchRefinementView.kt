/*
 * Shows one search refinement as a row: its name as the title, plus either a single value text or
 * a count badge, chosen from the current ValdadexSearch. bindRefinement does all the work and
 * remembers the refinement, so refresh can rebind it against a newer search. Badge and value both
 * start hidden, and each branch of the bind picks which of them shows.
 */
package app.callbacks

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.filter.CauseFilter
import app.math.roundDistance
import app.resources2.ResourceIds
import app.ui.binding.SearchRefinementBinding
import app.util.StringUtils
import com.valdadex.valdadex.models.search.RefinementValue
import com.valdadex.valdadex.models.search.SearchRefinement
import com.valdadex.valdadex.models.search.ValdadexSearch

class SearchRefinementView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding: SearchRefinementBinding =
        SearchRefinementBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only when a usable refinement is bound; refresh reads it.
     */
    private var searchRefinement: SearchRefinement? = null

    init {
        setBadgeAndValueVisible(false, false)
    }

    private fun setBadgeAndValueVisible(badgeVisible: Boolean, valueVisible: Boolean) {
        binding.badge.visibility = if (badgeVisible) View.VISIBLE else View.GONE
        binding.value.visibility = if (valueVisible) View.VISIBLE else View.GONE
    }

    /**
     * A null argument returns without touching the view. An unusable refinement clears the title
     * and hides badge and value, but it keeps the previously stored refinement for refresh.
     */
    fun bindRefinement(searchRefinement: SearchRefinement?, valdadexSearch: ValdadexSearch?) {
        if (searchRefinement == null) {
            return
        }

        if (valdadexSearch == null) {
            return
        }

        if (!CauseFilter.isUsable(searchRefinement)) {
            setTitle("")
            setBadgeAndValueVisible(false, false)
            return
        }
        this.searchRefinement = searchRefinement

        setTitle(searchRefinement.name)

        // If the search or its transient params are not usable, only the title is updated, and the
        // badge and value keep whatever an earlier bind showed.
        if (CauseFilter.isUsable(valdadexSearch)) {
            if (valdadexSearch.transientSearchParams == null || !CauseFilter.isUsable(
                    valdadexSearch.transientSearchParams!!
                )
            ) {
                return
            }

            val values = valdadexSearch.transientSearchParams?.getRefinementValues(searchRefinement)
            val availableRefinement =
                valdadexSearch.getAvailableRefinement(searchRefinement.attribute)
            val refinementValues: List<RefinementValue>? =
                availableRefinement?.refinementValues

            // An available value of this attribute whose value equals the refinement's
            // defaultValue, compared ignoring case.
            val locationValue =
                refinementValues?.find { StringUtils.equalsIgnoreCase(searchRefinement.defaultValue, it.value, ignoreCase = true) }

            // A missing distance becomes 0.0, which passes the -1.0 check below and is shown
            // through location_distance_km.
            val locationDistance =
                valdadexSearch.transientSearchParams?.locDistance?.toDouble()
                    ?: 0.0

            val isLocationRefinement =
                searchRefinement.attribute == "AllowedBuyerRegion" &&
                        (valdadexSearch.transientSearchParams?.location != null && locationDistance != -1.0)

            val isEmptyValues = (values?.size ?: 0) == 0

            // Branches run in priority order: location distance, then the matched default value,
            // then the any text, then a single value, then a badge. For example, 25000.0 passes
            // 25.0 to roundDistance, while -2.0 selects location_distance_all.
            if (isLocationRefinement && isEmptyValues) {
                setBadgeAndValueVisible(false, true)
                // The distance is given in metres and shown in kilometres
                binding.value.text = if (locationDistance == -2.0) context.getString(
                    ResourceIds.location_distance_all
                ) else context.getString(
                    ResourceIds.location_distance_km,
                    roundDistance(locationDistance / 1000.0)
                )
            } else if (locationValue != null && isEmptyValues) {
                setBadgeAndValueVisible(false, true)
                binding.value.text = locationValue.name
            }else if (isEmptyValues) {
                setBadgeAndValueVisible(false, true)
                binding.value.setText(ResourceIds.refinement_value_any)
            } else if (values!!.size == 1) {
                // Only this branch makes the title visible; the others leave its visibility as it
                // was. The first value's name may be null, which leaves the text empty.
                binding.title.visibility = View.VISIBLE
                setBadgeAndValueVisible(false, true)
                val text = values[0]?.name
                binding.value.text = text
            } else {
                setBadgeAndValueVisible(true, false)
                // For three selected values the badge reads 3.
                binding.badge.text = values.size.toString()
            }
        }
    }

    fun refresh(valdadexSearch: ValdadexSearch?) {
        // Before any usable bind the stored refinement is null, so this returns without changing
        // the view.
        bindRefinement(searchRefinement, valdadexSearch)
    }

    fun setTitle(title: String?) {
        binding.title.text = title
    }

    /**
     * Shows the value but leaves the badge visibility unchanged.
     */
    fun setValueText(text: String?) {
        binding.value.text = text
        binding.value.visibility = View.VISIBLE
    }
}
