package com.valdadex.valdadex.models.search

import api.GsonObjectWrapper
import realm.RealmWriteScope
import realm.WriteMode
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.productCategoryGetOrCreate
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Arrays
import org.mongodb.kbson.BsonObjectId
import android.text.TextUtils as StringUtils
import com.valdadex.valdadex.models.modelChange
import com.valdadex.valdadex.models.modelWrite
import com.valdadex.valdadex.models.wrapped
import push.UserEligibility
import app.prefs2.PrefStore

// Keys in this list are not treated as refinements.
private fun String?.isValidRefinementKey(): Boolean {
	// A null or empty key is rejected before the list is checked.
	if (StringUtils.isEmpty(this)) {
		return false
	}
	return when (this) {
		"searchInDescription", "seller", "zipCode", "queryScope", "to", "from", "category", "limit", "query" -> false
		else -> true
	}
}

/**
 * Copies the first stored params with this hash (and sort order when given) into a new managed
 * object, or returns null when none is found.
 */
fun RealmWriteScope.searchParamsDeepCopyFromHash(hash: Int, sortOrder: String?): SearchParams? {
	var paramsQuery = query(SearchParams::class, "hashCode == $0", hash)
	if (sortOrder != null) {
		paramsQuery = paramsQuery.query("sortOrder == $0", sortOrder)
	}
	// Only the first match is copied; with no match nothing is written.
	val params = paramsQuery.find().firstOrNull() ?: return null

	val copy = copyToRealm(SearchParams(), WriteMode.ALL)
	copy.query = params.query
	copy.productCategories.addAll(params.productCategories)
	copy.categoriesHasChanged = params.categoriesHasChanged
	copy.sellerMemberIds.addAll(params.sellerMemberIds)
	copy.sellerAlias = params.sellerAlias
	copy.sellerId = params.sellerId
	copy.isUserListings = params.isUserListings
	copy.sortOrder = params.sortOrder
	copy.status = params.status
	copy.ascending = params.ascending
	copy.endingIn = params.endingIn
	copy.isEndingSoon = params.isEndingSoon
	copy.isSearchInDescription = params.isSearchInDescription
	copy.isForceKeywordSearch = params.isForceKeywordSearch
	copy.zipCode = params.zipCode
	copy.campaignId = params.campaignId
	copy.causeId = params.causeId
	copy.priceRangeTo = params.priceRangeTo
	copy.priceRangeFrom = params.priceRangeFrom
	copy.locDistance = params.locDistance
	copy.locLat = params.locLat
	copy.locLong = params.locLong
	copy.isLocationToggleLocked = params.isLocationToggleLocked
	copy.isAutoTranslationEnabled = params.isAutoTranslationEnabled
	for (refinement in params.appliedRefinements) {
		// Each refinement is copied into this write scope rather than shared with the source.
		copy.appliedRefinements.add(with(refinement) { this@searchParamsDeepCopyFromHash.copy(true) })
	}
	// An empty source set leaves the copy's own empty set in place.
	if (params.shippingTypes.isNotEmpty()) {
		copy.shippingTypes = params.shippingTypes
	}
	// The source hash is copied, not rebuilt, so the copy is found by the same hashCode lookup.
	copy.hashCode = params.hashCode
	return copy
}

/**
 * Fills the saved search's own params when there is one, otherwise a new managed object. Returns
 * null without JSON.
 */
