package app.listing2;

import com.valdadex.valdadex.models.drafts.ListingDraft;
import com.valdadex.valdadex.models.drafts.ListingTemplate;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.core.ResultState;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

/**
 * Methods taking a Continuation are suspending; their Object return is either the result or a
 * suspension marker.
 */
public interface ListingDraftRepository {
    Object fetchTemplate(String templateId, Continuation<? super Unit> continuation);

    Object loadDrafts(Continuation<? super Unit> continuation);

    Object saveDraft(ListingDraft listingDraft, String identifier, Continuation<? super ResultState<?>> continuation);

    /**
     * Loads one page of templates from the server into the store: loading, then the total count
     * or an error; the stream stays open until its collector cancels.
     */
    Flow<ResultState<?>> observeDrafts(int page, int perPage);

    Flow<List<ListingTemplate>> observeTemplates();

    ListingTemplate getTemplate(String templateId);

}
