/*
 * Defines a Realm model with nine nullable string properties, each paired with a private unmanaged
 * field that holds its value while the object is detached. Every property accessor branches on
 * io_realm_kotlin_objectReference: when it is null the matching field is read or written, and
 * otherwise the value is read from or written to the native object, looked up by the property's
 * name. The companion object gives the Realm runtime the class name, kind, schema, factory and a
 * name-to-property map. The property names are written out in the accessors, the schema list and
 * the field map, and must match in all three places.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmClassImpl
import io.realm.kotlin.internal.PropertySchemas
import io.realm.kotlin.internal.RealmClassKind
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1

/**
 * Realm model holding the links for actions on a purchase. While attached to a realm,
 * every property is read from and written to the managed object; otherwise the local fields are used.
 */
open class PurchaseValdadexLinks() : RealmObject, RealmObjectInternal {
    /**
     * Backing storage for the unmanaged state, all null on construction. The getters read these
     * fields only while io_realm_kotlin_objectReference is null, and nothing in this class copies
     * them to or from a managed object when the reference changes.
     */
    private var unmanagedOrderInformation: String? = null
    private var unmanagedBookShipping: String? = null
    private var unmanagedPayShipping: String? = null
    private var unmanagedTrackShipping: String? = null
    private var unmanagedResolveUnpaid: String? = null
    private var unmanagedResolveNotReceived: String? = null
    private var unmanagedPaymentValdadexLink: String? = null
    private var unmanagedStartDispute: String? = null
    private var unmanagedRefundCheckout: String? = null

    /**
     * orderInformation is the template for all nine properties: the getter and setter below repeat
     * unchanged in each one, apart from the name literal and the backing field.
     */
    @Suppress("UNCHECKED_CAST")
    var orderInformation: String?
        get() {
            // A non-null reference means the object is managed, so the value comes from the native
            // object and unmanagedOrderInformation is not consulted.
            return if (io_realm_kotlin_objectReference != null) {
                // The RealmObjectHelper receiver is not used by the getter; only JvmMemAllocator,
                // passed as the mediator, and the reference take part in realm_get_value.
                RealmObjectHelper.let {
                    JvmMemAllocator.let { mediator ->
                        io_realm_kotlin_objectReference!!.let { reference ->
                            RealmInterop.realm_get_value(mediator, reference.objectPointer, reference.propertyInfoOrThrow("orderInformation").key).run {
                                // The native value comes back tagged with a type code, and the
                                // null code is checked before any conversion is tried on it.
                                when (getType()) {
                                    // A stored null maps straight to a Kotlin null. Any other type
                                    // code goes through the RealmValue conversion chain on the
                                    // next line to produce the String result.
                                    ValueType.RLM_TYPE_NULL.nativeValue -> null
                                    else -> RealmValue.a(this).f().j()
                                }
                            }
                        }
                    }
                }
            } else {
                // Detached path: the getter returns whatever the setter last stored, or null if
                // nothing was set since construction.
                unmanagedOrderInformation
            }
        }
        set(`value`) {
            // The setter branches on the same reference check as the getter, so reads and writes
            // always use the same storage at any given moment.
            if (io_realm_kotlin_objectReference != null) {
                // RealmObjectHelper is bound as setter and supplies setValueTransportByKey.
                // checkValid runs before the key lookup, so an invalid reference stops the write
                // before any native key is touched.
                RealmObjectHelper.let { setter ->
                    io_realm_kotlin_objectReference!!.let { reference ->
                        reference.checkValid()
                        // The property key is looked up by the literal "orderInformation", which
                        // must equal the name registered in io_realm_kotlin_schema.
                        val key = reference.propertyInfoOrThrow("orderInformation").key
                        val metadata = reference.metadata
                        // The primary key lookup is null-safe; if the metadata reports no primary
                        // key, the guard below is skipped.
                        val primaryKey = metadata.primaryKeyProperty?.key
                        // The write is refused only when this property's key equals the primary
                        // key's key. The companion declares io_realm_kotlin_primaryKey as null, so
                        // this throws only if the runtime metadata reports otherwise.
                        if (primaryKey != null && key == primaryKey) {
                            // The readable name comes from the metadata so the message can name
                            // the column, for example 'PurchaseValdadexLinks.orderInformation'.
                            val name = metadata.get(primaryKey)!!.name
                            throw IllegalArgumentException("Cannot update primary key property '${reference.className}.$name'")
                        }
                        // A fresh builder is made for each write. Keep free() after the when: the
                        // value handed to setValueTransportByKey is built from this builder.
                        val valueBuilder = JvmMemTrackingAllocator()
                        // A null value is written as a null transport. Any other value reaches the
                        // else branch as a non-null String and is written as a string transport,
                        // with the same key in both cases.
                        when (`value`) {
                            null -> setter.setValueTransportByKey(reference, key, valueBuilder.nullTransport())
                            else -> setter.setValueTransportByKey(reference, key, valueBuilder.stringTransport(`value` as String))
                        }
                        valueBuilder.free()
                    }
                }
            } else {
                // Detached path: the value is stored locally with no validity or primary key
                // checks, because neither applies without a reference.
                unmanagedOrderInformation = `value`
            }
        }

