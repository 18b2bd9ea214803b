/*
 * Gives Gson the generic element type needed to parse JSON string lists.
 */
package app.calredor

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object TypeTokens {
    val listType: Type = object : TypeToken<List<String>>() {}.type
}
