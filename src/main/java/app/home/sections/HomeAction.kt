/*
 * Closed set of actions: five argument-free singletons and Open, which carries a URL string, so
 * exhaustive when-expressions need no else.
 */
package app.home.sections

public sealed class HomeAction {
    public data object ShowMessages : HomeAction()

    public data object ShowEvents : HomeAction()

    public data object ShowReferral : HomeAction()

    public data object ScrollToTop : HomeAction()

    public data object PromptLocationPermission : HomeAction()

    public data class Open(val url: String) : HomeAction()
}
