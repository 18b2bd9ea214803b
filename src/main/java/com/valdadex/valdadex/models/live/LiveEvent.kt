/*
 * Holds a live event in Realm and merges server JSON into it. The event's timing is then turned
 * into a state. fromJson reuses the row whose liveId matches and overwrites its fields, so
 * repeated payloads update one record. getState compares a caller-supplied epoch-millisecond time
 * with the stored start and end. It needs no clock.
 */
package com.valdadex.valdadex.models.live

import com.evdelix.apimanager.APITools
import com.evdelix.apimanager.GsonArray
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.util.RealmUtils
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date

open class LiveEvent : RealmObject() {
  var liveId: String = ""

  var bambuserShowId: String = ""

  var title: String = ""

  var description: String = ""

  var owner: User? = null

  var start: Date? = null

  var end: Date? = null

  var image: String = ""

  var items: RealmList<ItemListing> = RealmList()

  /**
   * Example: start 1000 and end 2000. A now of 2000 gives LIVE because the range includes both
   * ends, 999 gives COMING, and 2001 gives ENDED. An invalid object or a missing date gives
   * UNKNOWN.
   */
  fun getState(now: Long): LiveEventState {
    if (!RealmUtils.isValid(this)) {
      return LiveEventState.UNKNOWN
    }

    val start = this.start
    val end = this.end

    if (start == null || end == null) {
      return LiveEventState.UNKNOWN
    }

    val timeStart = start.time
    val timeEnd = end.time

    return when {
      now in (timeStart..timeEnd) -> LiveEventState.LIVE
      now < timeStart -> LiveEventState.COMING
      now > timeEnd -> LiveEventState.ENDED
      else -> LiveEventState.UNKNOWN
    }
  }

  companion object {
    @JvmStatic
    fun fromJson(realm: Realm, data: GsonArray?): List<LiveEvent> {
      data ?: return listOf()
      val items = mutableListOf<LiveEvent>()
      // Entries that are not objects come back null from the single-object overload and are left
      // out of the result.
      for (i in 0 until data.size()) {
        fromJson(realm, data.optJSONObject(i))?.let {
          items.add(it)
        }
      }
      return items
    }

    @JvmStatic
    fun fromJson(realm: Realm, data: GsonObject?): LiveEvent? {
      data ?: return null

      val itemsJson = data.optJSONArray("items")
      val userJson = data.optJSONObject("owner")

      val id = data.optString("id")
      val bambuserId = data.optString("bambuserShowId")

      // Reuses the existing row for this id. The caller must hold a write transaction.
      val model = realm
          .where(LiveEvent::class.java)
          .equalTo(LiveEvent::liveId.name, id)
          .findFirst() ?: realm.createObject(LiveEvent::class.java)

      model.liveId = id
      model.bambuserShowId = bambuserId
      model.title = data.optString("title")
      model.description = data.optString("description")
      model.image = data.optString("image")

      val startDate = data.optString("start")
      // Empty or absent dates leave any previously stored value unchanged.
      if (!startDate.isNullOrEmpty()) {
        model.start = APITools.parseDate(startDate)
      }

      val endDate = data.optString("end")
      if (!endDate.isNullOrEmpty()) {
        model.end = APITools.parseDate(endDate)
      }

      model.owner = User.fromJson(realm, userJson, false)

      model.items.run {
        // Clears and rebuilds the list so it follows the JSON order and drops items removed on the
        // server.
        clear()
        for (i in 0 until itemsJson.size()) {
          val itemJson = itemsJson.optJSONObject(i)
          val item = ItemListing.fromJson(itemJson, false, "")
          this.add(item)
        }
      }

      return model
    }
  }
}
