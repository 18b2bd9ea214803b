// Stand-in for MagicIndicator's CommonNavigatorAdapter as the callers name it (Wl.a_2, a minified build):
// a() is the page count, b(context) the indicator, c(context, index) a title view.
package Wl;

import android.content.Context;

public abstract class a_2 {
    public abstract int a();

    public abstract b_2 b(Context context);

    public abstract c_2 c(Context context, int index);
}
