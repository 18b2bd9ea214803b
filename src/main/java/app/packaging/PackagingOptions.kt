/*
 * Derives the packaging-size choices for a shipping bottom sheet from a ShippingBottomSheetState.
 * At construction, the state's non-standard options are grouped under the user's packaging
 * measurement whose size category each option satisfies, and the other members all read that
 * grouping. buildUiItems turns each group key into a UiItem with a title resource and a price
 * label, while selectableItems, filterByCategory and getItemSelections filter the grouped options
 * against the selected size, member settings and selected providers. The grouping is computed
 * once, so a changed state needs a new PackagingOptions.
 */
package app.packaging

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.resources2.R
import app.seller.settings.NamedShippingProvider
import app.shipping3.ShippingBottomSheetState
import app.shipping3.ShippingItemState
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap

class PackagingOptions(
    private val source: ShippingBottomSheetState,
) {

    /**
     * Non-standard options grouped by the user's packaging measurement whose size category they satisfy.
     */
    private val measurementsByCategory: PersistentMap<PackagingMeasurement, PersistentList<ShippingItemState>> =
        persistentMapOf<PackagingMeasurement, PersistentList<ShippingItemState>>().mutate { builder ->
            source.nonStandardOptions.forEach { shippingItemState ->
                shippingItemState.satisfiesSizeCategories.forEach { category ->
                    source.userPackagingMeasurements
                        .firstOrNull { it.sizeCategory == category }
                        ?.let { packagingMeasurement ->
                            val element = persistentListOf(shippingItemState)
                            // Only the first measurement with a matching category is used, and a
                            // category no measurement has is skipped. An option that satisfies
                            // several categories lands in several groups, and merge appends to a
                            // group that already exists instead of replacing it.
                            builder.merge(packagingMeasurement, element) { existing, addition ->
                                existing.addAll(addition)
                            }
                        }
                }
            }
        }

    /**
     * Options for the selected size, leaving out available providers that are not selected in the
     * member settings, followed by the selected options that are not traceable.
     */
    val selectableItems: List<ShippingItemState>
        get() = ArrayList<ShippingItemState>()
            .apply {
                // Built before the size group is added but appended last, so selected
                // non-traceable options always follow the size options and may repeat one of them.
                val selectedOptions = source.buildSortedOptions()
                    .filter { it.isSelected && !it.isTraceable }

                val basicProviders = source.availableTShirtShippingProviderIds
                // The second component of the selected size is the measurement used as the map
                // key. With no selected size, or a size that has no group, only the selected
                // options are returned.
                source.selectedTShirtSize
                    ?.takeIf { (_, sizeCategory) -> measurementsByCategory.containsKey(sizeCategory) }
                    ?.let { (_, sizeCategory) ->
                        measurementsByCategory[sizeCategory]!!
                            .filter { it.isProductSelectedInMemberSettings || it.providerId !in basicProviders }
                            .let { addAll(it) }
                    }

                addAll(selectedOptions)
            }

    /**
     * Applies the same member-settings rule as selectableItems, but across every group. An option
     * stored under several measurements is returned once per group it sits in.
     */
    fun filterByCategory(category: String?): List<ShippingItemState> {
        return measurementsByCategory.values
            .flatMap { items ->
                items
                    .filter { item ->
                        (item.isProductSelectedInMemberSettings || item.providerId !in source.availableTShirtShippingProviderIds) &&
                            category in item.satisfiesSizeCategories
                    }
            }
    }

    data class UiItem(
        val id: ItemId,
        @param:StringRes val titleResId: Int?,
        val info: String,
        val priceString: String?,
        val isSelected: Boolean,
    )

    /**
     * Parcels the weight first and then the measurement's own fields, and CREATOR reads them back
     * in that same order.
     */
    data class ItemId(
        val weight: Double,
        val measurement: PackagingMeasurement,
    ) : Parcelable {

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeDouble(weight)
            measurement.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ItemId> = object : Parcelable.Creator<ItemId> {
                override fun createFromParcel(source: Parcel): ItemId {
                    return ItemId(weight = source.readDouble(), measurement = PackagingMeasurement.CREATOR.createFromParcel(source))
                }

                override fun newArray(size: Int): Array<ItemId?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Produces one UiItem per measurement key, so groups never yield more than one pill each.
     */
    fun buildUiItems(): PersistentList<UiItem> {
        return measurementsByCategory.entries
            .map { (packagingMeasurement, _) ->
                val itemId = ItemId(source.weight, packagingMeasurement)
                UiItem(
                    id = itemId,
                    titleResId = toSizeTitleRes(packagingMeasurement.sizeCategory),
                    info = packagingMeasurement.information.orEmpty(),
                    priceString = labelFor(packagingMeasurement.sizeCategory),
                    isSelected = itemId == source.selectedTShirtSize,
                )
            }
            .toPersistentList()
    }

    @StringRes
    fun toSizeTitleRes(sizeCategory: String?): Int? {
        // The match ignores case, so "Medium" and "MEDIUM" both map to the medium title, while any
        // other or null category yields null.
        return when (sizeCategory?.lowercase()) {
            "small" -> R.string.shipping2_size_s_pill_title
            "medium" -> R.string.shipping2_size_m_pill_title
            "large" -> R.string.shipping2_size_l_pill_title
            "x-large" -> R.string.shipping2_size_xl_pill_title
            else -> null
        }
    }

    /**
     * Pairs each selected shipping provider with whether it serves the selected size.
     * Without a selected size, or when it has no options, every provider is marked.
     */
    fun getItemSelections(): PersistentMap<NamedShippingProvider, Boolean> {
        // Falls back to marking every provider true when there is no selected size, its
        // measurement has no group, or the group is empty. For example, with providers A and B and
        // a group holding only A's options, the result is A to true and B to false.
        return source.selectedTShirtSize
            ?.measurement
            ?.let { measurementsByCategory[it] }
            ?.takeIf { it.isNotEmpty() }
            ?.map { it.providerId }
            ?.let {
                source.selectedShippingProviders
                    .map { namedProvider -> namedProvider to (namedProvider.id in it) }
                    .toMap()
                    .toPersistentMap()
            } ?: source.selectedShippingProviders
            .map { it to true }
            .toMap()
            .toPersistentMap()
    }

    /**
     * A null category gives null. Otherwise, options are sorted sponsored first and then by
     * userDefinedPriceInput, and the first one with a non-empty formatted price supplies the
     * label.
     */
    private fun labelFor(category: String?): String? {
        return category
            ?.let { filterByCategory(it) }
            ?.sortedWith(WeightComparator)
            ?.firstOrNull { it.formattedPrice.isNotEmpty() }
            ?.formattedPrice
    }
}
