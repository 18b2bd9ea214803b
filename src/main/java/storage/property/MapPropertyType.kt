/*
 * Describes a map property by its storage type and nullability.
 */
package storage.property

public data class MapPropertyType(
    val storageType: StorageType,
    private val isNullable: Boolean
) :
    PropertyType {
    override fun isNullable(): Boolean {
        return isNullable
    }
}
