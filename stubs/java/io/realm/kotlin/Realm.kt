// Stand-in for realm-kotlin io.realm.kotlin (Realm, MutableRealm, TypedRealm, RealmConfiguration, UpdatePolicy):
// opening, writes and queries run against the in-memory store in io.realm.internal.mem.
package io.realm.kotlin

import io.realm.internal.mem.Meta
import io.realm.internal.mem.Rql
import io.realm.internal.mem.Store
import io.realm.kotlin.migration.AutomaticSchemaMigration
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.RealmSingleQuery
import io.realm.kotlin.query.QueryImpl
import io.realm.kotlin.schema.RealmClass
import io.realm.kotlin.schema.RealmSchema
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

/** Something that MutableRealm.delete accepts: objects, lists, results and queries. */
interface Deleteable

enum class UpdatePolicy { ERROR, ALL }

interface Configuration {
    val name: String
    val path: String
    val schema: Set<KClass<out BaseRealmObject>>
    val schemaVersion: Long
}

class RealmConfiguration private constructor(
    override val name: String,
    override val schema: Set<KClass<out BaseRealmObject>>,
    override val schemaVersion: Long,
    val migration: AutomaticSchemaMigration?,
) : Configuration {
    /**
     * The path is the bare name here, whereas realm-kotlin gives the absolute file path inside the
     * configured directory.
     */
    override val path: String get() = name

    class Builder(private val schema: Set<KClass<out BaseRealmObject>>) {
        private var name = "default.realm"
        private var version = 0L
        private var migration: AutomaticSchemaMigration? = null

        fun name(name: String) = apply { this.name = name }
        fun schemaVersion(schemaVersion: Long) = apply { version = schemaVersion }
        fun migration(migration: AutomaticSchemaMigration, resolveEmbeddedObjectConstraints: Boolean = false) = apply { this.migration = migration }
        /**
         * These three return the builder unchanged, unlike realm-kotlin, which records the reset
         * flag, in-memory mode or directory; the migration call above also drops its
         * resolveEmbeddedObjectConstraints flag.
         */
        fun deleteRealmIfMigrationNeeded() = this
        fun inMemory() = this
        fun directory(path: String) = this
        fun build() = RealmConfiguration(name, schema, version, migration)
    }

    companion object {
        fun create(schema: Set<KClass<out BaseRealmObject>>): RealmConfiguration = Builder(schema).build()
    }
}

interface BaseRealm {
    val configuration: Configuration
    fun schema(): RealmSchema
    fun schemaVersion(): Long
    fun isClosed(): Boolean
}

interface TypedRealm : BaseRealm {
    fun <T : TypedRealmObject> query(clazz: KClass<T>, query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<T>
    fun <T : TypedRealmObject> copyFromRealm(obj: T, depth: UInt = UInt.MAX_VALUE): T
    fun <T : TypedRealmObject> copyFromRealm(collection: Iterable<T>, depth: UInt = UInt.MAX_VALUE): List<T>
}

interface MutableRealm : TypedRealm {
    fun <T : BaseRealmObject> findLatest(obj: T): T?
    fun cancelWrite()
    fun <T : RealmObject> copyToRealm(instance: T, updatePolicy: UpdatePolicy = UpdatePolicy.ERROR): T
    fun delete(deleteable: Deleteable)
    fun <T : TypedRealmObject> delete(schemaClass: KClass<T>)
    fun deleteAll()
}

interface Realm : TypedRealm {
    suspend fun <R> write(block: MutableRealm.() -> R): R
    fun <R> writeBlocking(block: MutableRealm.() -> R): R
    fun close()

    companion object {
        /** Opens the realm; all configurations share the one in-memory store, which starts empty. */
        fun open(configuration: Configuration): Realm = RealmImpl(configuration)

        /** Drops every stored object. */
        fun deleteRealm(configuration: Configuration) = Store.clear()
    }
}

internal open class TypedRealmImpl(override val configuration: Configuration) : TypedRealm {
    override fun schema(): RealmSchema = SchemaImpl(configuration.schema)
    override fun schemaVersion() = configuration.schemaVersion
    override fun isClosed() = false

