/*
 * Streams listing templates, most recently modified first, and removes them all by passing
 * ClearTemplatesAction to safeWrite.
 */
package app.prefs

import app.core.observeFlow
import app.realm.util.safeWrite
import com.valdadex.valdadex.models.drafts.ListingTemplate
import io.realm.kotlin.Realm
import io.realm.kotlin.query.Sort

class ListingTemplateRepository(private val realm: Realm) {

	fun observeTemplates() =
		realm.query(ListingTemplate::class)
			.sort("_modified", Sort.DESCENDING)
			.observeFlow()

	suspend fun clearTemplates() {
		realm.safeWrite(ClearTemplatesAction)
	}

}
