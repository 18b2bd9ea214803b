/*
 * Holds a reflective reference to SearchParams' objectId property, its ObjectId key.
 */
package push

import com.valdadex.valdadex.models.search.SearchParams
import kotlin.reflect.KMutableProperty1
import org.mongodb.kbson.BsonObjectId

internal val ObjectIdProperty: KMutableProperty1<SearchParams, BsonObjectId> = SearchParams::objectId
