/*
 * Contract for paged loading of listing templates, observing the stored templates, and clearing
 * them.
 */
package com.valdadex.valdadex.syi

import com.valdadex.valdadex.models.drafts.ListingTemplate
import com.valdadex.valdadex.util.Resource
import kotlinx.coroutines.flow.Flow

interface TemplateDataSource {
	/**
	 * skip and take select a page. The result is wrapped in a Resource of Int.
	 */
	suspend fun fetchTemplates(skip: Int, take: Int): Flow<Resource<Int>>
	fun getAllTemplates(): Flow<List<ListingTemplate>>
	fun removeAllTemplates()
}
