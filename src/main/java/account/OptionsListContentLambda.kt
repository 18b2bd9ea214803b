/*
 * Draws the banner area above the options list. It shows at most one banner, chosen from the view
 * state and the count, followed by a 16 dp separator.
 */
package account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.TimeFormatter
import app.resources2.DrawableRefs
import app.resources2.ResourceIds2
import valdadex.components.compose.AccountBanner
import valdadex.components.compose.AppColors
import valdadex.components.compose.AppTheme

internal class OptionsListContentLambda(
    private val state: AccountViewState,
    private val count: Int,
    private val fragment: AccountFragment
) {
    @Composable
    fun composeOptions() {
        // The verification banner takes precedence: while it is shown, the count banner is skipped
        // even for a non-negative count. Its action refreshes verification through RetryLambda.
        if (state.showVerificationOnDemand) {
            AccountBanner.accountBanner(icon = painterResource(DrawableRefs.verificationIcon),
                    title = stringResource(ResourceIds2.verificationBannerTitle),
                    cta = stringResource(ResourceIds2.verificationBannerAction),
                    onCtaClick = RetryLambda(fragment =
                            this.fragment))
        } else {
            // A negative count hides the count banner, while zero or more shows it. For example,
            // count 3 goes through TimeFormatter.formatCount into the title, and the banner's
            // action opens the dialog.
            if (this.count >= 0) {
                AccountBanner.accountBanner(icon = painterResource(DrawableRefs.countBannerIcon),
                        title = stringResource(ResourceIds2.countBannerTitle,
                                TimeFormatter.formatCount(this.count)),
                        cta = stringResource(ResourceIds2.countBannerAction),
                        onCtaClick = DialogOpenLambda(fragment = this.fragment))
            }
        }
        // The separator is drawn in every case, even when neither banner appears.
        Spacer(modifier = Modifier.Companion.height(16.dp).background(AppColors.colorsOf(AppTheme).separatorBackground))
    }
}