    override fun <T : TypedRealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> =
        QueryImpl(clazz.java, Rql.parse(query, args))

    override fun <T : TypedRealmObject> copyFromRealm(obj: T, depth: UInt): T = Store.copyOf(obj, depth.toIntDepth())

    override fun <T : TypedRealmObject> copyFromRealm(collection: Iterable<T>, depth: UInt): List<T> {
        val seen = java.util.IdentityHashMap<Any, Any>()
        return collection.map { Store.copyOf(it, depth.toIntDepth(), seen) }
    }
}

internal fun UInt.toIntDepth(): Int = if (this > Int.MAX_VALUE.toUInt()) Int.MAX_VALUE else toInt()

internal class RealmImpl(configuration: Configuration) : TypedRealmImpl(configuration), Realm {
    @Volatile private var closed = false

    override fun isClosed() = closed
    // Closing only sets the flag, so queries and writes still run afterwards, unlike realm-kotlin,
    // which throws IllegalStateException on a closed realm.
    override fun close() { closed = true }

    // Runs the block at once on the caller's thread and never suspends, unlike realm-kotlin, which
    // moves the write onto its own write dispatcher.
    override suspend fun <R> write(block: MutableRealm.() -> R): R = writeBlocking(block)

    override fun <R> writeBlocking(block: MutableRealm.() -> R): R {
        val m = MutableRealmImpl(configuration)
        Store.begin()
        var ok = false
        try {
            val r = m.block()
            ok = !m.cancelled
            return r
        } finally {
            if (ok) Store.commit() else Store.cancel()
        }
    }
}

internal class MutableRealmImpl(configuration: Configuration) : TypedRealmImpl(configuration), MutableRealm {
    var cancelled = false

    override fun <T : BaseRealmObject> findLatest(obj: T): T? {
        @Suppress("UNCHECKED_CAST")
        return Store.latest(obj) as T?
    }

    override fun cancelWrite() { cancelled = true }

    override fun <T : RealmObject> copyToRealm(instance: T, updatePolicy: UpdatePolicy): T {
        @Suppress("UNCHECKED_CAST")
        return Store.insert(instance, updatePolicy == UpdatePolicy.ALL) as T
    }

    override fun delete(deleteable: Deleteable) {
        val objs: Collection<Any> = when (deleteable) {
            is BaseRealmObject -> {
                if (!Store.isManaged(deleteable)) throw IllegalArgumentException("Cannot delete unmanaged object")
                listOf(deleteable)
            }
            is RealmSingleQuery<*> -> listOfNotNull(deleteable.find())
            is RealmQuery<*> -> deleteable.find()
            is RealmResults<*> -> deleteable.toList()
            is Collection<*> -> {
                val l = deleteable.filterNotNull()
                (deleteable as? MutableCollection<*>)?.clear()
                l
            }
            else -> throw IllegalArgumentException("Cannot delete $deleteable")
        }
        Store.delete(objs)
    }

    override fun <T : TypedRealmObject> delete(schemaClass: KClass<T>) = Store.deleteAll(schemaClass.java)

    override fun deleteAll() = Store.deleteAll(null)
}

internal class SchemaImpl(schema: Set<KClass<out BaseRealmObject>>) : RealmSchema {
    override val classes: Collection<RealmClass> = schema.map { k ->
        object : RealmClass {
            override val name = k.java.simpleName
            override val isEmbedded = Meta.isEmbeddedClass(k.java)
        }
    }

    override fun get(className: String): RealmClass? = classes.firstOrNull { it.name == className }
}

/** realm-java's Kotlin extension: `realm.where<T>()`. */
inline fun <reified T : io.realm.RealmModel> io.realm.Realm.where(): io.realm.RealmQuery<T> = this.where(T::class.java)
