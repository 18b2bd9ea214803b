/*
 * Draws a lower-price bottom sheet by filling the header, body and footer slots of
 * BaseComposeBottomSheet, each of which receives the same LowerPriceState. The body shows an icon,
 * a title, a description, a chip row of discounts, an optional starting price field, a buy-now
 * price field and an optional hint. No slot keeps local state: every click, chip pick, text change
 * and focus change is sent as an event to the view model's handleEvent. What is shown changes only
 * through the state passed back in.
 */
package lowerprice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import app.resources2.R
import valdadex.components.compose.HeaderText
import valdadex.components.compose.PriceInput
import valdadex.components.compose.RegularText
import valdadex.components.compose.SemiBoldText
import app.components.compose.UniqueChipGroup
import valdadex.components.compose.appColors
import components.text.PriceVisualTransformation
import ui.bottomsheet.BottomSheetFooter
import ui.bottomsheet.BottomSheetHeader
import ui.bottomsheet.BaseComposeBottomSheet

class LowerPriceBottomSheet : BaseComposeBottomSheet<LowerPriceState>() {

    /**
     * Created lazily through the fragment viewModels delegate, so it is scoped to this sheet and
     * kept across configuration changes.
     */
    override val viewModel: LowerPriceViewModel by viewModels()

    @Composable
    override fun Header(state: LowerPriceState) {
        // The close button does not dismiss the sheet itself; it only sends CloseEvent to the view
        // model.
        BottomSheetHeader(showCloseButton = true, onCloseClick = { viewModel.handleEvent(CloseEvent) })
    }

    @Composable
    override fun Body(state: LowerPriceState) {
        // Children are centred horizontally by default; the chip group opts out with its own align
        // modifier.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Unspecified tint draws the drawable in its own colours, and the null description
            // leaves it out of accessibility.
            Icon(
                painter = painterResource(R.drawable.ic_lower_price),
                contentDescription = null,
                tint = Color.Unspecified
            )

            Spacer(modifier = Modifier.height(16.dp))

            HeaderText(
                text = stringResource(R.string.lower_price_title),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.appColors.primaryText
            )

            Spacer(modifier = Modifier.height(8.dp))
            // TextAlign.Center is needed for multi-line text, because the Column's centring only
            // places the block, not its lines.
            RegularText(
                text = stringResource(R.string.lower_price_description),
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                color = MaterialTheme.appColors.secondaryText
            )
            Spacer(modifier = Modifier.height(24.dp))

            // The group is controlled: the highlighted chip comes from state.selectedDiscount, so
            // a tap shows only after the view model updates the state.
            UniqueChipGroup(
                modifier = Modifier.align(Alignment.Start).padding(horizontal = 16.dp),
                itemSpacing = 64.dp,
                items = state.discounts,
                selectedItem = state.selectedDiscount,
                onItemSelected = { viewModel.handleEvent(SelectPriceEvent(it)) }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Hidden by default, since showStartingPrice starts false; the field and its events
            // exist only when the state enables it.
            if (state.showStartingPrice) {
                // Text edits go out as BuyNowPriceEvent, and focus gains or losses go out as
                // BuyNowToggleEvent carrying the focus flag.
                PriceInput(
                    label = stringResource(R.string.starting_price),
                    value = state.startingPrice,
                    currencyExchange = state.currencyExchange,
                    onValueChange = {
                        viewModel.handleEvent(BuyNowPriceEvent(it))
                    },
                    onFocusChanged = {
                        viewModel.handleEvent(BuyNowToggleEvent(it))
                    },
                    visualTransformation = when (state.currencyExchange.isSupported) {
                        // When the exchange is supported, the text is shown as typed; otherwise
                        // PriceVisualTransformation changes only the displayed text, while events
                        // still carry the raw string.
                        true -> VisualTransformation.None
                        false -> PriceVisualTransformation
                    }
                )
            }
            // Always shown; edits send AuctionPriceEvent and focus changes send
            // AuctionToggleEvent.
            PriceInput(
                label = stringResource(R.string.buy_now_price),
                value = state.buyNowPrice,
                currencyExchange = state.currencyExchange,
                onValueChange = {
                    viewModel.handleEvent(AuctionPriceEvent(it))
                },
                onFocusChanged = {
                    viewModel.handleEvent(AuctionToggleEvent(it))
                },
                visualTransformation = when (state.currencyExchange.isSupported) {
                    true -> VisualTransformation.None
                    false -> PriceVisualTransformation
                }
            )
            // The hint's top spacer sits inside the condition, so hiding the hint leaves no extra
            // gap below the buy-now field.
            if (state.showBuyNowHint) {
                Spacer(modifier = Modifier.height(16.dp))
                // Title and hint start at the same edge and are top-aligned, so they line up when
                // the hint wraps.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    SemiBoldText(
                        text = stringResource(R.string.buy_now_hint_title),
                        fontSize = 13.sp
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    RegularText(
                        text = stringResource(R.string.buy_now_hint),
                        color = MaterialTheme.appColors.secondaryText,
                        fontSize = 13.sp
                    )
                }
            }
            // Keeps a fixed gap between the last visible element and the footer.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    @Composable
    override fun Footer(state: LowerPriceState) {
        // Save sends SaveEvent without reading the fields; the current values are held in the
        // state, not here.
        BottomSheetFooter(primaryText = stringResource(R.string.save), onPrimaryClick = {
            viewModel.handleEvent(SaveEvent)
        })
    }
}
