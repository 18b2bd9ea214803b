/*
 * Builds and stores RefinementCore objects, the records that give each attribute and value pair an
 * id, a display name and a sort position. Both builders form the primary key coreId as
 * attribute_value and detect JSON price ranges by their opening text. They then turn the value
 * into a name: price bounds become formatted number or currency labels, with sortOrder set to the
 * lower bound, while other values get a localized label or are capitalized.
 * refinementCoreFromRefinementInfoAttribute goes through getOrCreate and names a new core after
 * storing it, whereas refinementCore fills every field first and upserts by coreId. RefinementCore
 * describes its own realm schema, and each of its property accessors uses a Kotlin backing field
 * until the object is managed and the stored property afterwards.
 */
package com.valdadex.valdadex.models.search

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query

import app.core.CurrencyFormatter
import app.core.TimeFormatter
import app.core.getOrCreate

import app.resources2.ResourceIds2

import push.Strings

import api.GsonObjectWrapper

import java.util.Locale
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.PropertySchemas
import io.realm.kotlin.internal.RealmClassImpl
import io.realm.kotlin.internal.RealmClassKind
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

/**
 * Returns the core for an attribute and value pair, as used by refinementValueFromValueAttribute.
 * The query result for the derived coreId is handed to getOrCreate together with a lambda that
 * builds, stores and names a fresh core. The caller must already have rejected an empty value,
 * since the builder calls value.first().
 */
fun MutableRealm.refinementCoreFromRefinementInfoAttribute(attribute: String, value: String): RefinementCore {
    // The key joins attribute and value with an underscore, so attribute condition and value New
    // give condition_New. Equal pairs always yield equal keys, which is what lets both builders
    // address the same stored core.
    val coreId = "${attribute}_$value"
    // coreId is passed as a query argument rather than spliced into the query text, so quotes or
    // spaces in attribute or value do not change the query.
    return getOrCreate(
        query<RefinementCore>("coreId == $0", coreId)
            .first()
    ) {
        // Unlike refinementCore, this builder sets only coreId, value and isPriceRange before
        // storing. Name and sortOrder are written afterwards on the managed object, so those
        // writes go through the managed setters.
        RefinementCore()
            .apply {
                this.coreId = coreId
                // Adding a Char to a String concatenates, so the stored value equals the input;
                // first() throws NoSuchElementException for an empty string.
                this.value = value.first() + value.substring(1)
                // Price ranges are recognised only by their leading text: {"from":100,"to":199}
                // and {"to":50} match, while New, or JSON that starts with a space or with another
                // key, does not.
                isPriceRange = value.startsWith("{\"from") || value.startsWith("{\"to")
            }
            .let { copyToRealm(it, UpdatePolicy.ALL) }
            .also { tryBuildNameFromValue(it) }
    }
}

/**
 * Sets name and sortOrder on the latest version of a core inside the current write, using the same
 * rules as refinementCore. The core's value must already be stored, because that stored value is
 * what gets parsed.
 */
private fun MutableRealm.tryBuildNameFromValue(core: RefinementCore) {
    // When findLatest returns null nothing is written, and the core keeps a null name and
    // sortOrder 0.
    findLatest(core)
        ?.apply {
            when {
                // Price ranges are stored as JSON with "from" and "to" bounds
                isPriceRange -> GsonObjectWrapper.parse(value).let { json ->
                    val from = json.getInt("from", 0)
                    // A missing bound reads as 0, and in the cases below a bound of 0 is treated
                    // as missing.
                    val to = json.getInt("to", 0)

                    // When both bounds are 0 no branch matches, so name stays as it was (null for
                    // a new core) while sortOrder still becomes 0.
                    when {
                        // Both bounds give plain numbers with the upper one shown one higher, so
                        // from 100 and to 199 display as formatNumber(100) - formatNumber(200).
                        from != 0 && to != 0 -> name = "${TimeFormatter.formatNumber(from)} - ${
                            TimeFormatter.formatNumber(to + 1)
                        }"

                        // With only a lower bound, the minimum-price format string is filled with
                        // from as a currency amount.
                        from != 0 -> name = Strings.format(
                            ResourceIds2.searchPriceMinFormat,
                            CurrencyFormatter.formatCurrent(from)
                        )

                        // With only an upper bound, the maximum-price format string is filled with
                        // to plus one as currency, so to 49 is shown as 50.
                        to != 0 -> name = Strings.format(
                            ResourceIds2.searchPriceMaxFormat,
                            CurrencyFormatter.formatCurrent(to + 1)
                        )
                    }

                    // Price ranges sort by their lower bound, so from 100 comes before from 500; a
                    // range with no lower bound sorts at 0 alongside the non-price values.
                    sortOrder = from
                }

                else -> {
                    // Non-price values get a localized or capitalized label from
                    // generateNameFromValue.
                    name = generateNameFromValue(value)
                    // All non-price cores share sortOrder 0, so RefinementValue.COMPARATOR orders
                    // them by index alone.
                    sortOrder = 0
                }
            }
        }
}

