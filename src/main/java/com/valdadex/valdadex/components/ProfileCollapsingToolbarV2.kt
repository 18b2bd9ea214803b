/*
 * Ties a collapsing toolbar to a shared OverviewState flow. setup registers the toolbar as an
 * offset listener on the given app bar and stores the event callback. It then fills both Compose
 * views of the inflated pair binding, ProfileBody in the first and ProfileToolbar in the second.
 * Each Compose view collects the flow separately, with lifecycle awareness, and both send their
 * intents to the same callback. Offset changes that arrive before setup are dropped because the
 * listener is still null.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.binding.ComposePairBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import compose.ScaffoldHost
import kotlin.math.abs
import kotlinx.coroutines.flow.StateFlow
import overview.OverviewState
import overview.ProfileIntent

/**
 * [CollapsingToolbarLayout] that hosts two Compose layers rendered from the
 * same state flow.
 *
 * The collapse fraction is forwarded to the listener as a
 * [ProfileIntent.RatingIntent] on every offset change.
 */
class ProfileCollapsingToolbarV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : CollapsingToolbarLayout(context, attrs, defStyleAttr),
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Inflated with this view as parent, so both Compose views are children from construction on.
     */
    private val binding: ComposePairBinding =
        ComposePairBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays null until setup. Offset callbacks are ignored until then.
     */
    private var offsetEventListener: ((ProfileIntent) -> Unit)? = null

    fun setup(
        stateFlow: StateFlow<OverviewState>,
        appBarLayout: AppBarLayout,
        eventListener: (ProfileIntent) -> Unit,
    ) {
        appBarLayout.addOnOffsetChangedListener(this)
        offsetEventListener = eventListener

        binding.firstCompose.setContent {
            // Each composition collects on its own and stops while the lifecycle is below started.
            val state = stateFlow.collectAsStateWithLifecycle()
            ScaffoldHost {
                ProfileBody(
                    state = state.value,
                    onIntent = eventListener,
                )
            }
        }
        binding.secondCompose.setContent {
            val state = stateFlow.collectAsStateWithLifecycle()
            ScaffoldHost {
                ProfileToolbar(
                    state = state.value,
                    onIntent = eventListener,
                )
            }
        }
    }

    override fun onOffsetChanged(appBar: AppBarLayout?, verticalOffset: Int) {
        // Falls back to 1f when no app bar is passed, so the fraction becomes the absolute offset
        // itself.
        val scrollRange = appBar?.totalScrollRange?.toFloat() ?: 1f
        // AppBarLayout offsets run from 0 down to minus the scroll range. For example, an offset
        // of -150 with a range of 300 gives 0.5, where 0 means expanded and 1 means collapsed.
        val parallaxFraction = abs(verticalOffset) / scrollRange
        offsetEventListener?.invoke(ProfileIntent.RatingIntent(parallaxFraction))
    }

}
