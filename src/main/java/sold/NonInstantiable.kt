/*
 * A sealed class with a private constructor and an empty body has no subclasses, so it can never
 * have instances.
 */
package sold

sealed class NonInstantiable private constructor()
