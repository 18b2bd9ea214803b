package cydavia

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.valdadex.valdadex.R

/** The icons beside the e-mail and the push switch of [CydaViaView]. */
internal object ToggleIcons {
    @Composable
    fun emailIcon(): Painter = painterResource(R.drawable.ic_email)

    @Composable
    fun pushIcon(): Painter = painterResource(R.drawable.ic_bell)
}
