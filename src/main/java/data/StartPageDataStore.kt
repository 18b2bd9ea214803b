/*
 * Stores a single StartPage as JSON under one string key in a preferences DataStore and exposes it
 * as a flow. Writes serialize with Gson inside an edit transaction. Reads wrap the DataStore's
 * preference flow in a custom flow whose collector decodes each snapshot before passing it
 * downstream, so every preferences update yields one StartPage emission.
 */
package data

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.valdadex.valdadex.screens.start.entities.StartPage
import app.core.ThreadUtils
import datastore.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import log.recordTagged
import preferences.Preferences
import preferences.edit
import preferences.stringPreferencesKey

class StartPageDataStore(
	private val context: Context,
	private val dataStore: DataStore<Preferences>,
	val gson: Gson
) {
	private val pageKey = stringPreferencesKey(name = "key_start_page")

	fun observeStartPage(): Flow<StartPage> = StartPageFlow(dataStore.data)

	suspend fun saveStartPage(page: StartPage) {
		dataStore.edit {
			ThreadUtils.checkNotOnMainThread()

			val json = gson.toJson(page)
			it[pageKey] = json
		}
	}

	private inner class StartPageFlow(
		private val flow: Flow<Preferences>
	) : Flow<StartPage> {
		override suspend fun collect(collector: FlowCollector<StartPage>) {
			flow.collect(StartPageMapper(collector))
		}
	}

	private inner class StartPageMapper(
		private val collector: FlowCollector<StartPage>
	) : FlowCollector<Preferences> {
		override suspend fun emit(value: Preferences) {
			ThreadUtils.checkNotOnMainThread()

			// When the key is missing, fromJson returns null, and malformed JSON is logged. Both
			// cases give StartPage(null), so collectors never see a parse failure.
			val page = try {
				gson.fromJson(value[pageKey], StartPage::class.java)
					?: StartPage(null)
			} catch (e: JsonSyntaxException) {
				recordTagged("StartDataStore", "exception while parsing start page", e)
				StartPage(null)
			}

			collector.emit(page)
		}
	}
}
