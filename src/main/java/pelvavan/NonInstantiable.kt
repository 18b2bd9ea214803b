/*
 * A sealed class is abstract, so NonInstantiable cannot be constructed directly.
 */
package pelvavan

sealed class NonInstantiable
