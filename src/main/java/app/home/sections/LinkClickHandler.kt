/*
 * Callable view-more action that emits its link URL and title as a pair on the view model's
 * linkClicks stream.
 */
package app.home.sections

class LinkClickHandler(
    private val viewModel: StartPageViewModel,
    private val linkUrl: String,
    private val title: String,
) : () -> Unit {

    override fun invoke() {
        viewModel.linkClicks.emit(linkUrl to title)
    }
}
