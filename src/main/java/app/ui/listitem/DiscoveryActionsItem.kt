/*
 * Renders a column of discovery chips with Compose inside a list item's view. Each chip calls
 * onClickListener with its matching DiscoveryAction. Picks and Last Chance are always shown.
 * Valuation appears only when showExtraAction is true, and Donate only when causes are enabled in
 * causeConfiguration. The composition is tied to the given lifecycle owner, so it lasts until that
 * lifecycle is destroyed.
 */
package app.ui.listitem

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import binding.BindingItem
import com.valdadex.valdadex.screens.cause.CauseConfiguration
import valdadex.components.compose.AppColors
import app.components.compose.ChipButton
import databinding.ItemDiscoveryActionsBinding
import resources.R

class DiscoveryActionsItem(
    private val viewLifecycleOwner: LifecycleOwner,
    private val causeConfiguration: CauseConfiguration,
    private val showExtraAction: Boolean,
    private val onClickListener: (DiscoveryAction) -> Unit,
) : BindingItem<ItemDiscoveryActionsBinding>() {

    override fun bindView(viewBinding: ItemDiscoveryActionsBinding, position: Int) {
        viewBinding.compose.apply {
            // This strategy disposes the composition when viewLifecycleOwner is destroyed, rather
            // than basing it on this view's own window attachment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            // setContent runs on every bind. It replaces the previous content with content built
            // from this item's flags and listener.
            setContent {
                AppColors {
                    // Padding comes after verticalScroll, so the 16dp sits inside the scrolling
                    // content. The remembered scroll state lets the chips scroll when the column
                    // is taller than the space it gets.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        if (showExtraAction) {
                            ChipButton(
                                text = stringResource(R.string.discovery_valuation),
                                icon = painterResource(R.drawable.ic_discovery_valuation),
                                onClick = { onClickListener(DiscoveryAction.Valuation) },
                            )
                            // This spacer sits inside the condition with the optional chip, so
                            // hiding Valuation removes its gap too. The chips that remain stay 8dp
                            // apart.
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                        ChipButton(
                            text = stringResource(R.string.discovery_picks),
                            icon = painterResource(R.drawable.ic_discovery_picks),
                            onClick = { onClickListener(DiscoveryAction.Picks) },
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        ChipButton(
                            text = stringResource(R.string.discovery_last_chance),
                            icon = painterResource(R.drawable.ic_discovery_last_chance),
                            onClick = { onClickListener(DiscoveryAction.LastChance) },
                        )
                        // This spacer is always added. When causes are disabled, the column
                        // therefore ends with an 8dp gap after Last Chance.
                        Spacer(modifier = Modifier.height(8.dp))
                        if (causeConfiguration.isCausesEnabled) {
                            ChipButton(
                                text = stringResource(R.string.discovery_donate),
                                icon = painterResource(R.drawable.ic_discovery_donate),
                                onClick = { onClickListener(DiscoveryAction.Donate) },
                            )
                        }
                    }
                }
            }
        }
    }

    override fun createBinding(view: View): ItemDiscoveryActionsBinding =
        ItemDiscoveryActionsBinding.bind(view)

    override fun getLayoutId(): Int =
        R.layout.item_discovery_actions
}
