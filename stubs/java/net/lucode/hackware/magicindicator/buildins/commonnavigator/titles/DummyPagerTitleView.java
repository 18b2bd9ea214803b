// Stand-in for MagicIndicator's DummyPagerTitleView
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles): an empty title slot.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class DummyPagerTitleView extends View implements IPagerTitleView {
    public DummyPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) { }

    @Override
    public void onDeselected(int index, int totalCount) { }
}
