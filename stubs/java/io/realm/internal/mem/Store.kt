// Stand-in for the Realm storage core (realm-java io.realm and realm-kotlin io.realm.kotlin): one in-memory
// object store shared by both APIs. Objects are kept by reference, one table per class; primary keys are
// read by reflection from the field annotated @PrimaryKey.
package io.realm.internal.mem

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.flow.MutableStateFlow

/** Per-class reflection data: persisted fields, primary key, embedded flag. */
class Meta private constructor(val cls: Class<*>) {
    val fields: List<Field>
    val pk: Field?
    val embedded: Boolean
    private val accessors = ConcurrentHashMap<String, Any>()

    init {
        val fs = ArrayList<Field>()
        var c: Class<*>? = cls
        while (c != null && c != Any::class.java && !c.name.startsWith("io.realm.")) {
            for (f in c.declaredFields) {
                if (Modifier.isStatic(f.modifiers) || Modifier.isTransient(f.modifiers) || f.isSynthetic) continue
                if (f.name.endsWith("\$delegate") || f.name.startsWith("io_realm_kotlin_") || f.name.contains('$')) continue
                if (f.annotations.any { it.annotationClass.java.simpleName == "Ignore" }) continue
                f.isAccessible = true
                fs.add(f)
            }
            c = c.superclass
        }
        fields = fs
        pk = fs.firstOrNull { f -> f.annotations.any { it.annotationClass.java.simpleName == "PrimaryKey" && it.annotationClass.java.name.startsWith("io.realm.") } }
            ?: generatedPrimaryKey()?.let { n -> fs.firstOrNull { it.name == n } ?: fs.firstOrNull { it.name == "_$n" } }
        embedded = isEmbeddedClass(cls)
    }

    fun pkValue(o: Any): Any? = pk?.get(o)

    /** The primary key that a plugin-generated companion names (io_realm_kotlin_primaryKey). */
    private fun generatedPrimaryKey(): String? = try {
        val companion = cls.getDeclaredField("Companion").also { it.isAccessible = true }.get(null)
        val prop = companion.javaClass.getMethod("getIo_realm_kotlin_primaryKey").invoke(companion)
        (prop as? kotlin.reflect.KCallable<*>)?.name
    } catch (e: ReflectiveOperationException) {
        null
    }

    /** Reads property [name]: the field, a getter, or the `_name` backing field. */
    fun read(o: Any, name: String): Any? {
        val a = accessors.getOrPut(name) { findAccessor(name) ?: Unit }
        return when (a) {
            is Field -> a.get(o)
            is Method -> a.invoke(o)
            else -> throw IllegalArgumentException("Property '$name' not found in class '${cls.simpleName}'")
        }
    }

    fun write(o: Any, name: String, value: Any?) {
        val f = fields.firstOrNull { it.name == name } ?: fields.firstOrNull { it.name == "_$name" }
            ?: throw IllegalArgumentException("Property '$name' not found in class '${cls.simpleName}'")
        f.set(o, value)
    }

    private fun findAccessor(name: String): Any? {
        fields.firstOrNull { it.name == name }?.let { return it }
        val cap = name.replaceFirstChar { it.uppercaseChar() }
        for (m in listOf("get$cap", "is$cap", name)) {
            try {
                return cls.getMethod(m).also { it.isAccessible = true }
            } catch (_: NoSuchMethodException) {
            }
        }
        return fields.firstOrNull { it.name == "_$name" }
    }

    fun newInstance(): Any {
        val c = cls.getDeclaredConstructor()
        c.isAccessible = true
        return c.newInstance()
    }

    companion object {
        private val cache = ConcurrentHashMap<Class<*>, Meta>()
        fun of(c: Class<*>): Meta = cache.getOrPut(c) { Meta(c) }

        fun isEmbeddedClass(c: Class<*>): Boolean {
            if (io.realm.kotlin.types.EmbeddedRealmObject::class.java.isAssignableFrom(c)) return true
            var k: Class<*>? = c
            while (k != null) {
                k.getAnnotation(io.realm.annotations.RealmClass::class.java)?.let { if (it.embedded) return true }
                k = k.superclass
            }
            return false
        }
    }
}

fun isRealmObject(v: Any?): Boolean = v is io.realm.RealmModel

