/*
 * Declares the operations on a listing draft. Each Object-returning method takes a Kotlin
 * Continuation and follows the suspend calling convention, returning either the result or the
 * coroutine suspension marker. observeDrafts and observeListing expose Flows instead.
 * getCurrentDraft returns the current draft synchronously. The static getDraft$default helper lets
 * callers omit itemId and cause.
 */
package app.listing3;

import com.valdadex.valdadex.data.entities.valdadex.causes.Cause;
import com.valdadex.valdadex.models.drafts.ListingDraft;
import com.valdadex.valdadex.models.item.ItemListing;
import com.valdadex.valdadex.syi.pricing.CommissionRate;

import kotlin.coroutines.Continuation;

import app.core.ResultState;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface ListingDraftRepository {

  // Applies the default arguments of getDraft selected by the bits of mask.
  static Object getDraft$default(ListingDraftRepository listingDraftRepository, String draftId, String itemId, Cause cause, Continuation continuation, int mask, Object marker) {
    // A non-null marker means a super call, which this helper cannot dispatch, so it throws below.
    if (marker == null) {
      // Mask value 2 selects itemId and value 4 selects cause; draftId has no default. For
      // example, mask 6 sets both to null before delegating to getDraft.
      if ((mask & 2) != 0) {
        itemId = null;
      }
      if ((mask & 4) != 0) {
        cause = null;
      }
      return listingDraftRepository.getDraft(draftId, itemId, cause, continuation);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDraft");
  }

  Object clearDraft(Continuation continuation);

  Object deleteImage(int index, Continuation continuation);

  Object getCategoryName(int categoryId, Continuation continuation);

  ListingDraft getCurrentDraft();

  Object getDraft(String draftId, String itemId, Cause cause, Continuation<? super ListingDraft> continuation);

  Object getDurationDays(int duration, Continuation continuation);

  Object getItemField(int field, Continuation continuation);

  Object getPhotoCount(int count, Continuation continuation);

  Object saveDraft(ListingDraft listingDraft, Continuation<? super ResultState<?>> continuation);

  Object setBuyItNow(boolean enabled, Continuation continuation);

  Object setCategory(String category, Continuation continuation);

  Object setCondition(ItemListing.Condition condition, Continuation continuation);

  Object setImageOrder(int page, int pageSize, Continuation<? super Flow<? extends ResultState<?>>> continuation);

  Object setItemBoolean(int field, boolean value, Continuation continuation);

  Object setShippingEnabled(boolean enabled, Continuation continuation);

  Object setTitle(String title, Continuation continuation);

  Object updatePricing(CommissionRate commissionRate, Continuation continuation);

  Flow<List<ListingDraft>> observeDrafts();

  Object loadDraft(Continuation continuation);

  Object saveDescription(String description, Continuation continuation);

  Object setOfferEnabled(boolean enabled, Continuation continuation);

  Object submitListing(Continuation continuation);

  Flow<ListingDraft> observeListing();

  Object validateDraft(Continuation continuation);
}
