/*
 * Builds a ToolbarState whose height, title height, title bottom offset and search alpha are each
 * read from a Plot at the current progress, while the title, feedback and tab bar alpha stay fixed
 * at 1. The state starts at the progress passed in, and updateProgress replaces it so that later
 * getter calls follow the new value. Each call returns a separate object with its own progress.
 */
package com.valdadex.valdadex.screens.dashboard.components

import com.evdelix.toolkit.math.Plot
import com.valdadex.valdadex.components.toolbar.ToolbarState

object ToolbarStateBuilder {

    @JvmStatic
    fun buildToolbarState(progress: Float): ToolbarState {
        return object : ToolbarState() {

            private val heightPlot = Plot(110f, 60f)

            private val titleHeightPlot = Plot(35f, 30f)

            private val titleOffsetBottomPlot = Plot(50f, 15f)

            private val alphaPlot = Plot(1f, -2f)


            /**
             * This is the only mutable field; every Plot-based getter reads it at call time, so
             * nothing is cached between updates.
             */
            private var internalProgress: Float = progress

            override fun updateProgress(updatedProgress : Float) {
                internalProgress = updatedProgress
            }

            override fun getToolbarHeight(): Float {
                return heightPlot.point(internalProgress)
            }

            override fun getTitleHeight(): Float {
                return titleHeightPlot.point(internalProgress)
            }

            override fun getTitleOffsetBottom() : Float {
                return titleOffsetBottomPlot.point(internalProgress)
            }

            override fun getTitleAlpha(): Float {
                return 1.0f
            }

            override fun getSearchAlpha(): Float {
                return alphaPlot.point(internalProgress)
            }

            override fun getFeedbackAlpha(): Float {
                return 1.0f
            }

            override fun getTabBarAlpha(): Float {
                return 1.0f
            }

            /**
             * Reports only the progress, because every other value is derived from it.
             */
            override fun toString(): String {
                return "progress: $internalProgress"
            }
        }
    }


}
