/*
 * Reads the captured Int property from any object and wraps it as PrimaryKey.IntKey, with the same
 * logic as IntPropertyMapper.
 */
package app.search2

import app.realm.util.PrimaryKey
import kotlin.jvm.functions.Function1
import kotlin.reflect.KProperty1

class IntPropertyMapperCopy(
    private val property: KProperty1<Any, Int>,
) : Function1<Any, PrimaryKey> {
    override fun invoke(it: Any): PrimaryKey {
        val primaryKey = property.get(it)

        return PrimaryKey.IntKey(primaryKey)
    }
}
