/*
 * Builds JavaTypeAttributes for this usage, starting visitedTypeParameters with the given type
 * parameter or leaving it null. Flexibility and defaultType keep their constructor defaults.
 */
package types.java.attributes

import descriptors.TypeParameterMarker
import types.TypeUsage

fun TypeUsage.createAttributes(
    isForAnnotationParameter: Boolean = false,
    isRaw: Boolean = false,
    typeParameter: TypeParameterMarker? = null
): JavaTypeAttributes {

    val params = if ((typeParameter != null)) {
        setOf(typeParameter)
    } else {
        null
    }
    return JavaTypeAttributes(
        howThisTypeIsUsed = this,
        isRaw = isRaw,
        isForAnnotationParameter = isForAnnotationParameter,
        visitedTypeParameters = params
    )
}
