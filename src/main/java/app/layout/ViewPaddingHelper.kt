/*
 * Sets View padding from values passed through DensityUtils.toPx. Some methods set all four sides,
 * and some set one side while keeping the view's current padding on the other three. The axis
 * helpers go through setPadding, so the sides they leave out are overwritten with toPx(0) rather
 * than kept.
 */
package app.layout

import android.view.View
import util.DensityUtils

object ViewPaddingHelper {
    fun setBottomPadding(bottom: Int, view:View):Unit{
        view.setPadding(
            view.getPaddingLeft(),
            view.getPaddingTop(),
            view.getPaddingRight(),
            DensityUtils.toPx(bottom)
        )
    }

    /**
     * The parameters run top, right, bottom, left, but View.setPadding takes left, top, right,
     * bottom, so they are reordered here.
     */
    fun setPadding(top: Int, right: Int, bottom: Int, left:  Int, view:View):Unit{
        view.setPadding(
            DensityUtils.toPx(left),
            DensityUtils.toPx(top),
            DensityUtils.toPx(right),
            DensityUtils.toPx(bottom)
        )

    }

    /*
    Padding Helpers
     */
    fun setHorizontalPadding(padding: Int, view:View):Unit{
        setPadding(0,padding,0,padding,view)
    }

    /**
     * horizontal goes to right and left, and vertical goes to top and bottom. For example, (4, 8)
     * gives top 8, right 4, bottom 8 and left 4 before conversion.
     */
    fun setAxisPadding(horizontal: Int, vertical:Int,view:View):Unit{
        setPadding(vertical,horizontal,vertical,horizontal,view)
    }

    fun setVerticalPadding(padding:Int, view: View):Unit{
        setPadding(padding,0,padding,0,view)
    }

    fun setLeftPadding(left:Int, view: View):Unit{
        view.setPadding(DensityUtils.toPx(left), view.paddingTop,view.paddingRight, view.paddingBottom)
    }

    fun setRightPadding(right:Int, view: View):Unit{
        view.setPadding(view.paddingLeft, view.paddingTop, DensityUtils.toPx(right) ,view.paddingBottom)
    }

}
