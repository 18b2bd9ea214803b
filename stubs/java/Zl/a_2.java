// Stand-in for MagicIndicator's DummyPagerTitleView as the callers name it (Zl.a_2, a minified build).
package Zl;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

public class a_2 extends DummyPagerTitleView implements Wl.c_2 {
    public a_2(Context context) {
        super(context);
    }
}
