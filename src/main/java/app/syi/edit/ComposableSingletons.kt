/*
 * Keeps two composable lambdas as fields of an object, so each is created once.
 */
package app.syi.edit

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import valdadex.components.compose.AppColors

object ComposableSingletons {
	/**
	 * Adds an 8 dp vertical gap.
	 */
	@JvmField
	val lambda1: @Composable (() -> Unit) = {
		Spacer(modifier = Modifier.height(8.dp))
	}

	/**
	 * Wraps the spacer lambda in AppColors with dark mode selected.
	 */
	@JvmField
	val lambda2: @Composable (() -> Unit) = {
		AppColors(isLightMode = false, ComposableSingletons.lambda1)
	}
}
