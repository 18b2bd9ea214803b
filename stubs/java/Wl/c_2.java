// Stand-in for MagicIndicator's IPagerTitleView as the callers name it (Wl.c_2, a minified build).
package Wl;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public interface c_2 extends IPagerTitleView {
}
