/*
 * Empty sealed type serving only as a possible common parent.
 */
package app.core2

sealed class ServiceBase
