/*
 * Marks a field's error as visible, storing a null error as empty.
 */
package registration

class SetErrorReducer(
  private val error: String?,
) {
  fun reduce(state: FieldState): FieldState =
    state.copy(
      error = error ?: "",
      showError = true,
    )
}
