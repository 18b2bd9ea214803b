// Stand-in for MagicIndicator's LinePagerIndicator as the callers name it (Xl.a_2, a minified build).
package Xl;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class a_2 extends LinePagerIndicator implements Wl.b_2 {
    public a_2(Context context) {
        super(context);
    }
}
