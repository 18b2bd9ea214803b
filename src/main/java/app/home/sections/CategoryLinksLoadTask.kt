/*
 * Runs CategoryLinksCollector on Dispatchers.Default; run() returns once the collector has found
 * its section and launched, not when collection ends.
 */
package app.home.sections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CategoryLinksLoadTask(
    private val listings: StartPageSections,
    private val viewModel: StartPageViewModel,
) {
    suspend fun run() {

        withContext(Dispatchers.Default) {
            CategoryLinksCollector(listings, viewModel).run()
        }
    }
}
