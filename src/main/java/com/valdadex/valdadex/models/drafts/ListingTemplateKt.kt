/*
 * Converts template JSON into a ListingTemplate with fresh DraftContent filled by
 * updateDraftContent, and stores it in Realm.
 */
package com.valdadex.valdadex.models.drafts

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

import api.ApiTools as JsonDates
import api.GsonObjectWrapper as JsonData

import android.text.TextUtils as StringUtil

fun MutableRealm.listingTemplate(json: JsonData?): ListingTemplate? {
    json ?: return null

    val templateId = json.getString("id")
    // TextUtils.isEmpty treats null and empty ids alike, so either one returns null before
    // anything is written.
    if (StringUtil.isEmpty(templateId))
        return null

    val template = ListingTemplate()
    template.templateId = templateId
    template.created = JsonDates.parseDate(json.getString("created"))
    template.modified = JsonDates.parseDate(json.getString("modified"))
    template.templateName = json.getStringOrFallback("name", null)

    val content = DraftContent()
    // The content is flagged dontDelete before updateDraftContent fills it from the same JSON.
    content.dontDelete = true
    updateDraftContent(content, json)

    template.draftContent = content

    return this.copyToRealm(template, updatePolicy = UpdatePolicy.ALL)
}
