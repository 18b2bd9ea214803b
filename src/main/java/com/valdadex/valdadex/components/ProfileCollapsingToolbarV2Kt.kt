/*
 * Renders a profile header as a toolbar row and a body that stacks an image-and-facts row, the
 * profile type and description, and one action button. Every part reads the same OverviewState and
 * keeps no state of its own. User actions either go out as ProfileIntent values through onIntent
 * or call lambdas the state hands back, such as its follow, unfollow, edit and rating actions. The
 * blocked flag touches several parts at once: it hides the menu button, swaps the plain image for
 * the clickable badge tile and picks the blocked button.
 */
package com.valdadex.valdadex.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.valdadex.valdadex.components.compose.BoldText1
import com.valdadex.valdadex.components.compose.OneTimeExpandableText
import valdadex.components.compose.RatingIndicator
import com.valdadex.valdadex.components.compose.RegularText2
import valdadex.components.compose.SemiBoldText
import valdadex.components.compose.TextContent
import com.valdadex.valdadex.components.compose.ValdadexButton
import valdadex.components.compose.ValdadexIconButton
import valdadex.components.compose.ValdadexOutlinedButton
import valdadex.components.compose.appColors
import com.valdadex.valdadex.components.compose.cleanUpHtml
import com.valdadex.valdadex.components.compose.toStyledText
import app.extensions.hasText
import app.resources2.DrawableRefs
import app.resources2.ResourceIds2
import app.resources2.ResourceIdsMain
import overview.OverviewState
import overview.ProfileIntent

/**
 * A row at least 56dp tall whose buttons only forward a ProfileIntent and change nothing
 * themselves.
 */
@Composable
private fun ProfileToolbar(state: OverviewState, onIntent: (ProfileIntent) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .sizeIn(minHeight = 56.dp)
            .background(colorResource(ResourceIdsMain.toolbarBackground))
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ValdadexIconButton(
            modifier = Modifier.size(24.dp),
            icon = painterResource(DrawableRefs.navigationIcon),
            onClick = { onIntent(ProfileIntent.ShareIntent) },
            tint = MaterialTheme.appColors.content
        )
        // The title has weight 1f, so it fills whatever width the icons leave and is cut to one
        // line. At alpha 0 from getTitleAlpha it is invisible but still takes up that space.
        Spacer(modifier = Modifier.width(16.dp))
        // The title fades in as the toolbar collapses
        BoldText1(
            text = state.getAlias(),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.i,
            color = MaterialTheme.appColors.content.copy(alpha = state.getTitleAlpha()),
            maxLines = 1
        )
        Spacer(modifier = Modifier.width(8.dp))
        ValdadexIconButton(
            modifier = Modifier.size(24.dp),
            icon = painterResource(DrawableRefs.shareIcon),
            onClick = { onIntent(ProfileIntent.ShareClickIntent) },
            tint = MaterialTheme.appColors.content
        )
        // Blocked profiles get no menu button, and its spacer goes with it, so the share icon then
        // ends at the row's 16dp end padding.
        if (!state.isBlocked()) {
            Spacer(modifier = Modifier.width(16.dp))
            ValdadexIconButton(
                modifier = Modifier.size(24.dp),
                icon = painterResource(DrawableRefs.menuIcon),
                onClick = { onIntent(ProfileIntent.MenuIntent) },
                tint = MaterialTheme.appColors.content
            )
        }
    }
}

@Composable
private fun ProfileBody(state: OverviewState, onIntent: (ProfileIntent) -> Unit) {
    // While loading, or when there is no shop info, a 1dp empty box stands in for the whole body.
    // The early return skips every section below.
    if (state.isLoading() || !state.hasShopInfo()) {
        Box(modifier = Modifier.height(1.dp))
        return
    }
    // ProfileBodyBottom emits its row, info text and description as separate children of this
    // column, so they stack vertically between the two 16dp spacers.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.appColors.background)
            .padding(top = 8.dp)
            .padding(bottom = 16.dp)
            .padding(horizontal = 16.dp)
    ) {
        ProfileBodyTop(state = state)
        Spacer(modifier = Modifier.height(16.dp))
        ProfileBodyBottom(state = state, onIntent = onIntent)
        Spacer(modifier = Modifier.height(16.dp))
        ProfileBodyActions(state = state)
    }
}

