package app.search.suggestions

/**
 * The base of the suggestion screens: a result dialog's action (action, identifier, meta, state)
 * comes back through [onDialogAction]; nothing happens by default.
 */
abstract class BaseFragment : app.account.BaseFragment() {
    open fun onDialogAction(action: Int, identifier: Int, meta: String, state: Boolean) = Unit
}