/**
 * Builds a complete core for the refinement's attribute and the given value, then stores it with
 * UpdatePolicy.ALL, which updates an existing core with the same coreId instead of failing. Every
 * field is overwritten, so index, color and colorStyle fall back to their defaults unless the
 * caller sets them afterwards on the returned managed object. The value must be non-empty.
 */
fun MutableRealm.refinementCore(searchRefinement: SearchRefinement, value: String): RefinementCore {
    return RefinementCore()
        .apply {
            // Uses the same key scheme as refinementCoreFromRefinementInfoAttribute, taking the
            // attribute from the SearchRefinement, so both builders reach the same stored core for
            // equal inputs.
            coreId = "${searchRefinement.attribute}_$value"
            this.value = value.first() + value.substring(1)
            // Uses the same leading-text test as the other builder; the two must agree, because an
            // upsert by coreId replaces isPriceRange.
            isPriceRange = value.startsWith("{\"from") || value.startsWith("{\"to")

            // Naming runs on the unmanaged instance here, so a single copyToRealm stores name and
            // sortOrder together with the other fields. These branches mirror
            // tryBuildNameFromValue and need to stay in step with it.
            when {
                // Price ranges are stored as JSON with "from" and "to" bounds
                isPriceRange -> GsonObjectWrapper.parse(value).let { json ->
                    val from = json.getInt("from", 0)
                    val to = json.getInt("to", 0)

                    when {
                        from != 0 && to != 0 -> name = "${TimeFormatter.formatNumber(from)} - ${
                            TimeFormatter.formatNumber(to + 1)
                        }"

                        from != 0 -> name = Strings.format(
                            ResourceIds2.searchPriceMinFormat,
                            CurrencyFormatter.formatCurrent(from)
                        )

                        to != 0 -> name = Strings.format(
                            ResourceIds2.searchPriceMaxFormat,
                            CurrencyFormatter.formatCurrent(to + 1)
                        )
                    }

                    sortOrder = from
                }

                else -> {
                    name = generateNameFromValue(value)
                    sortOrder = 0
                }
            }
        }
        .let { copyToRealm(it, UpdatePolicy.ALL) }
}

/**
 * Maps six exact, case-sensitive tokens to localized labels and otherwise upper-cases the first
 * character using the default locale. So blue becomes Blue, and used becomes Used by
 * capitalization rather than getting the localized label. Null gives an empty string. An empty
 * string would throw at substring(0, 1), but the builders only get here after value.first() has
 * accepted the value.
 */
private fun generateNameFromValue(value: String?): String {
    return value
        ?.let {
            // The whole string must match, so New is mapped while new or New with a trailing space
            // is only capitalized.
            when (it) {
                "New" -> Strings.getString(ResourceIds2.searchConditionNew)
                "Used" -> Strings.getString(ResourceIds2.searchConditionUsed)
                "Auction" -> Strings.getString(ResourceIds2.searchFormatAuction)
                "FixedPrice" -> Strings.getString(ResourceIds2.searchFormatBuyItNow)
                "Company" -> Strings.getString(ResourceIds2.searchSellerCompany)
                "Private" -> Strings.getString(ResourceIds2.searchSellerPrivate)
                else -> it.substring(0, 1).uppercase(Locale.getDefault()) + it.substring(1)
            }
        }
        .orEmpty()
}

/**
 * Realm model for one refinement value, with coreId as its primary key. It implements
 * RealmObjectInternal itself: the companion describes the class and its schema, and each property
 * accessor below picks between its backing field and the stored object according to
 * io_realm_kotlin_objectReference.
 */