    /**
     * bookShipping follows the orderInformation pattern, with the literal "bookShipping" and
     * unmanagedBookShipping as its detached storage.
     */
    @Suppress("UNCHECKED_CAST")
    var bookShipping: String?
        get() {
            // Managed reads go through realm_get_value with the "bookShipping" key. Detached reads
            // return unmanagedBookShipping.
            return if (io_realm_kotlin_objectReference != null) {
                RealmObjectHelper.let {
                    JvmMemAllocator.let { mediator ->
                        io_realm_kotlin_objectReference!!.let { reference ->
                            RealmInterop.realm_get_value(mediator, reference.objectPointer, reference.propertyInfoOrThrow("bookShipping").key).run {
                                when (getType()) {
                                    ValueType.RLM_TYPE_NULL.nativeValue -> null
                                    else -> RealmValue.a(this).f().j()
                                }
                            }
                        }
                    }
                }
            } else {
                // Returned only while no reference is attached.
                unmanagedBookShipping
            }
        }
        set(`value`) {
            if (io_realm_kotlin_objectReference != null) {
                RealmObjectHelper.let { setter ->
                    io_realm_kotlin_objectReference!!.let { reference ->
                        reference.checkValid()
                        // The name literal here must match the schema entry and the
                        // io_realm_kotlin_fields key "bookShipping".
                        val key = reference.propertyInfoOrThrow("bookShipping").key
                        val metadata = reference.metadata
                        val primaryKey = metadata.primaryKeyProperty?.key
                        if (primaryKey != null && key == primaryKey) {
                            val name = metadata.get(primaryKey)!!.name
                            throw IllegalArgumentException("Cannot update primary key property '${reference.className}.$name'")
                        }
                        // One allocator is created for each write and freed below, after the
                        // transport built from it has been handed over.
                        val valueBuilder = JvmMemTrackingAllocator()
                        when (`value`) {
                            null -> setter.setValueTransportByKey(reference, key, valueBuilder.nullTransport())
                            else -> setter.setValueTransportByKey(reference, key, valueBuilder.stringTransport(`value` as String))
                        }
                        valueBuilder.free()
                    }
                }
            } else {
                // Detached write: only unmanagedBookShipping changes.
                unmanagedBookShipping = `value`
            }
        }

    /**
     * payShipping uses the same managed and detached split, keyed by "payShipping" and backed by
     * unmanagedPayShipping.
     */
    @Suppress("UNCHECKED_CAST")
    var payShipping: String?
        get() {
            return if (io_realm_kotlin_objectReference != null) {
                RealmObjectHelper.let {
                    JvmMemAllocator.let { mediator ->
                        io_realm_kotlin_objectReference!!.let { reference ->
                            RealmInterop.realm_get_value(mediator, reference.objectPointer, reference.propertyInfoOrThrow("payShipping").key).run {
                                // As in the other getters, a null type code yields null without
                                // running the RealmValue conversion.
                                when (getType()) {
                                    ValueType.RLM_TYPE_NULL.nativeValue -> null
                                    else -> RealmValue.a(this).f().j()
                                }
                            }
                        }
                    }
                }
            } else {
                unmanagedPayShipping
            }
        }
        set(`value`) {
            if (io_realm_kotlin_objectReference != null) {
                RealmObjectHelper.let { setter ->
                    io_realm_kotlin_objectReference!!.let { reference ->
                        reference.checkValid()
                        // The key is resolved anew on every write. Renaming the property in one
                        // place but not in the schema would break this lookup.
                        val key = reference.propertyInfoOrThrow("payShipping").key
                        val metadata = reference.metadata
                        val primaryKey = metadata.primaryKeyProperty?.key
                        if (primaryKey != null && key == primaryKey) {
                            val name = metadata.get(primaryKey)!!.name
                            throw IllegalArgumentException("Cannot update primary key property '${reference.className}.$name'")
                        }
                        // A separate JvmMemTrackingAllocator is used per write, so allocations
                        // from different property writes do not share a builder.
                        val valueBuilder = JvmMemTrackingAllocator()
                        when (`value`) {
                            null -> setter.setValueTransportByKey(reference, key, valueBuilder.nullTransport())
                            else -> setter.setValueTransportByKey(reference, key, valueBuilder.stringTransport(`value` as String))
                        }
                        valueBuilder.free()
                    }
                }
            } else {
                // The detached assignment skips checkValid, which the managed branch needs a
                // reference for.
                unmanagedPayShipping = `value`
            }
        }

