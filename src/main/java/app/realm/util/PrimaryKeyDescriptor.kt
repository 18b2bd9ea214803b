/*
 * Describes a Realm class's primary key: class, field name, and a getter producing the key.
 */
package app.realm.util

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

internal class PrimaryKeyDescriptor<T : TypedRealmObject>(
    val targetClass: KClass<T>,
    val primaryKeyName: String,
    val primaryKeyGetter: (T) -> PrimaryKey
) {
    init {
        require(primaryKeyName.isNotBlank()) { "primaryKeyName cannot be blank or empty." }
        // Rejects TypedRealmObject subtypes that are not RealmObject, such as embedded objects.
        require(RealmObject::class.java.isAssignableFrom(targetClass.java)) { "targetClass must be a subclass of RealmObject." }
    }
}
