/*
 * Static setter that stores the given UserSalesManager in the fragment's userSalesManager field,
 * replacing any earlier value. A null argument is stored as is.
 */
package selling;

import app.data.UserSalesManager;

public abstract class ChooserSheetHelper {
    public static final void assignToSheet(SellingTemplatesFragment sellingTemplatesFragment, UserSalesManager draftRepository) {
        sellingTemplatesFragment.userSalesManager = draftRepository;
    }
}
