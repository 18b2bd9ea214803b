/*
 * Screen state that wraps its content, which starts empty by default.
 */
package bramelin

data class BrameLinState(
    val data: BrameLinStateWrapper = BrameLinStateWrapper()
)
