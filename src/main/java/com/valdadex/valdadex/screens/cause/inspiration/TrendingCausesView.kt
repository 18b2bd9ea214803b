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
import screens.start.sections.HorizontalSectionItem
import app.adapter.RefinementAdapter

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
    /**
     * Property initializers run in declaration order before the init block below, so adapter and
     * layoutManager already exist when init uses them.
     */
    private val adapter = RefinementAdapter()
    private val layoutManager = LinearLayoutManager(
        context
    )
    private var causesSection: HorizontalSectionItem? = null
    /**
     * Each assignment rebuilds every item and replaces the section's content. The initial empty
     * list does not run the setter.
     */
    var trending: List<TrendingCauseData> = emptyList()
        set(value) {
            field = value
            causesSection?.bindItem(
                items = value.map {
                    CauseTrendingItem.create(
                        Glide.with(context),
                        it
                    ) {
                        // onCauseClick is read at click time, so it may be assigned after
                        // trending.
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
                // This vertical list holds a single horizontal section, not the causes themselves.
                layoutManager = this@TrendingCausesView.layoutManager
                adapter =
                    this@TrendingCausesView.adapter
            }

            causesSection = HorizontalSectionItem(
                title = context.getString(
                    R.ResourceIds2.trendingCausesTitle
                ),
                showDivider = false,
                showSeeAll = false,
                padding = context.resources.getDimension(
                    R.DimenIds.sectionPadding
                ),
                widthType = R.ResourceIdsMain.sectionWidthType,
                heightType = R.ResourceIdsMain.sectionHeightType
            ).apply {
                // The section is added only once, here. Later trending updates rebind it rather
                // than adding adapter items.
                this@TrendingCausesView.adapter.addItem(
                    this
                )
            }

        }
    }
}
