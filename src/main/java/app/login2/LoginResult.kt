package app.login2

import com.valdadex.valdadex.screens.ValdadexActivity

/**
 * Hands a log-in made on this screen's own sheets to the host, as the result (code 44) of
 * LoginDialogActivity does in ValdadexActivity.onActivityResult: the pending action runs only when
 * there is one (action not 0) and the member really is logged in now.
 */
fun ValdadexActivity.setLoginResult(action: Int, identifier: Int, meta: String, state: Boolean) {
    if (action != 0 && accountManager.isLoggedIn) {
        handleDeepLinkResult(action, identifier, meta, state)
    }
}
