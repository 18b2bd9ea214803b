package app.syi.edit

/**
 * A function that sets the isLaunchReset flag on [SyiEditState] to `true`.
 */
object LaunchStateResetter : (SyiEditState) -> SyiEditState {

	/**
	 * Invokes this function to set isLaunchReset to true on the given state.
	 *
	 * @param p1 The current edit state to copy and modify.
	 * @return A new [SyiEditState] with isLaunchReset set to `true`.
	 */
	override fun invoke(p1: SyiEditState): SyiEditState {
		// Always sets true, whatever the current value; LaunchFlagResetter sets false.
		return p1.copy(isLaunchReset = true)
	}
}