/** Set of objects compared by identity and held weakly (remembers deleted objects for isValid). */
private class WeakIdentitySet {
    private val map = HashMap<Int, MutableList<WeakReference<Any>>>()
    private var ops = 0
    fun add(o: Any) {
        map.getOrPut(System.identityHashCode(o)) { ArrayList(1) }.add(WeakReference(o))
        if (++ops % 4096 == 0) map.values.forEach { l -> l.removeAll { it.get() == null } }.also { map.values.removeAll { it.isEmpty() } }
    }
    fun contains(o: Any) = map[System.identityHashCode(o)]?.any { it.get() === o } == true
    fun remove(o: Any) { map[System.identityHashCode(o)]?.removeAll { it.get() === o } }
    fun clear() = map.clear()
}

private class Ref(val o: Any) {
    override fun equals(other: Any?) = other is Ref && other.o === o
    override fun hashCode() = System.identityHashCode(o)
}

/** A change listener bound to the looper it was registered on; [check] says whether to call it. */
class Registration(val owner: Any, val listener: Any?, private val snapshot: () -> Any?, private val deliver: () -> Unit) {
    private val handler = Looper.myLooper()?.let { Handler(it) }
    @Volatile private var last: Any? = snapshot()
    @Volatile var active = true
    /** The coalesced check; one waits in the looper's queue at most (a queue that is cleared drops it). */
    private val tick = Runnable { fire(false) }

    private fun fire(force: Boolean) {
        if (!active) return
        val now = snapshot()
        if (force || now != last) {
            last = now
            deliver()
        }
    }

    fun post(force: Boolean = false) {
        when {
            handler == null -> fire(force)
            force -> handler.post { fire(true) }
            !handler.hasCallbacks(tick) -> handler.post(tick)
        }
    }
}

