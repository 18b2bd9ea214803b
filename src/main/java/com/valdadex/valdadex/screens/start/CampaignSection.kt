/*
 * Pairs an optional header with a click callback taking nullable link, title and position strings.
 */
package com.valdadex.valdadex.screens.start

import com.valdadex.valdadex.screens.start.entities.StartPage.Header

data class CampaignSection(
    val header: Header? = null,
    val clickAction: (ctaLinks: String?, itemTitle: String?, position: String?) -> Unit
) : StartSection()
