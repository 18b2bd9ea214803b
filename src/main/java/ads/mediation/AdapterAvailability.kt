/*
 * Checks at runtime whether a mediation adapter class can be loaded, so callers can test for an
 * optional dependency; subclasses may override the result.
 */
package ads.mediation

open class AdapterAvailability {

    private companion object DefaultsHolder

    private fun isClassAvailable(className: String): Boolean {
        return try {
            // Passing false loads the class without running its static initializer.
            Class.forName(className, false, AdapterAvailability::class.java.classLoader)
            true
        } catch (e: ClassNotFoundException) {
            false
        } catch (e: LinkageError) {
            false
        }
    }

    open val isCriteoAvailable: Boolean
        get() = isClassAvailable("com.criteo.mediation.google.CriteoAdapter")
}
