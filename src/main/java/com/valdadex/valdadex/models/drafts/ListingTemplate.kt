/*
 * Holds a listing template stored in Realm: a primary-key id, a name, creation and modification
 * times kept as RealmInstant but read as Date, and draft content. displayName and listState derive
 * what a list row shows, fromDraft and fromJson build instances, and the two fun interfaces carry
 * results of template requests, with ListCallback adding paging.
 */
package com.valdadex.valdadex.models.drafts

import app.listing.cell.BasicListCellState
import app.realm.util.dateDelegate
import app.resources2.R
import app.text.TextResources
import app.text2.TextUtils2

import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

import java.util.Date

class ListingTemplate : RealmObject {
  /** The result of a template request (create, update, delete). */
  fun interface Callback {
    fun onResult(success: Boolean, httpCode: Int, message: String?)
  }

  /** One page of templates and whether more pages follow. */
  fun interface ListCallback {
    fun onResult(success: Boolean, httpCode: Int, message: String?, hasMore: Boolean, templates: List<ListingTemplate>)
  }

  @PrimaryKey var templateId: String? = null
  var templateName: String? = null
  private var _created: RealmInstant? = null
  private var _modified: RealmInstant? = null
  var draftContent: DraftContent? = null

  // Stored as RealmInstant, exposed as Date
  @Ignore var created: Date? by dateDelegate(this::_created)
  @Ignore var modified: Date? by dateDelegate(this::_modified)

  /**
   * Falls back to the draft's title when templateName is null or blank, so a name of "  " yields
   * draftContent.title, which may itself be null.
   */
  val displayName: String?
    get() = if (TextUtils2.isBlankOrNull(templateName)) {
        draftContent?.title
      } else {
        templateName
      }

  fun listState(resourceProvider: TextResources): BasicListCellState? {
    // A template without templateId gets no cell state, because the row needs an id.
    val id = templateId ?: return null
    // An empty or null displayName becomes the localized untitled-template string.
    val name = if (!displayName.isNullOrEmpty()) {
      displayName ?: ""
    } else {
      resourceProvider.getString(R.string.untitled_template)
    }
    val subName = draftContent?.getTemplateListSubtitle(resourceProvider) ?: ""

    val imageUrl = draftContent?.displayImageUrl
    return BasicListCellState(
        id = id,
        title = name,
        subtitle = subName,
        image = imageUrl
    )
  }

  companion object {
    /** Parses a template of the API into the store (realm-java form of [listingTemplate]). */
    @JvmStatic
    fun fromJson(realm: io.realm.Realm?, json: com.evdelix.apimanager.GsonObject?): ListingTemplate? =
      com.valdadex.valdadex.models.modelWrite { listingTemplate(api.GsonObjectWrapper(json?.baseObject)) }

    fun fromDraft(listingTemplateId: String, draft: ListingDraft): ListingTemplate {
      val result = ListingTemplate()
      val now = Date()
      result.created = now
      result.modified = now

      result.templateId = listingTemplateId
      result.templateName = draft.templateName
      // Detaches the draft content from Realm so the new unmanaged template holds its own copy;
      // both timestamps above share one instant.
      result.draftContent = draft.draftContent?.copyFromRealm()
      return result
    }
  }
}
