// Part of the Cloud Firestore stand-in (com.google.firebase.firestore): how written values are stored (dates as
// Timestamps, whole numbers as Long, FieldValue sentinels applied) and how stored values compare.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.util.Date

internal object Values {
    /** Data as stored: field paths "a.b" in updates address nested maps. */
    fun apply(base: Map<String, Any?>, changes: Map<String, Any?>, dotted: Boolean): Map<String, Any?> {
        val result = deepCopy(base)
        for ((key, value) in changes) {
            val path = if (dotted) key.split('.') else listOf(key)
            var map = result
            for (segment in path.dropLast(1)) {
                @Suppress("UNCHECKED_CAST")
                map = (map[segment] as? MutableMap<String, Any?>) ?: LinkedHashMap<String, Any?>().also { map[segment] = it }
            }
            val last = path.last()
            // Unlike the SDK, serverTimestamp takes the device clock at write time, and delete is
            // also honoured inside set rather than rejected.
            when (value) {
                is FieldValue.Delete -> map.remove(last)
                is FieldValue.ServerTimestamp -> map[last] = Timestamp.now()
                is FieldValue.ArrayUnion -> {
                    val list = (map[last] as? List<*>)?.toMutableList() ?: mutableListOf()
                    value.elements.map(::normalize).forEach { if (it !in list) list.add(it) }
                    map[last] = list
                }
                else -> map[last] = normalize(value)
            }
        }
        return result
    }

    fun deepCopy(map: Map<String, Any?>): MutableMap<String, Any?> =
        map.mapValuesTo(LinkedHashMap()) { (_, v) -> copyValue(v) }

    private fun copyValue(v: Any?): Any? = when (v) {
        is Map<*, *> -> v.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to copyValue(it.value) }
        is List<*> -> v.map(::copyValue)
        else -> v
    }

    fun normalize(v: Any?): Any? = when (v) {
        is Date -> Timestamp(v)
        is Int -> v.toLong()
        is Short -> v.toLong()
        is Byte -> v.toLong()
        is Float -> v.toDouble()
        is Map<*, *> -> apply(emptyMap(), v.entries.associate { it.key.toString() to it.value }, dotted = false)
        is Array<*> -> v.map(::normalize)
        is Iterable<*> -> v.map(::normalize)
        is FieldValue.ServerTimestamp -> Timestamp.now()
        else -> v
    }

    /** Value at a field path "a.b.c"; the flag says whether the field exists. */
    fun lookup(data: Map<String, Any?>, fieldPath: String): Pair<Boolean, Any?> {
        var current: Any? = data
        for (segment in fieldPath.split('.')) {
            val map = current as? Map<*, *> ?: return false to null
            if (!map.containsKey(segment)) return false to null
            current = map[segment]
        }
        return true to current
    }

    /**
     * Every type beyond these shares one rank, whereas Firestore ranks bytes, references and
     * geopoints apart.
     */
    private fun rank(v: Any?): Int = when (v) {
        null -> 0
        is Boolean -> 1
        is Number -> 2
        is Timestamp -> 3
        is String -> 4
        is List<*> -> 5
        is Map<*, *> -> 6
        else -> 7
    }

    fun sameKind(a: Any?, b: Any?) = rank(a) == rank(b)

    fun compare(a: Any?, b: Any?): Int {
        val byRank = rank(a).compareTo(rank(b))
        if (byRank != 0) return byRank
        // Lists and maps all compare equal here, while Firestore orders arrays element by element
        // and maps by their entries.
        return when (a) {
            is Boolean -> a.compareTo(b as Boolean)
            is Number -> a.toDouble().compareTo((b as Number).toDouble())
            is Timestamp -> a.compareTo(b as Timestamp)
            is String -> a.compareTo(b as String)
            else -> 0
        }
    }

    fun equal(a: Any?, b: Any?) = if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b
}
