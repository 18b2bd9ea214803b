/*
 * Deletes every stored ListingTemplate; it is a function value so callers can pass it directly as
 * a write block.
 */
package app.prefs

import com.valdadex.valdadex.models.drafts.ListingTemplate
import io.realm.kotlin.MutableRealm

object ClearTemplatesAction : (MutableRealm) -> Unit {
	override fun invoke(scope: MutableRealm) {
		scope.deleteTemplates()
	}

	private fun MutableRealm.deleteTemplates() {
		this.delete(ListingTemplate::class)
	}

}
