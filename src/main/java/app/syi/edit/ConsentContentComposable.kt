/*
 * Draws the payment-terms consent checkbox row in Compose, with the link phrase inside the consent
 * text shown in bold. The checked state is read from the view model's state flow. Toggling the box
 * goes through ConsentChangeHandler, and a click on the text opens the conditions link through
 * ConditionsLinkHandler.
 */
package app.syi.edit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources2.R
import valdadex.components.compose.CheckboxRow

class ConsentContentComposable(private val fragment: SyiEditFragment) {
    @Composable
    fun showConsentContent() {
        val modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 24.dp)
        val clickString = fragment.getString(R.ResourceIds2.confirm_payment_terms)
        val linkString = fragment.getString(R.ResourceIds2.payment_terms_link)
        val linkStart = clickString.indexOf(linkString)
        // The end index is exclusive, so if the link phrase starts at index 10 and is 5 characters
        // long, the bold range covers 10 up to 15.
        val linkEnd = linkString.length + linkStart
        val builder = AnnotatedString.Builder()
        builder.append(clickString)
        // Styles the link part of the consent text.
        builder.addStyle(
            SpanStyle(
                fontWeight = FontWeight.Bold
            ),
            linkStart,
            linkEnd
        )
        val annotatedString = builder.toAnnotatedString()
        val viewModel = fragment.syiViewModel
        // Collecting with lifecycle awareness recomposes this row whenever the state flow emits,
        // so the box follows the view model rather than any local state.
        val state = viewModel.getStateFlow().collectAsStateWithLifecycle().value
        val checked = state.isConfirmValdadexPayTermsChecked
        CheckboxRow(
            checked,
            ConsentChangeHandler(fragment),
            modifier,
            annotatedText = annotatedString,
            onClick = ConditionsLinkHandler(fragment)
        )
    }
}
