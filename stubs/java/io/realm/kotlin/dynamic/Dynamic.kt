// Stand-in for realm-kotlin io.realm.kotlin.dynamic, the string-keyed API that schema migrations use (see
// io.realm.kotlin.migration: the in-memory store never runs one).
package io.realm.kotlin.dynamic

import io.realm.kotlin.BaseRealm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.BaseRealmObject
import kotlin.reflect.KClass

/**
 * Only getValue and getNullableValue are declared here; realm-kotlin's DynamicRealmObject also has
 * object, list, set and dictionary getters.
 */
interface DynamicRealmObject : BaseRealmObject {
    val type: String
    fun <T : Any> getValue(propertyName: String, clazz: KClass<T>): T
    fun <T : Any> getNullableValue(propertyName: String, clazz: KClass<T>): T?
}

interface DynamicMutableRealmObject : DynamicRealmObject {
    fun <T> set(propertyName: String, value: T): DynamicMutableRealmObject
}

interface DynamicRealm : BaseRealm {
    fun query(className: String, query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<out DynamicRealmObject>
}

interface DynamicMutableRealm : DynamicRealm {
    override fun query(className: String, query: String, vararg args: Any?): RealmQuery<DynamicMutableRealmObject>
    fun delete(className: String)
    fun delete(deleteable: io.realm.kotlin.Deleteable)
    fun findLatest(obj: DynamicRealmObject): DynamicMutableRealmObject?
}
