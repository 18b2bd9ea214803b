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
	 * @param p1 the current [SyiEditState] to copy and modify.
	 * @return a copy of [p1] with the publish consent flag set to [flag].
	 */
	override fun invoke(p1: SyiEditState): SyiEditState {
		// Only hasPublishConsent is set from flag; every other field is copied from p1, which
		// stays unchanged.
		return p1.copy(
			hasPublishConsent = flag
		)
	}
}
