/*
 * Supplies default colors, shape, height, text color and text style for the primary button,
 * reading theme colors and dimension resources through the composer. Each method that takes a
 * composer calls composer.W first and a matching composer.Q last. Between them sits an
 * O0.o.Q/O0.o.P pair that runs only while O0.o.H() is true. The branches in height and textColor
 * add their own W/Q pair, which must close before the outer Q. textStyle fills in omitted
 * arguments from a bit mask, using getTextLayout and isOutlined as defaults.
 */
package valdadex.components.compose;

import app.resources2.DimenIds;
import app.resources2.IdRefs;
import p0.z_2;

public final class PrimaryButtonDefaults {
	public static final PrimaryButtonDefaults INSTANCE = new PrimaryButtonDefaults();

	private PrimaryButtonDefaults() {
	}

	public final G0.f_2 buttonColors(O0.l_2 composer, int changed) {
		composer.W(-1172094370);
		if (O0.o.H()) {
			O0.o.Q(-1172094370, changed, -1, "com.valdadex.valdadex.components.compose.ValdadexPrimaryButtonDefaults.buttonColors (ValdadexButtons.kt:112)");
		}

		// Reads primary, onPrimary, primaryDisabled and onPrimaryDisabled from the theme colors,
		// in that order, and passes them with the composer to G0.g_2.a.a.
		G0.f_2 colors = G0.g_2.a.a(AppColors.colorsOf(G0.V_2.a, composer, G0.V_2.b).primary(), AppColors.colorsOf(G0.V_2.a, composer, G0.V_2.b).onPrimary(), AppColors.colorsOf(G0.V_2.a, composer, G0.V_2.b).primaryDisabled(), AppColors.colorsOf(G0.V_2.a, composer, G0.V_2.b).onPrimaryDisabled(), composer, G0.g_2.l << 12, 0);
		if (O0.o.H()) {
			O0.o.P();
		}

		composer.Q();
		return colors;
	}

	public final z_2 shape() {
		return G0.g_2.a.c();
	}

	/**
	 * Returns the theme's text color, which is a different field from the onPrimary color that
	 * textColor returns.
	 */
	public final long getContentTintColor(O0.l_2 composer, int changed) {
		composer.W(-330757044);
		if (O0.o.H()) {
			O0.o.Q(-330757044, changed, -1, "com.valdadex.valdadex.components.compose.ValdadexPrimaryButtonDefaults.contentTintColor (ValdadexButtons.kt:89)");
		}

		long tintColor = AppColors.colorsOf(G0.V_2.a, composer, G0.V_2.b).text();
		if (O0.o.H()) {
			O0.o.P();
		}

		composer.Q();
		return tintColor;
	}

	public final G0.h_2 getIcon() {
		return null;
	}

	public final boolean isEnabled() {
		return true;
	}

	/**
	 * This is the font textStyle uses when mask bit 1 is set; it is rebuilt from IdRefs.buttonFont
	 * on every call.
	 */
	public final L1.l_2 getTextLayout() {
		return L1.m_2.c(L1.q_2.b(IdRefs.buttonFont, null, 0, 0, 14, null));
	}

	public final float height(boolean outlined, O0.l_2 composer, int changed) {
		composer.W(-1554260271);
		if (O0.o.H()) {
			O0.o.Q(-1554260271, changed, -1, "com.valdadex.valdadex.components.compose.ValdadexPrimaryButtonDefaults.height (ValdadexButtons.kt:124)");
		}

		float height;
		// Outlined buttons use DimenIds.outlinedButtonHeight and all others use
		// DimenIds.buttonHeight; each id is passed to C1.f_2.a.
		if (outlined) {
			composer.W(-2024332924);
			height = C1.f_2.a(DimenIds.outlinedButtonHeight, composer, 0);
			composer.Q();
		} else {
			composer.W(-2024330747);
			height = C1.f_2.a(DimenIds.buttonHeight, composer, 0);
			composer.Q();
		}

		if (O0.o.H()) {
			O0.o.P();
		}

		composer.Q();
		return height;
	}

	/**
	 * This is the default for outlined in textStyle when mask bit 2 is set.
	 */
	public final boolean isOutlined() {
		return false;
	}

	public final long textColor(boolean outlined, O0.l_2 composer, int changed) {
		composer.W(2017829487);
		if (O0.o.H()) {
			O0.o.Q(2017829487, changed, -1, "com.valdadex.valdadex.components.compose.ValdadexPrimaryButtonDefaults.textColor (ValdadexButtons.kt:92)");
		}

		long color;
		if (outlined) {
			composer.W(-524217091);
			color = AppColors.colorsOf(G0.V_2.a, composer, G0.V_2.b).onPrimary();
			composer.Q();
		} else {
			composer.W(-524215107);
			color = AppColors.colorsOf(G0.V_2.a, composer, G0.V_2.b).onPrimary();
			composer.Q();
		}

		if (O0.o.H()) {
			O0.o.P();
		}

		composer.Q();
		return color;
	}

	public final G1.Z_2 textStyle(L1.l_2 fontFamily, boolean outlined, S1.v_2 textSize, O0.l_2 composer, int changed, int mask) {
		composer.W(-688123846);
		// Each mask bit marks an omitted argument: 1 replaces fontFamily with getTextLayout(), 2
		// sets outlined from isOutlined() (false), and 4 clears textSize. For example, mask 7
		// replaces all three.
		if ((mask & 1) != 0) {
			fontFamily = this.getTextLayout();
		}

		if ((mask & 2) != 0) {
			outlined = this.isOutlined();
		}

		if ((mask & 4) != 0) {
			textSize = null;
		}

		if (O0.o.H()) {
			O0.o.Q(-688123846, changed, -1, "com.valdadex.valdadex.components.compose.ValdadexPrimaryButtonDefaults.textStyle (ValdadexButtons.kt:104)");
		}

		G1.Z_2 style = G0.V_2.a.c(composer, G0.V_2.b).d();
		long fontSize;
		// An explicit textSize takes priority. Otherwise outlined picks 13 or 14; for example,
		// mask 6 forces outlined to false and textSize to null, which gives S1.w_2.h(14).
		if (textSize != null) {
			fontSize = textSize.l();
		} else {
			fontSize = S1.w_2.h(outlined ? 13 : 14);
		}

		// Copies the base style from G0.V_2.a with the chosen fontSize, fontFamily, an L1.w_2
		// value and S1.w_2.h(0) filled in, passing null or zero in the remaining positions.
		style = G1.Z_2.c(style, 0L, fontSize, null, L1.w_2.c(L1.w_2.b.b()), null, fontFamily, null, S1.w_2.h(0), null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777045, null);
		if (O0.o.H()) {
			O0.o.P();
		}

		composer.Q();
		return style;
	}
}
