/*
 * Applies one fixed set of settings to the builder passed in; invoke forwards to configureBalloon.
 */
package app.actions

import app.resources2.ResourceIdsMain

/** Configures the builder passed to rememberBalloonBuilder. */
object BalloonBuilderSetup : (Ec.t_2.a_2) -> Unit {
    override fun invoke(builder: Ec.t_2.a_2) {
        configureBalloon(builder)
    }

    private fun configureBalloon(builder: Ec.t_2.a_2) {
        // with makes builder the receiver, so each setter below runs on it once, in this order;
        // the object keeps no state, so every invoke applies the same values.
        with(builder) {
            X0(10)
            V0(0.5f)
            W0(Ec.c_2.ALIGN_ANCHOR)
            D1(Int.MIN_VALUE)
            g1(Int.MIN_VALUE)
            u1(8)
            n1(8)
            b1(8f)
            Y0(ResourceIdsMain.balloonResource)
            Z0(Ec.v_2.FADE)
        }
    }
}
