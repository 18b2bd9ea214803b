package app.syi.edit

/**
 * A function that creates a copy of [SyiEditState] with the isInAppSoundsEnabled flag set from the given Boolean.
 */
object FlagStateCopier : (SyiEditState, Boolean) -> SyiEditState {

	/**
	 * Invokes this function to set the isInAppSoundsEnabled flag on the given state.
	 *
	 * @param p1 The current edit state to copy and modify.
	 * @param p2 The Boolean value containing the in-app sounds enabled flag.
	 * @return A new [SyiEditState] with the isInAppSoundsEnabled flag set from [p2].
	 */
	override fun invoke(
		p1: SyiEditState,
		p2: Boolean
	): SyiEditState {
		// Only isInAppSoundsEnabled changes; every other field is copied from p1, which itself is
		// left unchanged.
		return p1.copy(isInAppSoundsEnabled = p2)
	}
}
