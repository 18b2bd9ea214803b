/*
 * Supplies ready-made composable lambdas for the saved-search onboarding screen. Callers plug them
 * in as content slots instead of calling functions. The preview lambda builds a fixed sample state
 * and renders it through OnboardingContent with a no-op event handler, so it needs no view model
 * or data source.
 */
package app.savedsearch.onboarding

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources2.R
import com.valdadex.valdadex.models.previoussearch.PreviousSearch
import p0.F_2
import valdadex.components.compose.SemiBoldText
import valdadex.components.compose.appColors

object OnboardingComposables {

    /**
     * The String parameter is ignored, and the icon fills whatever bounds the caller gives it.
     */
    val bannerContent: @Composable (String) -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_saved_search_onboarding),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            tint = MaterialTheme.appColors.text
        )
    }

    val headerContent: @Composable () -> Unit = {
        EmptyOnboardingView()
    }

    val switchContent: @Composable F_2.() -> Unit = {
        SemiBoldText(
            text = stringResource(R.string.years_in_review),
        )
    }

    /**
     * Two of the four terms are long, so the preview shows long and short rows together.
     */
    val previewContent: @Composable () -> Unit = {
        val prevSearchList = arrayOf(PreviousSearch().apply {
            term = "test long search term abcdefghijklmnopqrstuvwxyz"
            searchParamsHashCode = 1
        }, PreviousSearch().apply {
            term = "test2"
            searchParamsHashCode = 2
        }, PreviousSearch().apply {
            term = "test3 abcdefghijklmnopqrstuvwxyz"
            searchParamsHashCode = 3
        }, PreviousSearch().apply {
            term = "test4"
            searchParamsHashCode = 4
        }).toList()

        OnboardingContent(
            SavedSearchOnboardingState(
                previousSearches = prevSearchList,
                selectedSearches = setOf(2, 1),
                emailNotificationEnabled = true,
                pushNotificationEnabled = true,
                isLoadingPreviousSearches = false
            ),
            onEvent = { })
    }
}
