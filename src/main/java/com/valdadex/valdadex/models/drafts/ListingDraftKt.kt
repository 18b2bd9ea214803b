/*
 * Creates and refreshes ListingDraft records inside a Realm write scope. draftMakeLocal builds a
 * new local draft with default content and copies it into Realm. listingDraft finds the stored
 * draft by the JSON id, or stores a new empty one, then copies the JSON fields onto it. Most
 * fields keep their stored value when the JSON lacks that key.
 */
package com.valdadex.valdadex.models.drafts

import realm.RealmWriteScope
import realm.WriteMode

import android.text.TextUtils

import api.ApiTools
import api.GsonObjectWrapper

import com.valdadex.valdadex.data.entities.valdadex.causes.Cause

fun RealmWriteScope.draftMakeLocal(
    promoCode: String? = null,
    cause: Cause? = null
): ListingDraft {
    return ListingDraft().apply {
        // The id comes from the current time in milliseconds, so two drafts made in the same
        // millisecond share an id.
        this.id = "local_draft_${System.currentTimeMillis()}"
        this.draftContent = DraftContent().apply {
            this.restart = false
            this.durationDays = 7
            this.endHour = ""
            this.regionLock = ""
            // A null or empty promo code leaves the DraftContent default in place.
            if(!promoCode.isNullOrEmpty()) {
                this.promoCode = promoCode
            }
        }
        this.cause = cause
    }.run {
        copyToRealm(this, WriteMode.ALL)
    }
}

fun RealmWriteScope.listingDraft(json: GsonObjectWrapper) = listingDraft(ListingDraft.ReuseType.NONE, json)

/**
 * The reuse type only sets the three request flags below; NONE clears all three.
 */
fun RealmWriteScope.listingDraft(reuseType: ListingDraft.ReuseType, json: GsonObjectWrapper): ListingDraft {
    val draftId = json.getString("id")
    // Reuse the stored draft with this id, or store a new empty one
    val draft = query(ListingDraft::class, "_id == $0", draftId).first().find() ?: ListingDraft().apply {
        this.id = draftId
        this.draftContent = DraftContent()
    }.run {
        copyToRealm(this)
    }
    return draft.apply {
        val remoteLinkedItemId = json.getStringOrFallback("itemId", this.linkedItemId)
        // Keep the local item id when the remote one is missing
        if(TextUtils.isEmpty(remoteLinkedItemId) && !TextUtils.isEmpty(this.linkedItemId)) {
            this.linkedItemId = this@apply.linkedItemId!!
        } else {
            this.linkedItemId = json.getStringOrFallback("itemId", this.linkedItemId)
        }
        // Draft content is updated only when non-null; a draft created above always has one.
        draftContent?.let {
            this@listingDraft.updateDraftContent(it, json)
        }
        // Unlike the other fields, these dates have no fallback to the stored value.
        created = ApiTools.parseDate(json.getString("created"))
        modified = ApiTools.parseDate(json.getString("modified"))
        linkedTemplateId = json.getStringOrFallback("templateId", this.linkedTemplateId)
        isEditRequest = reuseType === ListingDraft.ReuseType.CHANGE
        isRelistRequest = reuseType === ListingDraft.ReuseType.RESTART
        isResell = reuseType === ListingDraft.ReuseType.RESELL
        // The partner is read from the id inside the nested object, and only when that key is
        // present.
        if(json.hasKey("resellPartner")) {
            resellPartner = json.getSafeObject("resellPartner")!!.getStringOrFallback("id", this.resellPartner)
        }
        fromCountryCode = json.getStringOrFallback("fromCountryCode", this.fromCountryCode)
        languageCode = json.getStringOrFallback("languageCode", this.languageCode)
    }
}
