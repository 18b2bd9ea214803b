/*
 * Draws the header rows of the bottom sheets. BottomSheetHeader does all the layout. The wrappers
 * below it only map their own parameter names onto it and leave its other options at their
 * defaults. The last ValdadexBottomSheetHeader builds its own row instead and puts the caller's
 * actions in a fixed box at the end. Both layouts use the same row padding, the same 18 sp title
 * of up to two lines and the same optional divider.
 */
package ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdadex.valdadex.R
import valdadex.components.compose.HeaderText
import valdadex.components.compose.ValdadexDivider
import valdadex.components.compose.appColors

/**
 * The header of a bottom sheet: an optional drag handle, then a row with an optional back button,
 * the title and an optional close button. The screens name the parameters in several ways; the
 * aliases ([headerText], [isCloseVisible], [onCloseClick], ...) mean the same as the main ones.
 */
@Composable
fun BottomSheetHeader(
    title: String = "",
    modifier: Modifier = Modifier,
    headerText: String = title,
    showCloseButton: Boolean = true,
    isCloseVisible: Boolean = showCloseButton,
    onClose: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = onClose,
    showBackButton: Boolean = false,
    onBackClick: (() -> Unit)? = null,
    iconRes: Int? = null,
    iconTint: Color = Color.Unspecified,
    showHandle: Boolean = false,
    isDragHandleVisible: Boolean = showHandle,
    showDivider: Boolean = false,
    showResetButton: Boolean = false,
    onResetClick: (() -> Unit)? = null,
) {
    // Color.Unspecified, the default, falls back to the theme's iconPrimary. Any other colour
    // tints the back arrow, the custom icon and the close icon alike.
    val tint = iconTint.takeOrElse { MaterialTheme.appColors.iconPrimary }
    Column(modifier = modifier.fillMaxWidth()) {
        // The handle is a 32 by 4 dp rounded bar in the divider colour, centred above the row.
        // isDragHandleVisible defaults to showHandle, so either name turns it on.
        if (isDragHandleVisible) {
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .align(Alignment.CenterHorizontally)
                    .size(width = 32.dp, height = 4.dp)
                    .background(MaterialTheme.appColors.divider, RoundedCornerShape(2.dp)),
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The back button needs both the flag and a callback. With showBackButton = true and
            // onBackClick = null, only the 8 dp spacer is drawn, which keeps the title off the
            // sheet's edge.
            if (showBackButton && onBackClick != null) {
                IconButton(onClick = onBackClick) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = tint)
                }
            } else {
                Spacer(Modifier.width(8.dp))
            }
            // With no iconRes, nothing is drawn and no end padding is added, so the title starts
            // right after the back button or the spacer.
            if (iconRes != null) {
                val painter: Painter = painterResource(iconRes)
                Icon(painter, contentDescription = null, tint = tint, modifier = Modifier.padding(end = 8.dp).size(24.dp))
            }
            // weight(1f) gives the title all the width the buttons leave, which pushes reset and
            // close to the end. A longer title wraps to a second line and is cut after that.
            HeaderText(text = headerText, modifier = Modifier.weight(1f), fontSize = 18.sp, maxLines = 2)
            if (showResetButton) {
                // The Clear button shows whenever showResetButton is set. With a null
                // onResetClick, a tap does nothing.
                TextButton(onClick = { onResetClick?.invoke() }) {
                    Text(stringResource(R.string.clear))
                }
            }
            // The aliases resolve through their default values. Passing only onClose fills
            // onCloseClick, and an explicit isCloseVisible overrides showCloseButton: with
            // showCloseButton = true and isCloseVisible = false, the button is hidden.
            if (isCloseVisible) {
                IconButton(onClick = { onCloseClick?.invoke() }) {
                    Icon(Icons.Filled.Close, contentDescription = null, tint = tint)
                }
            }
        }
        // When showDivider is set, the divider sits under the whole row, below the handle and the
        // buttons.
        if (showDivider) ValdadexDivider()
    }
}

/**
 * This overload has no actions parameter, while the ValdadexBottomSheetHeader below requires
 * isBackIcon and actions. A call without those two therefore resolves here.
 */
@Composable
fun ValdadexBottomSheetHeader(title: String = "", modifier: Modifier = Modifier, showCloseButton: Boolean = true, onClose: (() -> Unit)? = null, showDivider: Boolean = false) =
    BottomSheetHeader(title = title, modifier = modifier, showCloseButton = showCloseButton, onClose = onClose, showDivider = showDivider)

