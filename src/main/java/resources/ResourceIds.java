/*
 * Gathers Android resource ids from the app's generated R class into static int constants, so
 * other code refers to them through this one holder; every field but the last names a string
 * resource, and the last names a view id.
 */
package resources;

/** Resource ids of the app's R, under the names the code uses. */
public final class ResourceIds {
    /**
     * Private and empty so the class cannot be instantiated from outside; it only carries static
     * fields.
     */
    private ResourceIds() {
    }

    /**
     * Fields from here through syi_svi_title share the name of their R.string entry.
     */
    public static final int defaultTitleResId = com.valdadex.valdadex.R.string.defaultTitleResId;
    public static final int desc_long_details_description = com.valdadex.valdadex.R.string.desc_long_details_description;
    public static final int desc_long_details_title = com.valdadex.valdadex.R.string.desc_long_details_title;
    public static final int noUserMessage = com.valdadex.valdadex.R.string.noUserMessage;
    public static final int savedSearchesActivityEmptyIdeasLabel = com.valdadex.valdadex.R.string.savedSearchesActivityEmptyIdeasLabel;
    public static final int savedSearchesActivitySavedSearchesHeader = com.valdadex.valdadex.R.string.savedSearchesActivitySavedSearchesHeader;
    public static final int searchLabelActivityIdeasForYouDescription = com.valdadex.valdadex.R.string.searchLabelActivityIdeasForYouDescription;
    public static final int syi_svi2_longDescription = com.valdadex.valdadex.R.string.syi_svi2_longDescription;
    public static final int syi_svi2_longTitle = com.valdadex.valdadex.R.string.syi_svi2_longTitle;
    public static final int syi_svi_text = com.valdadex.valdadex.R.string.syi_svi_text;
    public static final int syi_svi_title = com.valdadex.valdadex.R.string.syi_svi_title;
    /**
     * These two alias resources under different names, so renaming either side means updating this
     * mapping.
     */
    public static final int primaryButtonText = com.valdadex.valdadex.R.string.save;
    public static final int secondaryButtonText = com.valdadex.valdadex.R.string.cancel;
    public static final int errorMessage = com.valdadex.valdadex.R.string.errorMessage;
    /**
     * Resolves to change_shipping_success_title, so editing that string also changes what this
     * constant yields.
     */
    public static final int onboardingCompletedMessage = com.valdadex.valdadex.R.string.change_shipping_success_title;
    /**
     * Unlike the rest, this is an R.id view id rather than a string id.
     */
    public static final int template_select_container = com.valdadex.valdadex.R.id.template_select_container;
}
