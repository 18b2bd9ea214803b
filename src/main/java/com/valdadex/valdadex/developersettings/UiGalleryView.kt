/*
 * Draws a vertically scrolling gallery of four expandable sections: bottom sheets, texts, dialogs
 * and drag and drop. Expansion flags, the chosen text style and the chosen text size are read from
 * UiGalleryState. Every click is sent out as a DeveloperSettingsEvent through onEvent, so nothing
 * visible changes until the caller handles the event and passes back an updated state. The only
 * state held here is the open or closed flag of each of the two dropdown menus, and small private
 * helpers read and write that flag.
 */
package com.valdadex.valdadex.developersettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.developer.UiGalleryState
import app.developer.UiGallerySingletons
import developer.UiGallerySection as AppSettings
import developer.SheetIdentifier as AccountManager
import developer.DialogIdentifier as BadgeTab
import developer.TextStyleIdentifier as FieldValidator
import resources.ColorResources
import app.resources2.ResourceIds2
import valdadex.components.compose.BoldText
import valdadex.components.compose.BrandedBoldText
import valdadex.components.compose.BrandedText
import valdadex.components.compose.ExpandableRow
import valdadex.components.compose.MediumText
import valdadex.components.compose.RegularText
import valdadex.components.compose.RegularTextBody
import valdadex.components.compose.SemiBoldText
import valdadex.components.compose.ToggleSectionRow
import valdadex.components.compose.ValdadexOutlinedButton

/**
 * Keeps no state of its own. Each ExpandableRow reads its flag from state and, when clicked, sends
 * ExpandRowClickEvent with a UiGallerySection entry (imported under the alias AppSettings). A row
 * therefore opens or closes only after the caller flips the matching flag.
 */
