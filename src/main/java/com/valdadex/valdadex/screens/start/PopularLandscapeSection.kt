/*
 * Holds an id, a title and items, plus a callback taking nullable item, title and position
 * strings.
 */
package com.valdadex.valdadex.screens.start

import com.valdadex.valdadex.screens.start.entities.StartPage.Item

data class PopularLandscapeSection(
    val id: String,
    val title: String,
    val items: List<Item>,
    val clickAction: (item: String?, itemTitle: String?, position: String?) -> Unit
) : StartSection()
