package api

import app.log.recordTagged
import com.google.gson.JsonArray
import com.google.gson.JsonParser

class GsonArrayWrapper(private val array: JsonArray? ) {
  private inner class StringIterator : MutableIterator<String> {
    private var index = 0
    override fun next(): String {
      // Numbers and booleans come back as their text; a JSON null element gives "".
      return getString(index++)
    }

    override fun hasNext(): Boolean {
      return array != null && index < array.size()
    }

    override fun remove() {
      throw UnsupportedOperationException("You shouldn't be deleting elements of JSON!")
    }
  }

  /**
   * objectsOrNull returns this same instance as the Iterable, so it can be walked only once; a
   * second loop finds hasNext false.
   */
  private inner class ObjectIterator : MutableIterator<GsonObjectWrapper?>, Iterable<GsonObjectWrapper?> {
    private var index = 0
    override operator fun next(): GsonObjectWrapper? {
      // getObject throws for an element that is not an object, JSON null included; index is then
      // not advanced, so the next call fails on the same element.
      return getObject(index).also { index++ }
    }

    override fun hasNext(): Boolean {
      return array != null && index < array.size()
    }

    override fun iterator(): MutableIterator<GsonObjectWrapper?> {
      return this
    }

    override fun remove() {
      throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
  }

  private inner class SafeObjectIterator : MutableIterator<GsonObjectWrapper> {
    private var index = 0

    override fun hasNext(): Boolean {
      return array != null && index < array.size()
    }

    override fun next(): GsonObjectWrapper {
      return getObjectOrEmpty(index++)
    }

    override fun remove() {
      throw UnsupportedOperationException("You shouldn't be deleting elements of JSON!")
    }
  }

  /**
   * Iterate over the collection of elements in the json array as [GsonObjectWrapper].
   * Across the iteration **if any element is not an object it will result into an empty object**.
   *
   * @return [Iterable] with the values.
   */
  fun objectsOrEmpty() = object: Iterable<GsonObjectWrapper> {
    override fun iterator() = SafeObjectIterator()
  }

  /**
   * Iterate over the collection of elements in the json array as [GsonObjectWrapper].
   * Across the iteration (and also accesing each element) **if any element is not an object it will result into crash**.
   *
   * @return [Iterable] with the values.
   */
  fun objectsOrNull(): Iterable<GsonObjectWrapper?> = ObjectIterator()

  /**
   * Iterate over the collection of elements in the json array as [String].
   * Across the iteration **if any element is not readable as a string it results into an empty string**.
   *
   * @return [Iterable] with the strings.
   */
  fun strings() = object: Iterable<String> {
    override fun iterator() = StringIterator()
  }

  /**
   * A negative or past-end index gives null instead of throwing, and a null array gives null for
   * every index.
   */
  private fun getElement(index: Int) =
    array?.let { if (index >= 0 && index < this.size) it[index] else null }

  /** @return Object at the [index] position, or null if not found. */
  fun getObject(index: Int) = this.getElement(index)?.let { GsonObjectWrapper(it.asJsonObject) }

  /** @return Int at the [index] position, or [fallback] if not found or not readable as an Int. */
  @JvmOverloads
  fun getInt(index: Int, fallback:Int = 0) =
    this.getElement(index)?.let { try { it.asInt } catch(e: Exception) { fallback } }?: fallback

  /** @return Object at the [index] position, or an empty object if not found or not an object. */
  fun getObjectOrEmpty(index: Int) = getElement(index)?.let {
    try {
      GsonObjectWrapper(it.asJsonObject)
    } catch (e: Exception) {
      GsonObjectWrapper(null)
    }
  } ?: GsonObjectWrapper(null)



  /**
   * @return String at the [index] position, or [fallback] if it was not found
   * or is not readable as a string.
   */
  @JvmOverloads
  fun getString(index: Int, fallback: String = "")  =
    this.getElement(index)?.let { try { it.asString } catch(e: Exception) { fallback } }?: fallback

  val size: Int
    get() = array?.size() ?: 0

  /** The element count, as a call. */
  fun size2(): Int = size

  /** The elements as objects; an element that is not an object gives an empty one. */
  fun objects(): List<GsonObjectWrapper> = objectsOrEmpty().toList()

  override fun toString(): String {
    return if (array == null) "Empty GsonArray" else array.toString()
  }

  /**
   * Objeto para invocar los métodos estáticos de forma similar
   * a como se realiza en Java.
   */
  companion object {
    /**
     * Creates a [GsonArrayWrapper] from a [string].
     *
     * @return [GsonArrayWrapper] parsed, or an empty one if the parse fails.
     */
    fun parse(string: String?) = try {
        // Any failure, including null input or valid JSON that is not an array, is logged and
        // gives a wrapper over null whose size is 0.
        GsonArrayWrapper(JsonParser.parseString(string).asJsonArray)
      } catch(e: Exception) {
      recordTagged("ApiLog", error = IllegalArgumentException("Error parsing JSON Array!", e ))
        GsonArrayWrapper(null)
      }
  }
}
