package api

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class DateParser {
  private var zone: TimeZone? = null
  private var priorityFormat: SimpleDateFormat? = null
  private val fallbackFormats = ArrayList<SimpleDateFormat>()

  private fun addFormat(format: SimpleDateFormat, zone: TimeZone?, lenient: Boolean): DateParser {
    zone?.let { format.timeZone = it }
    format.isLenient = lenient
    fallbackFormats.add(format)
    return this
  }

  /**
   * Agrega un formato alternativo al parser.
   * En caso de parsear un valor fallido con el formato prioritario se utilizara este formato.
   */
  fun addPattern(pattern: String?, zone: TimeZone? = this.zone, lenient: Boolean = true) =
    addFormat(SimpleDateFormat(pattern, Locale.getDefault()), zone, lenient)

  /**
   * Parse a date in a string with the amount of formats added so far.
   * If it has a priority pattern it will be used first, if it doesn't work it will
   * use the alternative patterns.
   *
   * @return Result<Any?> The parsed date, or a failure if none of the patterns is able to parse it.
   */
  fun parse(string: String?): Result<Any?> {
    // Whitespace-only input fails here without trying any format.
    if (string == null || string.isEmpty() || string == "null" || string.isBlank()) {
      return Result.failure(IllegalArgumentException("Input >$string< is null, empty, blank or \"null\""))
    }

    var exc: Exception? = null
    priorityFormat?.let {
      try {
        return Result.success(it.parse(string))
      } catch (e: Exception) {
        exc = e
      }
    }

    fallbackFormats.forEach {
      try {
        return Result.success(it.parse(string))
      } catch (e: Exception) {
        exc = e
      }
    }

    // exc keeps only the last failure, so earlier errors are lost; null here means there was no
    // format to try.
    return when(exc) {
      null -> Result.failure(Exception("Unable to parse with null priorityFormat and ${fallbackFormats.size} fallback formats."))
      else -> Result.failure(exc!!)
    }
  }

  /**
   * The zone reaches only formats created after this call; formats already added keep their own.
   * An unknown id gives GMT.
   */
  fun setZone(timeZone: String?): DateParser {
    zone = TimeZone.getTimeZone(timeZone); return this
  }

  /**
   * Set the priority format for the parser.
   *
   * @return DateParser The parser with the priority format set.
   */
  fun setPriorityPattern(pattern: String?): DateParser {
    SimpleDateFormat(pattern, Locale.getDefault()).let {
    zone?.let {z -> it.timeZone = z }
    // A replaced priority format moves to the front of the fallbacks, so it is still tried second,
    // before every pattern added with addPattern.
    if (priorityFormat != null) { // Hay que agregar en primera posición el formato anterior
      fallbackFormats.add(0, priorityFormat!!) // antes de sustituirlo
    }
    priorityFormat = it
    return this@DateParser
    }
  }
}
