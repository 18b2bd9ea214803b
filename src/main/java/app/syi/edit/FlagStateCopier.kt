package app.syi.edit

/**
 * A function that creates a copy of [SyiEditState] with the isInAppSoundsEnabled flag set from the given Boolean.
 */
object FlagStateCopier : (SyiEditState, Boolean) -> SyiEditState {

	/**
	 * Invokes this function to set the isInAppSoundsEnabled flag on the given state.
	 *
	 * @param state The current edit state to copy and modify.
	 * @param isInAppSoundsEnabled The Boolean value containing the in-app sounds enabled flag.
	 * @return A new [SyiEditState] with the isInAppSoundsEnabled flag set from [isInAppSoundsEnabled].
	 */
	override fun invoke(
		state: SyiEditState,
		isInAppSoundsEnabled: Boolean
	): SyiEditState {
		// Only isInAppSoundsEnabled changes; every other field is copied from state, which itself is
		// left unchanged.
		return state.copy(isInAppSoundsEnabled = isInAppSoundsEnabled)
	}
}