@Composable
fun UiGalleryView(
    state: UiGalleryState,
    onEvent: (DeveloperSettingsEvent) -> Unit
){
   // rememberScrollState keeps the scroll offset across recompositions. The column can grow taller
   // than the screen when several sections are expanded at once.
   Column(
       modifier = Modifier
           .verticalScroll(rememberScrollState()),
       verticalArrangement = Arrangement.Top
   ) {
       // Each button here sends OpenSheetClickEvent with a SheetIdentifier entry (imported under
       // the alias AccountManager). The view only reports which sheet was asked for; it shows no
       // sheet itself.
       ExpandableRow(
           text = "Bottom sheets",
           expanded = state.isBottomSheetsExpanded,
           onClick = {onEvent(DeveloperSettingsEvent.ExpandRowClickEvent(AppSettings.BOTTOM_SHEETS))}
       ) {
           Column(
               modifier = Modifier.padding(horizontal = 16.dp)
           ){
               // ToggleSectionRow puts related buttons under one title. The nested content lambda
               // holds its own 16 dp spacers between its buttons.
               ToggleSectionRow(
                   title = "Marketing opt-in sheets",
                   content = {
                       ValdadexOutlinedButton(
                           text= "Marketing tips opt-in sheet",
                           onClick = { onEvent(DeveloperSettingsEvent.OpenSheetClickEvent(AccountManager.MARKETING_OPT_IN_TIPS)) }
                       )
                       Spacer(modifier = Modifier.height(16.dp))
                       ValdadexOutlinedButton(
                           text= "Marketing recommendations opt-in sheet",
                           onClick = { onEvent(DeveloperSettingsEvent.OpenSheetClickEvent(AccountManager.MARKETING_OPT_IN_RECOMMENDATIONS)) }
                       )
                   }
               )
               // This Column has no spacedBy arrangement, so the 16 dp gaps between siblings come
               // only from these explicit Spacers. Removing one makes the buttons touch.
               Spacer(modifier = Modifier.height(16.dp))
               ValdadexOutlinedButton(
                   text= "Push notification opt-in sheet",
                   onClick = { onEvent(DeveloperSettingsEvent.OpenSheetClickEvent(AccountManager.PUSH_OPT_IN)) }
               )
               Spacer(modifier = Modifier.height(16.dp))
               ToggleSectionRow(
                   title = "SYI help & info sheets",
                   content = {
                       ValdadexOutlinedButton(
                           text= "SYI help/info sheet on \"What do you want to sell?\" section",
                           onClick = { onEvent(DeveloperSettingsEvent.OpenSheetClickEvent(AccountManager.SYI_HELP_INFO)) },
                           modifier = Modifier.wrapContentHeight()
                       )
                   }
               )
               Spacer(modifier = Modifier.height(16.dp))
               ValdadexOutlinedButton(
                   text= "Young buyer sheet",
                   onClick = {onEvent(DeveloperSettingsEvent.OpenSheetClickEvent(AccountManager.YOUNG_BUYER)) }
               )
               Spacer(modifier = Modifier.height(16.dp))
               ValdadexOutlinedButton(
                   text= "Failed login sheet",
                   onClick = { onEvent(DeveloperSettingsEvent.OpenSheetClickEvent(AccountManager.FAILED_LOGIN)) }
               )

               Spacer(modifier = Modifier.height(16.dp))
                       ValdadexOutlinedButton(
                           text= "T-Shirt shipping sizes onboarding",
                           onClick = { onEvent(DeveloperSettingsEvent.OpenSheetClickEvent(AccountManager.T_SHIRT_SHIPPING_SIZES_ONBOARDING)) }
               )
               Spacer(modifier = Modifier.height(16.dp))

               ValdadexOutlinedButton(
                   text= "Instabox onboarding",
                   onClick = {onEvent(DeveloperSettingsEvent.OpenSheetClickEvent(AccountManager.INSTABOX_ONBOARDING)) }
               )

               Spacer(modifier = Modifier.height(16.dp))
               ToggleSectionRow(
                   title = "Settings and preferences sheets",
                   content = {
                       ValdadexOutlinedButton(
                           text = "App settings sheet",
                           onClick = { onEvent(DeveloperSettingsEvent.OpenSheetClickEvent(AccountManager.APP_SETTINGS)) }
                       )
                       Spacer(modifier = Modifier.height(16.dp))
                       ValdadexOutlinedButton(
                           text = "Seller settings sheet",
                           onClick = {onEvent(DeveloperSettingsEvent.OpenSheetClickEvent(AccountManager.SELLER_SETTINGS)) }
                       )
                       Spacer(modifier = Modifier.height(16.dp))
                       ValdadexOutlinedButton(
                           text = "Deactivate account sheet",
                           onClick = { onEvent(DeveloperSettingsEvent.OpenSheetClickEvent(AccountManager.DEACTIVATE_ACCOUNT)) }
                       )
                       Spacer(modifier = Modifier.height(16.dp))
                       ValdadexOutlinedButton(
                           text = "Block member sheet",
                           onClick = { onEvent(DeveloperSettingsEvent.OpenSheetClickEvent(AccountManager.BLOCK_MEMBER)) }
                       )
                       Spacer(modifier = Modifier.height(16.dp))
                       ValdadexOutlinedButton(
                           text = "Edit alias sheet",
                           onClick = { onEvent(DeveloperSettingsEvent.OpenSheetClickEvent(AccountManager.EDIT_ALIAS)) }
                       )
                       Spacer(modifier = Modifier.height(16.dp))
                       ValdadexOutlinedButton(
                           text = "Edit hero sheet",
                           onClick = { onEvent(DeveloperSettingsEvent.OpenSheetClickEvent(AccountManager.EDIT_HERO)) }
                       )
                   }
               )


           }
       }

       // The title comes from a string resource, while the other section titles are literal
       // strings.
       ExpandableRow(
           text = stringResource(ResourceIds2.xw),
           expanded = state.isTextsExpanded,
           onClick = {onEvent(DeveloperSettingsEvent.ExpandRowClickEvent(AppSettings.TEXTS))}
       ) {
           // spacedBy(8.dp) puts the gap between the toggle rows, so this section needs no Spacers
           // between its children.
           Column(
               modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
               verticalArrangement = Arrangement.spacedBy(8.dp)
           ){
               ToggleSectionRow(
                   title = "Texts w/Branded font",
                   content = {
                       val textStyle = when (state.selectedTextStyle) {
                           // This when is used as an expression over an enum and has no else
                           // branch, so it must cover every TextStyleIdentifier entry. Adding an
                           // entry stops the code from compiling until it is mapped here. The
                           // styles come from the material (not material3) MaterialTheme
                           // typography.
                           FieldValidator.H1 -> MaterialTheme.typography.h1
                           FieldValidator.H2 -> MaterialTheme.typography.h2
                           FieldValidator.H3 -> MaterialTheme.typography.h3
                           FieldValidator.H4 -> MaterialTheme.typography.h4
                           FieldValidator.H5 -> MaterialTheme.typography.h5
                           FieldValidator.H6 -> MaterialTheme.typography.h6
                           FieldValidator.Body1 -> MaterialTheme.typography.body1
                           FieldValidator.Body2 -> MaterialTheme.typography.body2
                       }
                       Column(
                           verticalArrangement = Arrangement.spacedBy(8.dp)
                       ) {
                           // The dropdown and both samples read the same state.selectedTextStyle.
                           // For example, picking H3 sends SelectTextStyleEvent(H3), and once the
                           // caller stores it, both branded samples recompose with typography.h3.
                           SelectTextStyleDropDownMenu(state, Modifier.fillMaxWidth(), onEvent)
                           BrandedText(text = "ValdadexBrandedText", style = textStyle)
                           BrandedBoldText(text = "ValdadexBrandedBoldText", style = textStyle)
                       }
                   }
               )
               ToggleSectionRow(
                   title = "Texts w/Inter font",
                   content = {
                       Column(
                           verticalArrangement = Arrangement.spacedBy(8.dp)
                       ) {
                           // All five samples below take their fontSize from
                           // state.selectedTextSize, so one pick in this dropdown resizes them all
                           // together.
                           SelectTextSizeDropDownMenu(state, Modifier.fillMaxWidth(), onEvent)
                           RegularText(text = "ValdadexRegularText", fontSize = state.selectedTextSize)
                           MediumText(text = "ValdadexMediumText", fontSize = state.selectedTextSize)
                           SemiBoldText(text = "ValdadexSemiBoldText", fontSize = state.selectedTextSize)
                           BoldText(text = "ValdadexBoldText", fontSize = state.selectedTextSize)
                           // The string resource takes "ValdadexRegularTextBody" as a format
                           // argument, so the shown text depends on that resource's pattern.
                           RegularTextBody(
                               text = stringResource(ResourceIds2.B9, "ValdadexRegularTextBody"),
                               fontSize = state.selectedTextSize
                           )
                       }
                   }
               )
               // The whole body of this toggle row is whatever
               // UiGallerySingletons.bottomSheetsLambda emits. It is called with no arguments, so
               // it receives neither state nor onEvent from this view.
               ToggleSectionRow(
                   title = "Inputs",
                   content = {
                       UiGallerySingletons.bottomSheetsLambda()
                   }
               )
           }
       }

       // These buttons send OpenDialogClickEvent with a DialogIdentifier entry (imported under the
       // alias BadgeTab) instead of a sheet identifier.
       ExpandableRow(
           text = "Modals / Dialogs",
           expanded = state.isDialogsExpanded,
           onClick = {onEvent(DeveloperSettingsEvent.ExpandRowClickEvent(AppSettings.DIALOGS))}
       ) {
           Column(
               modifier = Modifier.padding(horizontal = 16.dp)
           ){
               // This section starts with a spacer before its first button, so the first button
               // sits 16 dp below the header.
               Spacer(modifier = Modifier.height(16.dp))
               ValdadexOutlinedButton(
                   text= "Klarna resell onboarding",
                   onClick = { onEvent(DeveloperSettingsEvent.OpenDialogClickEvent(BadgeTab.KLARNA_RESELL)) }
               )
               Spacer(modifier = Modifier.height(16.dp))
               ValdadexOutlinedButton(
                   text= "Image search tips",
                   onClick = { onEvent(DeveloperSettingsEvent.OpenDialogClickEvent(BadgeTab.IMAGE_SEARCH_TIPS)) }
               )
                Spacer(modifier = Modifier.height(16.dp))
               ValdadexOutlinedButton(
                   text= "Update app",
                   onClick = { onEvent(DeveloperSettingsEvent.OpenDialogClickEvent(BadgeTab.UPDATE_APP)) })
               }
       }

       // The content comes from UiGallerySingletons.dragAndDropListLambda and is placed directly,
       // without the padded Column the other sections use.
       ExpandableRow(
           text = "Drag and drop",
           expanded = state.isDragAndDropExpanded,
           onClick = {onEvent(DeveloperSettingsEvent.ExpandRowClickEvent(AppSettings.DRAG_AND_DROP))}
       ) {
           UiGallerySingletons.dragAndDropListLambda()
       }
   }
}

