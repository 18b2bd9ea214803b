/*
 * Defines a stored content suggestion with a non-null string id and optional title, description
 * and thumbnailImage strings. Reads on an attached object go through RealmInterop.realm_get_value,
 * and writes go through RealmObjectHelper.setValue. Each setter on an attached object first checks
 * validity and the primary key, then writes, then frees its JvmMemTrackingAllocator. The companion
 * object supplies the class name, field map, primary key and schema, and their property names must
 * match the strings the accessors look up.
 */
package com.valdadex.valdadex.models.syi.suggestions

import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmClassImpl
import io.realm.kotlin.internal.PropertySchemas
import io.realm.kotlin.types.RealmObject

import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey

import io.realm.kotlin.internal.RealmClassKind

import kotlin.reflect.KProperty1

// Each property reads and writes the local field while unmanaged, and the stored object once attached.
class ContentSuggestion : RealmObject, RealmObjectInternal {
    /**
     * Backing value for id while the object is unmanaged; it starts as the empty string, so an
     * object built without setting id carries that value.
     */
    private var _id: String = ""
    /**
     * Primary key of the record; unlike the other three properties, its type admits no null.
     */
    var id: String
        get() {
            return if (this.io_realm_kotlin_objectReference == null) _id else {
                // Reads the stored value by object pointer and the key found for the name "id".
                // That name has to match the schema entry in the companion.
                val primitiveResult = RealmInterop.realm_get_value(
                                JvmMemAllocator,
                                io_realm_kotlin_objectReference!!.objectPointer(), io_realm_kotlin_objectReference!!.propertyInfoOrThrow("id").key()
                )
                // A stored null is recognised by comparing the value's type tag with
                // RLM_TYPE_NULL.nativeValue before any string is taken from it.
                val retVal: String? = if (primitiveResult.getType() == ValueType.RLM_TYPE_NULL.nativeValue)
                    null
                 else
                    RealmValue.a(primitiveResult).f().j()
                 // The cast to non-null String makes a stored null throw here instead of being
                 // returned, so an id read never yields null.
                 retVal as String
            }
        }
        set(value) {
            if (this.io_realm_kotlin_objectReference == null) {
                _id = value
            } else {
                // checkValid runs before the key lookup and before any value is written.
                io_realm_kotlin_objectReference!!.checkValid()
                val objRef = io_realm_kotlin_objectReference!!
                val propertyInfo = objRef.propertyInfoOrThrow("id")
                val propertyKey = propertyInfo.key()
                val schemaClass = io_realm_kotlin_objectReference!!.metadata()

                // The primary key of a stored object cannot be changed.
                val primaryKey = schemaClass.primaryKeyProperty()
                // primaryKeyInfo stays null when the schema class has no primary key, and then the
                // comparison below is skipped. Otherwise the primary key is wrapped as a
                // PropertyKey so it can be compared with propertyKey.
                val primaryKeyInfo = if (primaryKey != null) PropertyKey(primaryKey.key()) else null
                if (primaryKeyInfo != null && PropertyKey.c(propertyKey, primaryKeyInfo)) {
                    // For example, with class name ContentSuggestion and property id, the message
                    // reads: Cannot update primary key property 'ContentSuggestion.id'.
                    throw IllegalArgumentException(
                            "Cannot update primary key property \'" + objRef.className() + "." + schemaClass.propertyByKey(primaryKeyInfo.key)!!.name + "\'"
                    )
                }
                // The allocator serves this single write only; free() is called after setValue
                // returns.
                val allocator = JvmMemTrackingAllocator()
                // Writes go through the tracking allocator created above, while the getter reads
                // through JvmMemAllocator; only the tracking allocator is freed.
                RealmObjectHelper.setValue(objRef, propertyKey, allocator.stringTransport(value))
                allocator.free()
            }
        }
    /**
     * Null while the object is unmanaged. Every accessor in this class branches on it, so once it
     * is set the private backing fields are neither read nor written.
     */
    override var io_realm_kotlin_objectReference: RealmObjectReference<ContentSuggestion>? = null
    /**
     * Backing value for title while unmanaged; null until set.
     */
    private var _title: String? = null
    /**
     * Optional title; its schema entry below has the same flags as description and thumbnailImage.
     */
    var title: String?
        get() {
            return if (this.io_realm_kotlin_objectReference == null) _title else {
                val primitiveResult = RealmInterop.realm_get_value(
                    JvmMemAllocator,
                    io_realm_kotlin_objectReference!!.objectPointer(),
                    io_realm_kotlin_objectReference!!.propertyInfoOrThrow("title").key())
                val retVal: String? = if (primitiveResult.getType() == ValueType.RLM_TYPE_NULL.nativeValue)
                    null
                else
                    RealmValue.a(primitiveResult).f().j()
                // Unlike the id getter, there is no cast here, so a stored null comes back as
                // null.
                retVal
            }
        }
        set(value) {
            if (this.io_realm_kotlin_objectReference == null) {
                _title = value
            } else {
                // Follows the same sequence as the id setter: validity check, key lookup by name,
                // primary-key check, then the write.
                io_realm_kotlin_objectReference!!.checkValid()
                val objRef = io_realm_kotlin_objectReference!!
                val propertyInfo = objRef.propertyInfoOrThrow(
                    "title")
                val propertyKey = propertyInfo.key()
                val schemaClass = io_realm_kotlin_objectReference!!.metadata()

                val primaryKey = schemaClass.primaryKeyProperty()
                val primaryKeyInfo = if (primaryKey != null) PropertyKey(primaryKey.key()) else null
                if (primaryKeyInfo != null && PropertyKey.c(propertyKey, primaryKeyInfo)) {
                    throw IllegalArgumentException(
                        "Cannot update primary key property \'" + objRef.className() + "." + schemaClass.propertyByKey(primaryKeyInfo.key)!!.name + "\'")
                }
                val allocator = JvmMemTrackingAllocator()
                // A null title is written through allocator.nullTransport(), any other value through
                // allocator.stringTransport(value).
                if (value == null) {
                    RealmObjectHelper.setValue(objRef, propertyKey, allocator.nullTransport())
                } else {
                    RealmObjectHelper.setValue(objRef, propertyKey, allocator.stringTransport(value))
                }
                // free() runs after either branch, once the value has been handed to setValue.
                allocator.free()
            }
        }
    
