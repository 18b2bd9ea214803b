/*
 * Resolves a string through i_2.b, returning the empty string without calling it when the id is
 * null or 0. Unlike its neighbours, it opens no composer.W group.
 */
package app.compose.util;

import C1.i_2;

import O0.l_2;
import O0.o;

public abstract class ResourceUtilKt {
    public static final String stringResourceOrEmpty(Integer resId, l_2 composer, int $changed) {
        if (o.H()) {
            o.Q(-3881566, $changed, -1, "com.valdadex.valdadex.util.compose.stringResourceOrEmpty (ResourceUtil.kt:14)");
        }
        String result = (resId == null || resId.intValue() == 0 ? "" : i_2.b(resId, composer, $changed & 14));
        if (o.H()) {
            o.P();
        }
        return result;
    }
}
