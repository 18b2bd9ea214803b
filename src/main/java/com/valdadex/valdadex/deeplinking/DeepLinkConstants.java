/*
 * Fixed string keys under which deep-link values are stored and read back: ids for items, threads,
 * campaigns, sellers, users and saved searches, plus URLs, titles, promo codes and tab or sort
 * choices. The class holds only constants, so a writer and a reader agree on a value only when
 * both use the same constant.
 */
package com.valdadex.valdadex.deeplinking;

public class DeepLinkConstants {

	public static final String ITEM_ID = "item_id";
	public static final String MESSAGING_THREAD_ID = "messaging_thread_id";
	public static final String CAMPAIGN_ID = "campaign_id";
	public static final String LIVE_EVENT_ID = "live_event_id";
	public static final String MESSAGE = "message";
	public static final String TASK_KEY = "deeplink_task";
	public static final String DEEP_LINK_REQUEST  = "deeplink_request";
	public static final String APP_SHORTCUT_KEY = "app_shortcut";
	public static final String LOGIN_USERNAME = "login_username";
	public static final String LOGIN_CONNECT_MATCH = "login_connect_match";
	public static final String LOGIN_CONNECT = "login_connect";
	public static final String LOGIN_RETURN_URL = "login_return_url";
	public static final String CATEGORY_ID = "category_id";
	/**
	 * Key lookups match case exactly, so this key is the mixed-case text as written; producers and
	 * consumers should both reference the constant rather than retyping the literal.
	 */
	public static final String CATEGORY_NAME = "category_NAME";
	/**
	 * Unlike most keys here this one is camelCase, and ITEM_LISTING_SOURCE below is just "source",
	 * so these two do not follow the snake_case pattern of the other keys.
	 */
	public static final String SORT_BY = "sortBy";
	public static final String SELLER_ID = "seller_id";
	public static final String ITEM_LISTING_SOURCE = "source";
	public static final String LINK_URL = "link_url";
	public static final String WEB_VIEW_TITLE = "web_view_title";
	public static final String WEB_VIEW_TITLE_ID = "web_view_title_id";
	public static final String PROMO_CODE = "promo_code";
	public static final String TAB_OVERRIDE = "tab_override";
	public static final String SAVEDSEARCH_ID = "savedsearch_id";
	public static final String SAVEDSEARCH_SORT_TYPE = "savedsearch_sort_type";
	public static final String REFERRER = "referrer";
	public static final String USER_ID = "user_id";
	public static final String VALDADEX_SHOP_ITEM_ID = "valdadex_shop_item_id";
	public static final String CAUSE_ID = "cause_id";
	public static final String USE_SAVED_SORT_ORDER = "use_saved_sort_order";
	public static final String HOME_SCREEN_TAB = "home_screen_tab"; //home screen tab selection
}
