package app.draft.images

/** Uploads the current draft's images and publishes it (implemented by [DraftPublisherImpl]). */
interface DraftPublisher {
    /** True when the draft was published. */
    suspend fun publishDraft(): Boolean
}
