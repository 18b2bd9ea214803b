// Stand-in for MagicIndicator's CommonNavigator as the callers name it (Vl.a_2, a minified build): takes the
// adapter in its minified form (Wl.a_2).
package Vl;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class a_2 extends CommonNavigator {
    public a_2(Context context) {
        super(context);
    }

    public void setAdapter(final Wl.a_2 adapter) {
        setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return adapter.a();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return adapter.c(context, index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return adapter.b(context);
            }
        });
    }
}
