/*
 * Computes layout sizes and device-class flags for composable code from the Configuration and
 * Context the composer supplies. The two row-width helpers convert dp to px, subtract padding and
 * gaps, divide by an item count and convert the result back with pxToDp. The saved-search image
 * sizes instead work on screenWidthDp directly and build on each other. isTablet and isLandscape
 * choose between layouts. Every function wraps its body between composer.W(key) and a matching
 * composer.Q(), nested pairs included, so keep them balanced on every path when editing.
 */
package app.compose.util;

import app.device.ScreenMetrics;
import app.extensions.IntExtKt;

import O0.l_2;
import O0.o;

import S1.d_2;
import S1.h_2;

import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.l0_2;

public abstract class DeviceUtilKt {
    /**
     * Gap used by the three saved-search image sizes, built once from h_2.i(2). It is never
     * converted to px, so it is mixed directly with screenWidthDp and padding.
     */
    private static final float spacingDp = h_2.i(((float) 2));

    public static final float pxToDp(int $this$pxToDp, l_2 composer, int $changed) {
        composer.W(51569741);
        if (o.H()) {
            o.Q(51569741, $changed, -1, "com.valdadex.valdadex.util.compose.pxToDp (DeviceUtil.kt:22)");
        }
        float dp = ((d_2) composer.d(l0_2.g())).D($this$pxToDp);
        if (o.H()) {
            o.P();
        }
        composer.Q();
        return dp;
    }

    public static final float dpToPx(float $this$dpToPx, l_2 composer, int $changed) {
        composer.W(-903188356);
        if (o.H()) {
            o.Q(-903188356, $changed, -1, "com.valdadex.valdadex.util.compose.dpToPx (DeviceUtil.kt:25)");
        }
        float px = ((d_2) composer.d(l0_2.g())).u1($this$dpToPx);
        if (o.H()) {
            o.P();
        }
        composer.Q();
        return px;
    }

    /**
     * Bit 2 of $default marks padding as not supplied and bit 4 marks spacing; they then fall back
     * to h_2.i(16) and h_2.i(8). defaultRowCount has no default.
     */
    public static final float getItemWidthForScrollableRow(double defaultRowCount, float padding, float spacing, l_2 composer, int $changed, int $default) {
        composer.W(-399852619);
        if ((($default & 2) != 0)) {
            padding = h_2.i(((float) 16));
        }
        if ((($default & 4) != 0)) {
            spacing = h_2.i(((float) 8));
        }
        if (o.H()) {
            o.Q(-399852619, $changed, -1, "com.valdadex.valdadex.util.compose.getItemWidthForScrollableRow (DeviceUtil.kt:32)");
        }
        // smallestScreenWidthDp is the shorter screen side, so this width stays the same when the
        // device rotates, unlike getItemWidthForFixedRow, which uses screenWidthDp.
        int screenWidthPx = IntExtKt.dpToPx(((Configuration) composer.d(AndroidCompositionLocals_androidKt.f())).smallestScreenWidthDp);
        float paddingPx = dpToPx(padding, composer, $changed >> 3 & 14);
        float spacingPx = dpToPx(spacing, composer, $changed >> 6 & 14);
        // Padding is subtracted once and floor(count) gaps are removed before dividing by the
        // fractional count. With 1080 px width, 48 px padding, 24 px spacing and 2.3: 1080 - 48 -
        // 2 * 24 = 984, and 984 / 2.3 = 427.8, truncated to 427 px before pxToDp.
        float itemWidth = pxToDp((int) ((screenWidthPx - paddingPx - Math.floor(defaultRowCount) * spacingPx) / defaultRowCount), composer, 0);
        if (o.H()) {
            o.P();
        }
        composer.Q();
        return itemWidth;
    }

