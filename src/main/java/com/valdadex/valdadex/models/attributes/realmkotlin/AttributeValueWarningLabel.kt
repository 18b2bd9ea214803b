/*
 * Declares AttributeValueWarningLabel, an embedded object with three String fields, together with
 * the companion metadata that Realm's Kotlin SDK reads to handle the class: its KClass, name,
 * property map, kind, a factory for new instances and a schema. The fields map, the propertyCount
 * and the PropertyInfo list in io_realm_kotlin_schema all describe the same three properties.
 * Adding or renaming a field therefore means updating each of them.
 */
package com.valdadex.valdadex.models.attributes.realmkotlin

import Cj.C0_2 as RealmObjectReference
import Cj.u0_2 as RealmObjectCompanion
import Cj.w0_2 as RealmObjectHelper
import Cj.z0_2 as RealmObjectInternal
import Ij.e_2 as PropertyInfoFactory
import Ij.g_2 as ClassSchema
import Pj.d_2 as RealmClassKind
import Qj.b_2 as EmbeddedRealmObject
import io.realm.kotlin.internal.interop.ClassInfo as NativeClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyType
import kotlin.reflect.KClass
import kotlin.reflect.c_2 as KProperty

/**
 * Embedded Realm object: it has no primary key of its own and is stored only inside an owning
 * object, here AttributeValue.galdeTor.
 */
open class AttributeValueWarningLabel : EmbeddedRealmObject, RealmObjectInternal {
    /**
     * All three fields default to the empty string, so a new label holds empty strings until it is
     * filled in.
     */
    var heading: String = ""
    var body: String = ""
    var severity: String = ""

    override fun toString(): String {
        return "[AttributeValueWarningLabel: heading: $heading, body: $body, severity: $severity"
    }

    /**
     * Equality and hashing go through RealmObjectHelper rather than comparing heading, body and
     * severity here.
     */
    override fun equals(other: Any?): Boolean = RealmObjectHelper.y(this, other)
    override fun hashCode(): Int = RealmObjectHelper.z(this)

    companion object : RealmObjectCompanion {
        override val io_realm_kotlin_class: KClass<AttributeValueWarningLabel> =
            AttributeValueWarningLabel::class

        override val io_realm_kotlin_className: String = "AttributeValueWarningLabel"

        // Keys must match the property names given to PropertyInfoFactory.a in
        // io_realm_kotlin_schema.
        override val io_realm_kotlin_fields: Map<String, KProperty<*>> = mapOf(
            "heading" to AttributeValueWarningLabel::heading,
            "body" to AttributeValueWarningLabel::body,
            "severity" to AttributeValueWarningLabel::severity
        )

        // There is no primary key, in line with the EMBEDDED kind below.
        override val io_realm_kotlin_primaryKey: KProperty<*>? = null

        override val io_realm_kotlin_classKind: RealmClassKind = RealmClassKind.EMBEDDED

        override fun io_realm_kotlin_newInstance(): Any {
            return AttributeValueWarningLabel()
        }

        override fun io_realm_kotlin_schema(): Any {
            val classInfoFactory = NativeClassInfo.i
            val className = "AttributeValueWarningLabel"
            val primaryKeyName = null
            // This must equal the number of PropertyInfo entries passed to ClassSchema at the end,
            // which is three here.
            val propertyCount = 3L
            val creatable = true
            val partitionBased = false
            val classInfo: NativeClassInfo =
                classInfoFactory.a(className, primaryKeyName, propertyCount, creatable, partitionBased)
            val rLMPropertyTypeString = PropertyType.RLM_PROPERTY_TYPE_STRING

            // Each property is a plain String with RLM_COLLECTION_TYPE_NONE, so it holds a single
            // value, not a list, set or dictionary.
            val heading: PropertyInfo = PropertyInfoFactory.a(
                "heading",
                "",
                rLMPropertyTypeString,
                CollectionType.RLM_COLLECTION_TYPE_NONE,
                null,
                "",
                false,
                false,
                false,
                false
            )

            val body: PropertyInfo = PropertyInfoFactory.a(
                "body",
                "",
                rLMPropertyTypeString,
                CollectionType.RLM_COLLECTION_TYPE_NONE,
                null,
                "",
                false,
                false,
                false,
                false
            )

            val severity: PropertyInfo = PropertyInfoFactory.a(
                "severity",
                "",
                rLMPropertyTypeString,
                CollectionType.RLM_COLLECTION_TYPE_NONE,
                null,
                "",
                false,
                false,
                false,
                false
            )

            return ClassSchema(
                classInfo,
                listOf(heading, body, severity)
            )
        }
    }
    /**
     * Starts null on every new instance, including those made by io_realm_kotlin_newInstance.
     */
    override var io_realm_kotlin_objectReference: RealmObjectReference? = null
}
