/*
 * Wraps a string-keyed map of loosely typed values and reads them back as typed values. Every
 * getter first checks containsKey, then reads getRawValue and converts according to the value's
 * runtime type. It returns null or the caller's fallback when the key is absent or the type does
 * not fit. getInteger and getLong go through coerceNumber, which also accepts numeric strings and
 * Gson primitives and logs failed conversions; most other getters fall back silently, except
 * getString.
 */
package app.core

import api.ApiTools
import app.log.recordTagged
import com.google.firebase.Timestamp
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import java.util.Date
import java.util.concurrent.CancellationException

class MapWrapper(baseObject: Map<String, Any?>) {
    /**
     * Holds the caller's map reference, and the wrapper itself never writes to it.
     */
    private val map = baseObject

    /**
     * An absent key or a null or JsonNull value gives null without logging, while any exception
     * from the coercions becomes a logged null. For getInteger, 3.9 gives 3 and "42" gives 42;
     * "4.2" throws NumberFormatException and returns null, and a JsonPrimitive true throws and
     * returns null.
     */
    private fun coerceNumber(key: String, numberCoercion: (Number) -> Number, stringCoercion: (String) -> Number): Number? {
        if (!this.containsKey(key)) {
            return null
        }

        val rawValue = this.getRawValue(key)
        val converted = runCatching<Number?> {
            return@runCatching when (rawValue) {
                null -> null
                is Number -> numberCoercion(rawValue)
                is String -> stringCoercion(rawValue)
                is JsonPrimitive -> if (rawValue.isNumber) {
                    numberCoercion(rawValue.asNumber)
                } else if (rawValue.isString) {
                    stringCoercion(rawValue.asString)
                } else {
                    throw Exception("Unable to coerce number from JsonPrimitive $key:${rawValue} (${rawValue::class.java})")
                }

                is JsonNull -> null
                is JsonElement -> throw Exception("Unable to coerce number from JsonElement $key:$rawValue (${rawValue::class.java})")
                else -> throw Exception("Unable to coerce number from $key:$rawValue (${rawValue::class.java})")
            }
        }

        converted.exceptionOrNull()?.let { error ->
            // Cancellation propagates instead of being logged as a coercion failure
            if (error is CancellationException) throw error
            recordTagged("MapWrapper", error.message, error)
        }

        return if (!converted.isFailure) {
            converted.getOrNull()
        } else {
            null
        }
    }


    fun getInteger(key: String): Int? {
        return coerceNumber(key, { it.toInt() }, { n -> n.toInt()}) as Int?
    }

    fun getLong(key: String): Long? {
        return coerceNumber(key, { it.toLong() }, { it.toLong() }) as Long?
    }

    fun containsKey(key: String): Boolean {
        return map.containsKey(key)
    }

    fun getRawValue(key: String): Any? {
        return map[key]
    }

    /**
     * Only the outer List type is checked and the elements are not, so a list holding any element
     * type passes.
     */
    fun getList(key: String, fallback: List<Any> = emptyList()): List<Any> {
        return if (containsKey(key)) {
            val value = getRawValue(key)
            (value as? List<Any>) ?: fallback
        } else {
            fallback
        }
    }

    /**
     * Only a real Boolean counts, so the string "true" returns fallback.
     */
    fun getBoolean(key: String, fallback: Boolean): Boolean {
        return if (containsKey(key)) {
            val value = getRawValue(key)
            if (value is Boolean) value else fallback
        } else {
            fallback
        }
    }

    fun getMap(key: String, fallback: MapWrapper = MapWrapper(emptyMap())): MapWrapper {
        return if (containsKey(key)) {
            val value = getRawValue(key)
            if (value is Map<*, *>) {
                // The keys are assumed to be Strings; this cast does not check them.
                MapWrapper(value as Map<String, Any?>)
            } else {
                fallback
            }
        } else {
            fallback
        }
    }

    /**
     * A present key that holds null or an unsupported type returns fallback, and strings are
     * handed to ApiTools.parseDate.
     */
    fun getDate(key: String, fallback: Date? = null): Date? {
        return if (containsKey(key)) {
            val value = getRawValue(key)
            when (value) {
                is Date -> value
                is Timestamp -> value.toDate()
                is String -> ApiTools.parseDate(value)
                else -> fallback
            }
        } else {
            fallback
        }
    }

    /**
     * Unlike getInteger, nothing is logged and Gson primitives return fallback; "4.2" returns
     * fallback, while the number 4.2 becomes 4.
     */
    fun getInt(key: String, fallback: Int): Int {
        return if (containsKey(key)) {
            val value = getRawValue(key)
            when (value) {
                is Number -> value.toInt()
                is String -> value.toIntOrNull() ?: fallback
                else -> fallback
            }
        } else {
            fallback
        }
    }

    /**
     * A present key wins over fallback even when its value is not a String: 5 is logged and
     * returned as "5", and a stored null is logged and returned as null.
     */
    fun getString(key: String, fallback: String? = null): String? {
        return if (containsKey(key)) {
            val value = getRawValue(key)
            if (value is String) {
                value
            } else {
                recordTagged("MapWrapper","Value for key $key is not a String: $value", Exception("Expected key $key to map to string value but got $value"))
                value?.toString()
            }
        } else {
            fallback
        }
    }

    fun getStringOrNull(key: String): String? = getString(key, null)

    fun keys(): Set<String> {
        return map.keys
    }
}