fun RealmWriteScope.searchParamsFromSavedSearchJson(savedSearch: SavedSearch?, json: GsonObjectWrapper?): SearchParams? {
	if (json == null || json.element == null) {
		return null
	}

	val searchParams = savedSearch?.searchParams ?: copyToRealm(SearchParams(), WriteMode.ALL)
	searchParams.sortOrder = json.getStringOrFallback("sort", null)
	// Any "order" other than "desc", including none, means ascending.
	searchParams.ascending = json.getString("order") != "desc"
	searchParams.query = json.getStringOrFallback("query", null)
	// endingIn, zipCode and sellerAlias keep their current values when the key is absent, while
	// sort and query become null.
	searchParams.endingIn = json.getInt("endingIn", searchParams.endingIn)
	searchParams.isSearchInDescription = json.getBoolean("searchInDescription", false)
	searchParams.isForceKeywordSearch = json.getBoolean("forceKeywordSearch", false)
	searchParams.status = json.getStringOrDefault("status", "active")
	searchParams.zipCode = json.getStringOrFallback("zipCode", searchParams.zipCode)

	val categories = json.getArray("category")
	// Categories are replaced as a whole, never merged.
	searchParams.productCategories.clear()
	val categoryCount = categories.size
	for (i in 0 until categoryCount) {
		val category = productCategoryGetOrCreate(categories.getInt(i))
		// Only the first category can take the saved search's name, since categoryName reads only
		// the first.
		if (i == 0) {
			if (category.name.isNullOrEmpty() && savedSearch != null) {
				category.name = savedSearch.categoryName
			}
		}
		searchParams.productCategories.add(category)
	}

	// Seller ids are cleared even when the JSON has no "sellerMemberIds".
	searchParams.sellerMemberIds.clear()
	if (json.hasKey("sellerMemberIds")) {
		val sellerMemberIds = json.getArray("sellerMemberIds")
		val sellerCount = sellerMemberIds.size
		for (i in 0 until sellerCount) {
			searchParams.sellerMemberIds.add(sellerMemberIds.getInt(i))
		}
	}
	searchParams.sellerAlias = json.getStringOrFallback("sellerAlias", searchParams.sellerAlias)

	searchParams.appliedRefinements.clear()
	val refinements = json.getSafeObject("refinements")
	val refinementCount = refinements.size()
	// Each key tries an array of values, then the Price object, then a plain string, then a
	// non-empty object serialized to text.
	for (i in 0 until refinementCount) {
		val key = refinements.getKey2(i)
		if (key == null || !key.isValidRefinementKey()) {
			continue
		}
		var refinement = searchRefinementFromKeyArrayPair(key, refinements.getArray(key))
		// Price replaces any array result. Missing bounds default to 0 and 5000.
		if (key == "Price") {
			val priceJson = refinements.getSafeObject(key)
			refinement = searchRefinementFromJson(priceJson)
			searchParams.priceRangeFrom = priceJson.getInt("from", 0)
			searchParams.priceRangeTo = priceJson.getInt("to", 5000)
		}
		if (refinement == null) {
			val value = refinements.getString(key)
			// "All" selects nothing, so no refinement is added.
			if ("All" != value) {
				refinement = searchRefinementFromKeyValuePair(key, value)
			}
		}
		if (refinement == null) {
			val valueJson = refinements.getSafeObject(key)
			if (valueJson.element != null && valueJson.size() > 0 && !valueJson.isNull(valueJson.getKey2(0))) {
				refinement = searchRefinementFromKeyValuePair(key, valueJson.toString())
			}
		}
		if (refinement != null) {
			searchParams.appliedRefinements.add(refinement)
			if (savedSearch != null) {
				refinement.linkToSavedSearch(this, savedSearch)
			}
		}
	}

	// Runs after every field is set, so the hash matches the stored content.
	searchParams.buildHashCode(this)
	return searchParams
}

/**
 * Search criteria kept in Realm; hashCode holds a digest of the fields, used to look up matching
 * params.
 */
class SearchParams : RealmObject {
	@PrimaryKey
	var objectId: BsonObjectId = BsonObjectId()
	var query: String? = null
	var productCategories: RealmList<ProductCategory> = realmListOf()
	var categoriesHasChanged: Boolean = false
	var sellerMemberIds: RealmList<Int> = realmListOf()
	var sellerAlias: String? = null
	var sortOrder: String? = null
	var status: String? = null
	var ascending: Boolean = false
	var endingIn: Int = 0
	var isEndingSoon: Boolean = false
	var isSearchInDescription: Boolean = false

	var isForceKeywordSearch: Boolean = false
	var zipCode: String? = null
	var campaignId: Int = 0
	var causeId: Long? = 0
	var priceRangeTo: Int? = 0
	var priceRangeFrom: Int = 0
	var locDistance: Int = 0
	var locLat: Double? = 0.0
	var locLong: Double? = 0.0
	var isLocationToggleLocked: Boolean = false
	var shippingTypes: RealmSet<String> = realmSetOf()
	var isAutoTranslationEnabled: Boolean = false

	var appliedRefinements: RealmList<SearchRefinement> = realmListOf()

	var hashCode: Int = 0
	var id: String? = null
	var imageURL: String? = null
	var isPreviousSearch: Boolean = false
	var isUserListings: Boolean = false
	var sellerId: Int = 0

