/*
 * Builds SystemMessage objects from SystemMessageData inside a Realm write scope and writes them
 * with copyToRealm using WriteMode.ALL. systemMessages passes each item to systemMessage, which
 * copies every data field onto a new object.
 */
@file:JvmName("SystemMessageKt")

package com.valdadex.valdadex.models.user

import com.valdadex.valdadex.data.entities.valdadex.user.SystemMessageData
import realm.RealmWriteScope
import realm.WriteMode

fun RealmWriteScope.systemMessage(
  id: Int,
  systemMessageData: SystemMessageData,
): SystemMessage =
  SystemMessage().apply {
    this.id = id
    this.type = systemMessageData.type
    this.group = systemMessageData.group
    this.severity = systemMessageData.severity
    this.heading = systemMessageData.heading
    this.body = systemMessageData.body
    this.url = systemMessageData.url
    this.badge = systemMessageData.badge
    this.value = systemMessageData.value
  }.let { copyToRealm(it, WriteMode.ALL) }

/**
 * Ids come from list position: three items get ids 0, 1 and 2, so reordering the input changes
 * each message's id.
 */
fun RealmWriteScope.systemMessages(systemMessagesData: List<SystemMessageData>): List<SystemMessage> =
  systemMessagesData.mapIndexed { index, systemMessageData ->
    systemMessage(index, systemMessageData)
  }