/**
 * Shows a button labeled with the current size that opens a menu of sizes. Choosing an item
 * reports the size through onEvent and closes the menu. The default onEvent does nothing, so a
 * caller that leaves it out gets a menu whose picks have no effect.
 */
@Composable
private fun SelectTextSizeDropDownMenu(
    state: UiGalleryState,
    modifier: Modifier = Modifier,
    onEvent: (DeveloperSettingsEvent) -> Unit = {}
){
    Row(
        modifier = modifier
    ) {
        // remember keeps this flag across recompositions, but it starts as false every time this
        // composable enters the composition. It is not part of UiGalleryState, so the parent can
        // neither see nor close the menu.
        val isSelectTextSizeClicked = remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
        ){
            // The label reads state.selectedTextSize, so it changes only after the caller applies
            // a SelectTextSizeEvent, not when the menu item is tapped.
            ValdadexOutlinedButton(
                text = "Selected text size: ${state.selectedTextSize}" ,
                onClick = { setSizeMenuOpen(isSelectTextSizeClicked, true) }
            )
            // onDismissRequest only closes the menu and sends no event, so dismissing leaves the
            // selected size unchanged.
            DropdownMenu(
                expanded = isSizeMenuOpen(isSelectTextSizeClicked), onDismissRequest = {setSizeMenuOpen(isSelectTextSizeClicked, false)},
                modifier = Modifier
                    .background(colorResource(ColorResources.background))
            ) {
                // 10..24 is an inclusive range, which gives 15 items. Tapping 18, for example,
                // sends SelectTextSizeEvent(textSize = 18.sp) first and then closes the menu.
                val selectableTextSizeOptions = 10..24
                selectableTextSizeOptions.forEach {list ->
                    DropdownMenuItem(
                        text = {
                            RegularText(text = list.toString())
                        },
                        onClick = {
                            onEvent(DeveloperSettingsEvent.SelectTextSizeEvent(textSize = list.sp))
                            setSizeMenuOpen(isSelectTextSizeClicked, false)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Works like the size menu, but it lists every TextStyleIdentifier entry and sends
 * SelectTextStyleEvent instead.
 */
@Composable
private fun SelectTextStyleDropDownMenu(
    state: UiGalleryState,
    modifier: Modifier = Modifier,
    onEvent: (DeveloperSettingsEvent) -> Unit = {}
){
    Row(
        modifier = modifier
    ) {
        // Like the size menu's flag, this is local remembered state that starts closed and is
        // separate from the other menu's flag, so the two menus open independently.
        val isSelectTextStyleClicked = remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
        ){
            ValdadexOutlinedButton(
                text = "Selected text style: ${state.selectedTextStyle.name}" ,
                onClick = {
                    setStyleMenuOpen(isSelectTextStyleClicked, true)
                }
            )
            DropdownMenu(
                expanded = isStyleMenuOpen(isSelectTextStyleClicked),
                onDismissRequest = {setStyleMenuOpen(isSelectTextStyleClicked, false)},
                modifier = Modifier
                    .background(colorResource(ColorResources.background))
            ) {
                // entries returns the enum constants in declaration order. Each item shows the
                // constant's name, for example "Body1", which is the same text the button label
                // uses.
                val selectableTextStyleOptions = FieldValidator.entries
                selectableTextStyleOptions.forEach { list ->
                    DropdownMenuItem(
                        text = {
                            RegularText(text = list.name)
                        },
                        onClick = {
                            onEvent(DeveloperSettingsEvent.SelectTextStyleEvent(identifier = list))
                            setStyleMenuOpen(isSelectTextStyleClicked, false)
                        }
                    )
                }
            }
        }
    }
}


/**
 * Lets the menu helpers below take a MutableState<Boolean> without spelling out the full type.
 */
private typealias MutableBooleanState = androidx.compose.runtime.MutableState<Boolean>

/**
 * Reading value inside a composable subscribes it to the state. When a setter below changes value,
 * the DropdownMenu's expanded argument is recomputed.
 */
private fun isSizeMenuOpen(state: MutableBooleanState) = state.value

/**
 * Writing value schedules recomposition of every reader, which is how the menu opens and closes.
 * The style helpers below do the same thing on a separate flag.
 */
private fun setSizeMenuOpen(
    state: MutableBooleanState,
    value: Boolean,
) {
    val newValue = value
    state.value = newValue
}

private fun isStyleMenuOpen(state: MutableBooleanState) = state.value

private fun setStyleMenuOpen(
    state: MutableBooleanState,
    value: Boolean,
) {
    val newValue = value
    state.value = newValue
}

private val defaultState = UiGalleryState(true, true)

// Sample colors shown in the gallery.
fun getTypographyStyles(): List<Color> {
    return createTypographyStyles()
}

/**
 * Each call builds a new list of nine Color constants in this fixed order, for example Magenta
 * first and Gray last.
 */
private fun createTypographyStyles() = listOf(
    Color.Magenta,
    Color.Green,
    Color.Blue,
    Color.LightGray,
    Color.White,
    Color.Cyan,
    Color.Black,
    Color.DarkGray,
    Color.Gray
)