    /**
     * trackShipping repeats the pattern with the literal "trackShipping" and the field
     * unmanagedTrackShipping.
     */
    @Suppress("UNCHECKED_CAST")
    var trackShipping: String?
        get() {
            return if (io_realm_kotlin_objectReference != null) {
                RealmObjectHelper.let {
                    JvmMemAllocator.let { mediator ->
                        io_realm_kotlin_objectReference!!.let { reference ->
                            RealmInterop.realm_get_value(mediator, reference.objectPointer, reference.propertyInfoOrThrow("trackShipping").key).run {
                                // Example: a stored null gives null here, and a stored string goes
                                // through the RealmValue chain and is returned as that String.
                                when (getType()) {
                                    ValueType.RLM_TYPE_NULL.nativeValue -> null
                                    else -> RealmValue.a(this).f().j()
                                }
                            }
                        }
                    }
                }
            } else {
                unmanagedTrackShipping
            }
        }
        set(`value`) {
            if (io_realm_kotlin_objectReference != null) {
                RealmObjectHelper.let { setter ->
                    io_realm_kotlin_objectReference!!.let { reference ->
                        reference.checkValid()
                        // The literal must match "trackShipping" in io_realm_kotlin_schema and
                        // io_realm_kotlin_fields.
                        val key = reference.propertyInfoOrThrow("trackShipping").key
                        val metadata = reference.metadata
                        val primaryKey = metadata.primaryKeyProperty?.key
                        if (primaryKey != null && key == primaryKey) {
                            val name = metadata.get(primaryKey)!!.name
                            throw IllegalArgumentException("Cannot update primary key property '${reference.className}.$name'")
                        }
                        // The allocator is freed after the when, following the same order as in
                        // orderInformation.
                        val valueBuilder = JvmMemTrackingAllocator()
                        when (`value`) {
                            null -> setter.setValueTransportByKey(reference, key, valueBuilder.nullTransport())
                            else -> setter.setValueTransportByKey(reference, key, valueBuilder.stringTransport(`value` as String))
                        }
                        valueBuilder.free()
                    }
                }
            } else {
                // With no reference, assigning null here simply clears the local copy.
                unmanagedTrackShipping = `value`
            }
        }

    /**
     * resolveUnpaid follows the same structure, keyed by "resolveUnpaid" and backed by
     * unmanagedResolveUnpaid.
     */
    @Suppress("UNCHECKED_CAST")
    var resolveUnpaid: String?
        get() {
            return if (io_realm_kotlin_objectReference != null) {
                RealmObjectHelper.let {
                    JvmMemAllocator.let { mediator ->
                        io_realm_kotlin_objectReference!!.let { reference ->
                            RealmInterop.realm_get_value(mediator, reference.objectPointer, reference.propertyInfoOrThrow("resolveUnpaid").key).run {
                                // The type code is checked before any conversion, so null columns
                                // never reach the RealmValue chain.
                                when (getType()) {
                                    ValueType.RLM_TYPE_NULL.nativeValue -> null
                                    else -> RealmValue.a(this).f().j()
                                }
                            }
                        }
                    }
                }
            } else {
                unmanagedResolveUnpaid
            }
        }
        set(`value`) {
            if (io_realm_kotlin_objectReference != null) {
                RealmObjectHelper.let { setter ->
                    io_realm_kotlin_objectReference!!.let { reference ->
                        reference.checkValid()
                        // The key comes from the reference's property info, not from a cached
                        // value, so each write looks it up again.
                        val key = reference.propertyInfoOrThrow("resolveUnpaid").key
                        val metadata = reference.metadata
                        val primaryKey = metadata.primaryKeyProperty?.key
                        if (primaryKey != null && key == primaryKey) {
                            val name = metadata.get(primaryKey)!!.name
                            throw IllegalArgumentException("Cannot update primary key property '${reference.className}.$name'")
                        }
                        // A fresh builder per write; its free() follows the write below.
                        val valueBuilder = JvmMemTrackingAllocator()
                        when (`value`) {
                            null -> setter.setValueTransportByKey(reference, key, valueBuilder.nullTransport())
                            else -> setter.setValueTransportByKey(reference, key, valueBuilder.stringTransport(`value` as String))
                        }
                        valueBuilder.free()
                    }
                }
            } else {
                // Detached writes touch only unmanagedResolveUnpaid.
                unmanagedResolveUnpaid = `value`
            }
        }