    /**
     * Backing value for description while unmanaged; null until set.
     */
    private var _description: String? = null
    /**
     * Optional description; its getter and setter follow the title accessors step for step,
     * differing only in the name "description" used for the key lookup.
     */
    var description: String?
        get() {
            return if (this.io_realm_kotlin_objectReference == null) _description else {
                val primitiveResult = RealmInterop.realm_get_value(
                    JvmMemAllocator,
                    io_realm_kotlin_objectReference!!.objectPointer(),
                    io_realm_kotlin_objectReference!!.propertyInfoOrThrow("description").key()
                )
                val retVal: String? = if (primitiveResult.getType() == ValueType.RLM_TYPE_NULL.nativeValue)
                    null
                else
                    RealmValue.a(primitiveResult).f().j()
                retVal
            }
        }
        set(value) {
            if (this.io_realm_kotlin_objectReference == null) {
                _description = value
            } else {
                io_realm_kotlin_objectReference!!.checkValid()
                val objRef = io_realm_kotlin_objectReference!!
                val propertyInfo = objRef.propertyInfoOrThrow(
                    "description")
                val propertyKey = propertyInfo.key()
                val schemaClass = io_realm_kotlin_objectReference!!.metadata()

                val primaryKey = schemaClass.primaryKeyProperty()
                val primaryKeyInfo = if (primaryKey != null) PropertyKey(primaryKey.key()) else null
                if (primaryKeyInfo != null && PropertyKey.c(propertyKey, primaryKeyInfo)) {
                    throw IllegalArgumentException(
                        "Cannot update primary key property \'" + objRef.className() + "." + schemaClass.propertyByKey(primaryKeyInfo.key)!!.name + "\'")
                }
                val allocator = JvmMemTrackingAllocator()
                // A null description is written with nullTransport and any other value with
                // stringTransport, as for title.
                if (value == null) {
                    RealmObjectHelper.setValue(objRef, propertyKey, allocator.nullTransport())
                } else {
                    RealmObjectHelper.setValue(objRef, propertyKey, allocator.stringTransport(value))
                }
                allocator.free()
            }
        }

