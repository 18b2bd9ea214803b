// Stand-in for realm-kotlin's io.realm.kotlin.internal object layer, as the models' plugin-generated members
// use it. The in-memory store keeps models as plain objects and never sets io_realm_kotlin_objectReference, so
// the generated accessors always take their unmanaged branch; the managed-branch types below are never
// instantiated.
package io.realm.kotlin.internal


import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.Timestamp
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.types.RealmInstant
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1

/** A model with plugin-generated members; the reference is set only for natively stored objects. */
interface RealmObjectInternal {
    val io_realm_kotlin_objectReference: RealmObjectReference<*>?
}

/** The generated companion of a model. */
interface RealmObjectCompanion {
    val io_realm_kotlin_class: KClass<*>
    val io_realm_kotlin_className: String
    val io_realm_kotlin_fields: Map<String, KProperty1<*, *>>
    val io_realm_kotlin_primaryKey: KProperty1<*, *>?
    val io_realm_kotlin_classKind: RealmClassKind
    fun io_realm_kotlin_schema(): Any
    fun io_realm_kotlin_newInstance(): Any
}

enum class RealmClassKind { STANDARD, EMBEDDED, ASYMMETRIC }

interface PropertyMetadata {
    val name: String
    val key: Long
    fun key(): Long
}

interface ClassMetadata {
    val primaryKeyProperty: PropertyMetadata?
    fun primaryKeyProperty(): PropertyMetadata?
    fun propertyByKey(key: Long): PropertyMetadata?
    operator fun get(key: Long): PropertyMetadata?
}

/** The native side of a stored model. */
interface RealmObjectReference<T> {
    val objectPointer: NativePointer
    fun objectPointer(): NativePointer
    val metadata: ClassMetadata
    fun metadata(): ClassMetadata
    val className: String
    fun className(): String
    fun propertyInfoOrThrow(propertyName: String): PropertyMetadata
    fun propertyInfo(propertyName: String): PropertyMetadata
    fun checkValid()
    fun mediator(): Any
    fun owner(): Any
}

/** Helpers the generated members call. */
object RealmObjectHelper {
    fun setValue(reference: RealmObjectReference<*>, key: Long, value: Any) = setValueTransportByKey(reference, key, value)

    fun setValueTransportByKey(reference: RealmObjectReference<*>, key: Long, value: Any): Unit =
        throw IllegalStateException("No native Realm in the in-memory store")

    /** Models are kept by reference, so a model equals only itself. */
    fun realmEquals(obj: Any, other: Any?): Boolean = obj === other

    fun realmHashCode(obj: Any): Int = System.identityHashCode(obj)

    fun realmToString(obj: Any): String = obj.javaClass.simpleName + "@" + Integer.toHexString(System.identityHashCode(obj))
}

/** A model's schema entry: the class and its properties. */
class RealmClassImpl(val cinteropClass: ClassInfo, val cinteropProperties: List<PropertyInfo>)

/** Builds property schema entries. */
object PropertySchemas {
    fun createProperty(
        name: String,
        publicName: String,
        type: PropertyType,
        collectionType: CollectionType,
        linkTarget: String?,
        linkOriginPropertyName: String,
        isNullable: Boolean,
        isPrimaryKey: Boolean,
        isIndexed: Boolean,
        isFullTextIndexed: Boolean,
    ) = PropertyInfo(name, type, collectionType, isNullable, isPrimaryKey)

    fun create(name: String, publicName: String, type: PropertyType, collectionType: CollectionType, linkTarget: String?, linkOriginPropertyName: String,
               isNullable: Boolean, isPrimaryKey: Boolean, isIndexed: Boolean, isFullTextIndexed: Boolean) =
        createProperty(name, publicName, type, collectionType, linkTarget, linkOriginPropertyName, isNullable, isPrimaryKey, isIndexed, isFullTextIndexed)
}

/** A stored timestamp read back as a RealmInstant. */
class RealmInstantImpl(ts: Timestamp) : RealmInstant by RealmInstant.from(ts.seconds, ts.nanoSeconds)

/** Value kinds that a generated setter tells apart. */
interface RealmAnyTransport {
    val type: RealmAnyType

    enum class RealmAnyType { INT, BOOL, STRING, BINARY, TIMESTAMP, FLOAT, DOUBLE, DECIMAL128, OBJECT_ID, UUID, OBJECT }
}

interface RealmAnyValue : RealmAnyTransport {
    fun clazz(): KClass<*>
}

interface ObjectIdValue {
    fun bytes(): ByteArray
}

interface RealmUuidValue {
    fun bytes(): ByteArray
}

interface RealmLongValue {
    fun get(): Long
}

/** The class of generic stored objects. */
abstract class RealmObjectModel

interface RealmValueConverter {
    fun toRealmValue(allocator: JvmMemTrackingAllocator, value: Any?): Any
}

object RealmTransportFactory {
    fun realmAnyConverter(mediator: Any, owner: Any, issueDynamicObject: Boolean = false, issueDynamicMutableObject: Boolean = false): RealmValueConverter =
        throw IllegalStateException("No native Realm in the in-memory store")
}