	constructor() {
		sortOrder = "endingSoon"
		status = "active"
		ascending = true
		// Clears the categories through the categoryId setter.
		categoryId = null
	}

	/**
	 * The stored hashCode keeps its old value until buildHashCode runs again.
	 */
	fun clearAll(realm: RealmWriteScope) {
		productCategories.clear()
		query = null
		shippingTypes.clear()
		causeId = 0
		campaignId = 0
		sellerMemberIds.clear()
		sellerAlias = null
		isSearchInDescription = false
		sortOrder = "endingSoon"
		isEndingSoon = false
		endingIn = 0
		appliedRefinements = realmListOf()

		locDistance = 0
		status = "active"
		zipCode = null
		priceRangeFrom = 0
		priceRangeTo = 0

		isLocationToggleLocked = false
	}

	/**
	 * Keeps seller ids free of duplicates.
	 */
	fun addSellerMemberId(memberId: Int) {
		if (!sellerMemberIds.contains(memberId)) {
			sellerMemberIds.add(memberId)
		}
	}

	fun setProductCategory(productCategory: ProductCategory) {
		productCategories.clear()
		productCategories.add(productCategory)
	}

	/** Only the first of the product categories is exposed as the category id. */
	var categoryId: Int?
		get() = if (productCategories.isEmpty()) null else productCategories.first().categoryId
		set(value) {
			// Null clears all categories; otherwise the looked-up or created category becomes the
			// only one.
			if (value == null) {
				productCategories.clear()
			} else {
				setProductCategory(modelWrite { productCategoryGetOrCreate(value) })
			}
		}

	/** The category id, as the older callers name it. */
	val productCategoryId: Int?
		get() = categoryId

	/** The (first) searched category. */
	val selectedProductCategory: ProductCategory?
		get() = productCategories.firstOrNull()

	/** Realm-java style: sets or, with null, clears the category; with [commit] in a transaction of its own. */
	fun setProductCategory(productCategory: ProductCategory?, commit: Boolean) = modelChange(commit) {
		productCategories.clear()
		productCategory?.let { productCategories.add(it) }
	}

	enum class Status { active, ended, sold, unsold }

	fun setStatus(status: Status) {
		this.status = status.name
	}

	// ---- realm-java style forms, called by SearchManager.java inside its own transactions ----

	/** Drops what to search for (text, categories, seller) and returns these parameters. */
	fun clearQueryScope(): SearchParams {
		query = null
		productCategories.clear()
		sellerMemberIds.clear()
		sellerAlias = null
		return this
	}

	/** Searches the categories with these ids. */
	fun setProductCategories(categoryIds: IntArray?, realm: io.realm.Realm?) {
		val ids = categoryIds ?: IntArray(0)
		modelWrite {
			productCategories.clear()
			ids.forEach { productCategories.add(productCategoryGetOrCreate(it)) }
		}
		categoriesHasChanged = true
	}

	fun setIsLocationToggleLocked(realm: io.realm.Realm?, locked: Boolean) {
		isLocationToggleLocked = locked
	}

	/** Stores the hash of the current values; with [commit] in a transaction of its own. */
	fun buildHashCode(commit: Boolean): SearchParams {
		modelChange(commit) { hashCode = buildTempHashCode() }
		return this
	}

	fun setStatus(realm: RealmWriteScope?, status: Status) {
		this.status = status.name
	}

	/** Sets the search text (blank means none) and rebuilds the hash. */
	fun setQueryAndBuildHashcode(realm: RealmWriteScope, query: String?): SearchParams {
		this.query = query?.takeIf { it.isNotBlank() }
		return buildHashCode(realm)
	}

	/** Applies the sort the user last chose in the results ("sort_type", "sort_ascending"). */
	fun useStoredSortingPreference(realm: RealmWriteScope?) {
		sortOrder = PrefStore.getString("sort_type", SortType.defaultSort.typeString)
		ascending = PrefStore.getBooleanOrDefault("sort_ascending", true)
	}

	/**
	 * Adds [value] to the applied refinement with the same attribute, applying a copy of
	 * [refinement] without values first when none is; a single-value refinement keeps only
	 * [value]. The hash is rebuilt.
	 */
	fun addRefinement(realm: RealmWriteScope, refinement: SearchRefinement, value: RefinementValue?): SearchParams {
		val applied = appliedRefinements.firstOrNull { it.attribute == refinement.attribute }
			?: with(refinement) { realm.copy(false) }.also { appliedRefinements.add(it) }
		if (value != null) {
			val stored = realm.findLatest(value) ?: value
			if (!applied.isMultiple) applied.refinementValues.clear()
			if (applied.refinementValues.none { it.refinementCore?.value == stored.refinementCore?.value }) {
				applied.refinementValues.add(stored)
			}
		}
		return buildHashCode(realm)
	}

