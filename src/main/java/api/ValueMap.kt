package api

import java.util.Date

/** Mapa de valores que guarda las fechas formateadas como texto. */
class ValueMap : HashMap<Any?, Any?> {
  constructor() : super()
  constructor(key: Any?, value: Any?) : super() {
    this.put(key, value)
  }

  private fun isEmptyValue(value: Any?): Boolean {
    // The text "null" counts as empty, but a blank string such as " " does not.
    return value == null || value == "null" || value is String && value.length == 0
  }

  fun with(key: Any?, value: Any?): ValueMap {
    this.put(key, value)
    return this
  }

  fun withNonEmpty(key: Any?, value: Any?): ValueMap {
    return if (isEmptyValue(value))
      this
    else
      with(key, value)
  }

  fun withIf(condition: Boolean, key: Any?, value: Any?): ValueMap {
    return if (condition)
      this.with(key, value)
    else
      this
  }

  /**
   * Every Date is stored as ApiTools.formatDate text, also when added through the constructor or
   * the with methods, so reads never give back a Date.
   */
  override fun put(key: Any?, value: Any?): Any? {
    return super.put(key, if (value is Date) ApiTools.formatDate(value) else value)
  }

  /**
   * Objeto para invocar los métodos estáticos de forma similar
   * a como se realiza en Java.
   */
  companion object {
    /**
     * Genera un ValueMap inicializado con un par clave-valor.
     * @see ValueMap.put
     */
    fun of(key: Any?, value: Any?) = ValueMap(key, value)
  }
}