    /**
     * resolveNotReceived uses the literal "resolveNotReceived" and the field
     * unmanagedResolveNotReceived, with the same branching as the other properties.
     */
    @Suppress("UNCHECKED_CAST")
    var resolveNotReceived: String?
        get() {
            return if (io_realm_kotlin_objectReference != null) {
                RealmObjectHelper.let {
                    JvmMemAllocator.let { mediator ->
                        io_realm_kotlin_objectReference!!.let { reference ->
                            RealmInterop.realm_get_value(mediator, reference.objectPointer, reference.propertyInfoOrThrow("resolveNotReceived").key).run {
                                // Null maps to null; every other type code is converted to String
                                // through RealmValue.
                                when (getType()) {
                                    ValueType.RLM_TYPE_NULL.nativeValue -> null
                                    else -> RealmValue.a(this).f().j()
                                }
                            }
                        }
                    }
                }
            } else {
                unmanagedResolveNotReceived
            }
        }
        set(`value`) {
            if (io_realm_kotlin_objectReference != null) {
                RealmObjectHelper.let { setter ->
                    io_realm_kotlin_objectReference!!.let { reference ->
                        reference.checkValid()
                        // The name literal must stay in step with the schema entry of the same
                        // name.
                        val key = reference.propertyInfoOrThrow("resolveNotReceived").key
                        val metadata = reference.metadata
                        val primaryKey = metadata.primaryKeyProperty?.key
                        if (primaryKey != null && key == primaryKey) {
                            val name = metadata.get(primaryKey)!!.name
                            throw IllegalArgumentException("Cannot update primary key property '${reference.className}.$name'")
                        }
                        // The transport passed to setValueTransportByKey is built from this
                        // allocator, which is why free() comes after the when.
                        val valueBuilder = JvmMemTrackingAllocator()
                        when (`value`) {
                            null -> setter.setValueTransportByKey(reference, key, valueBuilder.nullTransport())
                            else -> setter.setValueTransportByKey(reference, key, valueBuilder.stringTransport(`value` as String))
                        }
                        valueBuilder.free()
                    }
                }
            } else {
                // Without a reference, the value lives only in this field.
                unmanagedResolveNotReceived = `value`
            }
        }

    /**
     * paymentValdadexLink follows the pattern with the key "paymentValdadexLink" and the field
     * unmanagedPaymentValdadexLink.
     */
    @Suppress("UNCHECKED_CAST")
    var paymentValdadexLink: String?
        get() {
            return if (io_realm_kotlin_objectReference != null) {
                RealmObjectHelper.let {
                    JvmMemAllocator.let { mediator ->
                        io_realm_kotlin_objectReference!!.let { reference ->
                            RealmInterop.realm_get_value(mediator, reference.objectPointer, reference.propertyInfoOrThrow("paymentValdadexLink").key).run {
                                // Same null check as the other getters before the RealmValue
                                // conversion.
                                when (getType()) {
                                    ValueType.RLM_TYPE_NULL.nativeValue -> null
                                    else -> RealmValue.a(this).f().j()
                                }
                            }
                        }
                    }
                }
            } else {
                unmanagedPaymentValdadexLink
            }
        }
        set(`value`) {
            if (io_realm_kotlin_objectReference != null) {
                RealmObjectHelper.let { setter ->
                    io_realm_kotlin_objectReference!!.let { reference ->
                        reference.checkValid()
                        // Key lookup by name; it must match "paymentValdadexLink" in the schema
                        // and the fields map.
                        val key = reference.propertyInfoOrThrow("paymentValdadexLink").key
                        val metadata = reference.metadata
                        val primaryKey = metadata.primaryKeyProperty?.key
                        if (primaryKey != null && key == primaryKey) {
                            val name = metadata.get(primaryKey)!!.name
                            throw IllegalArgumentException("Cannot update primary key property '${reference.className}.$name'")
                        }
                        // Per-write allocator, released after the value is written.
                        val valueBuilder = JvmMemTrackingAllocator()
                        when (`value`) {
                            null -> setter.setValueTransportByKey(reference, key, valueBuilder.nullTransport())
                            else -> setter.setValueTransportByKey(reference, key, valueBuilder.stringTransport(`value` as String))
                        }
                        valueBuilder.free()
                    }
                }
            } else {
                // Detached assignment with no checks.
                unmanagedPaymentValdadexLink = `value`
            }
        }

