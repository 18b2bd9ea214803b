/*
 * Maps provider id strings to drawable resource ids for logos, alternative logos and icons, and
 * the Posten and both PostNord ids share the Posten artwork. Unknown or null ids give -1, so
 * callers must check the result before using it as a resource.
 */
package com.valdadex.valdadex.syi.shipping

import androidx.annotation.DrawableRes
import com.valdadex.valdadex.R

object ShippingUtil {
	
	@DrawableRes
	fun getLogoResId(providerId: String?) = when (providerId) {
		"Posten", "PostNordStamp", "PostNordParcel" -> R.drawable.shipping_posten
		"SchenkerPrivpak" -> R.drawable.shipping_schenker
		"Bussgods" -> R.drawable.shipping_bussgods
		"DHL" -> R.drawable.shipping_dhl
		else -> -1
	}

	@DrawableRes
	fun getLogoAlternativeResId(providerId: String?) = when (providerId) {
		"Posten", "PostNordStamp", "PostNordParcel" -> R.drawable.shipping_posten_alternative
		"SchenkerPrivpak" -> R.drawable.shipping_schenker_alternative
		"Bussgods" -> R.drawable.shipping_bussgods_alternative
		"DHL" -> R.drawable.shipping_dhl_alternative
		else -> -1
	}

	@DrawableRes
	fun getIconResId(providerId: String?) = when (providerId) {
		"PostNordParcel" -> R.drawable.ic_track
		"PostNordStamp" -> R.drawable.ic_stamp
		else -> -1
	}
}
