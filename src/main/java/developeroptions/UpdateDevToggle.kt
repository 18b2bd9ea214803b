/*
 * Requests turning one debug flag on or off through dispatchEvent.
 */
package developeroptions

data class UpdateDevToggle(
    val devToggle: DebugFlagRepository.DebugFlag,
    val isEnabled: Boolean
) : DeveloperOptionsEvent
