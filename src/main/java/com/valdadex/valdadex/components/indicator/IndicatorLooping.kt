/*
 * Draws a page indicator under a horizontally looping RecyclerView: a thin track bar in a band at
 * the bottom, and a thumb one item wide that follows scrolling. getItemOffsets leaves room for
 * that band under each item. onDrawOver runs after the children are drawn. It reads the anchor
 * item and its scroll offset from LoopingLayoutManager, turns the offset into an eased progress
 * value, and passes it to drawTrack and drawThumb. When the loop passes between the last and first
 * item, the thumb is split across both ends of the track. The rects and the single Paint are
 * reused on every frame.
 */
package com.valdadex.valdadex.components.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bekawestberg.loopinglayout.library.LoopingLayoutManager
import com.valdadex.valdadex.R

class IndicatorLooping(context: Context): RecyclerView.ItemDecoration() {

    private val thumbColor = ResourcesCompat.getColor(context.resources,
        R.color.appPageIndicatorActive,
        context.theme)
    private val trackColor = ResourcesCompat.getColor(context.resources,
        R.color.appPageIndicator,
        context.theme)
    private val indicatorHeight = context.resources.getDimensionPixelSize(R.dimen.spacing_16dp)
    private val lineHeight = context.resources.getDimensionPixelSize(R.dimen.spacing_4dp)
    private val interpolator = AccelerateDecelerateInterpolator()

    /**
     * Painting stuff
     */
    private val trackRect = RectF()
    private val thumbRect = RectF()
    private val thumbExtraRect = RectF()
    private val paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Each item gets an empty strip indicatorHeight pixels tall at its bottom, so items leave
        // room for the band where the track and thumb are drawn.
        outRect.bottom = indicatorHeight
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0
        // With no adapter or no items, nothing is drawn, not even the track. This also keeps
        // itemCount above zero for drawThumb's trackWidth / itemCount.
        if (itemCount == 0) return
        drawTrack(canvas, parent.width.toFloat(), parent.height.toFloat())
        // The track is already drawn before these checks. It still shows when the layout manager
        // is not a LoopingLayoutManager or has no anchor; only the thumb is left out then.
        val layoutManager = (parent.layoutManager as? LoopingLayoutManager) ?: return
        val anchorIndex = layoutManager.anchorIndex
        if (anchorIndex == -1) {
            return
        }
        val anchorView = layoutManager.findViewByPosition(anchorIndex) ?: return
        val offset = anchorView.left
        // Progress is the fraction of the anchor's width scrolled past the left edge. A left of
        // -300 on a 1000 px item gives 0.3 (moving on to the next item), and a left of 200 gives
        // -0.2. A left of exactly 0 counts as moving to the next item.
        val offsetProgress = (offset * -1).toFloat() / anchorView.width
        val scrollingToNext = (offset <= 0)
        // Easing is applied to the magnitude and the sign is put back, so 0.3 eases to about 0.21
        // and -0.2 to about -0.10.
        val progress = Math.signum(offsetProgress) * interpolator.getInterpolation(Math.abs(offsetProgress))
        drawThumb(canvas, parent.width.toFloat(), parent.height.toFloat(), itemCount, anchorIndex, scrollingToNext, progress)
    }

    private fun drawTrack(canvas: Canvas, parentWidth: Float, parentHeight: Float){
        trackRect.left = indicatorHeight.toFloat()
        trackRect.right = parentWidth - indicatorHeight
        // The track is lineHeight tall, centred vertically in the bottom band, and inset by
        // indicatorHeight from both sides.
        trackRect.top = parentHeight - indicatorHeight / 2.0f - lineHeight / 2.0f
        trackRect.bottom = parentHeight - indicatorHeight / 2.0f + lineHeight / 2.0f

        paint.color = trackColor
        canvas.drawRect(trackRect, paint)
    }

    private fun drawThumb(
        canvas: Canvas,
        parentWidth: Float,
        parentHeight: Float,
        itemCount: Int,
        itemPosition: Int,
        scrollingToNext: Boolean,
        progress: Float
    ){

        val trackWidth = parentWidth - indicatorHeight*2
        // Example: a 1000 px parent, indicatorHeight 40 and 4 items give trackWidth 920 and
        // itemWidth 230.
        val itemWidth = trackWidth/itemCount
        val onTop = parentHeight - indicatorHeight/2.0f - lineHeight/2.0f
        val onBottom = parentHeight - indicatorHeight/2.0f + lineHeight/2.0f

        // A plain slide covers positions 1 to itemCount-2, the first item only while it moves
        // toward the next one, and the last item only while it moves back toward the previous one.
        // Every other case wraps.
        if ((itemPosition in 1..itemCount-2) ||
            (itemPosition == 0 && scrollingToNext) ||
            (itemPosition == itemCount-1 && !scrollingToNext)
        ) {

            // The thumb starts at its item's slot and shifts by progress slots. Position 1 with
            // progress 0.5 gives left 40 + 230 + 115 = 385 and right 615.
            thumbRect.left = (indicatorHeight.toFloat() + itemWidth * itemPosition) + progress * itemWidth
            thumbRect.right = thumbRect.left + itemWidth
            thumbRect.top = onTop
            thumbRect.bottom = onBottom

            paint.color = thumbColor
            canvas.drawRect(thumbRect, paint)

            return
        } else {
            // Wrapping between the last and the first item: the thumb is split across both track ends
            val wrapProgress = if (progress < 0) 1 + progress else progress
            // A negative progress (first item pulled back) becomes 1 + progress, so -0.25 gives
            // 0.75. The right piece is then itemWidth*0.25 wide and ends at the track's right end.
            // The left piece is itemWidth*0.75 wide and starts at the track's left end, so the two
            // pieces add up to one item width.
            thumbRect.right = parentWidth - indicatorHeight
            thumbRect.left = thumbRect.right - itemWidth*(1-wrapProgress)
            thumbRect.top = onTop
            thumbRect.bottom = onBottom
            thumbExtraRect.left = indicatorHeight.toFloat()
            thumbExtraRect.right = thumbExtraRect.left + itemWidth*(wrapProgress)
            thumbExtraRect.top = onTop
            thumbExtraRect.bottom = onBottom

            paint.color = thumbColor
            canvas.drawRect(thumbRect, paint)

            paint.color = thumbColor
            canvas.drawRect(thumbExtraRect, paint)

            return
        }
    }
}
