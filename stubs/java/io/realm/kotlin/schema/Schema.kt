// Stand-in for realm-kotlin io.realm.kotlin.schema: the classes of a realm's configuration, by name.
package io.realm.kotlin.schema

interface RealmClass {
    val name: String
    val isEmbedded: Boolean
}

interface RealmSchema {
    val classes: Collection<RealmClass>
    operator fun get(className: String): RealmClass?
}
