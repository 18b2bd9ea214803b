/*
 * Downloads the product category tree from the remote service into Realm and answers category
 * queries from the local copy. fetchCategories claims the shared inFlight flag, runs the HTTP call
 * in a short retry loop, maps the response through toResource, then writes parents and children in
 * a background transaction and prunes categories the server no longer returns. getParentCategories
 * and getChildCategoryCount read only from Realm, so they show whatever the last successful fetch
 * stored.
 */
package com.valdadex.valdadex.managers

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.dao.safeExecuteBgTransaction
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.data.repositories.BaseDataSource
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.util.CoroutineUtils
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.Resource
import io.realm.Realm
import io.realm.Sort
import io.realm.kotlin.where
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import retrofit2.HttpException
import retrofit2.Response

class CategoryRepository @Inject constructor(
    private val realm: Realm,
    private val remote: ValdadexService,
    resourceProvider: ResourceProvider,
) : BaseDataSource(resourceProvider), CategoryDataSource {

    /**
     * Reports nothing to the caller: failed calls, error responses and empty payloads all end in a
     * silent return with the flag cleared.
     */
    override suspend fun fetchCategories() {
        // getAndSet checks and claims the flag in one atomic step, so a caller arriving during a
        // running fetch returns at once; the exits below clear it again.
        if (inFlight.getAndSet(true)) return
        val response = try {
            val call = remote.getCategories()
            val times = 3
            val initialDelay = 100L
            run retry@{
                repeat(times) { attempt ->
                    var delayMs = attempt * attempt * initialDelay
                    try {
                        // A call can only be executed once, so retries work on a clone
                        val result = (if (call.isExecuted) call.clone() else call).execute()
                        if (!result.isSuccessful) throw HttpException(result)
                        return@retry result
                    } catch (e: Exception) {
                        // Only rate limiting and I/O failures are retried
                        val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                        // A rethrow leaves the retry block and is swallowed by the outer catch,
                        // which clears the flag.
                        if (attempt == times - 1 || !retryable) throw e
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // Retry-After replaces the backoff with 10 plus the header
                                    // value, floored at 100; a header of 5 gives 15, raised to
                                    // 100, while 2000 gives 2010.
                                    delayMs = (10 + retryAfter.toLong()).coerceAtLeast(initialDelay)
                                } catch (e: NumberFormatException) {
                                    // Keep the default backoff
                                }
                            }
                        }
                        delay(delayMs)
                    }
                }
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
        } catch (e: Exception) {
            inFlight.set(false)
            return
        }
        // The retry loop only returns successful responses, so this yields an Error only when the
        // body is null.
        val categories = toResource(response)
        if (categories is Resource.Success) {
            val categoryGsons = getLegacyGsonArray(categories)
            // An empty array leaves stored categories alone instead of letting the prune step
            // delete all of them.
            if (categoryGsons.size() == 0) {
                inFlight.set(false)
                return
            }
            safeExecuteBgTransaction { realm ->
                try {
                    // Holds the id of every parent and child parsed in this run;
                    // deleteUnusedCategories treats any missing id as removed.
                    val parsedIdsList = ArrayList<Int>()
                    for (i in 0 until categoryGsons.size()) {
                        val categoryJson = categoryGsons.optJSONObject(i)
                        val parentCategory = ProductCategory.fromJson(realm, categoryJson, true, false)
                        val childrenJson = categoryJson.optJSONArray("children")
                        for (j in 0 until childrenJson.size()) {
                            // Children join the id list even when their parent failed to parse, so
                            // they survive pruning.
                            val childrenCategory = ProductCategory.fromJson(realm, childrenJson.optJSONObject(j), false, false)
                            if (childrenCategory != null) {
                                parentCategory?.addChildCategory(childrenCategory)
                                parsedIdsList.add(childrenCategory.id)
                            }
                        }
                        if (parentCategory != null) {
                            parsedIdsList.add(parentCategory.id)
                        }
                    }
                    realm.deleteUnusedCategories(parsedIdsList)
                } finally {
                    // Clearing in finally releases the flag even when parsing throws inside the
                    // transaction.
                    inFlight.set(false)
                }
            }
        } else {
            inFlight.set(false)
        }
    }

    // Maps a response to a Resource, reading the error message from the error body when there is one
    private fun <T> toResource(response: Response<T>): Resource<T> = try {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            Resource.Success(body)
        } else {
            // Reached for a non-2xx response or a successful one with a null body; the error body
            // supplies the server's message and code.
            val errorBody = response.errorBody()
            if (errorBody != null) {
                try {
                    val error = gson.fromJson(errorBody.string(), ValdadexBaseResponse::class.java)
                    Resource.Error(error.message ?: "", error.code)
                } catch (e: Exception) {
                    // An error body that does not parse is reported to Crashlytics and replaced by
                    // the HTTP status message.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Resource.Error(response.message())
                }
            } else {
                Resource.Error(response.message())
            }
        }
    } catch (e: Exception) {
        if (BaseDataSource.isNetworkError(e)) {
            Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
        } else {
            val message = e.message ?: e.toString()
            Log.e("Resource", message, e)
            Resource.Error(message)
        }
    }

    /**
     * Emits named top-level categories with no parent, sorted by name, through
     * CoroutineUtils.realmFlow.
     */
    override fun getParentCategories(): Flow<List<ProductCategory>> = CoroutineUtils.realmFlow {
        realm.where<ProductCategory>()
            .isNull("parentCategory")
            .equalTo("isTopLevel", true)
            .isNotNull("name")
            .sort("name", Sort.ASCENDING)
            .findAll()
    }

    /**
     * Maps each child id of the parent to the count of its matching category suggestion, or 0 when
     * none matches; with several matches, the one whose name sorts first wins. If RealmUtils
     * rejects the search, every category is filtered out and the map is empty.
     */
    override fun getChildCategoryCount(search: ValdadexSearch, parentId: Int): Map<Int, Int> {
        val categoryMap = mutableMapOf<Int, Int>()

        realm.where<ProductCategory>()
            .equalTo("parentCategory.categoryId", parentId)
            .findAll().filter {
                RealmUtils.isValid(search)
            }.forEach { category ->
                val count = search.categorySuggestions
                    .filter { it.productCategory?.categoryId == category.id }
                    .sortedBy { it.name }.firstOrNull()?.count ?: 0
                categoryMap[category.id] = count
            }

        return categoryMap
    }

    // Delete top-level and second-level categories that aren't in the parsed list anymore
    private fun Realm.deleteUnusedCategories(parsedIdsList: ArrayList<Int>) {
        // Selects categories that are top-level or have a top-level parent and whose ids this
        // fetch did not return; with parsed ids [1, 2] and stored top-level 1 and 3 plus child 2
        // of 1, only 3 is deleted.
        val topLevelCategoryArray =
            where<ProductCategory>().equalTo("parentCategory.isTopLevel", true)
                .or()
                .equalTo("isTopLevel", true)
                .findAll().filter {
                    !parsedIdsList.contains(it.id)
                }.map { it.id }.toTypedArray()

        if (topLevelCategoryArray.isEmpty()) return

        where<ProductCategory>().`in`("categoryId", topLevelCategoryArray).findAll()
            .deleteAllFromRealm()
    }
}
