/*
 * Maps numeric category ids to drawable resources for category icons. ExpandableCategoryItem uses
 * it to pick its start icon. Each entry pairs one id with one icon. Lookup scans the entries in
 * declaration order and returns the first match. EMPTY pairs id 0 with resource 0, and it serves
 * as the result for any id no entry has.
 */
package app.ui.listitem

import resources.R

enum class ProductCategoryIcon(private val id: Int, private val iconRes: Int) {
    ACCESSORIES(1612, R.drawable.ic_category_accessories),
    ANTIQUES_DESIGN(20, R.drawable.ic_category_antiques_design),
    CHILDREN_CLOTHING_SHOES(33, R.drawable.ic_category_children_clothing_shoes),
    TICKETS_TRAVEL(34, R.drawable.ic_category_tickets_travel),
    BOOKS_MAGAZINES(11, R.drawable.ic_category_books_magazines),
    CONSTRUCTION_TOOLS(32, R.drawable.ic_category_construction_tools),
    COMPUTER_ACCESSORIES(12, R.drawable.ic_category_computer_accessories),
    DVD_VIDEOS(13, R.drawable.ic_category_dvd_videos),
    VEHICLES_BOATS_PARTS(10, R.drawable.ic_category_vehicles_boats_parts),
    PHOTO_CAMERAS_OPTICS(14, R.drawable.ic_category_photo_cameras_optics),
    STAMP(15, R.drawable.ic_category_stamp),
    CRAFTING(36, R.drawable.ic_category_crafting),
    HOME_HOUSEHOLD(31, R.drawable.ic_category_home_household),
    CONSUMER_ELECTRONICS(17, R.drawable.ic_category_consumer_electronics),
    HOBBY(18, R.drawable.ic_category_hobby),
    CLOTHES(16, R.drawable.ic_category_clothes),
    WATCHES(19, R.drawable.ic_category_watches),
    ART(23, R.drawable.ic_category_art),
    TOYS_CHILDREN_ITEMS(343319, R.drawable.ic_category_toys),
    MOBILE_PHONE_TELECOMMUNICATIONS(26, R.drawable.ic_category_mobile_phone_telecommunications),
    MUSIC(21, R.drawable.ic_category_music),
    CURRENCY(22, R.drawable.ic_category_currency),
    OTHER(28, R.drawable.ic_category_other),
    COLLECTIBLES(29, R.drawable.ic_category_collectibles),
    BEAUTY_CARE(340736, R.drawable.ic_category_beauty_care),
    SHOES(1623, R.drawable.ic_category_shoes),
    JEWELRY_GEMSTONES(24, R.drawable.ic_category_jewelry_gemstones),
    SPORT_LEISURE(25, R.drawable.ic_category_sport_leisure),
    VIDEO_COMPUTER_GAMES(30, R.drawable.ic_category_video_computer_games),
    CHARITY(35, R.drawable.ic_category_charity),
    POSTCARDS_PICTURES(27, R.drawable.ic_category_postcards_pictures),
    GARDENING(1605, R.drawable.ic_category_gardening),
    BABY_ARTICLES(1611, R.drawable.ic_category_baby_articles),
    /**
     * This entry shares its drawable with TOYS_CHILDREN_ITEMS even though the ids differ. Both
     * 343319 and 302571 therefore show the same toy icon.
     */
    CHILDREN_TOYS(302571, R.drawable.ic_category_toys),
    /**
     * A lookup for id 0 matches EMPTY directly, giving the same 0 as the fallback.
     */
    EMPTY(0, 0),
    ;

    fun getId() = id

    companion object {
        // Falls back to the EMPTY icon when no category has the given id.
        fun getIconForId(id: Int): Int {
            // All ids here are distinct, so the first match is the only match. For example, 24
            // returns the jewelry icon, while 999 falls through to 0.
            return entries.firstOrNull { it.getId() == id }
                ?.iconRes ?: EMPTY.iconRes
        }
    }
}