	/** A stored copy of these parameters, refinements included. */
	fun deepCopy(realm: RealmWriteScope): SearchParams {
		val copy = realm.copyToRealm(SearchParams(), WriteMode.ALL)
		copy.query = query
		copy.productCategories.addAll(productCategories)
		copy.categoriesHasChanged = categoriesHasChanged
		copy.sellerMemberIds.addAll(sellerMemberIds)
		copy.sellerAlias = sellerAlias
		copy.sellerId = sellerId
		copy.isUserListings = isUserListings
		copy.sortOrder = sortOrder
		copy.status = status
		copy.ascending = ascending
		copy.endingIn = endingIn
		copy.isEndingSoon = isEndingSoon
		copy.isSearchInDescription = isSearchInDescription
		copy.isForceKeywordSearch = isForceKeywordSearch
		copy.zipCode = zipCode
		copy.campaignId = campaignId
		copy.causeId = causeId
		copy.priceRangeTo = priceRangeTo
		copy.priceRangeFrom = priceRangeFrom
		copy.locDistance = locDistance
		copy.locLat = locLat
		copy.locLong = locLong
		copy.isLocationToggleLocked = isLocationToggleLocked
		copy.shippingTypes.addAll(shippingTypes)
		copy.isAutoTranslationEnabled = isAutoTranslationEnabled
		appliedRefinements.forEach { copy.appliedRefinements.add(with(it) { realm.copy(true) }) }
		copy.hashCode = hashCode
		return copy
	}

	/** The names of the applied refinement values, comma separated. */
	val refinementValuesAsString: String
		get() = appliedRefinements.flatMap { it.refinementValues }.mapNotNull { it.refinementCore?.name }.joinToString(", ")

	val productCategoryNames: List<String>
		get() = productCategories.mapNotNull { it.name }

	val categoryName: String?
		get() = if (this.productCategories.isEmpty()) null else this.productCategories.first().name

	/**
	 * Resets the search itself but keeps seller, shipping, location, cause and campaign settings.
	 */
	fun fieldChanged() {
		productCategories.clear()

		query = null
		categoryId = null
		isEndingSoon = false
		endingIn = 0
		sortOrder = "endingSoon"
		status = "active"
		appliedRefinements = realmListOf()

		zipCode = null
		priceRangeFrom = 0
		priceRangeTo = 0
	}

	fun removeRefinement(refinementValue: RefinementValue?) {
		for (refinement in appliedRefinements) {
			// With a null argument, values whose value is null also match.
			refinement.refinementValues.removeAll { it.`is`(refinementValue) || it.refinementCore?.value == refinementValue?.refinementCore?.value }
		}
	}

	/**
	 * Removes [value] (matched by its value) from the applied refinement with [refinement]'s
	 * attribute, or from every applied refinement when [refinement] is null. A refinement left
	 * with no values is removed as a whole. The hash is rebuilt.
	 */
	fun removeRefinement(realm: RealmWriteScope, refinement: SearchRefinement?, value: RefinementValue?): SearchParams {
		val target = value?.refinementCore?.value
		if (target != null) {
			appliedRefinements.filter { refinement == null || it.attribute == refinement.attribute }.forEach { applied ->
				applied.refinementValues.removeAll { it.refinementCore?.value == target }
				if (applied.refinementValues.isEmpty()) appliedRefinements.remove(applied)
			}
		}
		return buildHashCode(realm)
	}

	/** Removes the applied refinement with [refinement]'s attribute and rebuilds the hash. */
	fun clearAttribute(realm: RealmWriteScope, refinement: SearchRefinement?): SearchParams {
		clearAttribute(refinement)
		return buildHashCode(realm)
	}

	/** As clearAttribute, for parameters already live in the caller's write; the hash is kept. */
	fun clearAttribute(refinement: SearchRefinement?) {
		refinement ?: return
		appliedRefinements.removeAll { it.attribute == refinement.attribute }
	}

