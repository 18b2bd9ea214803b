/*
 * Wraps a semantics property map as a modifier whose equality, hash code and string form depend
 * only on that map, so two wrappers over equal maps compare equal.
 */
package semantics

import modifier.SemanticsNodes

class SemanticsModifier(val configuration: SemanticsPropertyMap) : SemanticsNodes.Modifier {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SemanticsModifier) return false
        if (configuration != other.configuration) return false
        return true
    }

    override fun hashCode(): Int = configuration.hashCode()

    override fun toString(): String {
        return "SemanticsModifier(configuration=$configuration)"
    }
}