    public static final float getItemWidthForFixedRow(int defaultRowCount, float padding, float spacing, l_2 composer, int $changed, int $default) {
        composer.W(-2008662738);
        if ((($default & 2) != 0)) {
            padding = h_2.i(((float) 16));
        }
        if ((($default & 4) != 0)) {
            spacing = h_2.i(((float) 8));
        }
        if (o.H()) {
            o.Q(-2008662738, $changed, -1, "com.valdadex.valdadex.util.compose.getItemWidthForFixedRow (DeviceUtil.kt:46)");
        }
        // Padding comes off both sides and n - 1 gaps sit between n items: with 1080 px, 48 px
        // padding, 24 px spacing and 4 items, (1080 - 96 - 72) / 4 = 228 px. A count of 0 divides
        // by zero in float, giving +Infinity, which the int cast turns into Integer.MAX_VALUE.
        float itemWidth = pxToDp((int) ((((float) IntExtKt.dpToPx(((Configuration) composer.d(AndroidCompositionLocals_androidKt.f())).screenWidthDp)) - 2 * dpToPx(padding, composer, $changed >> 3 & 14 >> 0) - (((float) (defaultRowCount - 1)) * dpToPx(spacing, composer, $changed >> 6 & 14))) / ((float) defaultRowCount)), composer, 0);
        if (o.H()) {
            o.P();
        }
        composer.Q();
        return itemWidth;
    }

    public static final double getStartPageItemsPerRow(l_2 composer, int $changed) {
        composer.W(333489706);
        if (o.H()) {
            o.Q(333489706, $changed, -1, "com.valdadex.valdadex.util.compose.getStartPageItemsPerRow (DeviceUtil.kt:56)");
        }
        // Fractional counts like 4.3 or 2.3 suit getItemWidthForScrollableRow, which takes a
        // double and so sizes each item narrower than a whole share.
        double itemsPerRow = isTablet(composer, 0) ? 4.3d : 2.3d;
        if (o.H()) {
            o.P();
        }
        composer.Q();
        return itemsPerRow;
    }

    public static final double getStartPageSmallItemsPerRow(l_2 composer, int $changed) {
        composer.W(1426259541);
        if (o.H()) {
            o.Q(1426259541, $changed, -1, "com.valdadex.valdadex.util.compose.getStartPageSmallItemsPerRow (DeviceUtil.kt:62)");
        }
        double itemsPerRow = isTablet(composer, 0) ? 5.2d : 3.2d;
        if (o.H()) {
            o.P();
        }
        composer.Q();
        return itemsPerRow;
    }

    public static final int getEndlessItemsPerRow(l_2 composer, int $changed) {
        composer.W(-1180488159);
        if (o.H()) {
            o.Q(-1180488159, $changed, -1, "com.valdadex.valdadex.util.compose.getEndlessItemsPerRow (DeviceUtil.kt:68)");
        }
        composer.W(-1787551819);
        // The || short-circuits, so isLandscape runs only on non-tablets. Either flag gives 4
        // columns, otherwise 2.
        boolean isXlOrSmall = isTablet(composer, 0) || isLandscape(composer, 0);
        composer.Q();
        int i = isXlOrSmall ? 4 : 2;
        if (o.H()) {
            o.P();
        }
        composer.Q();
        return i;
    }

    public static final float largeSavedSearchPagerImageSize(float padding, l_2 composer, int $changed) {
        composer.W(1745061824);
        if (o.H()) {
            o.Q(1745061824, $changed, -1, "com.valdadex.valdadex.util.compose.largeSavedSearchPagerImageSize (DeviceUtil.kt:77)");
        }
        // Half the width after two paddings and one gap. With screenWidthDp 360, padding 16 and a
        // spacingDp of 2: (360 - 32 - 2) / 2 = 163.
        float itemWidth = h_2.i(h_2.i(((float) ((Configuration) composer.d(AndroidCompositionLocals_androidKt.f())).screenWidthDp) - (2.0f * padding) - spacingDp) / 2.0f);
        if (o.H()) {
            o.P();
        }
        composer.Q();
        return itemWidth;
    }

    public static final float smallSavedSearchPagerImageSize(float padding, l_2 composer, int $changed) {
        composer.W(850774132);
        if (o.H()) {
            o.Q(850774132, $changed, -1, "com.valdadex.valdadex.util.compose.smallSavedSearchPagerImageSize (DeviceUtil.kt:81)");
        }
        // With the numbers above, (163 - 2) / 2 = 80.5, so two small images plus one gap span
        // exactly one large image.
        float itemWidth = h_2.i(h_2.i(largeSavedSearchPagerImageSize(padding, composer, $changed & 14) - spacingDp) / 2.0f);
        if (o.H()) {
            o.P();
        }
        composer.Q();
        return itemWidth;
    }

