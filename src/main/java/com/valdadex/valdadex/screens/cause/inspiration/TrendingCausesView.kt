/*
 * Vertical panel with a RecyclerView whose single group, a RecyclerItem with a horizontal layout
 * manager and the trending-causes title, lists TrendingCauseItem entries. Assigning trending
 * rebuilds every item from the new list, each given a Glide request manager for this view's
 * context, and passes them to the section through notifyChanged. Item taps forward their String to
 * onCauseClick, which is read at tap time.
 */
package com.valdadex.valdadex.screens.cause.inspiration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.toColorInt2
import app.resources2.R
import app.ui.binding.RecyclerListBinding3
import com.bumptech.glide.Glide
import com.valdadex.valdadex.screens.start.sections.RecyclerItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class TrendingCausesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {
    private val binding: RecyclerListBinding3
    private val adapter = GroupAdapter<GroupieViewHolder>()
    private val layoutManager = LinearLayoutManager(
        context
    )
    private var causesSection: RecyclerItem? = null
    /**
     * The initial empty list does not go through this setter, so the section gets no items from
     * here until the first assignment.
     */
    var trending: List<TrendingCauseData> = emptyList()
        set(value) {
            field = value
            causesSection?.notifyChanged(
                value.map {
                    TrendingCauseItem.create(
                        Glide.with(context),
                        it
                    ) {
                        // Here it is this inner lambda's own String argument, not the
                        // TrendingCauseData being mapped.
                        onCauseClick?.invoke(it)
                    }
                }
            )
        }

    var onCauseClick: ((String) -> Unit)? = null

    init {
        binding = RecyclerListBinding3.inflate(
            LayoutInflater.from(context),
            this
        )

        setBackgroundColor(
            R.ResourceIdsMain.trendingCausesBackground.toColorInt2(context)
        )

        orientation = VERTICAL

        binding.apply {
            recyclerView.apply {
                // The outer list uses the default vertical LinearLayoutManager; only the section
                // gets the horizontal one.
                layoutManager = this@TrendingCausesView.layoutManager
                adapter =
                    this@TrendingCausesView.adapter
            }

            causesSection = RecyclerItem(
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
                title = context.getString(
                    R.ResourceIds2.trendingCausesTitle
                ),
                showTopDivider = false
            ).apply {
                // The section is added to the adapter only once; later list changes go through
                // notifyChanged instead of adding it again.
                this@TrendingCausesView.adapter.add(
                    this
                )
            }

        }
    }
}
