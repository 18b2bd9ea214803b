/*
 * Renders the verification screen as composables that take a VerificationState and report user
 * actions only by passing VerificationEvent values to a caller-supplied onEvent callback.
 * VerificationView is the entry point: it draws the header and description, then picks one body by
 * the isLoading and showQrCode flags, either a progress view, the provider options list or the QR
 * code view. OptionsView walks the provider list and chooses a layout by provider id, handing the
 * one-time-password provider to OneTimePasswordView. The state is only read here; every change to
 * it comes from the caller reacting to events.
 */
package app.auth

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.R
import app.components.compose.AppOutlinedButton
import app.components.compose.AppPrimaryButtonWithText
import valdadex.components.compose.LoadingView
import valdadex.components.compose.MediumText
import valdadex.components.compose.RegularText
import valdadex.components.compose.SemiBoldText
import valdadex.components.compose.BoldText
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle
import app.syi.edit.TriggerVerification
import com.valdadex.valdadex.data.entities.valdadex.me.VerificationProvider

@Composable
private fun ContactLink(onEvent: (VerificationEvent) -> Unit) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 16.dp)
                .clickableSingle { onEvent(ContactSupportClick.INSTANCE) },
        contentAlignment = Alignment.TopStart,
    ) {
        // Builds one annotated string so the plain text and the link-coloured part flow as a
        // single paragraph.
        val text =
            buildAnnotatedString {
                append(stringResource(id = R.string.verification_contact_text))
                withStyle(SpanStyle(color = MaterialTheme.appColors.link)) {
                    // A space is prepended here because the link text is appended directly after
                    // the plain text with no separator.
                    append(" " + stringResource(R.string.verification_contact_link))
                }
            }
        MediumText(annotatedText = text)
    }
}

@Composable
fun OneTimePasswordView(
    state: OneTimePasswordState,
    onDropDownClick: () -> Unit,
    onSendClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        SemiBoldText(text = stringResource(id = R.string.verification_otp_description, 6))
        Spacer(modifier = Modifier.height(16.dp))
        Divider(
            color = colorResource(R.color.divider),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Tapping anywhere in the row, not only the arrow icon, calls onDropDownClick.
        Row(
            modifier = Modifier.fillMaxWidth().clickableSingle { onDropDownClick() },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MediumText(text = state.selectedName, color = MaterialTheme.appColors.link)
            Icon(
                painter = painterResource(R.drawable.ic_dropdown_arrow),
                contentDescription = null,
                tint = MaterialTheme.appColors.link,
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
        // isPrimary only chooses between a filled and an outlined button. The text and the
        // onSendClick handler are the same in both cases.
        if (state.isPrimary) {
            AppPrimaryButtonWithText(
                text = stringResource(R.string.verification_otp_send),
                onClick = onSendClick,
                modifier = Modifier.fillMaxWidth(),
            )
        } else {
            AppOutlinedButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.verification_otp_send),
                onClick = onSendClick,
            )
        }
    }
}

@Composable
private fun OptionsView(
    state: VerificationState,
    onEvent: (VerificationEvent) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Providers are drawn in list order, stacked with 8dp between them. Each one gets the
        // layout matching its id.
        state.providers.forEach { provider ->
            val logo = VerificationMapper.providerIdFor(provider.id)
            // A null id becomes an empty string, which matches neither named branch, so such a
            // provider falls through to the generic button layout.
            val id = provider.id.orEmpty()
            val name = provider.name.orEmpty()
            // A null isPrimary counts as false, so that provider gets the outlined button.
            val primary = provider.isPrimary ?: false
            when {
                id == "onetimepassword" ->
                    OneTimePasswordView(
                        state = state.providerState,
                        onDropDownClick = { onEvent(ShowOptionsClick) },
                        onSendClick = { onEvent(BankIdEvent(provider)) },
                    )
                id == "bankid" -> {
                    // The provider icon is drawn over the start of the button
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        // Both the label and the click event read isBankIdInstalled. For provider
                        // "BankID": when installed, the button says continue and emits
                        // BankIdEvent, and an outlined other-device button is added. When not
                        // installed, the button uses the not-installed text and emits
                        // QrCodeProviderEvent, and no second button appears.
                        val buttonText =
                            if (state.isBankIdInstalled) {
                                stringResource(R.string.verification_provider_continue, name)
                            } else {
                                stringResource(R.string.verification_provider_continue_not_installed, name)
                            }
                        AppPrimaryButtonWithText(
                            text = buttonText,
                            onClick = {
                                if (state.isBankIdInstalled) {
                                    onEvent(BankIdEvent(provider))
                                } else {
                                    onEvent(QrCodeProviderEvent(provider))
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                        )

                        // Declared after the button inside the Box, so it is drawn on top of the
                        // button, inset 16dp from its start edge.
                        Icon(
                            imageVector = ImageVector.vectorResource(logo),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 16.dp),
                            tint = colorResource(R.color.provider_icon_tint),
                        )
                    }

                    // The other-device option opens the QR flow. It appears only when the app is
                    // installed, because otherwise the primary button already leads there.
                    if (state.isBankIdInstalled) {
                        AppOutlinedButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(R.string.verification_provider_other_device, name),
                            onClick = { onEvent(QrCodeProviderEvent(provider)) },
                        )
                    }
                }
                else ->
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        val buttonText = stringResource(R.string.verification_provider_continue, name)
                        if (primary) {
                            AppPrimaryButtonWithText(
                                text = buttonText,
                                onClick = { onEvent(BankIdEvent(provider)) },
                                modifier = Modifier.fillMaxWidth(),
                            )
                        } else {
                            AppOutlinedButton(
                                modifier = Modifier.fillMaxWidth(),
                                text = buttonText,
                                onClick = { onEvent(BankIdEvent(provider)) },
                            )
                        }

                        // A zero logo id skips the image, leaving a plain button.
                        if (logo != 0) {
                            Image(
                                imageVector = ImageVector.vectorResource(logo),
                                contentDescription = null,
                                modifier = Modifier.padding(start = 16.dp),
                            )
                        }
                    }
            }
        }
    }
}

