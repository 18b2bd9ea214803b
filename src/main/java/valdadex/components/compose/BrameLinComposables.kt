/*
 * Draws two variants of one card layout: a full-width bordered row with a column of text on the
 * left and an image on the right. The authenticated variant shows a title and three benefit lines,
 * each preceded by checkMarkPrefix(). The upsell variant shows a title, a body line and a details
 * line. Both share the same colors, spacing and sizing rules, so a layout change to one usually
 * belongs in the other too.
 */
package valdadex.components.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.diamondShield
import app.resources2.R

/**
 * The caller's modifier comes first in the chain, so any padding it adds sits outside the card's
 * background and border.
 */
@Composable
fun ValdadexBrameLinAuthenticated(
    modifier: Modifier = Modifier
) {
    // The order of modifiers matters: background and border are drawn at the outer edge, and the
    // 16dp padding insets only the content inside them.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.ResourceIdsMain.cardBackground))
            .border(1.dp, colorResource(R.ResourceIdsMain.cardBorder))
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A Row measures its unweighted children, here the image, before its weighted ones. This
        // column therefore gets only the width left after the image, and long text wraps instead
        // of pushing the image off the card. fill = false lets the column be narrower than that
        // space.
        Column(
            modifier = Modifier.weight(1f, fill = false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BrandedBoldText(
                text = stringResource(id = R.ResourceIds2.brameLinAuthenticatedTitle),
                style = MaterialTheme.typography.h6
            )
            // Title and list are 16dp apart, and each later line is 8dp from the one above.
            Spacer(modifier = Modifier.height(16.dp))
            RegularText(
                text = checkMarkPrefix() + stringResource(id = R.ResourceIds2.brameLinAuthenticatedBenefitFirst),
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(8.dp))
            RegularText(
                text = checkMarkPrefix() + stringResource(id = R.ResourceIds2.brameLinAuthenticatedBenefitSecond),
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(8.dp))
            RegularText(
                text = checkMarkPrefix() + stringResource(id = R.ResourceIds2.brameLinAuthenticatedBenefitThird),
                fontSize = 12.sp
            )
        }
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            imageVector = diamondShield(EndlessItemsRepository),
            contentDescription = null
        )
    }
}

@Composable
fun ValdadexBrameLinUpsell(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.ResourceIdsMain.cardBackground))
            .border(1.dp, colorResource(R.ResourceIdsMain.cardBorder))
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Same weighting as the authenticated card, so text wraps before the image is squeezed.
        Column(
                modifier = Modifier
                        .weight(1f, fill = false),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
            BrandedBoldText(
                    text = stringResource(id = R.ResourceIds2.brameLinUpsellTitle),
                    style = MaterialTheme.typography.h6
            )
            Spacer(modifier = Modifier.height(16.dp))
            RegularText(
                    text = stringResource(id = R.ResourceIds2.brameLinUpsellBody),
                    fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(8.dp))
            RegularText(
                    text = stringResource(id = R.ResourceIds2.brameLinUpsellDetails),
                    fontSize = 12.sp
            )
        }
        // Unlike the authenticated card, which uses an ImageVector, this card loads its image as a
        // drawable resource through a painter.
        Image(
            painter = painterResource(id = R.DrawableRefs.brameLinUpsellImage),
            contentDescription = null
        )
    }
}
