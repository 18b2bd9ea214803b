// Stand-in for realm-kotlin's native layer io.realm.kotlin.internal.interop, under the short names that the
// models' plugin-generated accessors use. The in-memory store never attaches a native object to a model
// (io_realm_kotlin_objectReference stays null), so these calls are never reached; they fail if they are.
package io.realm.kotlin.internal.interop

/** A handle to a native object. */
interface NativePointer

private fun native(): Nothing = throw IllegalStateException("No native Realm in the in-memory store")

/** The shared value allocator. */
object m_2 {
    val a: m_2 get() = this
}

/** A scoped allocator of values to write. */
class n_2 {
    fun c() {}
    fun i(): Any = native()
    fun d(value: String): Any = native()
    fun p(value: ByteArray): Any = native()
    fun m(value: Long): Any = native()
    fun h(value: Boolean): Any = native()
    fun f(value: P_2): Any = native()
    fun b(value: Float): Any = native()
    fun e(value: Double): Any = native()
    fun g(value: org.mongodb.kbson.BsonDecimal128): Any = native()
    fun j(value: ByteArray): Any = native()
    fun k(value: ByteArray): Any = native()
    fun l(value: C_2): Any = native()
}

/** A stored value as read: [l] is its type tag. */
interface RawValue {
    fun l(): Int
}

/** Reads of stored values. */
object A_2 {
    val a: A_2 get() = this
    fun a0(allocator: m_2, obj: NativePointer, key: Long): RawValue = native()
}

typealias RealmInterop = A_2

/** A typed view of a stored value. */
class H_2 private constructor() {
    fun f(): Value = native()

    interface Value {
        fun j(): String
        fun g(): Long
        fun n(): Boolean
    }

    companion object {
        fun a(raw: RawValue): H_2 = native()
    }
}

/** A stored timestamp. */
class P_2(val seconds: Long, val nanos: Int)

/** A stored link. */
class C_2

object B_2 {
    fun b(value: H_2.Value): P_2 = native()
}

/** A property key. */
class x_2 private constructor(private val key: Long) {
    fun g(): Long = key

    companion object {
        fun a(key: Long) = x_2(key)
        fun c(key: Long, other: x_2?): Boolean = other != null && other.key == key
    }
}

enum class T_2(private val tag: Int) {
    RLM_TYPE_NULL(-1);

    fun b(): Int = tag
}

typealias ValueType = T_2

enum class y_2 { RLM_PROPERTY_TYPE_INT, RLM_PROPERTY_TYPE_BOOL, RLM_PROPERTY_TYPE_STRING, RLM_PROPERTY_TYPE_TIMESTAMP }

typealias PropertyType = y_2

enum class h_2 { RLM_COLLECTION_TYPE_NONE }

typealias CollectionType = h_2

/** A class as the schema declares it. */
class d_2(val name: String, val primaryKey: String?, val numProperties: Long) {
    object Factory {
        fun a(name: String, primaryKey: String?, numProperties: Long, isEmbedded: Boolean, isAsymmetric: Boolean) =
            d_2(name, primaryKey, numProperties)
    }

    companion object {
        val i = Factory
    }
}

/** A property as the schema declares it. */
class w_2(val name: String, val type: y_2, val collectionType: h_2, val isNullable: Boolean, val isPrimaryKey: Boolean)