    /**
     * Backing value for thumbnailImage while unmanaged; null until set.
     */
    private var _thumbnailImage: String? = null
    /**
     * Optional thumbnail string, read and written the same way as title and description under the
     * name "thumbnailImage".
     */
    var thumbnailImage: String?
        get() {
            return if (this.io_realm_kotlin_objectReference == null) _thumbnailImage else {
                val primitiveResult = RealmInterop.realm_get_value(
                    JvmMemAllocator,
                    io_realm_kotlin_objectReference!!.objectPointer(),
                    io_realm_kotlin_objectReference!!.propertyInfoOrThrow("thumbnailImage").key()
                )
                val retVal: String? = if (primitiveResult.getType() == ValueType.RLM_TYPE_NULL.nativeValue)
                    null
                else
                    RealmValue.a(primitiveResult).f().j()
                retVal
            }
        }
        set(value) {
            if (this.io_realm_kotlin_objectReference == null) {
                _thumbnailImage = value
            } else {
                io_realm_kotlin_objectReference!!.checkValid()
                val objRef = io_realm_kotlin_objectReference!!
                val propertyInfo = objRef.propertyInfoOrThrow(
                    "thumbnailImage")
                val propertyKey = propertyInfo.key()
                val schemaClass = io_realm_kotlin_objectReference!!.metadata()

                val primaryKey = schemaClass.primaryKeyProperty()
                val primaryKeyInfo = if (primaryKey != null) PropertyKey(primaryKey.key()) else null
                if (primaryKeyInfo != null && PropertyKey.c(propertyKey, primaryKeyInfo)) {
                    throw IllegalArgumentException(
                        "Cannot update primary key property \'" + objRef.className() + "." + schemaClass.propertyByKey(primaryKeyInfo.key)!!.name + "\'")
                }
                val allocator = JvmMemTrackingAllocator()
                if (value == null) {
                    RealmObjectHelper.setValue(objRef, propertyKey, allocator.nullTransport())
                } else {
                    RealmObjectHelper.setValue(objRef, propertyKey, allocator.stringTransport(value))
                }
                allocator.free()
            }
        }

    /**
     * Equality, hash and string form are delegated to RealmObjectHelper rather than built from
     * the local fields.
     */
    override fun equals(other: Any?): Boolean = RealmObjectHelper.realmEquals(this, other)

    override fun hashCode(): Int = RealmObjectHelper.realmHashCode(this)

    override fun toString(): String = RealmObjectHelper.realmToString(this)

    /**
     * Static description of the class: its Kotlin class, stored class name, field map, primary
     * key, kind, schema and a factory for new instances.
     */
    companion object : RealmObjectCompanion {
        override val io_realm_kotlin_class = ContentSuggestion::class

        override val io_realm_kotlin_className = "ContentSuggestion"

        // Maps each stored property name to its Kotlin property. The keys are the same strings the
        // accessors pass to propertyInfoOrThrow and that the schema lists.
        override val io_realm_kotlin_fields = mapOf<String, KProperty1<ContentSuggestion, *>> (
                "id" to ContentSuggestion::id,
                "title" to ContentSuggestion::title,
                "description" to ContentSuggestion::description,
                "thumbnailImage" to ContentSuggestion::thumbnailImage)

        // id is the primary key, and its name is what io_realm_kotlin_schema passes to
        // ClassInfo.create, so renaming the property also changes the primary key name given to
        // the schema.
        override val io_realm_kotlin_primaryKey = ContentSuggestion::id

        override val io_realm_kotlin_classKind = RealmClassKind.STANDARD
        // Builds the schema as one class entry and four string properties, none of them
        // collections. id differs from the other three only in its first two boolean flags, and it
        // is also the class's primary key.
        override fun io_realm_kotlin_schema() = 
                RealmClassImpl(ClassInfo.create(
                            io_realm_kotlin_className,
                            (io_realm_kotlin_primaryKey.name) ,
                            4L,
        false,
                false), listOf(
                    PropertySchemas.createProperty(
                                    "id", "",
                                    PropertyType.RLM_PROPERTY_TYPE_STRING,
                                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                                    null,
                                    "",
                                    false,
                                    true,
                                    false, false),
                PropertySchemas.createProperty(
                        "title", "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false, false),
                PropertySchemas.createProperty(
                        "description", "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false, false),
                    PropertySchemas.createProperty(
                        "thumbnailImage", "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false, false),


                    ))

        // Creates an unmanaged instance with an empty id and the three optional fields null.
        override fun io_realm_kotlin_newInstance() = ContentSuggestion()
    }
}
