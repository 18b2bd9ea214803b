package lazylist.remember

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Density

/**
 * Creates and remembers a [BankIdEvent] for the items of [lazyListState].
 *
 * @param lazyListState the state of the list to observe for items.
 * @param positionInLayout how items should be positioned in the main axis.
 */
@Composable
fun rememberItemProvider(
    lazyListState: q0.B_2,
    positionInLayout: (layoutSize: LoginStatus, itemSize: LazyListItem) -> Int = LazyListOffsets.centerOffsetProvider
): BankIdEvent = remember(lazyListState, positionInLayout) {
    // The provider is remembered with both arguments as keys, so a new lambda on each composition
    // rebuilds it each time; a stable value such as those in LazyListOffsets keeps it.
    // rememberSnapFlingBehavior passes this remembered provider to rememberFlingBehavior, so the
    // same rule applies to snappingOffset.
    BankIdEvent(
        lazyListState,
        positionInLayout
    )
}

/**
 * Creates and remembers a [MakeOfferEvent] built on [rememberItemProvider].
 *
 * @param lazyListState the state of the list to observe for items.
 * @param snappingOffset how items should be positioned in the main axis.
 * @param decayAnimationSpec the decay spec passed on to the fling behavior.
 * @param snapAnimationSpec the animation spec passed on to the fling behavior.
 */
@Composable
fun rememberSnapFlingBehavior(
    lazyListState: q0.B_2,
    snappingOffset: (layoutSize: LoginStatus, itemSize: LazyListItem) -> Int = LazyListOffsets.centerOffsetProvider,
    decayAnimationSpec: f0.z_2 = e0.b(),
    snapAnimationSpec: f0.i_2 = SnapFlingDefaults.snapAnimationSpec,
    snapOffsetForFlingForSettledPosition: Function3<Density, LazyListItem?, Float, Float>? = SnapFlingDefaults.snapOffsetForFling
): MakeOfferEvent = rememberFlingBehavior(
    snapLayoutInfoProvider = rememberItemProvider(lazyListState, snappingOffset),
    decayAnimationSpec = decayAnimationSpec,
    snapAnimationSpec = snapAnimationSpec,
    snapOffsetForFlingForSettledPosition = snapOffsetForFlingForSettledPosition
)