/**
 * An empty title falls back to text: title = "" with text = "Edit" shows Edit. The handle and the
 * divider stay off because they are not passed.
 */
@Composable
fun valdadexBottomSheetHeader(
    title: String = "",
    showCloseButton: Boolean = true,
    onClose: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = onClose,
    showBackButton: Boolean = false,
    onBackClick: (() -> Unit)? = null,
    iconRes: Int? = null,
    iconTint: Color = Color.Unspecified,
    showResetButton: Boolean = false,
    onResetClick: (() -> Unit)? = null,
    text: String = "",
) = BottomSheetHeader(title = title.ifEmpty { text }, showCloseButton = showCloseButton, onCloseClick = onCloseClick,
    showBackButton = showBackButton, onBackClick = onBackClick, iconRes = iconRes, iconTint = iconTint,
    showResetButton = showResetButton, onResetClick = onResetClick)

/**
 * Only isCloseVisible reaches BottomSheetHeader; showCloseButton matters only as its default.
 */
@Composable
fun bottomSheetHeader(
    title: String = "",
    showCloseButton: Boolean = true,
    isCloseVisible: Boolean = showCloseButton,
    onCloseClick: (() -> Unit)? = null,
    showBackButton: Boolean = false,
    onBackClick: (() -> Unit)? = null,
    isDragHandleVisible: Boolean = false,
) = BottomSheetHeader(title = title, isCloseVisible = isCloseVisible, onCloseClick = onCloseClick,
    showBackButton = showBackButton, onBackClick = onBackClick, isDragHandleVisible = isDragHandleVisible)

/** The header for sheets whose body scrolls inside the sheet (nested scrolling). */
@Composable
fun bottomSheetHeaderNestedScrollCompat(
    title: String = "",
    headerText: String = title,
    showCloseButton: Boolean = true,
    onCloseClick: (() -> Unit)? = null,
    onClose: (() -> Unit)? = onCloseClick,
    showBackButton: Boolean = false,
    onBackClick: (() -> Unit)? = null,
) = BottomSheetHeader(headerText = headerText, showCloseButton = showCloseButton, onCloseClick = onClose,
    showBackButton = showBackButton, onBackClick = onBackClick)

/**
 * onCloseClick defaults to onClose, so an explicit onCloseClick wins when both are given.
 */
@Composable
fun valdadexBottomSheetHeaderNestedScrollCompat(
    title: String = "",
    showCloseButton: Boolean = true,
    onClose: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = onClose,
) = BottomSheetHeader(title = title, showCloseButton = showCloseButton, onCloseClick = onCloseClick)

/**
 * This forwards onClose, which BottomSheetHeader copies into onCloseClick by default.
 */
@Composable
fun BottomSheetHeaderNestedScrollCompat(title: String = "", showCloseButton: Boolean = true, onClose: (() -> Unit)? = null) =
    BottomSheetHeader(title = title, showCloseButton = showCloseButton, onClose = onClose)

/**
 * A header whose end holds the sheet's own [actions] (e.g. a close button) instead of the standard close
 * button; with [isBackIcon] a back arrow at the start calls [onDismiss].
 */
@Composable
fun ValdadexBottomSheetHeader(
    title: String = "",
    isBackIcon: Boolean,
    showDivider: Boolean = false,
    onDismiss: (() -> Unit)? = null,
    actions: @Composable BoxScope.() -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back arrow always uses iconPrimary. With isBackIcon set and a null onDismiss, it
            // shows but a tap does nothing.
            if (isBackIcon) {
                IconButton(onClick = { onDismiss?.invoke() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = MaterialTheme.appColors.iconPrimary)
                }
            } else {
                Spacer(Modifier.width(8.dp))
            }
            HeaderText(text = title, modifier = Modifier.weight(1f), fontSize = 18.sp, maxLines = 2)
            // The 48 dp box reserves the same end space whatever actions draws, even when it draws
            // nothing, so the title's width does not depend on the actions.
            Box(modifier = Modifier.size(48.dp), content = actions)
        }
        // This is the same optional divider as in BottomSheetHeader, drawn under the row.
        if (showDivider) ValdadexDivider()
    }
}