    public static final float wideSavedSearchPagerImageSize(float padding, l_2 composer, int $changed) {
        composer.W(563051596);
        if (o.H()) {
            o.Q(563051596, $changed, -1, "com.valdadex.valdadex.util.compose.wideSavedSearchPagerImageSize (DeviceUtil.kt:85)");
        }
        // Four images with three gaps: (360 - 32 - 6) / 4 = 80.5, the same as the small size,
        // since both reduce to (screen - 2 * padding - 3 * spacing) / 4.
        float itemWidth = h_2.i(h_2.i(((float) ((Configuration) composer.d(AndroidCompositionLocals_androidKt.f())).screenWidthDp) - (2.0f * padding) - (3.0f * spacingDp)) / 4.0f);
        if (o.H()) {
            o.P();
        }
        composer.Q();
        return itemWidth;
    }

    public static final float minSellingBuyingImageCardHeight(float padding, l_2 composer, int $changed) {
        float wideSavedSearchPagerImageSize;
        composer.W(2001836687);
        if (o.H()) {
            o.Q(2001836687, $changed, -1, "com.valdadex.valdadex.util.compose.minSellingBuyingImageCardHeight (DeviceUtil.kt:88)");
        }
        composer.W(1523963150);
        boolean isXlOrSmall = isTablet(composer, 0) || isLandscape(composer, 0);
        composer.Q();
        // Tablets and landscape screens get the quarter-width wide size, others the half-width
        // large size. Each branch closes its own W/Q pair before the outer Q.
        if (isXlOrSmall) {
            composer.W(1523964197);
            wideSavedSearchPagerImageSize = wideSavedSearchPagerImageSize(padding, composer, $changed & 14);
            composer.Q();
        } else {
            composer.W(1523967238);
            wideSavedSearchPagerImageSize = largeSavedSearchPagerImageSize(padding, composer, $changed & 14);
            composer.Q();
        }
        if (o.H()) {
            o.P();
        }
        composer.Q();
        return wideSavedSearchPagerImageSize;
    }

    public static final float getSpacingDp() {
        return spacingDp;
    }

    public static final boolean isTablet(l_2 composer, int $changed) {
        composer.W(-1270717651);
        if (o.H()) {
            o.Q(-1270717651, $changed, -1, "com.valdadex.valdadex.util.compose.isTablet (DeviceUtil.kt:13)");
        }
        // Passes the Context that composer.d(AndroidCompositionLocals_androidKt.g()) returns to
        // ScreenMetrics.Companion.isTablet. isLandscape below does the same with
        // ScreenMetrics.Companion.isLandscape.
        boolean isTablet = ScreenMetrics.Companion.isTablet((Context) composer.d(AndroidCompositionLocals_androidKt.g()));
        if (o.H()) {
            o.P();
        }
        composer.Q();
        return isTablet;
    }

    public static final boolean isLandscape(l_2 composer, int $changed) {
        composer.W(-162629848);
        if (o.H()) {
            o.Q(-162629848, $changed, -1, "com.valdadex.valdadex.util.compose.isLandscape (DeviceUtil.kt:16)");
        }
        boolean isLandscape = ScreenMetrics.Companion.isLandscape((Context) composer.d(AndroidCompositionLocals_androidKt.g()));
        if (o.H()) {
            o.P();
        }
        composer.Q();
        return isLandscape;
    }

    public static final boolean isMobileLandscape(l_2 composer, int $changed) {
        composer.W(1086181226);
        if (o.H()) {
            o.Q(1086181226, $changed, -1, "com.valdadex.valdadex.util.compose.isMobileLandscape (DeviceUtil.kt:19)");
        }
        // True only for a non-tablet in landscape; on a tablet, isLandscape is never called.
        boolean isMobileLandscape = !isTablet(composer, 0) && isLandscape(composer, 0);
        if (o.H()) {
            o.P();
        }
        composer.Q();
        return isMobileLandscape;
    }
}
