/*
 * Defines the closed set of actions a profile screen can emit, so a when over ProfileAction can be
 * exhaustive; data classes compare by their fields, while data objects are singletons.
 */
package overview

sealed class ProfileAction {
    data class Login(val action: Int) : ProfileAction()
    data class Share(val userId: Int, val userAlias: String = "") : ProfileAction()
    data class More(val isBlocked: Boolean) : ProfileAction()
    data object ReportSuccess : ProfileAction()
    data object ReportFailure : ProfileAction()
    data object ShowReviews : ProfileAction()
    data object Back : ProfileAction()
    data object NoUser : ProfileAction()
    data object EditProfile : ProfileAction()
    data object BlockedUser : ProfileAction()
    data class BlockUser(val id:Int, val alias:String) : ProfileAction()
}
