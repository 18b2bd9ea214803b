/*
 * Supplies two ready-made composable lambdas: one renders EventsItemView for a sample event with a
 * clock fixed at zero, the other draws a full-width row, padded by 16dp, with a centred progress
 * indicator for use as a lazy list item.
 */
package app.profile.events

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valdadex.valdadex.models.events.Event2
import valdadex.components.compose.ProgressIndicator
import push.Clock

/**
 * Shared composable lambdas used by the events screen: a loading row for the list
 * and a preview of a single event item.
 */
object EventsComposableSingletons {

    val previewContent: @Composable () -> Unit = {
        val event = Event2()
        event.text = "test"
        EventsItemView(
            event = event,
            clock = object : Clock {
                // Fixed at zero, so the preview shows the same time on every render.
                private val time: Long = 0L

                override fun currentMillis(): Long = time
            }
        )
    }

    /**
     * The receiver is LazyItemScope, so this lambda fits only where a lazy list item content block
     * is expected.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            ProgressIndicator()
        }
    }
}
