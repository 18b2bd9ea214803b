/*
 * Shows a bottom sheet with buyer-protection information. The header's close button and the
 * underlined link do not act on their own: each sends a BrameLinEvent to the view model. The view
 * model answers through eventEmitter, and onViewCreated turns OpenUrl effects into an opened URL.
 * Body reads only the optional cost from BrameLinInfoState, and the rest of the sheet is fixed
 * resources and shared composables.
 */
package app.bramelin

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import app.resources2.R.ResourceIds2
import app.util2.ContextActions
import valdadex.components.compose.BrandedText
import valdadex.components.compose.RegularText
import valdadex.components.compose.clickableSingle
import ui.bottomsheet.bottomSheetHeader
import valdadex.components.compose.AppTheme

class BrameLinInfoBottomSheet : ProfileSection<BrameLinInfoState>(){

    /**
     * The view model is scoped to this fragment by viewModels(), so the events sent from Header
     * and Body and the effects observed in onViewCreated go through the same instance.
     */
    override val viewModel: BrameLinViewModel by viewModels()

    @Composable
    override fun Header(state: BrameLinInfoState) {
        // The close button does not dismiss the sheet itself; it only reports HeaderClicked to the
        // view model.
        bottomSheetHeader(showCloseButton = true, onCloseClick = {
            viewModel.onEvent(BrameLinEvent.HeaderClicked)
        })
    }

    @Composable
    override fun Body(state: BrameLinInfoState) {
       LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {BrameLinInfoComposables.iconItem()}

            item {BrameLinInfoComposables.titleItem()}

           // The cost row is added only when cost is non-null, and the check lets state.cost pass
           // as a String. When present, its 8dp Spacer adds to the column's 16dp spacing, giving
           // 24dp below the cost.
           if (state.cost != null) {
                item {
                    BrandedText(text = state.cost, color = AppTheme.colors.textPrimary)
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }

            item {
                BrandedText(
                    text = stringResource(id = ResourceIds2.buyer_protection_info_text),
                    style = AppTheme.typography.body.copy(fontSize = 16.sp),
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(4.dp))
                RegularText(
                    text = buildAnnotatedString {
                        append(stringResource(id = ResourceIds2.buyer_protection_link_prefix))
                        append(" ")
                        withStyle(
                            style = SpanStyle(
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            append(
                                stringResource(id = ResourceIds2.buyer_protection_link_text)
                            )
                        }
                    }, color = AppTheme.colors.textPrimary,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableSingle {
                            // No URL is opened here; any OpenUrl effect the view model sends back
                            // is handled in onViewCreated.
                            viewModel.onEvent(BrameLinEvent.LinkClicked)

                        }
                )
            }
            item {BrameLinInfoComposables.bodyItem()}

           item {BrameLinInfoComposables.footerItem()}


        }
    }

    @Composable
    override fun Footer(state: BrameLinInfoState) {
        // The footer has no content and only reserves 48dp of blank space at the bottom.
        Spacer(modifier = Modifier.height(48.dp))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. Any
        // effect other than OpenUrl is ignored.
        viewModel.eventEmitter.observe(viewLifecycleOwner) { effect ->
            if (effect is BrameLinEffect.OpenUrl) {
                ContextActions.openUrl(effect.url, context)
            }
        }
    }

}
