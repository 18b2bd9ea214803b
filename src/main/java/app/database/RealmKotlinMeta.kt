package app.database

import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

/** The object types that the app database stores. */
interface RealmKotlinMeta {
    fun getModelClasses(): Set<KClass<out TypedRealmObject>>
}