open class RefinementCore: RealmObject, RealmObjectInternal {
    /**
     * Realm reads the class name, field map, schema, factory, primary key and class kind from this
     * companion. The property names used here must match each other and the names passed to
     * propertyInfoOrThrow in the accessors.
     */
    companion object: RealmObjectCompanion {
        override val io_realm_kotlin_className: String = "RefinementCore"
        /**
         * Maps each of the eight stored property names to its Kotlin property; the keys must equal
         * the schema names in io_realm_kotlin_schema.
         */
        override val io_realm_kotlin_fields: Map<String, KMutableProperty1<RefinementCore, *>> =
            mapOf("coreId" to RefinementCore::coreId,"index" to RefinementCore::index,"name" to RefinementCore::name,"value" to RefinementCore::value,"isPriceRange" to RefinementCore::isPriceRange,"sortOrder" to RefinementCore::sortOrder,"color" to RefinementCore::color,"colorStyle" to RefinementCore::colorStyle)
        override fun io_realm_kotlin_schema(): Any {
            // Declares the class by name with coreId as its primary key property, the same
            // property that io_realm_kotlin_primaryKey names.
            val realmClassInfo = io.realm.kotlin.internal.interop.ClassInfo.create("RefinementCore", "coreId", 8L, false, false)
            // Holds one entry per stored property, the same set as the field map: five string
            // properties and three scalar ones (index, isPriceRange, sortOrder), each a single
            // value rather than a collection.
            val properties = listOf(
                PropertySchemas.create("coreId", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, true, false, false),
                PropertySchemas.create("index", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                PropertySchemas.create("name", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                PropertySchemas.create("value", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                PropertySchemas.create("isPriceRange", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                PropertySchemas.create("sortOrder", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                PropertySchemas.create("color", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                PropertySchemas.create("colorStyle", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false)
            )
            // Pairs the class info with the property list to form the schema Realm uses for this
            // class.
            return RealmClassImpl(realmClassInfo, properties)
        }
        /**
         * Realm uses this factory to get a new empty instance, which starts unmanaged with the
         * field defaults declared below.
         */
        override fun io_realm_kotlin_newInstance(): Any =
            RefinementCore()
        override val io_realm_kotlin_primaryKey: KMutableProperty1<RefinementCore, *> = RefinementCore::coreId
        override val io_realm_kotlin_classKind: RealmClassKind = RealmClassKind.STANDARD
        override val io_realm_kotlin_class: KClass<RefinementCore> = RefinementCore::class
    }
    // Set while the object is managed by a realm; null for unmanaged objects.
    override var io_realm_kotlin_objectReference: RealmObjectReference<RefinementCore>? = null
    /**
     * If findLatest returns null, the copy is taken from this instance itself. Either way, the values are
     * copied into a fresh instance before it is handed to copyToRealm with UpdatePolicy.ALL.
     */
    public fun MutableRealm.copy(): RefinementCore {
        val originalObject: RefinementCore = findLatest(this@RefinementCore) ?: this@RefinementCore
        // Because coreId is copied unchanged and the write uses UpdatePolicy.ALL, this updates the
        // stored core with that key instead of adding a second one, and returns that managed
        // object. RefinementValue.copy calls this, so its copy points at the same stored core.
        return copyToRealm(RefinementCore().apply {
            this.`index` = originalObject.`index`
            this.coreId = originalObject.coreId
            this.name = originalObject.name
            this.value = originalObject.value
            this.isPriceRange = originalObject.isPriceRange
            this.sortOrder = originalObject.sortOrder
            this.color = originalObject.color
            this.colorStyle = originalObject.colorStyle
        }, UpdatePolicy.ALL)
    }
    /**
     * Primary key, formed as attribute_value by the builders. It can only be assigned while the
     * object is unmanaged, because the managed setter rejects changes to the primary key.
     */
    public var coreId: String? = null
        get() {
            // Every accessor starts the same way: a null reference means the object is not stored
            // and the backing field is used. Once the object is managed, each read goes to the
            // stored object and the backing field is no longer consulted.
            val objectReference = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                // The value is read by property key through RealmInterop on every access; nothing
                // is cached on this instance.
                val realmValue = RealmInterop.realm_get_value(io.realm.kotlin.internal.interop.JvmMemAllocator, objectReference.objectPointer(), objectReference.propertyInfoOrThrow("coreId").key())
                // A stored null is turned into Kotlin null before conversion, so a nullable string
                // property reads back as null rather than failing.
                val nonNullValue = if (realmValue.getType() == ValueType.RLM_TYPE_NULL.nativeValue) null else realmValue
                nonNullValue?.let { RealmValue.a(it).f().j() }
            }
        }
        set(value) {
            // Unmanaged writes only touch the backing field and skip the validity and primary key
            // checks below.
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
            } else {
                // Validity is checked before the property key and metadata are looked up.
                objectReference.checkValid()
                val key = objectReference.propertyInfoOrThrow("coreId").key()
                val metadata = objectReference.metadata()
                // The metadata's primary key property, if there is one, is wrapped as a
                // PropertyKey so it can be compared with the key being written.
                val primaryKey = metadata.primaryKeyProperty()?.let { PropertyKey(it.key()) }
                // The primary key of a managed object cannot be changed
                if (primaryKey != null && PropertyKey.c(key, primaryKey)) {
                    // The message names the class and the property, for example Cannot update
                    // primary key property 'RefinementCore.coreId'.
                    val primaryKeyName = metadata.propertyByKey(primaryKey.key)!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + objectReference.className() + "." + primaryKeyName + "'")
                }
                // A new allocator is created for each write. free() is called only after the write
                // call has returned.
                val allocator = JvmMemTrackingAllocator()
                // Assigning null writes null through nullTransport() rather than skipping the write, so a
                // previously stored string is replaced.
                if (value == null) {
                    RealmObjectHelper.setValue(objectReference, key, allocator.nullTransport())
                } else {
                    RealmObjectHelper.setValue(objectReference, key, allocator.stringTransport(value))
                }
                allocator.free()
            }
        }
    /**
     * Position of the value in its JSON list, set by RefinementValue's JSON builder; COMPARATOR
     * uses it to break sortOrder ties. Defaults to 0.
     */
    public var `index`: Int = 0
        get() {
            val objectReference = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val realmValue = RealmInterop.realm_get_value(io.realm.kotlin.internal.interop.JvmMemAllocator, objectReference.objectPointer(), objectReference.propertyInfoOrThrow("index").key())
                val nonNullValue = if (realmValue.getType() == ValueType.RLM_TYPE_NULL.nativeValue) null else realmValue
                // The stored integer comes back as a Long. The !! on the next line makes a stored
                // null throw instead of reading as 0, and toInt keeps only the low 32 bits of a
                // larger number.
                val longValue: Long? = nonNullValue?.let { RealmValue.a(it).f().g() }
                longValue!!.toInt()
            }
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
            } else {
                objectReference.checkValid()
                val key = objectReference.propertyInfoOrThrow("index").key()
                val metadata = objectReference.metadata()
                val primaryKey = metadata.primaryKeyProperty()?.let { PropertyKey(it.key()) }
                // The primary key of a managed object cannot be changed
                if (primaryKey != null && PropertyKey.c(key, primaryKey)) {
                    val primaryKeyName = metadata.propertyByKey(primaryKey.key)!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + objectReference.className() + "." + primaryKeyName + "'")
                }
                val allocator = JvmMemTrackingAllocator()
                // The Int is widened to Long for storage, the reverse of the getter's toInt.
                RealmObjectHelper.setValue(objectReference, key, allocator.longTransport(value.toLong()))
                allocator.free()
            }
        }
    /**
     * Display label, built from value or taken from the JSON name field; it stays null until one
     * of the builders names the core.
     */
    public var name: String? = null
        get() {
            val objectReference = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val realmValue = RealmInterop.realm_get_value(io.realm.kotlin.internal.interop.JvmMemAllocator, objectReference.objectPointer(), objectReference.propertyInfoOrThrow("name").key())
                val nonNullValue = if (realmValue.getType() == ValueType.RLM_TYPE_NULL.nativeValue) null else realmValue
                nonNullValue?.let { RealmValue.a(it).f().j() }
            }
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
            } else {
                objectReference.checkValid()
                val key = objectReference.propertyInfoOrThrow("name").key()
                val metadata = objectReference.metadata()
                val primaryKey = metadata.primaryKeyProperty()?.let { PropertyKey(it.key()) }
                // The primary key of a managed object cannot be changed
                if (primaryKey != null && PropertyKey.c(key, primaryKey)) {
                    val primaryKeyName = metadata.propertyByKey(primaryKey.key)!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + objectReference.className() + "." + primaryKeyName + "'")
                }
                val allocator = JvmMemTrackingAllocator()
                // Assigning null writes null through nullTransport() rather than skipping the write.
                if (value == null) {
                    RealmObjectHelper.setValue(objectReference, key, allocator.nullTransport())
                } else {
                    RealmObjectHelper.setValue(objectReference, key, allocator.stringTransport(value))
                }
                allocator.free()
            }
        }
    /**
     * The raw refinement value as passed to the builders: either a plain token such as New or a
     * JSON price range text. tryBuildNameFromValue parses it again after storage.
     */
    public var value: String? = null
        get() {
            val objectReference = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val realmValue = RealmInterop.realm_get_value(io.realm.kotlin.internal.interop.JvmMemAllocator, objectReference.objectPointer(), objectReference.propertyInfoOrThrow("value").key())
                val nonNullValue = if (realmValue.getType() == ValueType.RLM_TYPE_NULL.nativeValue) null else realmValue
                nonNullValue?.let { RealmValue.a(it).f().j() }
            }
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
            } else {
                objectReference.checkValid()
                val key = objectReference.propertyInfoOrThrow("value").key()
                val metadata = objectReference.metadata()
                val primaryKey = metadata.primaryKeyProperty()?.let { PropertyKey(it.key()) }
                // The primary key of a managed object cannot be changed
                if (primaryKey != null && PropertyKey.c(key, primaryKey)) {
                    val primaryKeyName = metadata.propertyByKey(primaryKey.key)!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + objectReference.className() + "." + primaryKeyName + "'")
                }
                val allocator = JvmMemTrackingAllocator()
                // Assigning null writes null through nullTransport() rather than skipping the write.
                if (value == null) {
                    RealmObjectHelper.setValue(objectReference, key, allocator.nullTransport())
                } else {
                    RealmObjectHelper.setValue(objectReference, key, allocator.stringTransport(value))
                }
                allocator.free()
            }
        }
    /**
     * True when value starts with a from or to JSON object, which selects the price-range naming
     * path.
     */
    public var isPriceRange: Boolean = false
        get() {
            val objectReference = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val realmValue = RealmInterop.realm_get_value(io.realm.kotlin.internal.interop.JvmMemAllocator, objectReference.objectPointer(), objectReference.propertyInfoOrThrow("isPriceRange").key())
                val nonNullValue = if (realmValue.getType() == ValueType.RLM_TYPE_NULL.nativeValue) null else realmValue
                // The trailing !! makes a stored null throw NullPointerException instead of
                // reading as false.
                nonNullValue?.let { RealmValue.a(it).f().n() }!!
            }
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
            } else {
                objectReference.checkValid()
                val key = objectReference.propertyInfoOrThrow("isPriceRange").key()
                val metadata = objectReference.metadata()
                val primaryKey = metadata.primaryKeyProperty()?.let { PropertyKey(it.key()) }
                // The primary key of a managed object cannot be changed
                if (primaryKey != null && PropertyKey.c(key, primaryKey)) {
                    val primaryKeyName = metadata.propertyByKey(primaryKey.key)!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + objectReference.className() + "." + primaryKeyName + "'")
                }
                val allocator = JvmMemTrackingAllocator()
                RealmObjectHelper.setValue(objectReference, key, allocator.booleanTransport(value))
                allocator.free()
            }
        }
    /**
     * Primary sort key for COMPARATOR: the lower price bound for price ranges, and 0 for
     * everything else.
     */
    public var sortOrder: Int = 0
        get() {
            val objectReference = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val realmValue = RealmInterop.realm_get_value(io.realm.kotlin.internal.interop.JvmMemAllocator, objectReference.objectPointer(), objectReference.propertyInfoOrThrow("sortOrder").key())
                val nonNullValue = if (realmValue.getType() == ValueType.RLM_TYPE_NULL.nativeValue) null else realmValue
                val longValue: Long? = nonNullValue?.let { RealmValue.a(it).f().g() }
                // Uses the same Long-to-Int narrowing and null handling as index.
                longValue!!.toInt()
            }
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
            } else {
                objectReference.checkValid()
                val key = objectReference.propertyInfoOrThrow("sortOrder").key()
                val metadata = objectReference.metadata()
                val primaryKey = metadata.primaryKeyProperty()?.let { PropertyKey(it.key()) }
                // The primary key of a managed object cannot be changed
                if (primaryKey != null && PropertyKey.c(key, primaryKey)) {
                    val primaryKeyName = metadata.propertyByKey(primaryKey.key)!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + objectReference.className() + "." + primaryKeyName + "'")
                }
                val allocator = JvmMemTrackingAllocator()
                RealmObjectHelper.setValue(objectReference, key, allocator.longTransport(value.toLong()))
                allocator.free()
            }
        }
    /**
     * Colour string taken from the JSON color field by RefinementValue's builder; it is null when
     * not set, and RefinementValue.getColor then returns an empty string.
     */
    public var color: String? = null
        get() {
            val objectReference = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val realmValue = RealmInterop.realm_get_value(io.realm.kotlin.internal.interop.JvmMemAllocator, objectReference.objectPointer(), objectReference.propertyInfoOrThrow("color").key())
                val nonNullValue = if (realmValue.getType() == ValueType.RLM_TYPE_NULL.nativeValue) null else realmValue
                nonNullValue?.let { RealmValue.a(it).f().j() }
            }
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
            } else {
                objectReference.checkValid()
                val key = objectReference.propertyInfoOrThrow("color").key()
                val metadata = objectReference.metadata()
                val primaryKey = metadata.primaryKeyProperty()?.let { PropertyKey(it.key()) }
                // The primary key of a managed object cannot be changed
                if (primaryKey != null && PropertyKey.c(key, primaryKey)) {
                    val primaryKeyName = metadata.propertyByKey(primaryKey.key)!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + objectReference.className() + "." + primaryKeyName + "'")
                }
                val allocator = JvmMemTrackingAllocator()
                // Assigning null writes null through nullTransport() rather than skipping the write.
                if (value == null) {
                    RealmObjectHelper.setValue(objectReference, key, allocator.nullTransport())
                } else {
                    RealmObjectHelper.setValue(objectReference, key, allocator.stringTransport(value))
                }
                allocator.free()
            }
        }
    /**
     * Companion to color, taken from the JSON colorStyle field and handled the same way when null.
     */
    public var colorStyle: String? = null
        get() {
            val objectReference = io_realm_kotlin_objectReference
            return if (objectReference == null) {
                field
            } else {
                val realmValue = RealmInterop.realm_get_value(io.realm.kotlin.internal.interop.JvmMemAllocator, objectReference.objectPointer(), objectReference.propertyInfoOrThrow("colorStyle").key())
                val nonNullValue = if (realmValue.getType() == ValueType.RLM_TYPE_NULL.nativeValue) null else realmValue
                nonNullValue?.let { RealmValue.a(it).f().j() }
            }
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
            } else {
                objectReference.checkValid()
                val key = objectReference.propertyInfoOrThrow("colorStyle").key()
                val metadata = objectReference.metadata()
                val primaryKey = metadata.primaryKeyProperty()?.let { PropertyKey(it.key()) }
                // The primary key of a managed object cannot be changed
                if (primaryKey != null && PropertyKey.c(key, primaryKey)) {
                    val primaryKeyName = metadata.propertyByKey(primaryKey.key)!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + objectReference.className() + "." + primaryKeyName + "'")
                }
                val allocator = JvmMemTrackingAllocator()
                // Assigning null writes null through nullTransport() rather than skipping the write.
                if (value == null) {
                    RealmObjectHelper.setValue(objectReference, key, allocator.nullTransport())
                } else {
                    RealmObjectHelper.setValue(objectReference, key, allocator.stringTransport(value))
                }
                allocator.free()
            }
        }
    /**
     * String form, hash and equality all go through RealmObjectHelper; RefinementValue.is compares
     * cores with == and so relies on realmEquals.
     */
    override fun toString(): String =
        RealmObjectHelper.realmToString(this)
    override fun hashCode(): Int =
        RealmObjectHelper.realmHashCode(this)
    override fun equals(other: Any?): Boolean =
        RealmObjectHelper.realmEquals(this, other)
}
