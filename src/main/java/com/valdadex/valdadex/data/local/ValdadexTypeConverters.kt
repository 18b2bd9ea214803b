/*
 * Stores config objects, toggle flags and lists in single text columns as JSON, written and read
 * by one shared Gson. Each stored type has a from-method that Room calls when writing a column and
 * a to-method it calls when reading, matched by parameter and return type. Toggle flags can also
 * fall back to reading plain true or false text.
 */
package com.valdadex.valdadex.data.local

import androidx.room.TypeConverter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.valdadex.valdadex.data.entities.valdadex.config.Config
import com.valdadex.valdadex.data.entities.valdadex.config.Links
import com.valdadex.valdadex.data.entities.valdadex.config.TogglesV2
import kotlin.jvm.JvmStatic

/**
 * JvmStatic on every method lets Room call them as static methods without an instance.
 */
object ValdadexTypeConverters {

    private val gson = Gson()

    /**
     * A Boolean becomes the text true or false, which is JSON but not an object. The String
     * overload therefore takes its catch branch and returns Enabled with the same value.
     */
    @TypeConverter
    @JvmStatic
    fun toToggleEnabled(value: Boolean) = toToggleEnabled(value.toString())

    @TypeConverter
    @JvmStatic
    fun toToggleEnabled(value: String?): TogglesV2.Enabled = try {
        // Stored values written by fromToggleEnabled are the JSON form of an Enabled object.
        // A toggle the server did not send is stored as null and reads as off.
        gson.fromJson(value, TogglesV2.Enabled::class.java) ?: TogglesV2.Enabled(false)
    } catch (exception: JsonSyntaxException) {
        FirebaseCrashlytics.getInstance().recordException(exception)
        // Reached when the text is not an Enabled object. The error is reported, then only text
        // equal to true, ignoring case, gives Enabled(true), and anything else gives
        // Enabled(false).
        TogglesV2.Enabled(value.toBoolean())
    }

    /**
     * A null toggle is written as the text null, not as a SQL NULL.
     */
    @TypeConverter
    @JvmStatic
    fun fromToggleEnabled(value: TogglesV2.Enabled?): String = gson.toJson(value)

    @TypeConverter
    @JvmStatic
    fun toToggles(value: String?): TogglesV2 = gson.fromJson(value, TogglesV2::class.java)

    @TypeConverter
    @JvmStatic
    fun fromToggles(value: TogglesV2?): String = gson.toJson(value)

    @TypeConverter
    @JvmStatic
    fun toValdadexOutageMessageList(value: String?): List<Config.ValdadexOutageMessage>? {
        // A NULL column gives a null list, while stored text [] gives an empty one.
        if (value == null) {
            return null
        }
        // TypeToken keeps the element type. A raw List class would yield LinkedTreeMap items
        // instead of ValdadexOutageMessage.
        val listType = object : TypeToken<List<Config.ValdadexOutageMessage>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun fromValdadexOutageMessageList(value: List<Config.ValdadexOutageMessage>?): String = gson.toJson(value)

    @TypeConverter
    @JvmStatic
    fun toSupport(value: String?): Links.Support = gson.fromJson(value, Links.Support::class.java)

    @TypeConverter
    @JvmStatic
    fun fromSupport(value: Links.Support?): String = gson.toJson(value)

    @TypeConverter
    @JvmStatic
    fun toUsers(value: String?): Links.Users = gson.fromJson(value, Links.Users::class.java)

    @TypeConverter
    @JvmStatic
    fun fromUsers(value: Links.Users?): String = gson.toJson(value)

    @TypeConverter
    @JvmStatic
    fun toItems(value: String?): Links.Items = gson.fromJson(value, Links.Items::class.java)

    @TypeConverter
    @JvmStatic
    fun fromItems(value: Links.Items?): String = gson.toJson(value)

    @TypeConverter
    @JvmStatic
    fun toGeo(value: String?): Links.Geo = gson.fromJson(value, Links.Geo::class.java)

    @TypeConverter
    @JvmStatic
    fun fromGeo(value: Links.Geo?): String = gson.toJson(value)

    @TypeConverter
    @JvmStatic
    fun toPaynovaCostExamplesList(value: String?): List<Config.PaynovaCostExample>? {
        if (value == null) {
            return null
        }
        // This needs a TypeToken for the same reason as the outage message list.
        val listType = object : TypeToken<List<Config.PaynovaCostExample>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun fromPaynovaCostExamplesList(value: List<Config.PaynovaCostExample>?): String = gson.toJson(value)
}
