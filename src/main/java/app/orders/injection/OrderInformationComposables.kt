/*
 * Provides the order-information screen as a composable lambda that gets its view model through
 * Hilt from the current view-model store owner. It also provides a preview that renders the same
 * lambda inside the app theme.
 */
package app.orders.injection

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import valdadex.components.compose.AppTheme
import com.valdadex.valdadex.screens.orderinformation.OrderInformationScreen
import com.valdadex.valdadex.screens.orderinformation.OrderInformationViewModel

object OrderInformationComposables {
    val orderInformationScreen: @Composable () -> Unit = {
        val owner = LocalViewModelStoreOwner.current
        val viewModel = if (owner != null) {
            hiltViewModel<OrderInformationViewModel>(owner)
        } else {
            // Stops composition with an error when no owner is in scope, so the screen never runs
            // without a view model.
            error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        }
        OrderInformationScreen(viewModel)
    }

    val previewContent = @Composable {
        AppTheme { orderInformationScreen() }
    }
}
