/*
 * Resolves the fragment's current search, requests an ad container for its URL and top-level
 * category name, writes the result into the shared ref and caches it by adapter position.
 */
package app.search

import android.content.Context
import kotlin.jvm.internal.Ref

 internal class CategoryLabelLoader(
	private val fragment: ResultsV2Fragment,
	private val label: Ref.ObjectRef<String?>,
	private val view: ads.FunFactAdView,
	private val position: Int
) {

	suspend fun load() {
		// A null search ends the load, leaving both the label and the cache unchanged.
		val search = this.fragment.searchViewModel.searchAsync().await() ?: return
		val provider = this.fragment.adsManager2
		val context: Context = this.view.context
		val categoryName = search.level1Category?.name
		val url = search.searchParams?.toUrl()

		this.label.element = provider.requestContainer(
			context,
			url,
			categoryName,
			this.fragment.adUnitId
		)
		// Cache the requested container for this adapter position
		this.fragment.adContainers.put(this.position, this.label.element)
	}

}
