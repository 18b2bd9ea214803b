/*
 * Describes a single-value property: storage type, nullability, primary-key, index and
 * full-text-index flags.
 */
package storage.property

public data class ValuePropertyType(
    val storageType: StorageType,
    private val isNullable: Boolean,
    val isPrimaryKey: Boolean,
    val isIndexed: Boolean,
    val isFullTextIndexed: Boolean,
) :
    PropertyType {
    override fun isNullable(): Boolean {
        return isNullable
    }
}
