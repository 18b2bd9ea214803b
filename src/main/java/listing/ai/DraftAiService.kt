package listing.ai

import app.core.ResultState
import com.valdadex.valdadex.data.entities.valdadex.sell.draft.ClassificationResponse
import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.models.drafts.ListingDraft

/** The AI help for a listing draft (implemented by [DraftAiServiceImpl]). */
interface DraftAiService {
    /** Classifies the draft's [image] (the first one) and returns the suggestions. */
    suspend fun classifyImage(image: DraftImage, draft: ListingDraft?): ResultState<ClassificationResponse>

    /** Removes what the classification filled into the draft. */
    suspend fun clearAiFields(draft: ListingDraft?)
}
