/*
 * Collects the view model state only while the lifecycle is active and passes isFocusPromoCode to
 * PromoCodeBanner on each change.
 */
package app.syi.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import syi.edit.components.PromoCodeBanner

@Composable
internal fun PromoCodeBannerContent(fragment: SyiEditFragment) {
    val state by fragment.viewModel.state.collectAsStateWithLifecycle()
    PromoCodeBanner(state.isFocusPromoCode)
}
