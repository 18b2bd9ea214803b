/*
 * Renders the user block of an order information screen with Jetpack Compose, choosing a buyer or
 * a seller layout depending on whether the UserInfo is a BuyerUserInfo or a SellerUserInfo. The
 * public entry point only dispatches and passes the caller's click callbacks through. The buyer
 * layout always shows the address with a copy button, while the seller layout shows the address
 * only when showAddress is set. Both layouts end with a shared contact list that hands the tapped
 * email or phone string back to the caller. Small private helpers keep icon sizes, tints and
 * spacing the same in both layouts.
 */
package orderinformation.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import valdadex.components.compose.BoldText
import valdadex.components.compose.HeaderText
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors
import app.resources2.R
import com.valdadex.valdadex.screens.orderinformation.UserInfo2 as UserInfo
import com.valdadex.valdadex.screens.orderinformation.UserInfo2.BuyerUserInfo
import com.valdadex.valdadex.screens.orderinformation.UserInfo2.SellerUserInfo

@Composable
fun OrderInformationUserSection(
    userInfo: UserInfo,
    showChatButton: Boolean,
    onCopyAddressClick: () -> Unit,
    onChatClick: () -> Unit,
    onEmailClick: (String) -> Unit,
    onPhoneClick: (String) -> Unit
) {
    // Only the buyer branch receives onCopyAddressClick, because the seller layout has no copy
    // button.
    when(userInfo) {
        is BuyerUserInfo -> buyerUserInformationSection(
            userInfo,
            showChatButton,
            onCopyAddressClick,
            onChatClick,
            onEmailClick,
            onPhoneClick
        )
        is SellerUserInfo -> sellerUserInformationSection(
            userInfo,
            showChatButton,
            onChatClick,
            onEmailClick,
            onPhoneClick
        )
    }
}

@Composable
private fun buyerUserInformationSection(
    buyer: BuyerUserInfo,
    showChatButton: Boolean,
    onCopyAddressClick: () -> Unit,
    onChatClick: () -> Unit,
    onEmailClick: (String) -> Unit,
    onPhoneClick: (String) -> Unit,

    ) {
    // The outer column sets only bottom padding and each child adds its own horizontal padding, so
    // sections can be aligned individually.
    Column(
        modifier = Modifier
            .background(MaterialTheme.appColors.background)
            .padding(bottom = 16.dp)
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            // weight(1f) gives this column whatever width the action buttons leave, so the buttons
            // stay at the end however long the alias or address is.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 16.dp)
            ) {
                HeaderText(
                    text = buyer.alias,
                    style = MaterialTheme.typography.h6,
                    maxLines = 1
                )

                Spacer(modifier = Modifier.height(8.dp))

                // No modifier is passed here, so the address lines take the row's 16dp horizontal
                // padding.
                addressInformation(
                    name = buyer.name,
                    addressStreet = buyer.addressStreet,
                    addressZip = buyer.addressZip,
                    addressCountry = buyer.addressCountry
                )
            }

            // The buttons stack vertically, with chat above copy when it is shown.
            userActionHolder {
                if (showChatButton) {
                    userActionButton(
                        icon = painterResource(R.DrawableRefs.ic_chat),
                        onClick = onChatClick
                    )
                }
                userActionButton(
                    icon = painterResource(R.DrawableRefs.ic_copy),
                    onClick = onCopyAddressClick
                )
            }
        }

        // The 8dp spacer sits inside the branch, so a paid order leaves no extra gap before the
        // contact list.
        if (!buyer.isPaid) {
            Spacer(modifier = Modifier.height(8.dp))
            BoldText(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(R.ResourceIds.buyer_not_paid)
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The 8dp here plus the 8dp inside each contact row gives 16dp, which lines the contact
        // icons up with the alias and address above.
        contactInformation(
            modifier = Modifier.padding(horizontal = 8.dp),
            email = buyer.email,
            phone = buyer.phone,
            onEmailClick = onEmailClick,
            onPhoneClick = onPhoneClick
        )
    }
}

