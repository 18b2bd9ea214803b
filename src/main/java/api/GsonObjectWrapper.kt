package api

import app.log.recordError
import app.log.recordTagged
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Date

class GsonObjectWrapper(@get:JvmName("element") val element: JsonObject?) {
  /**
   * Filled only by size(), as a snapshot of the members at that moment; getKey2 reads it through
   * size(), so it is filled before use on a non-null element.
   */
  private lateinit var keySet: List<MutableMap.MutableEntry<String, JsonElement>>

  private fun isMissing(key: String) = this.element == null || !this.element.has(key)

  /** @return Internal wrapped element. */
  fun getElement() = this.element

  /** @return The name of the member at [index] or null if nonexistent or if internal element is null. */
  fun getKey2(index: Int): String? {
    return if( this.element == null ) {
      null
    } else {
      if(index >= 0) {
        if (index < size()) this.keySet[index].key else null
      } else {
        null
      }
    }
  }

  /** @return A null value or String value obtained from getting [name] key from GsonObject. */
  fun getStringOrNull(name: String) = if (isMissing(name)) null
  else this.element?.get(name)?.let{ e -> runCatching { e.asString }
    .onFailure { recordError(error = it) }.getOrNull() }

  fun hasKey(key: String?) = this.element != null && this.element.has(key)

  /**
   * True for a null wrapped element, an absent key, or a key holding JSON null.
   */
  fun isNull(key: String?) = !hasKey(key) || this.element?.get(key)?.isJsonNull ?: true

  fun size(): Int{
    if( this.element == null )
      return 0
    if( !::keySet.isInitialized )
      keySet = this.element.entrySet().toList()
    return keySet.size
  }

  /** @return Boolean value or [fallback] if nonexistent. */
  @JvmOverloads
  fun getBoolean(name: String, fallback: Boolean= false): Boolean {
    try {
      val out: Boolean
      if (!isMissing(name)) {
        // isMissing already excluded an absent key, so a present JSON null or object throws here
        // and yields fallback, not false.
        out = element?.get(name)?.asBoolean ?: false;
      } else {
        out = fallback
      }
      return out
    }  catch(e: Exception) {
      return fallback;
    }
  }

  /** @return Date value or [fallback] if nonexistent or empty. */
  @JvmOverloads
  fun getDate(name: String, fallback: Date?= null): Date? {
    try {
    val out: Date?
    val dateString = if( isMissing(name) ) null else element?.get(name)?.asString
      // A missing key, "" or the text "null" give fallback, as does any exception while reading
      // the value or parsing the text.
      out = if(dateString == null || dateString.isEmpty() || dateString == "null" ) {
        fallback
      } else {
        ApiTools.parseDate( dateString )
      }

    return out
    }  catch(e: Exception) {
      return fallback;
    }
  }

  /**
   * The NaN default lets callers tell a missing or unreadable value from a real 0.0.
   */
  @JvmOverloads
  fun getDouble(name: String, fallback:Double = Double.NaN) : Double{
    try {
    val out: Double

    if (!isMissing(name)) {
      out = element?.get(name)?.asDouble ?: 0.0
    } else {
      out = fallback
    }

    return out
    }  catch(e: Exception) {

      return fallback;
    }
  }

  @JvmOverloads
  fun getInt(name: String, fallback:Int = 0): Int {
    try {
    val x : Int
    if (!isMissing(name)) {
      x = element?.get(name)?.asInt ?: 0
    } else {
      x = fallback
    }
    return x
    }  catch(e: Exception) {
      return fallback;
    }
  }

  @JvmOverloads
  fun getLong(name: String, fallback: Long = 0): Long{
    try {
    val out: Long
    if (!isMissing(name)) {
      if (element != null) {
        out = element.get(name)?.asLong ?: 0L
      } else {
        out = 0L
      }
    } else {
      out = fallback
    }
    return out
    }  catch(e: Exception) {

      return fallback;
    }
  }

  /** @return An array with the default empty fallback if error. */
  fun getArray(name: String): GsonArrayWrapper {
    return try {
      // An absent key gives a wrapper over an empty array; a present value that is not an array
      // gives one over null. Both report size 0.
      val array = if( isMissing(name) ) JsonArray() else this.element?.getAsJsonArray(name)
      GsonArrayWrapper(array)
    } catch(e: Exception) {
      GsonArrayWrapper(null)
    }
  }

  /** @return An object with the default empty fallback if error. */
  fun getSafeObject(name: String): GsonObjectWrapper {
    return try {
      // Never returns null: an absent or non-object value is wrapped as null, so chained reads
      // fall back to their defaults.
      val subElement = if (isMissing(name) || this.element == null) null else this.element.getAsJsonObject(name)
      GsonObjectWrapper(subElement)
    } catch(e: Exception) {
      GsonObjectWrapper(null)
    }
  }

   /** @return An object, or null if nonexistent or not an object. */
  fun getObject(name: String): GsonObjectWrapper? {
    // Unlike getSafeObject, a JSON null or non-object value gives null here, not an empty wrapper.
    return this.element?.get(name)?.let { runCatching {GsonObjectWrapper(it.asJsonObject)}.getOrNull() }
  }

  /** @return String value or [fallback] if nonexistent. */
  fun getStringOrFallback(name: String, fallback: String?): String? {
    // A present JSON null throws on asString and gives fallback; unlike getStringOrNull, nothing
    // is logged.
    try {
      val out: String?
      if (!isMissing(name)) {
        out = element?.get(name)?.asString
      } else {
        out = fallback
      }
      return out;
    }  catch(e: Exception) {
      return fallback;
    }
  }

  /** @return String value or an empty String if nonexistent. */
  fun getString(name: String )   = getStringOrFallback(name, "")?: ""

  /** The value of [name], or 0, false or "" when it is missing or unreadable (GsonObject's opt forms). */
  fun optInt(name: String) = getInt(name, 0)

  fun optBoolean(name: String) = getBoolean(name, false)

  fun optString(name: String, fallback: String = "") = getStringOrDefault(name, fallback)

  /** @return String value or an [fallback] if nonexistent. */
  fun getStringOrDefault(name: String, fallback: String = "")   = getStringOrFallback(name, fallback)?: ""

  /** @return Int value or null if nonexistent or if casting is not possible. */
  fun getIntOrNull(name: String): Int? {
    try {
      val x: Int?
      if (!isMissing(name)) {
        x = element?.get(name)?.asInt ?: null
      } else {
        return null
      }
      return x
    } catch(e: Exception) {
      return null
    }
  }

  /** Creates an object of type [T] from this wrapped object. */
  fun <T> toObject(clazz: Class<T>?): T?{
    return if( this.element == null ) {
      null
    } else Gson().fromJson(this.element, clazz)
  }

  override fun toString(): String {
    return this.element?.toString() ?: return "Empty Gson"
  }

  /**
   * Object to announcement of the static methods in a Java like accessing.
   */
  companion object {
    /**
     * Creates a [GsonObjectWrapper] from a [string].
     *
     * @return GsonObjectWrapper parsed, or an empty one if the parse fails.
     */
    fun parse(string: String?) = try {
        GsonObjectWrapper(JsonParser.parseString(string).asJsonObject)
      } catch(e: Exception) {
      recordTagged("ApiLog", error = IllegalArgumentException("Error parsing JSON!", e))
        GsonObjectWrapper(null)
      }
  }
}
