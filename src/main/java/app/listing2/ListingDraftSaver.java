/*
 * Saves listing drafts: onSaveContent takes a draft and an optional callback that receives a
 * ListingDraft, setListener registers a PublishSuccessResult, and release takes no arguments.
 */
package app.listing2;

import com.valdadex.valdadex.models.drafts.ListingDraft;

import app.syi.edit.PublishSuccessResult;
import kotlin.jvm.functions.Function1;

public interface ListingDraftSaver {
    // Passes a null callback when bit 2 of the mask marks it as defaulted.
    static void onSaveContent$default(ListingDraftSaver saver, ListingDraft listingDraft, Function1 function1, int mask, Object handler) {
        // Any non-null final argument throws UnsupportedOperationException.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSaveContent");
        }
        // For example, mask 2 or 3 passes null, while mask 0 passes function1 through.
        saver.onSaveContent(listingDraft, (mask & 2) != 0 ? null : function1);
    }

    void release();

    void setListener(PublishSuccessResult publishSuccessResult);

    void onSaveContent(ListingDraft listingDraft, Function1<? super ListingDraft, kotlin.Unit> function1);
}
