/*
 * Wraps string, int or BSON object id primary-key values behind one interface; each wrapper
 * accepts null.
 */
package app.realm.util

import org.mongodb.kbson.BsonObjectId

interface PrimaryKey {
    val value: Any?

    @JvmInline
    value class StringKey(override val value: String?) : PrimaryKey

    @JvmInline
    value class IntKey(override val value: Int?) : PrimaryKey

    @JvmInline
    value class ObjectIdKey(override val value: BsonObjectId?) : PrimaryKey
}