    /**
     * startDispute repeats the pattern, keyed by "startDispute" and backed by
     * unmanagedStartDispute.
     */
    @Suppress("UNCHECKED_CAST")
    var startDispute: String?
        get() {
            return if (io_realm_kotlin_objectReference != null) {
                RealmObjectHelper.let {
                    JvmMemAllocator.let { mediator ->
                        io_realm_kotlin_objectReference!!.let { reference ->
                            RealmInterop.realm_get_value(mediator, reference.objectPointer, reference.propertyInfoOrThrow("startDispute").key).run {
                                // A stored null returns null; other values go through the
                                // RealmValue chain.
                                when (getType()) {
                                    ValueType.RLM_TYPE_NULL.nativeValue -> null
                                    else -> RealmValue.a(this).f().j()
                                }
                            }
                        }
                    }
                }
            } else {
                unmanagedStartDispute
            }
        }
        set(`value`) {
            if (io_realm_kotlin_objectReference != null) {
                RealmObjectHelper.let { setter ->
                    io_realm_kotlin_objectReference!!.let { reference ->
                        reference.checkValid()
                        // This literal, the schema entry and the fields map key must all read
                        // "startDispute".
                        val key = reference.propertyInfoOrThrow("startDispute").key
                        val metadata = reference.metadata
                        val primaryKey = metadata.primaryKeyProperty?.key
                        if (primaryKey != null && key == primaryKey) {
                            val name = metadata.get(primaryKey)!!.name
                            throw IllegalArgumentException("Cannot update primary key property '${reference.className}.$name'")
                        }
                        // A new allocator per write, freed after setValueTransportByKey.
                        val valueBuilder = JvmMemTrackingAllocator()
                        when (`value`) {
                            null -> setter.setValueTransportByKey(reference, key, valueBuilder.nullTransport())
                            else -> setter.setValueTransportByKey(reference, key, valueBuilder.stringTransport(`value` as String))
                        }
                        valueBuilder.free()
                    }
                }
            } else {
                // Only unmanagedStartDispute changes when no reference is attached.
                unmanagedStartDispute = `value`
            }
        }

    /**
     * refundCheckout is the last of the nine properties, with the key "refundCheckout" and the
     * field unmanagedRefundCheckout.
     */
    @Suppress("UNCHECKED_CAST")
    var refundCheckout: String?
        get() {
            return if (io_realm_kotlin_objectReference != null) {
                RealmObjectHelper.let {
                    JvmMemAllocator.let { mediator ->
                        io_realm_kotlin_objectReference!!.let { reference ->
                            RealmInterop.realm_get_value(mediator, reference.objectPointer, reference.propertyInfoOrThrow("refundCheckout").key).run {
                                // The same null type check as every other getter in this class.
                                when (getType()) {
                                    ValueType.RLM_TYPE_NULL.nativeValue -> null
                                    else -> RealmValue.a(this).f().j()
                                }
                            }
                        }
                    }
                }
            } else {
                unmanagedRefundCheckout
            }
        }
        set(`value`) {
            if (io_realm_kotlin_objectReference != null) {
                RealmObjectHelper.let { setter ->
                    io_realm_kotlin_objectReference!!.let { reference ->
                        reference.checkValid()
                        // Key lookup by the literal "refundCheckout", matching the last schema
                        // entry.
                        val key = reference.propertyInfoOrThrow("refundCheckout").key
                        val metadata = reference.metadata
                        val primaryKey = metadata.primaryKeyProperty?.key
                        if (primaryKey != null && key == primaryKey) {
                            val name = metadata.get(primaryKey)!!.name
                            throw IllegalArgumentException("Cannot update primary key property '${reference.className}.$name'")
                        }
                        // Per-write allocator, with free() after the when as in the other setters.
                        val valueBuilder = JvmMemTrackingAllocator()
                        when (`value`) {
                            null -> setter.setValueTransportByKey(reference, key, valueBuilder.nullTransport())
                            else -> setter.setValueTransportByKey(reference, key, valueBuilder.stringTransport(`value` as String))
                        }
                        valueBuilder.free()
                    }
                }
            } else {
                // The detached path stores the value in unmanagedRefundCheckout.
                unmanagedRefundCheckout = `value`
            }
        }

