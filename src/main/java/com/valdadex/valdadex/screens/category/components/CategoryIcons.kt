/*
 * Maps numeric category ids to drawable icons and falls back to a default icon for ids that have
 * no entry.
 */
package com.valdadex.valdadex.screens.category.components

import androidx.annotation.DrawableRes
import com.valdadex.valdadex.R

/**
 * id is the numeric category id that getIconRes matches on. The ids are not contiguous (for
 * example 343_319 and 1612 sit beside small ones), so lookup goes by value, never by ordinal. If
 * two entries shared an id, the one listed first would win.
 */
enum class CategoryIcons(private val id: Int, @DrawableRes private val iconRes: Int){
    ACCESSORIES(1612, R.drawable.ic_accessories),
    ANTIQUES_DESIGN(20, R.drawable.ic_antiques_design),
    CHILDREN_CLOTHING_SHOES(33, R.drawable.ic_children_clothing_shoes),
    TICKETS_TRAVEL(34,R.drawable.ic_tickets_travel),
    BOOKS_MAGAZINES(11, R.drawable.ic_books_magazines),
    CONSTRUCTION_TOOLS(32, R.drawable.ic_construction_tools),
    COMPUTER_ACCESSORIES(12, R.drawable.ic_computers_accessories),
    DVD_VIDEOS(13, R.drawable.ic_dvd_videos),
    VEHICLES_BOATS_PARTS(10, R.drawable.ic_vehicles_boats_parts),
    PHOTO_CAMERAS_OPTICS(14, R.drawable.ic_photo_cameras_optics),
    STAMP(15, R.drawable.ic_stamp_category),
    CRAFTING(36, R.drawable.ic_handmade_applied_arts),
    HOME_HOUSEHOLD(31, R.drawable.ic_home_household),
    CONSUMER_ELECTRONICS(17, R.drawable.ic_consumer_electronics),
    HOBBY(18, R.drawable.ic_hobby),
    CLOTHES(16, R.drawable.ic_clothes),
    WATCHES(19, R.drawable.ic_watches),
    ART(23, R.drawable.ic_art),
    TOYS_CHILDREN_ITEMS(343_319, R.drawable.ic_toys_children_items),
    MOBILE_PHONE_TELECOMMUNICATIONS(26, R.drawable.ic_mobile_phone_telecommunications),
    MUSIC(21, R.drawable.ic_music),
    CURRENCY(22, R.drawable.ic_currency),
    OTHER(28, R.drawable.ic_other),
    COLLECTIBLES(29, R.drawable.ic_collectibles),
    BEAUTY_CARE(340_736, R.drawable.ic_beauty_care),
    SHOES(1623, R.drawable.ic_shoes),
    JEWELRY_GEMSTONES(24, R.drawable.ic_jewelry_gemstones),
    SPORT_LEISURE(25, R.drawable.ic_sports_leisure),
    VIDEO_COMPUTER_GAMES(30, R.drawable.ic_video_computer_games),
    CHARITY(35, R.drawable.ic_charity),
    POSTCARDS_PICTURES(27, R.drawable.ic_postcards_pictures),
    GARDENING(1605,R.drawable.ic_gardening);

    companion object {
        @JvmStatic
        @DrawableRes
        fun getIconRes(id: Int): Int {
            // Scans every entry on each call. An unknown id falls back to the OTHER icon:
            // getIconRes(9999) returns R.drawable.ic_other, while getIconRes(24) returns
            // R.drawable.ic_jewelry_gemstones.
            return values().find { it.id == id }?.iconRes ?: OTHER.iconRes
        }
    }
}