@Composable
private fun QrCodeView(
    state: VerificationState,
    onEvent: (VerificationEvent) -> Unit = {},
) {
    // Returns without composing anything if there is no provider with id "bankid", so QR mode
    // would then show an empty body.
    val bankIdProvider = state.providers.firstOrNull { it.id == "bankid" } ?: return
    val name = bankIdProvider.name.orEmpty()
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.verification_qr_logo),
            contentDescription = stringResource(R.string.verification_qr_logo_description),
            modifier = Modifier.height(76.dp),
        )
        Spacer(modifier = Modifier.height(32.dp))
        // Box stacks its children, so the loading view stays underneath and is covered by the QR
        // bitmap once state.qrCode is non-null.
        Box(modifier = Modifier.size(160.dp)) {
            LoadingView(text = stringResource(R.string.verification_qr_loading))
            state.qrCode?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = stringResource(R.string.verification_qr_code_description),
                )
            }
        }
        Spacer(modifier = Modifier.height(32.dp))
        RegularText(
            text = stringResource(R.string.verification_qr_instructions, name),
            textAlign = TextAlign.Center,
            color = colorResource(R.color.verification_instructions),
        )
        // The open-app button is shown only when the app is installed. Tapping it emits
        // OpenBankIdAppClick.INSTANCE.
        if (bankIdProvider.id == "bankid" && state.isBankIdInstalled) {
            Spacer(modifier = Modifier.height(16.dp))
            AppOutlinedButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.verification_qr_open_app, name),
                onClick = { onEvent(OpenBankIdAppClick.INSTANCE) },
            )
        }
    }
}

@Composable
fun VerificationView(
    state: VerificationState,
    onEvent: (VerificationEvent) -> Unit,
) {
    // animateContentSize animates the height change when the body switches between the loading,
    // options and QR views. Padding is applied before fillMaxWidth, so the content is inset 16dp
    // within the full width.
    Column(
        modifier =
            Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .animateContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header and title show only when neither flag is set. `showQrCode` switches the body
        // to the QR code and `isLoading` to the progress view, so either one hides them.
        if (!state.showQrCode && !state.isLoading) {
            Image(
                painter = painterResource(R.drawable.verification_header),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.height(16.dp))
            BoldText(
                text = stringResource(id = VerificationMapper.actionIdFor(state.verificationName)),
                fontSize = 18.sp,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // The description stays visible while `isLoading` is set, and is hidden only in QR code
        // mode.
        if (!state.showQrCode) {
            MediumText(
                text = stringResource(id = VerificationMapper.fallbackActionIdFor(state.verificationName)),
                textAlign = TextAlign.Center,
                color = MaterialTheme.appColors.current,
            )
            Spacer(modifier = Modifier.height(32.dp))
        }

        // The branch order decides which flag wins. When `showQrCode` is true the QR view is shown
        // whatever `isLoading` is. The spinner shows only when `isLoading` is true and `showQrCode`
        // is false.
        if (state.isLoading && !state.showQrCode) {
            LoadingView(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.verification_loading, state.selectedProviderName),
            )
            Spacer(modifier = Modifier.height(32.dp))
            // An escape to the QR flow is offered only if a "bankid" provider exists and its name
            // is non-null. It emits ShowQrCodeClick instead of QrCodeProviderEvent.
            state.providers.firstOrNull { it.id == "bankid" }?.name?.let { name ->
                val buttonText = stringResource(R.string.verification_provider_other_device, name)
                AppOutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = buttonText,
                    onClick = { onEvent(ShowQrCodeClick) },
                )
            }
        } else if (!state.showQrCode) {
            OptionsView(state, onEvent)
        } else {
            QrCodeView(state, onEvent)
        }

        // The contact link follows whichever body was chosen, but only when verificationName is
        // exactly "login".
        if (state.verificationName == "login") {
            Spacer(modifier = Modifier.height(16.dp))
            ContactLink(onEvent)
        }
    }
}

/**
 * A sample state with one primary "bankid" provider and isBankIdInstalled set to true. With
 * neither flag set, it would render the header, the continue button and the other-device button.
 */
private val previewState =
    VerificationState(
        verification =
            TriggerVerification(
                providers =
                    listOf(
                        VerificationProvider(
                            id = "bankid",
                            name = "BankID",
                            isPrimary = true,
                            emptyList(),
                        ),
                    ),
                purpose = "publishDraft",
                token = "",
            ),
        selectedProvider =
            VerificationProvider(
                id = "bankid",
                name = "BankID",
                isPrimary = true,
                emptyList(),
            ),
        isBankIdInstalled = true,
    )
