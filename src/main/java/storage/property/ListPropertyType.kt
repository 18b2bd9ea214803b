/*
 * Describes a list property; private isComputed shows only in equality, hashing and toString.
 */
package storage.property

public data class ListPropertyType(
    val storageType: StorageType,
    private val isNullable: Boolean,
    private val isComputed: Boolean
) :
    PropertyType {
    override fun isNullable(): Boolean {
        return isNullable
    }
}
