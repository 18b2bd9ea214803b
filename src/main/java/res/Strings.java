/*
 * Ids for list footers, an empty-messages state, a blocked-member notice and rating texts. The
 * rating ids come in five groups: communication, item descriptions, payment, shipping cost and
 * shipping time. Each group is a title followed by ids named one to five in rising order, and
 * payment alone holds one extra id.
 */
package res;

/** Resource ids of the app's R, under the names the code uses. */
public final class Strings {
    private Strings() {
    }

    /**
     * The two footer texts are kept side by side, one for idle and one for loading more.
     */
    public static final int idleFooterText = com.valdadex.valdadex.R.string.idleFooterText;
    public static final int loadingMoreText = com.valdadex.valdadex.R.string.loadingMoreText;
    public static final int member_blocked = com.valdadex.valdadex.R.string.member_blocked;
    public static final int noMessages = com.valdadex.valdadex.R.string.noMessages;
    /**
     * Communication group: the title, then one to five in order.
     */
    public static final int rating_communication_title = com.valdadex.valdadex.R.string.rating_communication_title;
    public static final int rating_communication_one = com.valdadex.valdadex.R.string.rating_communication_one;
    public static final int rating_communication_two = com.valdadex.valdadex.R.string.rating_communication_two;
    public static final int rating_communication_three = com.valdadex.valdadex.R.string.rating_communication_three;
    public static final int rating_communication_four = com.valdadex.valdadex.R.string.rating_communication_four;
    public static final int rating_communication_five = com.valdadex.valdadex.R.string.rating_communication_five;
    /**
     * Item-descriptions group, laid out like communication: the title, then one to five.
     */
    public static final int rating_item_descriptions_title = com.valdadex.valdadex.R.string.rating_item_descriptions_title;
    public static final int rating_item_descriptions_one = com.valdadex.valdadex.R.string.rating_item_descriptions_one;
    public static final int rating_item_descriptions_two = com.valdadex.valdadex.R.string.rating_item_descriptions_two;
    public static final int rating_item_descriptions_three = com.valdadex.valdadex.R.string.rating_item_descriptions_three;
    public static final int rating_item_descriptions_four = com.valdadex.valdadex.R.string.rating_item_descriptions_four;
    public static final int rating_item_descriptions_five = com.valdadex.valdadex.R.string.rating_item_descriptions_five;
    /**
     * The payment group has six ids, not five. integrated_one sits between the title and the plain
     * one, so a table built from this group by position has an extra first entry.
     */
    public static final int rating_payment_title = com.valdadex.valdadex.R.string.rating_payment_title;
    public static final int rating_payment_integrated_one = com.valdadex.valdadex.R.string.rating_payment_integrated_one;
    public static final int rating_payment_one = com.valdadex.valdadex.R.string.rating_payment_one;
    public static final int rating_payment_two = com.valdadex.valdadex.R.string.rating_payment_two;
    public static final int rating_payment_three = com.valdadex.valdadex.R.string.rating_payment_three;
    public static final int rating_payment_four = com.valdadex.valdadex.R.string.rating_payment_four;
    public static final int rating_payment_five = com.valdadex.valdadex.R.string.rating_payment_five;
    /**
     * Shipping-cost group: the title, then one to five.
     */
    public static final int rating_shipping_cost_title = com.valdadex.valdadex.R.string.rating_shipping_cost_title;
    public static final int rating_shipping_cost_one = com.valdadex.valdadex.R.string.rating_shipping_cost_one;
    public static final int rating_shipping_cost_two = com.valdadex.valdadex.R.string.rating_shipping_cost_two;
    public static final int rating_shipping_cost_three = com.valdadex.valdadex.R.string.rating_shipping_cost_three;
    public static final int rating_shipping_cost_four = com.valdadex.valdadex.R.string.rating_shipping_cost_four;
    public static final int rating_shipping_cost_five = com.valdadex.valdadex.R.string.rating_shipping_cost_five;
    /**
     * Shipping-time group, the last one, also a title followed by one to five.
     */
    public static final int rating_shipping_time_title = com.valdadex.valdadex.R.string.rating_shipping_time_title;
    public static final int rating_shipping_time_one = com.valdadex.valdadex.R.string.rating_shipping_time_one;
    public static final int rating_shipping_time_two = com.valdadex.valdadex.R.string.rating_shipping_time_two;
    public static final int rating_shipping_time_three = com.valdadex.valdadex.R.string.rating_shipping_time_three;
    public static final int rating_shipping_time_four = com.valdadex.valdadex.R.string.rating_shipping_time_four;
    public static final int rating_shipping_time_five = com.valdadex.valdadex.R.string.rating_shipping_time_five;
}
