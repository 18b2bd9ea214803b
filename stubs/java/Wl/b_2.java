// Stand-in for MagicIndicator's IPagerIndicator as the callers name it (Wl.b_2, a minified build).
package Wl;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public interface b_2 extends IPagerIndicator {
}
