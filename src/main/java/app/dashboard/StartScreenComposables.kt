/*
 * Wraps start-screen composables as lambdas that callers can pass around.
 */
package app.dashboard

import androidx.compose.runtime.Composable
import com.valdadex.valdadex.models.startpage.Idea
import p0.F_2

val headerLambda: @Composable () -> Unit = {
    StartHeaderComposable.Content()
}

val spacerLambda: @Composable () -> Unit = {
    StartSpacerComposable.Content()
}

/**
 * The with block scopes the object so that its F_2 extension Content can be called.
 */
val ideaChipLambda: @Composable F_2.(Idea) -> Unit = { idea ->
    with(IdeaChipComposable) { Content(idea) }
}