	/** Removes [value] when it is applied for [refinement], otherwise adds it. */
	fun addOrRemoveRefinement(realm: RealmWriteScope, refinement: SearchRefinement, value: RefinementValue?): SearchParams {
		val target = value?.refinementCore?.value ?: return this
		val applied = appliedRefinements.firstOrNull { it.attribute == refinement.attribute }
		return if (applied?.refinementValues?.any { it.refinementCore?.value == target } == true) {
			removeRefinement(realm, refinement, value)
		} else {
			addRefinement(realm, refinement, value)
		}
	}

	// Forms for the realm-java callers (ResultsFragment), each in a write of its own.
	fun addOrRemoveRefinement(refinement: SearchRefinement, value: RefinementValue?) {
		modelWrite { (findLatest(this@SearchParams) ?: this@SearchParams).addOrRemoveRefinement(this, refinement, value) }
	}

	fun addRefinement(refinement: SearchRefinement, value: RefinementValue?) {
		modelWrite { (findLatest(this@SearchParams) ?: this@SearchParams).addRefinement(this, refinement, value) }
	}

	fun removeRefinement(refinement: SearchRefinement?, value: RefinementValue?) {
		modelWrite { (findLatest(this@SearchParams) ?: this@SearchParams).removeRefinement(this, refinement, value) }
	}

	/** The price range of these parameters; no upper bound (to 0) is given as the open end, 5000. */
	val priceRange: range.ValueRange
		get() = range.ValueRange(priceRangeFrom, priceRangeTo?.takeIf { it > 0 } ?: range.ValueRange.defaultRange().end)

	/**
	 * (0.0, 0.0) means no location. A single null coordinate still gives a point, with 0.0 in its
	 * place.
	 */
	val gPSCoordinate: GPSCoordinate?
		get() = if (locLat == 0.0 && locLong == 0.0) null else GPSCoordinate(
			locLat ?: 0.0, locLong ?: 0.0
		)

	/** The search position as a point over locLat and locLong; null, as above, for (0.0, 0.0). */
	var location: app.data.GeoPoint?
		get() = gPSCoordinate?.let { app.data.GeoPoint(locLat ?: 0.0, locLong ?: 0.0) }
		set(value) {
			locLat = value?.latitude ?: 0.0
			locLong = value?.longitude ?: 0.0
		}

	val position: app.data.GeoPoint? get() = location

	// A status containing a NUL character is treated as missing.
	val paramStatus: String?
		get() {
			for (f in status?.toCharArray() ?: charArrayOf()) {
				if (f.code == 0) {
					return null
				}
			}
			return status
		}

	/** The search distance; 0 when none is set, as no own location is stored with the params. */
	fun getLocDistance(accountManager: UserEligibility): Int = locDistance

	val paramLocationToggleLocked: Boolean
		get() = isLocationToggleLocked

	val paramPriceRangeFrom: Int
		get() = priceRangeFrom ?: 0

	/**
	 * Example with high 5000: to 0 and from 100 gives 5000; to 8000 gives 5000; to 300 gives 300.
	 */
	fun getParamPriceRangeTo(high: Int): Int {
		if (priceRangeTo == 0 && priceRangeFrom > 0) {
			return high
		}
		if ((priceRangeTo ?: 0) > high) {
			return high
		}
		return priceRangeTo ?: 0
	}

	fun setPriceRange() {
		// The minimum is taken only when positive, the maximum only when above the minimum;
		// otherwise the fields keep their values.
		if (SearchCache.getMinPrice() > 0)
			priceRangeFrom = SearchCache.getMinPrice()

		if (SearchCache.getMaxPrice() > SearchCache.getMinPrice())
			priceRangeTo = SearchCache.getMaxPrice()
	}

	fun setPriceRange(realm: RealmWriteScope?, range: range.ValueRange) {
		priceRangeFrom = range.start
		priceRangeTo = range.end
	}

	fun clearRefinements() {
		appliedRefinements.clear()
	}

	/**
	 * Matches the same name and attribute, or a refinement named after the given attribute. The
	 * first match wins.
	 */
	fun getRefinement(refinementAttribute: SearchRefinement): SearchRefinement? {
		val refinementName = refinementAttribute.name
		val attribute = refinementAttribute.attribute
		for (r in appliedRefinements) {
			if (r.name == refinementName && r.attribute == attribute) {
				return r
			} else if (r.name == attribute && r.attribute == attribute) {
				return r
			}
		}
		return null
	}

