package app.extensions

import A0.c_2
import A0.e_2
import A0.h_2
import A0.i_2
import G1.X_2

/** Only allow numbers within [range] */
fun c_2.clampDigits(range: IntRange): c_2 = e_2.c(this) { applyDigitClamp(range, it) }

private fun applyDigitClamp(range: IntRange, then: h_2) {
	val selection = then.g()
	
	// Don't allow anything other than numbers
	val numbers = then.a().filterTo(StringBuilder()) { Character.isDigit(it) }
	
	// Empty or overflowing digit text falls back to 0.
	val value = numbers.toString().toIntOrNull() ?: 0
	// Empty text skips clamping so the field can be cleared; with 1..10, typing 25 becomes 10.
	if( value !in range && numbers.isNotEmpty()) {
		// Out of range: replace the text with the nearest bound
		i_2.a(then, 0, then.e())
		i_2.b(then, 0, if(value < range.first) range.first.toString() else range.last.toString())
	}
	else then.j(0, then.e(), numbers)

	// Restore the selection so it isn't at the end
	if(X_2.n(selection) > then.e()) i_2.c(then)
	else then.o(selection)
}
