package app.syi.edit

/**
 * A function that sets a boolean flag on [SyiEditState].
 *
 * Constructed with a flag value and applied to a current state to produce a copy with the flag set.
 *
 * @param flag the boolean flag value to set on the state.
 */
class FlagStateSetter(private val flag: Boolean) : (SyiEditState) -> SyiEditState {

	/**
	 * Invokes this function to set the flag on the given state.
	 *
	 * @param state the current [SyiEditState] to copy and modify.
	 * @return a copy of [state] with the publish consent flag set to [flag].
	 */
	override fun invoke(state: SyiEditState): SyiEditState {
		// Only hasPublishConsent is set from flag; every other field is copied from state, which
		// stays unchanged.
		return state.copy(
			hasPublishConsent = flag
		)
	}
}
