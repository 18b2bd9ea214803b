/*
 * Empty sealed parent type; nothing extends it in this file.
 */
package app.core2

sealed class WorkerBase
