/*
 * Draws a centred, padded column with a title, an explanation and a full-width button. The button
 * sends OrderLinkClick through onEvent. ChoosePasswordViewModel answers that event by sending
 * ShowForgotPassword. All texts come from string resources, so the layout holds no literal
 * strings.
 */
package app.clicks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import valdadex.components.compose.HeaderText
import valdadex.components.compose.PrimaryButtonWithText
import valdadex.components.compose.RegularText
import app.resources2.R

@Composable
fun InvalidLinkView(onEvent: (ChoosePasswordEvent) -> Unit) {
    // Padding comes before fillMaxWidth, so the 16dp inset lies outside the filled width and the
    // button keeps that margin from the edges.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HeaderText(
            stringResource(id = R.string.auth_invalid_password_url_title),
            color = MaterialTheme.colorScheme.primary
        )

        Spacer(modifier = Modifier.height(8.dp))

        RegularText(
            text = stringResource(id = R.string.auth_invalid_password_url_text)
        )

        Spacer(modifier = Modifier.height(32.dp))

        PrimaryButtonWithText(
            text = stringResource(id = R.string.auth_invalid_password_url_order_button),
            onClick = { onEvent(OrderLinkClick.INSTANCE) },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