object Store {
    private val tables = LinkedHashMap<Class<*>, ArrayList<Any>>()
    private val managed: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())
    private val deleted = WeakIdentitySet()
    private val lock = ReentrantLock()
    private val listeners = CopyOnWriteArrayList<Registration>()

    /** Bumped on every committed change; realm-kotlin flows collect it. */
    val version = MutableStateFlow(0L)

    /** Bumped on every insert or delete, also inside a transaction (live realm-java results). */
    @Volatile var modCount = 0L
        private set

    // ---- transactions ----
    fun begin() = lock.lock()

    /** Runs [block] while no other thread is inside a write, so the objects it reads hold still. */
    fun <R> read(block: () -> R): R {
        lock.lock()
        try {
            return block()
        } finally {
            lock.unlock()
        }
    }
    fun inTransaction() = lock.isHeldByCurrentThread

    /**
     * Ends one transaction level. The outermost one stores the unmanaged objects that were set on stored
     * ones, and notifies: field changes are not seen one by one, so every commit counts as a change.
     */
    fun commit() {
        var notify = false
        try {
            if (lock.holdCount == 1) {
                adoptLinked()
                notify = true
            }
        } finally {
            lock.unlock()
        }
        if (notify) {
            version.value = version.value + 1
            listeners.forEach { it.post() }
        }
    }

    /** Changes already made to the objects stay (they are the stored objects), so this ends like commit. */
    fun cancel() = commit()

    fun <R> write(block: () -> R): R {
        begin()
        var ok = false
        try {
            val r = block()
            ok = true
            return r
        } finally {
            if (ok) commit() else cancel()
        }
    }

    /** Runs [block] inside the current transaction, or in one of its own. */
    fun <R> auto(block: () -> R): R = write(block)

    private fun touch() {
        modCount++
    }

    // ---- listeners ----
    fun addListener(r: Registration) { listeners.add(r) }

    /** Drops the listeners of [owner]: the one given, or all when [listener] is null. */
    fun removeListeners(owner: Any, listener: Any?) {
        listeners.filter { it.owner === owner && (listener == null || it.listener === listener) }
            .forEach { it.active = false; listeners.remove(it) }
    }

    // ---- reads ----
    fun all(cls: Class<*>): List<Any> = synchronized(tables) {
        val out = ArrayList<Any>()
        for ((k, v) in tables) if (cls.isAssignableFrom(k)) out.addAll(v)
        out
    }

    fun isManaged(o: Any?): Boolean = o != null && synchronized(tables) { o in managed }
    fun isValid(o: Any?): Boolean = o != null && synchronized(tables) { !deleted.contains(o) }

    fun findByPk(cls: Class<*>, pk: Any?): Any? {
        val meta = Meta.of(cls)
        if (meta.pk == null) return null
        val key = Values.norm(pk)
        return all(cls).firstOrNull { Values.norm(meta.pkValue(it)) == key }
    }

    /** The stored object for [o]: itself when stored, else the one with its primary key. */
    fun latest(o: Any): Any? {
        if (isManaged(o)) return o
        if (!isValid(o)) return null
        return findByPk(o.javaClass, Meta.of(o.javaClass).pkValue(o) ?: return null)
    }

    // ---- writes ----
    /**
     * Stores [o] and every object it links to. With [update], an object whose primary key is already
     * stored is merged into the stored one; without it, that throws.
     */
    fun insert(o: Any, update: Boolean): Any = auto {
        val r = insertObj(o, update, IdentityHashMap())
        touch()
        r
    }

    private fun insertObj(o: Any, update: Boolean, seen: IdentityHashMap<Any, Any>): Any {
        seen[o]?.let { return it }
        val meta = Meta.of(o.javaClass)
        if (isManaged(o)) {
            seen[o] = o
            linkChildren(o, meta, true, seen)
            return o
        }
        if (!meta.embedded && meta.pk != null) {
            val existing = findByPk(o.javaClass, meta.pkValue(o))
            if (existing != null) {
                if (!update) throw IllegalArgumentException(
                    "Attempting to create an object of type '${o.javaClass.simpleName}' with an existing primary key value '${meta.pkValue(o)}'.")
                seen[o] = existing
                linkChildren(o, meta, update, seen)
                for (f in meta.fields) f.set(existing, f.get(o))
                return existing
            }
        }
        seen[o] = o
        synchronized(tables) {
            managed.add(o)
            deleted.remove(o)
            if (!meta.embedded) tables.getOrPut(o.javaClass) { ArrayList() }.add(o)
        }
        linkChildren(o, meta, update, seen)
        return o
    }

    /** Replaces each linked object of [o] by its stored counterpart, storing new ones. */
    @Suppress("UNCHECKED_CAST")
    private fun linkChildren(o: Any, meta: Meta, update: Boolean, seen: IdentityHashMap<Any, Any>) {
        for (f in meta.fields) {
            when (val v = f.get(o)) {
                null -> {}
                is io.realm.RealmModel -> {
                    val c = insertObj(v, update || isManaged(o), seen)
                    if (c !== v) f.set(o, c)
                }
                is MutableList<*> -> {
                    val l = v as MutableList<Any?>
                    for (i in l.indices) {
                        val e = l[i]
                        if (e is io.realm.RealmModel) {
                            val c = insertObj(e, true, seen)
                            if (c !== e) l[i] = c
                        }
                    }
                }
                is MutableMap<*, *> -> {
                    val m = v as MutableMap<Any?, Any?>
                    for (k in m.keys.toList()) {
                        val e = m[k]
                        if (e is io.realm.RealmModel) {
                            val c = insertObj(e, true, seen)
                            if (c !== e) m[k] = c
                        }
                    }
                }
                is MutableSet<*> -> {
                    val s = v as MutableSet<Any?>
                    val objs = s.filterIsInstance<io.realm.RealmModel>()
                    for (e in objs) {
                        val c = insertObj(e, true, seen)
                        if (c !== e) { s.remove(e); s.add(c) }
                    }
                }
            }
        }
    }

    /** Stores unmanaged objects that were set on stored ones during the transaction. */
    private fun adoptLinked() {
        val seen = IdentityHashMap<Any, Any>()
        val roots = synchronized(tables) { ArrayList(managed) }
        for (o in roots) insertObj(o, true, seen)
    }

    fun delete(objs: Collection<Any>) {
        if (objs.isEmpty()) return
        auto {
            val gone: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())
            for (o in objs) collectDeleted(o, gone)
            synchronized(tables) {
                for (o in gone) {
                    managed.remove(o)
                    deleted.add(o)
                }
                for (t in tables.values) t.removeAll { it in gone }
                purgeLinks(gone)
            }
            touch()
        }
    }

    /** [o] and the embedded objects it owns. */
    private fun collectDeleted(o: Any, gone: MutableSet<Any>) {
        if (!gone.add(o)) return
        for (f in Meta.of(o.javaClass).fields) {
            when (val v = f.get(o)) {
                is io.realm.RealmModel -> if (Meta.of(v.javaClass).embedded) collectDeleted(v, gone)
                is List<*> -> v.forEach { if (it is io.realm.RealmModel && Meta.of(it.javaClass).embedded) collectDeleted(it, gone) }
            }
        }
    }

    /** Links to deleted objects become null; lists, sets and maps drop them. */
    @Suppress("UNCHECKED_CAST")
    private fun purgeLinks(gone: Set<Any>) {
        for (o in managed) {
            for (f in Meta.of(o.javaClass).fields) {
                when (val v = f.get(o)) {
                    is io.realm.RealmModel -> if (v in gone) f.set(o, null)
                    is MutableList<*> -> if (v.any { it != null && it in gone }) (v as MutableList<Any?>).removeAll { it != null && it in gone }
                    is MutableSet<*> -> if (v.any { it != null && it in gone }) (v as MutableSet<Any?>).removeAll { it != null && it in gone }
                    is MutableMap<*, *> -> (v as MutableMap<Any?, Any?>).entries.forEach { if (it.value != null && it.value in gone) it.setValue(null) }
                }
            }
        }
    }

    fun deleteAll(cls: Class<*>?) = delete(if (cls == null) synchronized(tables) { tables.values.flatten() } else all(cls))

    /** Empties the store (Realm.deleteRealm). */
    fun clear() = auto {
        synchronized(tables) {
            tables.values.flatten().forEach { deleted.add(it) }
            tables.clear()
            managed.clear()
        }
        touch()
    }

    /** Makes [o] report not valid (an async query's empty answer). */
    fun markInvalid(o: Any) = synchronized(tables) { deleted.add(o) }

    fun isEmpty() = synchronized(tables) { tables.values.all { it.isEmpty() } }

    // ---- copies ----
    /** Unmanaged deep copy of [o], [depth] levels of links deep. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> copyOf(o: T, depth: Int, seen: IdentityHashMap<Any, Any> = IdentityHashMap()): T = read { copyObj(o, depth, seen) }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> copyObj(o: T, depth: Int, seen: IdentityHashMap<Any, Any>): T {
        seen[o]?.let { return it as T }
        val meta = Meta.of(o.javaClass)
        val c = meta.newInstance()
        seen[o] = c
        for (f in meta.fields) {
            val v = f.get(o)
            f.set(c, when {
                v is io.realm.RealmModel -> if (depth > 0) copyObj(v, depth - 1, seen) else null
                v is MutableList<*> -> copyCollection(f.get(c) as? MutableList<Any?>, v, depth, seen)
                v is MutableSet<*> -> copyCollection(f.get(c) as? MutableSet<Any?>, v, depth, seen)
                v is MutableMap<*, *> -> (f.get(c) as? MutableMap<Any?, Any?> ?: LinkedHashMap()).apply {
                    clear()
                    v.forEach { (k, e) -> put(k, if (e is io.realm.RealmModel) (if (depth > 0) copyObj(e, depth - 1, seen) else null) else e) }
                }
                else -> v
            })
        }
        return c as T
    }

    private fun <C : MutableCollection<Any?>> copyCollection(target: C?, src: Collection<*>, depth: Int, seen: IdentityHashMap<Any, Any>): Any {
        @Suppress("UNCHECKED_CAST")
        val t = target ?: (if (src is Set<*>) LinkedHashSet<Any?>() else ArrayList<Any?>()) as MutableCollection<Any?>
        t.clear()
        for (e in src) if (e !is io.realm.RealmModel) t.add(e) else if (depth > 0) t.add(copyObj(e, depth - 1, seen))
        return t
    }

    // ---- change detection ----
    /** Value picture of [objs] (fields, two link levels deep), compared to tell whether to notify. */
    fun snapshot(objs: Collection<Any?>): Any = read { objs.map { pic(it, 2, IdentityHashMap()) } + modFlag(objs) }

    private fun modFlag(objs: Collection<Any?>) = objs.map { it != null && isRealmObject(it) && !isValid(it) }

    private fun pic(v: Any?, depth: Int, path: IdentityHashMap<Any, Boolean>): Any? = when {
        v == null -> null
        v is io.realm.RealmModel -> {
            if (depth < 0 || path.containsKey(v)) Ref(v)
            else {
                path[v] = true
                val l = ArrayList<Any?>()
                l.add(Ref(v))
                for (f in Meta.of(v.javaClass).fields) l.add(pic(f.get(v), depth - 1, path))
                path.remove(v)
                l
            }
        }
        v is Collection<*> -> v.map { pic(it, depth, path) }
        v is Map<*, *> -> v.entries.map { it.key to pic(it.value, depth, path) }
        v is java.util.Date -> v.time
        else -> v
    }
}
