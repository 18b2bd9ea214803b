/*
 * Converts Event2Data records into Event2 objects and copies each one into Realm. The list
 * overload maps the items one at a time.
 */
package com.valdadex.valdadex.models.events

import realm.RealmWriteScope
import realm.WriteMode
import api.ApiTools
import com.valdadex.valdadex.data.entities.valdadex.events.Event2Data

fun RealmWriteScope.event2( event2 : List< Event2Data > ) { event2.forEach { event2( it ) } }

fun RealmWriteScope.event2( data : Event2Data ) = Event2().apply {

    // The same date, text, link and image always give the same id, so repeated data yields the
    // same key.
    id = ( data.date + data.text  + data.deepLinkUrl + data.image ).hashCode()
    date = ApiTools.parseDate( data.date )
    deepLinkUrl = data.deepLinkUrl
    image = data.image
    read = data.isRead
    text = data.text

}.let { copyToRealm( it, WriteMode.ALL ) }
