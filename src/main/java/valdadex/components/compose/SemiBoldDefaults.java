/*
 * Holds text defaults: a weight from R1.j_2.b.f() and a size from S1.w_2.h(14), both computed once
 * when the class loads. getTextColor reads the theme's text color on each call, between a
 * composer.W and composer.Q pair.
 */
package valdadex.components.compose;

public final class SemiBoldDefaults {
	public static final SemiBoldDefaults INSTANCE = new SemiBoldDefaults();
	private static final int fontWeight = R1.j_2.b.f();
	private static final long fontSize = S1.w_2.h(14);

	private SemiBoldDefaults() {
	}

	public final long getFontSize() {
		return fontSize;
	}

	public final int getFontWeight() {
		return fontWeight;
	}

	public final long getTextColor(O0.l_2 composer, int changed) {
		composer.W(-365294830);
		if (O0.o.H()) {
			O0.o.Q(-365294830, changed, -1, "com.valdadex.valdadex.components.compose.ValdadexSemiBoldDefaults.<get-textColor> (ValdadexTexts.kt:277)");
		}

		long textColor = AppColors.colorsOf(G0.V_2.a, composer, G0.V_2.b).text();
		if (O0.o.H()) {
			O0.o.P();
		}

		composer.Q();
		return textColor;
	}
}
