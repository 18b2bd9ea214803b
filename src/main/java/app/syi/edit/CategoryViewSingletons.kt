/*
 * Keeps two composable lambdas as fields of an object, so each lambda is created once and the same
 * instance is handed out on every use.
 */
package app.syi.edit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import valdadex.components.compose.MediumText

/**
 * Static composable lambdas used by [CategoryView].
 */
object CategoryViewSingletons {
	/**
	 * Shows the given text as medium text that fills the width and is centered.
	 */
	@JvmField
	val lambda1: @Composable (String) -> Unit = { text ->
		MediumText(
			modifier = Modifier.fillMaxWidth(),
			text = text,
			textAlign = TextAlign.Center,
		)
	}

	/**
	 * Shows CategoryView with a fixed sample category path and an empty trailing lambda.
	 */
	@JvmField
	val lambda2: @Composable () -> Unit = {
		CategoryView("Barnartiklar / Babyprodukter / B\u00e4rselar") {}
	}
}
