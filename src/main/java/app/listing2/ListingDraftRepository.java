package app.listing2;

import com.valdadex.valdadex.models.drafts.ListingDraft;
import com.valdadex.valdadex.models.drafts.ListingTemplate;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Methods taking a Continuation are suspending; their Object return is either the result or a
 * suspension marker.
 */
public interface ListingDraftRepository {
    Object fetchTemplate(String templateId, Continuation<? super ListingTemplate> continuation);

    Object loadDrafts(Continuation<? super List<ListingDraft>> continuation);

    Object saveDraft(ListingDraft listingDraft, String identifier, Continuation<? super ListingDraft> continuation);

    /**
     * Unlike the suspending loads, this stream keeps emitting while it is collected.
     */
    Flow<List<ListingDraft>> observeDrafts(int listingModel, int category);

    Flow<List<ListingTemplate>> observeTemplates();

    ListingTemplate getTemplate(String templateId);

}