@Composable
private fun sellerUserInformationSection(
    seller: SellerUserInfo,
    showChatButton: Boolean,
    onChatClick: () -> Unit,
    onEmailClick: (String) -> Unit,
    onPhoneClick: (String) -> Unit,

) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.appColors.background)
            .padding(bottom = 16.dp)
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            // This inner row takes the width beside the chat button and spaces the alias and the
            // optional name 8dp apart.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                HeaderText(
                    text = seller.alias,
                    style = MaterialTheme.typography.h6,
                    maxLines = 1
                )

                // Not always shows
                if (!seller.showAddress) {
                    // When the address block below is hidden, the name is shown inline after the
                    // alias instead, so it appears once either way. weight(1f, false) lets the
                    // name shrink and truncate without forcing it to fill the leftover space.
                    RegularText(
                        text = seller.name,
                        modifier = Modifier.weight(1f, false),
                        maxLines = 1,
                    )
                }

            }

            // The seller's chat button sits directly in the row, not in userActionHolder, so it
            // does not get that helper's 4dp top offset.
            if (showChatButton) {
                userActionButton(
                    icon = painterResource(R.DrawableRefs.ic_chat),
                    onClick = onChatClick
                )
            }
        }

        // This block is outside the padded row, so it sets its own 16dp horizontal padding to stay
        // aligned with the alias.
        if (seller.showAddress) {
            addressInformation(
                modifier = Modifier.padding(horizontal = 16.dp),
                name = seller.name,
                addressStreet = seller.addressStreet,
                addressZip = seller.addressZip,
                addressCountry = seller.addressCountry
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        contactInformation(
            modifier = Modifier.padding(horizontal = 8.dp),
            email = seller.email,
            phone = seller.phone,
            onEmailClick = onEmailClick,
            onPhoneClick = onPhoneClick
        )
    }
}

/**
 * Stacks action buttons in a column shifted down 4dp so they sit level with the header text, whose
 * column starts 16dp lower.
 */
@Composable
private fun userActionHolder(
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier.padding(top = 4.dp),
        content = content
    )
}

/**
 * A single tinted 21dp icon inside an IconButton. The null contentDescription marks the icon as
 * decorative.
 */
@Composable
private fun userActionButton(
    icon: Painter,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        content = {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(21.dp),
                tint = MaterialTheme.appColors.iconTint
            )
        }
    )
}

/**
 * Lists the email and phone as tappable rows, each omitted when null or empty, so with neither
 * value only the padded empty column remains. The callbacks default to null, and a tap then does
 * nothing.
 */
@Composable
private fun contactInformation(
    modifier: Modifier = Modifier,
    email: String?,
    phone: String?,
    onEmailClick: ((String) -> Unit)? = null,
    onPhoneClick: ((String) -> Unit)? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val padding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)

        // isNullOrEmpty smart-casts email to a non-null String, which lets the click lambda pass
        // it to a (String) -> Unit callback.
        if (!email.isNullOrEmpty()) {
            // clickable comes before padding, so the tap area and ripple cover the padded row
            // across the full width.
            imageText(
                modifier = Modifier
                    .clickable {
                        onEmailClick?.invoke(email)
                    }
                    .padding(padding)
                    .fillMaxWidth(),
                text = email,
                icon = painterResource(R.DrawableRefs.ic_email)
            )
        }

        if (!phone.isNullOrEmpty()) {
            imageText(
                modifier = Modifier
                    .clickable {
                        onPhoneClick?.invoke(phone)
                    }
                    .padding(padding)
                    .fillMaxWidth(),
                text = phone,
                icon = painterResource(R.DrawableRefs.ic_phone)
            )
        }
    }
}

/**
 * Prints up to four address lines and skips any that is blank, so whitespace-only values leave no
 * gap. For example, an empty zip shows only three lines.
 */
@Composable
private fun addressInformation(
    modifier: Modifier = Modifier,
    name: String,
    addressStreet: String,
    addressZip: String,
    addressCountry: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (!name.isBlank()) {
            valdadexAddressText(text = name)
        }

        if (!addressStreet.isBlank()) {
            valdadexAddressText(text = addressStreet)
        }

        if (!addressZip.isBlank()) {
            valdadexAddressText(text = addressZip)
        }

        if (!addressCountry.isBlank()) {
            valdadexAddressText(text = addressCountry)
        }
    }
}

/**
 * Address lines use the secondary text colour, so they read as quieter than the alias header.
 */
@Composable
private fun valdadexAddressText(text: String) {
    RegularText(
        text = text,
        color = MaterialTheme.appColors.secondaryText
    )
}

/**
 * A row with a 16dp tinted icon, an 8dp gap and the text, centred vertically. The caller's
 * modifier supplies the click handling and padding.
 */
@Composable
private fun imageText(
    modifier: Modifier = Modifier,
    text: String,
    icon: Painter
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.appColors.iconTint
        )

        Spacer(modifier = Modifier.width(8.dp))

        RegularText(text = text)
    }
}
