package selling;

import app.data.DraftRepository;

public abstract class ChooserSheetHelper {
    /**
     * Plain field write: a null repository is stored as null.
     */
    public static final void assignToSheet(SellingTemplatesFragment sellingTemplatesFragment, DraftRepository draftRepository) {
        sellingTemplatesFragment.userSalesManager = draftRepository;
    }
}
