/*
 * Renders a clickable row with a translate icon and a label that switches between its untranslated
 * and translated text. Once translated, it adds an attribution naming the provider, plus the
 * Google logo when the provider resolves to Google. The provider name is resolved to a
 * TranslationProvider once per composition, and that result drives both the attribution text and
 * the logo. The brand flag picks one tint that the icon and every text share.
 */
package valdadex.components.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.core.TranslationProvider
import resources.R

/**
 * Botao de traducao
 */
@Composable
fun TranslateButton(
    modifier: Modifier = Modifier,
    isTranslated: Boolean = false,
    providerName: String = "",
    brand: Boolean = false,
    onClick: () -> Unit = {}
) {
    // space pads the row vertically and separates the logo, while marginRight pads the row's end
    // and also offsets each text from the element before it.
    val space = dimensionResource(R.dimen.translate_button_padding)
    val marginRight = dimensionResource(R.dimen.translate_button_spacing)
    
    // Any result other than GOOGLE, including whatever fromProviderName returns for the default
    // empty name, falls to the generic attribution below.
    val provider = TranslationProvider.fromProviderName(providerName)

    // clickable comes before the paddings, so the touch area includes the vertical and end
    // padding.
    Row(
        modifier = modifier
            .clickable { onClick() }
            .padding(vertical = space)
            .padding(end = marginRight)
            .wrapContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
        ) {
            val color = if (brand) MaterialTheme.appColors.brandText else MaterialTheme.appColors.plainText
            
            Image(
                painter = painterResource(R.drawable.ic_translate),
                contentDescription = stringResource(R.string.translate_icon_description),
                colorFilter = ColorFilter.tint(color) 
            )

            RegularText(
                modifier = Modifier.padding(start = marginRight),
                fontSize = 13.sp,
                text = stringResource(if (isTranslated) R.string.translate_button_translated else R.string.translate_button_translate),
                color = color
            )

            // The attribution and logo appear only in the translated state; otherwise the row
            // holds just the icon and label.
            if (isTranslated) {
                RegularText(
                    modifier = Modifier.padding(start = marginRight),
                    text = when (provider) {
                        // The generic text capitalizes only the first character of the raw name,
                        // so "myprovider" becomes "Myprovider".
                        TranslationProvider.GOOGLE -> stringResource(R.string.translated_by_google)
                        else -> stringResource(R.string.translated_by_provider, providerName.replaceFirstChar { it.titlecase() })
                    },
                    color = color
                )

                // Logo do Google quando a traducao vem do Google
                if (provider == TranslationProvider.GOOGLE) {
                    // align(Alignment.Bottom) overrides the row's vertical centering for the logo
                    // alone, so it sits on the row's bottom edge.
                    Image(
                        painter = painterResource(R.drawable.google_logo),
                        contentDescription = stringResource(R.string.google_logo_description),
                        modifier = Modifier
                            .align(Alignment.Bottom)
                            .padding(start = space)
                    )
                }
            }
        }
    }
