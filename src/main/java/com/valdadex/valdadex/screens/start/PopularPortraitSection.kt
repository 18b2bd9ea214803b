/*
 * Has the same fields as the landscape section but is a separate subtype of StartSection.
 */
package com.valdadex.valdadex.screens.start

import com.valdadex.valdadex.screens.start.entities.StartPage.Item

data class PopularPortraitSection(
    val id: String,
    val title: String,
    val items: List<Item>,
    val clickAction: (item: String?, itemTitle: String?, position: String?) -> Unit
) : StartSection()
