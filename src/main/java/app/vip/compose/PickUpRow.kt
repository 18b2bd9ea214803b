/*
 * Renders an expandable pick-up section that shows the seller's location text and, when a seller
 * position and both bound corners are present, a small map with a circle marking the pick-up area.
 * Data arrives only through PickUpState, and user actions leave only through onEvent:
 * ExpandPickUpClick for a header tap and MapClick for a map tap. When the map reports it has
 * loaded, the camera is refitted to the bounds and a local flag fades out a loading overlay. If
 * the position or either corner is missing, a message replaces the map.
 */
package app.vip.compose

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import valdadex.components.compose.ExpandableRow
import valdadex.components.compose.LoadingIndicator
import valdadex.components.compose.RegularText
import valdadex.components.compose.SemiBoldText
import valdadex.components.compose.appColors
import app.extensions.dpToPx
import app.listing.ExpandPickUpClick
import app.listing.MapClick
import app.listing.MapEvent
import app.listing.PickUpState
import resources.R
import theme.isDarkTheme
import units.dpAsPx

/**
 * Expansion is read from state.isExpanded and a header tap only emits ExpandPickUpClick, so the
 * caller must flip isExpanded in the state it passes back.
 */
@Composable
public fun PickUpRow(
    modifier: Modifier = Modifier,
    state: PickUpState,
    onEvent: (MapEvent) -> Unit = {},
) {
    // The title switches between two strings on hasPickupOnly, while the header value and the
    // row's right-hand text both show sellerDisplayLocation.
    ExpandableRow(
        title = stringResource(if (state.hasPickupOnly) R.string.pick_up_only_title else R.string.pick_up_title),
        value = state.sellerDisplayLocation,
        isExpanded = state.isExpanded,
        onClick = { onEvent(ExpandPickUpClick) },
        modifier = modifier,
    ) {
        // This flag is remembered without keys, so it keeps its value across recompositions. It
        // starts true, which makes the overlay opaque, and only onMapLoaded sets it to false.
        var mapVisible by remember {
            mutableStateOf(true)
        }

        // Copying the position into a local val lets the null check below smart-cast it to a
        // non-null LatLng for the camera target and the circle center.
        val sellerPosition = state.sellerPosition

        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
        ) {
            Row(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
            ) {
                // weight(1f) gives the label all the width the value does not use, so a long label
                // is cut to one line and the location value keeps its full width.
                RegularText(
                    text = stringResource(R.string.pick_up_location_label),
                    color = MaterialTheme.appColors.textSecondary,
                    maxLines = 1,
                    modifier = Modifier.weight(1f),
                )

                Spacer(modifier = Modifier.width(8.dp))

                RegularText(
                    text = state.sellerDisplayLocation,
                    maxLines = 1,
                )
            }

            // The overlay uses matchParentSize, so it takes this Box's size, which is set by the
            // 86 dp map or by the 30 dp minimum.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 30.dp),
            ) {

                // All three values are required; if any one of them is null, the missing-location
                // text is shown instead of the map.
                if (
                    sellerPosition != null &&
                    state.southWestLatLng != null &&
                    state.northEastLatLng != null
                ) {
                    // The initializer runs only once per composition. It centers the camera on the
                    // seller at zoom 10 until onMapLoaded moves it to fit the bounds, and a later
                    // change to sellerPosition does not re-center the camera.
                    val cameraState = rememberCameraPositionState {
                        position = CameraPosition.fromLatLngZoom(
                            /* target = */ sellerPosition,
                            /* zoom = */ 10f
                        )
                    }

                    val onLatLngSelected: (LatLng) -> Unit = {
                        onEvent(MapClick(latLng = it))
                    }

                    // With every gesture and control turned off, the map stays a fixed preview,
                    // and a tap's coordinates still reach onEvent. onMapLoaded builds LatLngBounds
                    // from the south-west and north-east corners, with 12 dp of padding converted
                    // to pixels. LatLngBounds throws if the south-west latitude is above the
                    // north-east one. The camera is then moved without animation before the
                    // overlay flag is cleared.
                    GoogleMap(
                        cameraPositionState = cameraState,
                        modifier = Modifier
                            .height(86.dp)
                            .fillMaxWidth(),
                        properties = MapProperties(
                            mapStyleOptions = if (isDarkTheme()) {
                                // The dark style is loaded from a raw resource only in dark theme;
                                // in light theme null leaves the default map style.
                                MapStyleOptions.loadRawResourceStyle(
                                    /* context = */ LocalContext.current,
                                    /* resId = */ R.raw.map_style_dark
                                )
                            } else {
                                null
                            },
                        ),
                        uiSettings = MapUiSettings(
                            compassEnabled = false,
                            indoorLevelPickerEnabled = false,
                            mapToolbarEnabled = false,
                            myLocationButtonEnabled = false,
                            rotationGesturesEnabled = false,
                            scrollGesturesEnabled = false,
                            scrollGesturesEnabledDuringRotateOrZoom = false,
                            tiltGesturesEnabled = false,
                            zoomControlsEnabled = false,
                            zoomGesturesEnabled = false,
                        ),
                        onMapClick = onLatLngSelected,
                        onMapLoaded = {
                            val update = CameraUpdateFactory.newLatLngBounds(
                                LatLngBounds(
                                    state.southWestLatLng,
                                    state.northEastLatLng
                                ),
                                /* padding = */ dpToPx(12)
                            )
                            cameraState.move(update)
                            mapVisible = false
                        },
                        content = {
                            Circle(
                                center = sellerPosition,
                                fillColor = colorResource(R.color.pick_up_area_fill),
                                radius = state.pickUpAreaRadius,
                                strokeColor = colorResource(R.color.pick_up_area_stroke),
                                strokeWidth = dpAsPx(1.dp),
                            )
                        }
                    )

                    // The label is aligned to the Box's top-end corner. The overlay is declared
                    // after it, so the overlay also covers the label until the map has loaded.
                    if (state.isNearMeLabelVisible) {
                        SemiBoldText(
                            text = stringResource(R.string.near_you_label),
                            color = colorResource(R.color.near_you_label_text),
                            modifier = Modifier
                                .background(
                                    color = colorResource(R.color.near_you_label_background)
                                )
                                .padding(horizontal = 8.dp, vertical = 4.dp)
                                .align(Alignment.TopEnd)
                        )
                    }
                    // On first composition the flag is true, so alpha starts at 1 with no
                    // animation. When the flag flips, alpha goes from 1 to 0 over 300 ms with
                    // LinearOutSlowInEasing.
                    val alpha by animateFloatAsState(
                        targetValue = if (mapVisible) 1f else 0f,
                        animationSpec = tween(durationMillis = 300, easing = LinearOutSlowInEasing),
                        label = "animated-alpha",
                    )
                    // Covers the map with a loading indicator until it has loaded and fades out afterwards.
                    Box(
                        modifier = Modifier
                            .alpha(alpha)
                            .background(color = colorResource(R.color.map_overlay_background))
                            .matchParentSize(),
                    ) {
                        // At alpha 0 the overlay and its indicator are invisible but remain in the
                        // layout on top of the map.
                        LoadingIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                } else {
                    // This text appears when the seller position or either bound corner is null.
                    RegularText(
                        text = stringResource(R.string.pick_up_location_missing),
                        modifier = Modifier.padding(vertical = 16.dp)
                    )
                }
            }

            // This spacer adds 16 dp of space below the map or the fallback text, inside the
            // expanded content.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
