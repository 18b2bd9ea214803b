// Stand-in for realm-kotlin io.realm.kotlin.types.annotations. @PrimaryKey lands on the backing field, where the
// in-memory store (io.realm.internal.mem) reads it by reflection.
package io.realm.kotlin.types.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class PrimaryKey

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class Ignore
