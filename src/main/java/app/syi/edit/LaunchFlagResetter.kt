package app.syi.edit

/**
 * A function that resets the isLaunchReset flag on [SyiEditState].
 */
object LaunchFlagResetter : (SyiEditState) -> SyiEditState {

	/**
	 * Invokes this function to set isLaunchReset to false on the given state.
	 *
	 * @param p1 The current edit state to copy and modify.
	 * @return A new [SyiEditState] with isLaunchReset set to `false`.
	 */
	override fun invoke(p1: SyiEditState): SyiEditState {
		// Always sets false; LaunchStateResetter sets the same flag to true.
		return p1.copy(
			isLaunchReset = false
		)
	}
}
