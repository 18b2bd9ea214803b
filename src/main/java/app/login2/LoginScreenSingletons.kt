package app.login2

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import valdadex.components.compose.extendedColors
import resources.R
import G0.V_2
import L0.q_2

object LoginScreenSingletons {
    /**
     * Created once when the object first loads, so every caller gets the same lambda instance
     * across recompositions.
     */
    private val loginScreenLambda: @Composable () -> Unit = {
        q_2.a(
            painter = painterResource(R.drawable.login_icon),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp),
            tint = V_2.extendedColors.iconTint
        )
    }

    fun getLoginScreenLambda(): @Composable () -> Unit {
        return loginScreenLambda
    }
}
