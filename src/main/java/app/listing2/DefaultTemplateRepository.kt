/*
 * Keeps listing templates in sync between a Realm database and the remote API. Saving tags the
 * stored draft with a template name, posts it to the server and, when the reply carries an id,
 * stores a template copy in Realm. Paging through remote templates runs in a callbackFlow that
 * emits loading, then either the total count or an error. Single lookups and deletions query Realm
 * by templateId.
 */
package app.listing2

import api.GsonArrayWrapper
import app.core.ResultState
import app.data.BaseDataSource
import app.data.BaseDataSourceInject
import app.data.toDomainError
import app.network.ValdadexApi
import app.prefs.ListingTemplateRepository
import app.realm.util.safeWrite
import app.realm.util.safeWriteOne
import app.resources2.R
import app.text2.TextUtils2
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.drafts.ListingTemplate
import com.valdadex.valdadex.models.drafts.listingTemplate
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class DefaultTemplateRepository(
  private val localDataSource: ListingTemplateRepository,
  private val remote: ValdadexApi,
  private val realm: Realm,
  private val draftRepository: app.listing3.ListingDraftRepository,
  baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), ListingDraftRepository {

  override suspend fun saveDraft(draft: ListingDraft,
                                 templateName: String): ResultState<*> {
    // findLatest resolves the draft to its current Realm object inside the write, so a draft that
    // is no longer stored yields null and an error result.
    val savedDraft = realm.safeWriteOne {
      findLatest(draft)?.also { it.templateName = templateName }
    }

    if (savedDraft == null)
      return ResultState.ErrorState(defaultErrorMessage())

    val template = callWithAuth {
      @Suppress("UNCHECKED_CAST")
      remote.createTemplate(savedDraft.asParams() as HashMap<Any, Any>)
    }
    // The API result is returned either way; a template is stored locally only on success with a
    // non-empty id, so an id of "" stores nothing.
    if (template.isSuccess) {
      val templateId = template.toDomainError().getStringOrDefault("id", "")
      if (templateId.isNotEmpty()) {
        realm.safeWrite {
          // UpdatePolicy.ALL replaces an existing object with the same primary key instead of
          // failing.
          copyToRealm(ListingTemplate.fromDraft(templateId, savedDraft), UpdatePolicy.ALL)
        }
      }
    }
    return template
  }

  override fun observeDrafts(page: Int, perPage: Int): Flow<ResultState<*>> =
    callbackFlow {
      if (isActive)
        trySend(ResultState.LoadingState)
      val result = callWithAuth {
        remote.getTemplates(page, perPage)
      }
      // Used only when the result is neither a success nor an error state.
      val failure = resources.getString(R.string.generic_error)
      when (result) {
        is ResultState.SuccessState<*> -> {
          realm.safeWrite {
            // The first page replaces all cached templates
            if (page == 0)
              delete(ListingTemplate::class)
            val response = result.data as ValdadexBaseResponse<*>?
            val templates = GsonArrayWrapper.parse(response?.data.toString())
            for (index in 0 until templates.size2())
              listingTemplate(templates.getObjectOrEmpty(index))
            if (isActive)
              // Emits only the total count, or 0 when the response or its count is null.
              trySend(ResultState.SuccessState(response?.totalCount ?: 0))
          }
        }
        is ResultState.ErrorState -> if (isActive) trySend(ResultState.ErrorState(result.message, result.code))
        else -> if (isActive) trySend(ResultState.ErrorState(failure))
      }
      // Keeps the flow open until the collector cancels; callbackFlow throws if the block returns
      // without awaitClose.
      awaitClose {
        channel.close()
      }
    }

  override fun getTemplate(templateId: String): ListingTemplate? =
    realm.query(ListingTemplate::class, "templateId == \$0", templateId).first().find()

  override fun observeTemplates(): Flow<List<ListingTemplate>> =
    localDataSource.observeTemplates()

  /**
   * Clears the cached templates through the local data source and loads nothing.
   */
  override suspend fun loadDrafts() {
    localDataSource.clearTemplates()
  }

  /**
   * Deletes the cached template with this id if one exists, and returns early for blank or null
   * ids without opening a write.
   */
  override suspend fun fetchTemplate(templateId: String) {
    if (TextUtils2.isBlankOrNull(templateId))
      return
    realm.safeWrite {
      val template = query(ListingTemplate::class, "templateId == \$0", templateId).first().find()
      if (template != null)
        delete(template)
    }
  }
}
