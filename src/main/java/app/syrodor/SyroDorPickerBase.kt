/*
 * Declares an abstract class whose only constructor is private.
 */
package app.syrodor

abstract class SyroDorPickerBase private constructor()
