package app.theme

import Ec.c_2
import Ec.t_2
import Ec.v_2
import app.resources2.R

/**
 * Applies the app's common popup look to this builder; the colour resource follows [style].
 */
fun t_2.a_2.applyStyle(size:Int=8, style:Theme=Theme.REGULAR){
    X0(10)
    V0(0.5f)
    W0(c_2.ALIGN_ANCHOR)
    D1(Int.MIN_VALUE)
    g1(Int.MIN_VALUE)
    c1(true)
    e1(true)
    w1(12)
    A1(size)
    n1(8)
    b1(0.0f)
    // This when must cover every Theme value, so a new Theme needs its own resource branch here.
    Y0(when(style){
        Theme.REGULAR->R.ResourceIdsMain.styleRegular
        Theme.GREEN->R.ResourceIdsMain.styleGreen
        Theme.BLACK->R.ResourceIdsMain.styleBlack
    })
    Z0(v_2.FADE)
}
