/*
 * Asks the remote service for category suggestions and stores what comes back as category links in
 * Realm. saveCategory collects image ids from a stored draft and sends them, along with the text,
 * the tax value and the current category, under callWithAuth. Only a success reply is written, in
 * one safeWrite block: recommendation chains first, then flat categories under the given category.
 * The unwrapped result is returned either way.
 */
package app.data

import app.core.ResultState
import app.network.RemoteApi
import app.prefs.ListingDraftQueries
import app.realm.util.safeWrite
import app.text2.TextUtils2
import com.valdadex.valdadex.data.entities.valdadex.sell.categories.CategoryBody
import com.valdadex.valdadex.data.entities.valdadex.sell.categories.recommendations.CategoryRecommendation
import com.valdadex.valdadex.data.entities.valdadex.sell.categories.recommendations.CategoryRecommendationImage
import com.valdadex.valdadex.data.entities.valdadex.sell.categories.recommendations.CategoryRecommendationRequestBody
import com.valdadex.valdadex.data.entities.valdadex.sell.categories.recommendations.CategoryRecommendationResponseBody
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.productCategoryFromCategoryBody
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm

class SmsResult(
    private val remoteService: RemoteApi,
    private val draftListingStore: ListingDraftQueries,
    private val realm: Realm,
    inject: BaseDataSourceInject
) : CategoryRepository, BaseDataSource(inject) {

    /**
     * Attaches each returned category as a child of bodyParent; nothing is saved when the parent
     * is null.
     */
    private fun MutableRealm.saveCategories(
        categories: List<CategoryBody>?,
        bodyParent: ProductCategory?
    ) {
        if (bodyParent == null) {
            return
        }
        categories?.forEach { cat ->
            bodyParent.addChildCategory(this, toProductCategory(cat))
        }
    }

    // Each parent, from the deepest level up, adopts the category handled before it.
    private fun MutableRealm.saveRecommendations(recommendations: List<CategoryRecommendation>?) =
        recommendations?.forEach { recommendation ->
            var previousCategory: ProductCategory? = toProductCategory(recommendation.asCategoryBody())
            // Sorting by level descending means, for parent levels 1, 2 and 3, level 3 adopts the
            // recommended category, then 2 adopts 3, then 1 adopts 2.
            recommendation.parents?.sortedByDescending { it.level }?.forEach {
                val bodyParent = toProductCategory(it)
                // When a parent body maps to no category, the link is skipped and null is carried
                // on as the child for the next parent.
                bodyParent?.addChildCategory(this, previousCategory)
                previousCategory = bodyParent
            }
        }

    override fun MutableRealm.toProductCategory(categoryBody: CategoryBody): ProductCategory? =
        productCategoryFromCategoryBody(categoryBody)

    override suspend fun saveCategory(
        title: String?,
        text: String?,
        maskedTaxId: Int,
        category: ProductCategory?
    ): ResultState<*> {
        // The title doubles as the key for looking up a stored draft; with no title, no draft
        // images are sent.
        val draftId = title
        val matchingDraft = if (draftId != null) draftListingStore.draftById(draftId) else null
        val imagesForDraft = matchingDraft?.draftContent?.images
        val imgs = mutableListOf<CategoryRecommendationImage>()
        if (matchingDraft != null && imagesForDraft != null) {
            // Images without an id are skipped, so imgs can be empty even when the draft has
            // images.
            imagesForDraft.forEach { image ->
                CategoryRecommendationImage(image.imageId ?: return@forEach).let { child ->
                    imgs += child
                }
            }
        }
        val response =
            callWithAuth {
                // A null text goes through orEmpty before being placed in the request body.
                val body = CategoryRecommendationRequestBody(
                    title,
                    TextUtils2.orEmpty(text),
                    category?.categoryId,
                    maskedTaxId,
                    imgs
                )
                remoteService.getCategorySuggestions(body)
            }
        val wrappedResponse = response.unwrapResponse()

        if (wrappedResponse is ResultState.SuccessState) {
            realm.safeWrite {
                // Both lists come from the same success payload; either may be null, and then that
                // step does nothing.
                saveRecommendations(
                    (wrappedResponse.successData as CategoryRecommendationResponseBody?)?.recommendations
                )
                saveCategories(
                    (wrappedResponse.successData as CategoryRecommendationResponseBody?)?.categories,
                    category
                )
            }
        }

        // A failure is returned as unwrapped and leaves Realm unchanged.
        return wrappedResponse
    }
}
