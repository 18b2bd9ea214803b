/*
 * Sets a field's value, storing a null value as an empty string.
 */
package registration

class SetValueReducer(
  private val value: String?,
) {
  fun reduce(state: FieldState): FieldState =
    state.copy(value = value ?: "")
}
