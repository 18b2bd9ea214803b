package app.syi.edit

/**
 * A function that sets the isLaunching flag on [SyiEditState].
 *
 * @param flag The Boolean value to set for the isLaunching flag.
 */
class LaunchFlagStateSetter(private val flag: Boolean) : (SyiEditState) -> SyiEditState {

	/**
	 * Invokes this function to set the isLaunching flag on the given state.
	 *
	 * @param p1 The current edit state to copy and modify.
	 * @return A new [SyiEditState] with the isLaunching flag set to the instance's flag value.
	 */
	override fun invoke(p1: SyiEditState): SyiEditState {
		// Sets isLaunching to the given flag, true or false; other fields are copied unchanged.
		return p1.copy(
			isLaunching = flag
		)
	}
}
