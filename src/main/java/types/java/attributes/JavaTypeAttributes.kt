/*
 * Holds the settings that steer how a Java type is converted: its usage, flexibility, rawness,
 * whether it is for an annotation parameter, the type parameters already visited and a default
 * type. An instance is never changed: addTypeParameter and each with-method build a fresh object
 * through copy. Equality and hashing leave out visitedTypeParameters, so two instances that differ
 * only in visited parameters compare equal.
 */
package types.java.attributes

import descriptors.TypeParameterMarker
import types.SimpleTypeMarker
import types.TypeAttributes
import types.TypeUsage

class JavaTypeAttributes(
    override val howThisTypeIsUsed: TypeUsage,
    val flexibility: Flexibility = Flexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    override val visitedTypeParameters: Set<TypeParameterMarker>? = null,
    override val defaultType: SimpleTypeMarker? = null
) : TypeAttributes(howThisTypeIsUsed, visitedTypeParameters, defaultType) {

    /**
     * Rebuilds the object with any chosen fields replaced; every field not named keeps this
     * instance's value.
     */
    fun copy(
        howThisTypeIsUsed: TypeUsage = this.howThisTypeIsUsed,
        flexibility: Flexibility = this.flexibility,
        isRaw: Boolean = this.isRaw,
        isForAnnotationParameter: Boolean = this.isForAnnotationParameter,
        visitedTypeParameters: Set<TypeParameterMarker>? = this.visitedTypeParameters,
        defaultType: SimpleTypeMarker? = this.defaultType
    ): JavaTypeAttributes {
        return JavaTypeAttributes(
            howThisTypeIsUsed, flexibility, isRaw, isForAnnotationParameter,
            visitedTypeParameters,
            defaultType
        )
    }

    /**
     * A null set becomes a one-element set. Otherwise Kotlin's set plus returns a new set with the
     * parameter added and leaves the current set as it was.
     */
    override fun addTypeParameter(typeParameter: TypeParameterMarker): JavaTypeAttributes {
        return copy(
            visitedTypeParameters = if ((visitedTypeParameters != null)) visitedTypeParameters + typeParameter else setOf(
                typeParameter
            )
        )
    }

    override fun withDefaultType(defaultType: SimpleTypeMarker?): JavaTypeAttributes {
        return copy(defaultType = defaultType)
    }

    fun withFlexibility(flexibility: Flexibility): JavaTypeAttributes {
        return copy(flexibility = flexibility)
    }

    fun withRaw(raw: Boolean): JavaTypeAttributes {
        return copy(isRaw = raw)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) return false
        val o = other
        return ((o.defaultType == defaultType) && (o.howThisTypeIsUsed == howThisTypeIsUsed) && (o.flexibility == flexibility) && (o.isRaw == isRaw) && (o.isForAnnotationParameter == isForAnnotationParameter))
    }

    override fun hashCode(): Int {
        // Each step adds 31 times result to result, giving 32 times result plus the next hash.
        // With a null defaultType, result starts at 0, becomes hash(usage), then 32 times
        // hash(usage) plus hash(flexibility).
        var result = if (defaultType != null) defaultType.hashCode() else 0
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + (if (isRaw) 1 else 0)
        result += 31 * result + (if (isForAnnotationParameter) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "JavaTypeAttributes(howThisTypeIsUsed=$howThisTypeIsUsed, flexibility=$flexibility, isRaw=$isRaw, isForAnnotationParameter=$isForAnnotationParameter, visitedTypeParameters=$visitedTypeParameters, defaultType=$defaultType)"
    }
}
