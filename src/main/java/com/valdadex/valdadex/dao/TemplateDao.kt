/*
 * Gives singleton access to stored listing templates in the injected Realm: one query returns them
 * all sorted by the modified field, newest first, and one write transaction deletes every
 * template.
 */
package com.valdadex.valdadex.dao

import com.valdadex.valdadex.models.drafts.ListingTemplate
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TemplateDao @Inject constructor(val realm: Realm) {
    fun findAllTemplates(): RealmResults<ListingTemplate> {
        return realm.where(ListingTemplate::class.java).sort("modified", Sort.DESCENDING).findAll()
    }

    fun removeAllTemplates() {
        realm.executeTransaction { realm.delete(ListingTemplate::class.java)}
    }
}
