/*
 * The widget list is drawn with Glance rather than regular Compose. Each entry of state.items
 * becomes a padded, full-width column. Its click runs the callback action with that entry's id
 * passed as text under ItemClickActionCallback.itemIdKey, so the action gets a string, not an Int.
 */
package com.valdadex.valdadex.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import app.savedsearches.widget.SavedSearchesWidgetState

/**
 * The logged-in body of the saved-searches widget: one row per saved search (title, then info);
 * a tap opens that search through [ItemClickActionCallback].
 */
@Composable
fun SavedSearchesWidgetList(state: SavedSearchesWidgetState) {
    LazyColumn(modifier = GlanceModifier.fillMaxWidth()) {
        // The id, widened to Long, is the lazy item's stable id, so the ids in state.items need to
        // be unique.
        items(state.items, itemId = { it.id.toLong() }) { item ->
            Column(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .clickable(
                        actionRunCallback<ItemClickActionCallback>(
                            actionParametersOf(ItemClickActionCallback.itemIdKey to item.id.toString())
                        )
                    ),
            ) {
                // With maxLines = 1 on both texts, every row is at most two lines tall, and a long
                // title or info is cut.
                Text(text = item.title, style = TextStyle(fontWeight = FontWeight.Bold), maxLines = 1)
                Text(text = item.info, maxLines = 1)
            }
        }
    }
}
