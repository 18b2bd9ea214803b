// Stand-in for realm-kotlin's native layer io.realm.kotlin.internal.interop, as the models' plugin-generated
// accessors use it. The in-memory store never attaches a native object to a model
// (io_realm_kotlin_objectReference stays null), so these calls are never reached; they fail if they are.
package io.realm.kotlin.internal.interop

/** A handle to a native object. */
interface NativePointer

private fun native(): Nothing = throw IllegalStateException("No native Realm in the in-memory store")

/** The shared value allocator. */
object JvmMemAllocator

/** A scoped allocator of values to write. */
class JvmMemTrackingAllocator {
    fun free() {}
    fun nullTransport(): Any = native()
    fun stringTransport(value: String): Any = native()
    fun byteArrayTransport(value: ByteArray): Any = native()
    fun longTransport(value: Long): Any = native()
    fun booleanTransport(value: Boolean): Any = native()
    fun timestampTransport(value: Timestamp): Any = native()
    fun floatTransport(value: Float): Any = native()
    fun doubleTransport(value: Double): Any = native()
    fun decimal128Transport(value: org.mongodb.kbson.BsonDecimal128): Any = native()
    fun objectIdTransport(value: ByteArray): Any = native()
    fun uuidTransport(value: ByteArray): Any = native()
    fun realmObjectTransport(value: RealmObjectInterop): Any = native()
}

/** A stored value as read: [getType] is its type tag. */
interface RawValue {
    fun getType(): Int
}

/** Reads of stored values. */
object RealmInterop {
    fun realm_get_value(allocator: JvmMemAllocator, obj: NativePointer, key: Long): RawValue = native()
}

/** A typed view of a stored value. */
class RealmValue private constructor() {
    fun f(): Value = native()

    interface Value {
        fun j(): String
        fun g(): Long
        fun n(): Boolean
    }

    companion object {
        fun a(raw: RawValue): RealmValue = native()
    }
}

/** A stored timestamp. */
class Timestamp(val seconds: Long, val nanoSeconds: Int)

/** A stored link. */
class RealmObjectInterop

object B_2 {
    fun b(value: RealmValue.Value): Timestamp = native()
}

/** A property key. */
class PropertyKey(val key: Long) {
    companion object {
        fun c(key: Long, other: PropertyKey?): Boolean = other != null && other.key == key
    }
}

enum class ValueType(val nativeValue: Int) {
    RLM_TYPE_NULL(-1)
}

enum class PropertyType { RLM_PROPERTY_TYPE_INT, RLM_PROPERTY_TYPE_BOOL, RLM_PROPERTY_TYPE_STRING, RLM_PROPERTY_TYPE_TIMESTAMP }

enum class CollectionType { RLM_COLLECTION_TYPE_NONE }

/** A class as the schema declares it. */
class ClassInfo(val name: String, val primaryKey: String?, val numProperties: Long) {
    companion object {
        fun create(name: String, primaryKey: String?, numProperties: Long, isEmbedded: Boolean, isAsymmetric: Boolean) =
            ClassInfo(name, primaryKey, numProperties)
    }
}

/** A property as the schema declares it. */
class PropertyInfo(val name: String, val type: PropertyType, val collectionType: CollectionType, val isNullable: Boolean, val isPrimaryKey: Boolean)
