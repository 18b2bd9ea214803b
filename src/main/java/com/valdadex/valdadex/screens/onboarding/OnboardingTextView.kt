/*
 * A vertical LinearLayout that inflates a two-text binding into itself and fills both texts from
 * string resource ids.
 */
package com.valdadex.valdadex.screens.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import app.ui.binding.TextPairBinding2

class OnboardingTextView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	private val binding: TextPairBinding2 = TextPairBinding2.inflate(LayoutInflater.from(context), this)

	init {
		orientation = VERTICAL
	}

	/**
	 * Null and -1 both give an empty string, so a caller can clear a line without a real resource
	 * id. Any other value goes to getString.
	 */
	private fun resolveString(stringRes: Int?): String {
		return if (stringRes == null || stringRes == -1) {
			""
		} else {
			context.getString(stringRes)
		}
	}

	fun setTexts(@StringRes titleRes: Int?, @StringRes descriptionRes: Int?) {
		binding.apply {
			secondText.text = resolveString(titleRes)
			firstText.text = resolveString(descriptionRes)
		}
	}
}
