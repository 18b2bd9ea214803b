/*
 * A bottom sheet that shows one e-mail address. newInstance stores the address in the fragment
 * arguments, and the presenter reads it into its state on first use. Header and Body draw from
 * that state, and the close button dismisses the sheet.
 */
package app.login.confirmation

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R
import ui.bottomsheet.BaseComposeBottomSheet
import ui.bottomsheet.ScreenPresenter
import ui.bottomsheet.valdadexBottomSheetHeader
import valdadex.components.compose.MediumText

/**
 * Shown when a private registration is done: the account still has to be confirmed from the
 * e-mail sent to [ARG_EMAIL].
 */
class ConfirmationBottomSheet : BaseComposeBottomSheet<String>() {

    /**
     * Lazy, so the arguments are read only after the sheet is created. requireArguments throws if
     * the sheet was built without arguments, and a missing key gives an empty string.
     */
    override val viewModel: ScreenPresenter<String> by lazy {
        object : ScreenPresenter<String>(requireArguments().getString(ARG_EMAIL).orEmpty()) {}
    }

    @Composable
    override fun Header(state: String) {
        valdadexBottomSheetHeader(
            title = stringResource(R.string.registration_title),
            onCloseClick = { dismiss() },
        )
    }

    @Composable
    override fun Body(state: String) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            MediumText(text = state)
        }
    }

    companion object {
        private const val ARG_EMAIL = "arg_email"

        fun newInstance(email: String): ConfirmationBottomSheet = ConfirmationBottomSheet().apply {
            arguments = Bundle().apply { putString(ARG_EMAIL, email) }
        }
    }
}