@Composable
private fun ProfileBodyTop(state: OverviewState) {
    // The branches below and hasImage must agree. hasImage is true exactly when one of the two
    // branches drew a 110dp tile. For example, an empty user id on a blocked profile still gives
    // the placeholder tile, so the column is still centered at 110dp minimum. The user id string
    // itself is passed as the image URL.
    Row {
        if (state.getUserId().length > 0 && !state.isBlocked()) {
            ProfileHeroImage(imageUrl = state.getUserId())
            Spacer(modifier = Modifier.width(16.dp))
        } else if (state.isBlocked()) {
            MyHeroImage(imageUrl = state.getUserId(), onClick = state.getFollowAction())
            Spacer(modifier = Modifier.width(16.dp))
        }
        val hasImage = state.getUserId().length > 0 || state.isBlocked()
        // Next to an image the info column is at least as tall as the image and centered vertically
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = if (hasImage) 110.dp else 0.dp),
            verticalArrangement = if (hasImage) Arrangement.Center else Arrangement.Top
        ) {
            if (state.getAlias().length > 0) {
                BoldText1(
                    text = state.getAlias(),
                    style = MaterialTheme.typography.h.copy(fontSize = 20.sp),
                    maxLines = 1
                )
            }
            // A rating of 0 or below hides the stars. Tapping them calls the state's rating action
            // directly rather than sending an intent.
            if (state.getRating() > 0.0f) {
                Spacer(modifier = Modifier.height(4.dp))
                Box(
                    modifier = Modifier
                        .clickable { state.getRatingAction().invoke() }
                        .padding(vertical = 4.dp)
                ) {
                    RatingIndicator(rating = state.getRating())
                }
            }
            if (state.getCombinedShippingText().length > 0) {
                Spacer(modifier = Modifier.height(4.dp))
                RegularText2(
                    text = state.getCombinedShippingText(),
                    color = MaterialTheme.appColors.secondaryText,
                    fontSize = 12.sp
                )
            }
            // The reviews text goes through toStyledText, so it is shown as styled text rather
            // than plain text.
            if (state.getReviewsText().length > 0) {
                Spacer(modifier = Modifier.height(8.dp))
                SemiBoldText(text = TextContent.StyledText(toStyledText(state.getReviewsText())))
            }
        }
    }
}

@Composable
private fun ProfileBodyBottom(state: OverviewState, onIntent: (ProfileIntent) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Only two labels exist, so any profile that is not a company is shown with the private
        // label.
        val profileType = if (state.isCompany()) {
            stringResource(ResourceIds2.companyLabel)
        } else {
            stringResource(ResourceIds2.privateLabel)
        }
        BoldText1(
            text = profileType,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.i,
            maxLines = 1
        )
    }
    if (state.getInfoText().length > 0) {
        Spacer(modifier = Modifier.height(8.dp))
        RegularText2(text = state.getInfoText(), color = MaterialTheme.appColors.secondaryText)
    }
    // Unlike the length checks above, visibility here is decided by hasText. The description is
    // parsed as HTML into an AnnotatedString and passed through cleanUpHtml before display with a
    // 64dp maxHeight. Toggling sends ClearIntent, and the expanded flag is read back from the
    // state on the next recomposition.
    if (hasText(input = state.getDescription())) {
        Spacer(modifier = Modifier.height(8.dp))
        val isExpanded = state.isDescriptionExpanded()
        val text = cleanUpHtml(AnnotatedString.fromHtml(state.getDescription()))
        OneTimeExpandableText(
            expanded = isExpanded,
            onToggle = { onIntent(ProfileIntent.ClearIntent) },
            text = TextContent.AnnotatedText(text),
            maxHeight = 64.dp
        )
    }
}

/**
 * Always shows exactly one full-width button, and blocked takes precedence over following. For
 * example, with isBlocked and isFollowing both true, the outlined blocked label appears and runs
 * getFollowAction. The edit action runs only when neither flag is set.
 */
@Composable
private fun ProfileBodyActions(state: OverviewState) {
    if (state.isBlocked()) {
        ValdadexOutlinedButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(ResourceIds2.blockedButtonLabel),
            onClick = state.getFollowAction(),
            enabled = true
        )
    } else if (state.isFollowing()) {
        ValdadexOutlinedButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(ResourceIds2.followingButtonLabel),
            onClick = state.getUnfollowAction(),
            enabled = true
        )
    } else {
        ValdadexButton(
            text = stringResource(ResourceIds2.defaultButtonLabel),
            onClick = state.getEditAction(),
            modifier = Modifier.fillMaxWidth(),
            enabled = true
        )
    }
}

/**
 * Loads the URL with Coil into a 110dp square and crops it to fill. The null content description
 * leaves the image without a spoken label.
 */
@Composable
private fun ProfileHeroImage(imageUrl: String) {
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier.size(110.dp).aspectRatio(1f),
        contentScale = ContentScale.Crop
    )
}

/**
 * A 110dp clickable tile used for blocked profiles. Tapping anywhere on it, including the badge,
 * runs onClick.
 */
@Composable
private fun MyHeroImage(imageUrl: String?, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(110.dp)
            .aspectRatio(1f)
            .clickable { onClick() }
    ) {
        // A null or empty URL falls back to a bordered placeholder icon of the same size. The
        // badge box after this branch is the Box's last child, so it draws on top of either one.
        if (!imageUrl.isNullOrEmpty()) {
            ProfileHeroImage(imageUrl = imageUrl)
        } else {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .border(1.dp, MaterialTheme.appColors.outline),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(DrawableRefs.heroPlaceholderIcon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.appColors.outline
                )
            }
        }
        // Round badge in the bottom end corner of the image
        Box(
            modifier = Modifier
                .padding(4.dp)
                .background(Color.k, CircleShape)
                .padding(4.dp)
                .align(Alignment.BottomEnd)
        ) {
            // In the badge, the padding before the background keeps the circle 4dp in from the
            // tile edge. The padding after it leaves 4dp between the circle and this icon.
            Icon(
                painter = painterResource(DrawableRefs.heroBadgeIcon),
                contentDescription = null,
                tint = Color.a
            )
        }
    }
}