	/** The values applied for the given refinement, or null when it is not applied. */
	fun getRefinementValues(refinement: SearchRefinement): List<RefinementValue>? =
		getRefinement(refinement)?.refinementValues

	/** How many refinement values are applied over all refinements. */
	val refinementValueCount: Int
		get() = appliedRefinements.sumOf { it.refinementValues.size }

	fun paramShippingTypes(): RealmSet<String> {
		return if (shippingTypes.isEmpty()) {
			realmSetOf()
		} else shippingTypes
	}

	val productCategory: ProductCategory?
		get() {
			if (productCategories.isEmpty()) {
				return null
			}
			return productCategories.first()
		}

	/**
	 * Lists are joined in their stored order, so categories [12, 7] give "12,7" and hash
	 * differently from [7, 12]. A refinement with id 3 and values (1, "a"), (2, "b") adds
	 * "3-1:a,2:b". Deleted refinements are skipped and deleted values add "".
	 */
	fun buildHashCode(realm: RealmWriteScope): SearchParams {
		this.hashCode = buildTempHashCode()
		return this
	}

	/** The hash of the current values, without storing it. */
	fun buildTempHashCode(): Int {
		val params = this

		val paramJoinCategories = params.productCategories.map {
			it.categoryId
		}.joinToString(",")

		val paramJoinSellerMemberIds = params.sellerMemberIds.map {
			it
		}.joinToString(",")

		val paramJoinPaymentMethods = if (params.shippingTypes.isEmpty()) "" else
			params.shippingTypes.joinToString(",")

		var paramJoinAppliedRefinements = ""
		params.appliedRefinements.filter { it.isValid() }
			.forEach {
				val valuesString =
					it.refinementValues.map { v ->
						if (!v.isValid()) "" else "" + v.id + ":" + v.refinementCore?.value
					}.joinToString(",")
				paramJoinAppliedRefinements += it.id.toString() + "-" + valuesString
			}

		val hashCode = Arrays.hashCode(
			arrayOf<Any?>(
				params.query,
				paramJoinCategories,
				paramJoinSellerMemberIds,
				params.sellerAlias,
				params.sortOrder,
				params.status,
				params.ascending,
				params.endingIn,
				params.isEndingSoon,
				params.isSearchInDescription,
				params.isForceKeywordSearch,
				params.zipCode,
				params.campaignId,
				params.causeId,
				params.priceRangeTo,
				params.priceRangeFrom,
				params.locDistance,
				params.locLat,
				params.locLong,
				params.isLocationToggleLocked,
				paramJoinPaymentMethods,
				params.isAutoTranslationEnabled,
				paramJoinAppliedRefinements,
			)
		)

		return hashCode
	}

	/** The search distance (-2 for worldwide); 0 when none is set. */
	val searchDist: Int
		get() = locDistance

	/** The address of this search on the web site: the text, category and sort as query parameters. */
	fun toUrl(): String = android.net.Uri.Builder().scheme("https").authority("www.auctions.example").path("en/search").apply {
		query?.let { appendQueryParameter("q", it) }
		categoryId?.let { appendQueryParameter("category", it.toString()) }
		sortOrder?.let { appendQueryParameter("sort", it) }
	}.build().toString()

	/** Drops the search position, distance and zip code; the hash is kept. */
	fun removeLocation() {
		locDistance = 0
		locLat = 0.0
		locLong = 0.0
		zipCode = null
	}

	/** Gives these parameters a fresh id, by which they are looked up again (the realm is the caller's). */
	fun assignId(realm: Any?) {
		id = java.util.UUID.randomUUID().toString()
	}

	companion object {
		/** Parses search parameters from [data] (see searchParamsFromSavedSearchJson). */
		@JvmStatic
		fun fromSavedSearchJson(realm: io.realm.Realm?, savedSearch: SavedSearch?, data: com.evdelix.apimanager.GsonObject?): SearchParams? =
			modelWrite { searchParamsFromSavedSearchJson(savedSearch, data.wrapped()) }

		/** A copy of the stored parameters with this hash (see searchParamsDeepCopyFromHash). */
		@JvmStatic
		fun deepCopyWithHash(realm: io.realm.Realm?, hash: Int, sortOrder: String?): SearchParams? =
			modelWrite { searchParamsDeepCopyFromHash(hash, sortOrder) }
	}

}
