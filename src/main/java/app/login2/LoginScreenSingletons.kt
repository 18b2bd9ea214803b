/*
 * Holds one composable lambda that draws the 24dp login icon, tinted with extendedColors.iconTint.
 * It is built once and returned by the getter.
 */
package app.login2

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import valdadex.components.compose.extendedColors
import resources.R
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme

object LoginScreenSingletons {
    /**
     * A null contentDescription marks the icon as decorative for accessibility services.
     */
    private val loginScreenLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.login_icon),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp),
            tint = MaterialTheme.extendedColors.iconTint
        )
    }

    /**
     * Every call returns the same lambda instance, so callers receive an identical reference each
     * time.
     */
    fun getLoginScreenLambda(): @Composable () -> Unit {
        return loginScreenLambda
    }
}
