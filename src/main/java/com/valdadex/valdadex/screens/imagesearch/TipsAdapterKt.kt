/*
 * Holds the ordered tip data for the pager, and JvmName sets the Java class name for these
 * top-level members to TipsAdapterKt.
 */
@file:JvmName("TipsAdapterKt")

package com.valdadex.valdadex.screens.imagesearch

import app.imagesearch.TipItem
import com.valdadex.valdadex.R

/**
 * The list order is the page order, seven pages in total. Each tip text has a positive example
 * followed by negative ones, and the angle tip has one positive and two negatives. Adding or
 * removing entries changes the adapter count and the indicator dot count together.
 */
val tipItems = listOf(
    TipItem(
        image = R.drawable.get_started_image_search_do_or_do_not_1,
        text = R.string.image_search_tip_object_in_focus,
        isPositive = true
    ),
    TipItem(
        image = R.drawable.get_started_image_search_do_or_do_not_2,
        text = R.string.image_search_tip_object_in_focus,
        isPositive = false
    ),
    TipItem(
        image = R.drawable.get_started_image_search_do_or_do_not_3,
        text = R.string.image_search_tip_sharp_photo,
        isPositive = true
    ),
    TipItem(
        image = R.drawable.get_started_image_search_do_or_do_not_4,
        text = R.string.image_search_tip_sharp_photo,
        isPositive = false
    ),
    TipItem(
        image = R.drawable.get_started_image_search_do_or_do_not_5,
        text = R.string.image_search_tip_angle,
        isPositive = true
    ),
    TipItem(
        image = R.drawable.get_started_image_search_do_or_do_not_6,
        text = R.string.image_search_tip_angle,
        isPositive = false
    ),
    TipItem(
        image = R.drawable.get_started_image_search_do_or_do_not_7,
        text = R.string.image_search_tip_angle,
        isPositive = false
    )
)