    /**
     * The companion supplies the class-level metadata for the Realm runtime: the name, kind, a
     * factory, the schema, the property map, the KClass and the primary key, which is absent here.
     */
    companion object : RealmObjectCompanion {
        /**
         * This must equal the name given to ClassInfo.create in io_realm_kotlin_schema.
         */
        override val io_realm_kotlin_className: String = "PurchaseValdadexLinks"
        /**
         * STANDARD kind, with no embedded or asymmetric handling declared.
         */
        override val io_realm_kotlin_classKind: RealmClassKind = RealmClassKind.STANDARD

        /**
         * The factory returns a new detached instance: the reference is null and all nine
         * unmanaged fields are null.
         */
        override fun io_realm_kotlin_newInstance(): Any {
            return PurchaseValdadexLinks()
        }

        /**
         * The schema is built from one ClassInfo and a list of property schemas.
         */
        override fun io_realm_kotlin_schema(): Any {
            // The 9L count equals the nine PropertySchemas entries below; adding or removing a
            // property means changing both together.
            return ClassInfo.create("PurchaseValdadexLinks", null, 9L, false, false).let { info ->
                RealmClassImpl(info,
                    listOf(
                        PropertySchemas.create("orderInformation", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                        PropertySchemas.create("bookShipping", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                        PropertySchemas.create("payShipping", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                        PropertySchemas.create("trackShipping", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                        PropertySchemas.create("resolveUnpaid", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                        PropertySchemas.create("resolveNotReceived", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                        PropertySchemas.create("paymentValdadexLink", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                        PropertySchemas.create("startDispute", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                        PropertySchemas.create("refundCheckout", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false)))
            }
        }

        /**
         * Maps each schema name to its Kotlin property. All nine keys are the same literals the
         * accessors use, so a rename must touch the accessors, the schema and this map together.
         */
        override val io_realm_kotlin_fields: Map<String, KProperty1<PurchaseValdadexLinks, *>> = mapOf(
            Pair("orderInformation", PurchaseValdadexLinks::orderInformation),
            Pair("bookShipping", PurchaseValdadexLinks::bookShipping),
            Pair("payShipping", PurchaseValdadexLinks::payShipping),
            Pair("trackShipping", PurchaseValdadexLinks::trackShipping),
            Pair("resolveUnpaid", PurchaseValdadexLinks::resolveUnpaid),
            Pair("resolveNotReceived", PurchaseValdadexLinks::resolveNotReceived),
            Pair("paymentValdadexLink", PurchaseValdadexLinks::paymentValdadexLink),
            Pair("startDispute", PurchaseValdadexLinks::startDispute),
            Pair("refundCheckout", PurchaseValdadexLinks::refundCheckout)
        )

        /**
         * The KClass handed to the runtime for this model.
         */
        override val io_realm_kotlin_class: KClass<PurchaseValdadexLinks> = PurchaseValdadexLinks::class
        /**
         * No primary key property is declared, which is why the setters' primary key guard depends
         * only on the runtime metadata.
         */
        override val io_realm_kotlin_primaryKey: KProperty1<PurchaseValdadexLinks, *>? = null
    }

    /**
     * Null until assigned from outside this class, since nothing here sets it except this
     * initializer. Its nullness picks the managed or detached branch in all eighteen accessors.
     */
    override var io_realm_kotlin_objectReference: RealmObjectReference<out RealmObjectInternal>? = null
    /**
     * Hash, text form and equality are delegated to RealmObjectHelper rather than built from the
     * nine properties here.
     */
    override fun hashCode(): Int = RealmObjectHelper.realmHashCode(this)
    /**
     * Text form comes from RealmObjectHelper, not from reading the nine properties here.
     */
    override fun toString(): String = RealmObjectHelper.realmToString(this)
    /**
     * Equality and hashCode both come from RealmObjectHelper, so they stay consistent with each
     * other only as long as both keep delegating to it.
     */
    override fun equals(other: Any?): Boolean = RealmObjectHelper.realmEquals(this, other)
}
