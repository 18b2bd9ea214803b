/*
 * Builds a 42 by 49 dp vector icon of a shield holding a faceted gem with three short rays above
 * it. It is drawn as five filled paths painted in order, so each later path covers the ones before
 * it. A translucent white shape fills the shield, and a black even-odd ring outlines it. The gem
 * then gets a colour fill, a black outline ring, and a black layer whose holes mark its facets.
 * The result is cached with remember, so the builder runs once per place in the composition rather
 * than on every recomposition.
 */
package app.icons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import valdadex.components.compose.Marker

/**
 * Extension on Marker whose body never reads the receiver, so the receiver only limits where the
 * icon can be called from. It must be called from a composable because remember is one. remember
 * has no keys here, so the same ImageVector instance is returned for the life of that call site.
 */
@Composable
public fun Marker.diamondShield(): ImageVector = remember {
  // Viewport units match dp one to one, so a path coordinate of 21 lands 21 dp from the left at
  // default size. The outer shield spans x 0 to 42 and y 0 to about 48.63, leaving spare room only
  // below the tip.
  ImageVector.Builder(name = "DiamondShield", defaultWidth = 42.dp, defaultHeight = 49.dp,
          viewportWidth = 42.0f, viewportHeight = 49.0f).apply {
      // Backfill is the shield's outer outline in opaque white at 70% alpha, so whatever lies
      // behind the icon shows faintly through. It is painted first so every black path lands on
      // top of it.
      path(
          fill = SolidColor(Color(0xFFFFFFFF)),
          fillAlpha = 0.7f,
          stroke = null,
          strokeAlpha = 1.0f,
          strokeLineWidth = 0.0f,
          strokeLineCap = Butt,
          strokeLineJoin = Miter,
          strokeLineMiter = 4.0f,
          pathFillType = EvenOdd
      ) {
        // Outer shield contour: it starts just left of the top notch at (21.003, 0) and runs down
        // the left flank to x 0. It then curves to the bottom tip near (20.975, 48.632), climbs
        // the right flank to x 42 and returns to the notch.
        moveTo(20.393f, 0.542f)
        lineTo(20.391f, 0.544f)
        lineTo(20.378f, 0.555f)
        curveTo(20.366f, 0.566f, 20.346f, 0.583f, 20.319f, 0.606f)
        curveTo(20.265f, 0.651f, 20.182f, 0.721f, 20.071f, 0.81f)
        curveTo(19.848f, 0.99f, 19.513f, 1.252f, 19.069f, 1.571f)
        curveTo(18.183f, 2.21f, 16.868f, 3.078f, 15.171f, 3.985f)
        curveTo(11.776f, 5.799f, 6.866f, 7.757f, 0.802f, 8.337f)
        lineTo(0.0f, 8.414f)
        verticalLineTo(9.224f)
        curveTo(0.0f, 20.916f, 5.138f, 30.674f, 10.225f, 37.475f)
        curveTo(12.772f, 40.88f, 15.318f, 43.56f, 17.229f, 45.39f)
        curveTo(18.185f, 46.306f, 18.983f, 47.01f, 19.545f, 47.487f)
        curveTo(19.825f, 47.725f, 20.047f, 47.907f, 20.2f, 48.03f)
        curveTo(20.276f, 48.092f, 20.336f, 48.139f, 20.376f, 48.171f)
        curveTo(20.397f, 48.187f, 20.412f, 48.199f, 20.423f, 48.208f)
        lineTo(20.436f, 48.218f)
        lineTo(20.441f, 48.221f)
        // Short back-and-forth segments around (20.98, 47.515) and the lowest point (20.975,
        // 48.632) shape the bottom tip. The black ring path repeats this exact sequence, and the
        // two must stay identical so the ring's outer edge lines up with the white backfill.
        curveTo(20.441f, 48.221f, 20.442f, 48.222f, 20.98f, 47.515f)
        lineTo(20.441f, 48.221f)
        lineTo(20.975f, 48.632f)
        lineTo(21.512f, 48.227f)
        lineTo(20.98f, 47.515f)
        curveTo(21.512f, 48.227f, 21.512f, 48.227f, 21.512f, 48.227f)
        lineTo(21.514f, 48.225f)
        lineTo(21.518f, 48.223f)
        lineTo(21.53f, 48.213f)
        curveTo(21.541f, 48.205f, 21.556f, 48.194f, 21.575f, 48.179f)
        curveTo(21.614f, 48.149f, 21.67f, 48.105f, 21.743f, 48.047f)
        curveTo(21.888f, 47.932f, 22.098f, 47.762f, 22.364f, 47.538f)
        curveTo(22.897f, 47.091f, 23.654f, 46.428f, 24.565f, 45.558f)
        curveTo(26.385f, 43.819f, 28.821f, 41.249f, 31.295f, 37.918f)
        curveTo(36.239f, 31.258f, 41.357f, 21.519f, 41.96f, 9.267f)
        lineTo(42.0f, 8.447f)
        lineTo(41.189f, 8.341f)
        curveTo(34.508f, 7.465f, 29.587f, 5.498f, 26.347f, 3.763f)
        curveTo(24.727f, 2.895f, 23.526f, 2.084f, 22.737f, 1.496f)
        curveTo(22.342f, 1.202f, 22.05f, 0.963f, 21.859f, 0.801f)
        curveTo(21.764f, 0.72f, 21.694f, 0.658f, 21.65f, 0.618f)
        curveTo(21.628f, 0.598f, 21.612f, 0.583f, 21.602f, 0.574f)
        lineTo(21.593f, 0.565f)
        lineTo(21.003f, 0.0f)
        lineTo(20.393f, 0.542f)
        close()
      }
      // Outline ring uses the same outer contour as the backfill plus an inner contour. With
      // EvenOdd, points inside both contours are crossed twice and left unpainted. Only the band
      // between the contours turns black, and the translucent white stays visible inside it.
      path(
          fill = SolidColor(Color(0xFF000000)),
          fillAlpha = 1.0f,
          stroke = null,
          strokeAlpha = 1.0f,
          strokeLineWidth = 0.0f,
          strokeLineCap = Butt,
          strokeLineJoin = Miter,
          strokeLineMiter = 4.0f,
          pathFillType = EvenOdd
      ) {
        moveTo(20.393f, 0.542f)
        lineTo(20.391f, 0.544f)
        lineTo(20.378f, 0.555f)
        curveTo(20.366f, 0.566f, 20.346f, 0.583f, 20.319f, 0.606f)
        curveTo(20.265f, 0.651f, 20.182f, 0.721f, 20.071f, 0.81f)
        curveTo(19.848f, 0.99f, 19.513f, 1.252f, 19.069f, 1.571f)
        curveTo(18.183f, 2.21f, 16.868f, 3.078f, 15.171f, 3.985f)
        curveTo(11.776f, 5.799f, 6.866f, 7.757f, 0.802f, 8.337f)
        lineTo(0.0f, 8.414f)
        verticalLineTo(9.224f)
        curveTo(0.0f, 20.916f, 5.138f, 30.674f, 10.225f, 37.475f)
        curveTo(12.772f, 40.88f, 15.318f, 43.56f, 17.229f, 45.39f)
        curveTo(18.185f, 46.306f, 18.983f, 47.01f, 19.545f, 47.487f)
        curveTo(19.825f, 47.725f, 20.047f, 47.907f, 20.2f, 48.03f)
        curveTo(20.276f, 48.092f, 20.336f, 48.139f, 20.376f, 48.171f)
        curveTo(20.397f, 48.187f, 20.412f, 48.199f, 20.423f, 48.208f)
        lineTo(20.436f, 48.218f)
        lineTo(20.441f, 48.221f)
        curveTo(20.441f, 48.221f, 20.442f, 48.222f, 20.98f, 47.515f)
        lineTo(20.441f, 48.221f)
        lineTo(20.975f, 48.632f)
        lineTo(21.512f, 48.227f)
        lineTo(20.98f, 47.515f)
        curveTo(21.512f, 48.227f, 21.512f, 48.227f, 21.512f, 48.227f)
        lineTo(21.514f, 48.225f)
        lineTo(21.518f, 48.223f)
        lineTo(21.53f, 48.213f)
        curveTo(21.541f, 48.205f, 21.556f, 48.194f, 21.575f, 48.179f)
        curveTo(21.614f, 48.149f, 21.67f, 48.105f, 21.743f, 48.047f)
        curveTo(21.888f, 47.932f, 22.098f, 47.762f, 22.364f, 47.538f)
        curveTo(22.897f, 47.091f, 23.654f, 46.428f, 24.565f, 45.558f)
        curveTo(26.385f, 43.819f, 28.821f, 41.249f, 31.295f, 37.918f)
        curveTo(36.239f, 31.258f, 41.357f, 21.519f, 41.96f, 9.267f)
        lineTo(42.0f, 8.447f)
        lineTo(41.189f, 8.341f)
        curveTo(34.508f, 7.465f, 29.587f, 5.498f, 26.347f, 3.763f)
        curveTo(24.727f, 2.895f, 23.526f, 2.084f, 22.737f, 1.496f)
        curveTo(22.342f, 1.202f, 22.05f, 0.963f, 21.859f, 0.801f)
        curveTo(21.764f, 0.72f, 21.694f, 0.658f, 21.65f, 0.618f)
        curveTo(21.628f, 0.598f, 21.612f, 0.583f, 21.602f, 0.574f)
        lineTo(21.593f, 0.565f)
        lineTo(21.003f, 0.0f)
        lineTo(20.393f, 0.542f)
        close()
        // Inner contour is inset about 1.8 units at the flanks (x 1.781 against 0, and 40.142
        // against 42) and about 2.4 at the top (y 2.37 against 0). Moving it toward the outer
        // contour thins the ring; letting the two cross would make EvenOdd leave gaps in it.
        moveTo(20.984f, 46.374f)
        curveTo(21.058f, 46.313f, 21.139f, 46.246f, 21.226f, 46.172f)
        curveTo(21.733f, 45.747f, 22.462f, 45.109f, 23.343f, 44.267f)
        curveTo(25.105f, 42.584f, 27.471f, 40.089f, 29.873f, 36.853f)
        curveTo(34.57f, 30.527f, 39.382f, 21.404f, 40.142f, 9.993f)
        curveTo(33.641f, 9.039f, 28.786f, 7.088f, 25.513f, 5.334f)
        curveTo(23.809f, 4.421f, 22.535f, 3.562f, 21.681f, 2.926f)
        curveTo(21.396f, 2.714f, 21.158f, 2.527f, 20.966f, 2.37f)
        curveTo(20.74f, 2.548f, 20.451f, 2.767f, 20.103f, 3.018f)
        curveTo(19.161f, 3.697f, 17.779f, 4.609f, 16.004f, 5.557f)
        curveTo(12.607f, 7.372f, 7.756f, 9.327f, 1.781f, 10.024f)
        curveTo(2.009f, 20.836f, 6.801f, 29.933f, 11.642f, 36.405f)
        curveTo(14.118f, 39.716f, 16.596f, 42.323f, 18.452f, 44.101f)
        curveTo(19.38f, 44.99f, 20.152f, 45.67f, 20.689f, 46.127f)
        curveTo(20.797f, 46.218f, 20.896f, 46.301f, 20.984f, 46.374f)
        close()
      }
      // Gem body is a single five-point contour with a flat top at y 19.895 from x 15.253 to
      // 26.055. It is widest at y 23.91 and comes to a point at (20.586, 34.631). Because the
      // contour is simple, NonZero fills it the same way EvenOdd would.
      path(
          fill = SolidColor(Color(0xFFFEF880)),
          fillAlpha = 1.0f,
          stroke = null,
          strokeAlpha = 1.0f,
          strokeLineWidth = 0.0f,
          strokeLineCap = Butt,
          strokeLineJoin = Miter,
          strokeLineMiter = 4.0f,
          pathFillType = NonZero
      ) {
        moveTo(15.253f, 19.895f)
        lineTo(11.789f, 23.91f)
        lineTo(20.586f, 34.631f)
        lineTo(29.473f, 23.91f)
        lineTo(26.055f, 19.895f)
        horizontalLineTo(15.253f)
        close()
      }
      // Black gem outline is a rounded outer pentagon plus a smaller inner one. EvenOdd leaves the
      // inside of the inner one empty, so the black band straddles and covers the edges of the
      // fill painted just before.
      path(
          fill = SolidColor(Color(0xFF000000)),
          fillAlpha = 1.0f,
          stroke = null,
          strokeAlpha = 1.0f,
          strokeLineWidth = 0.0f,
          strokeLineCap = Butt,
          strokeLineJoin = Miter,
          strokeLineMiter = 4.0f,
          pathFillType = EvenOdd
      ) {
        moveTo(14.886f, 19.507f)
        curveTo(15.076f, 19.286f, 15.353f, 19.158f, 15.645f, 19.158f)
        horizontalLineTo(26.401f)
        curveTo(26.695f, 19.158f, 26.974f, 19.288f, 27.164f, 19.512f)
        lineTo(30.407f, 23.342f)
        curveTo(30.72f, 23.712f, 30.724f, 24.251f, 30.416f, 24.625f)
        lineTo(21.727f, 35.165f)
        curveTo(21.325f, 35.652f, 20.579f, 35.65f, 20.18f, 35.161f)
        lineTo(11.582f, 24.623f)
        curveTo(11.276f, 24.248f, 11.282f, 23.707f, 11.598f, 23.34f)
        lineTo(14.886f, 19.507f)
        close()
        // Inner edge of the gem band has its top at y 20.564, against the outer top at 19.158,
        // which gives about 1.4 units of black along the top.
        moveTo(16.285f, 20.564f)
        curveTo(15.993f, 20.564f, 15.716f, 20.692f, 15.526f, 20.913f)
        lineTo(13.424f, 23.362f)
        curveTo(13.109f, 23.73f, 13.102f, 24.271f, 13.408f, 24.646f)
        lineTo(20.186f, 32.952f)
        curveTo(20.585f, 33.441f, 21.331f, 33.443f, 21.732f, 32.956f)
        lineTo(28.591f, 24.637f)
        curveTo(28.898f, 24.264f, 28.895f, 23.724f, 28.582f, 23.354f)
        lineTo(26.519f, 20.918f)
        curveTo(26.329f, 20.694f, 26.05f, 20.564f, 25.756f, 20.564f)
        horizontalLineTo(16.285f)
        close()
      }
      // Rays and facets share one EvenOdd path. The three capsules sit outside every other contour
      // and fill solid. The facet contours after the gem contour all lie inside it, so they become
      // holes through which the earlier gem fill shows, leaving black lines between the facets.
      path(
          fill = SolidColor(Color(0xFF000000)),
          fillAlpha = 1.0f,
          stroke = null,
          strokeAlpha = 1.0f,
          strokeLineWidth = 0.0f,
          strokeLineCap = Butt,
          strokeLineJoin = Miter,
          strokeLineMiter = 4.0f,
          pathFillType = EvenOdd
      ) {
        // Vertical ray is a capsule 1.312 units wide (x 20.402 to 21.714), running from y 12.526
        // to 17.59 above the gem.
        moveTo(21.058f, 12.526f)
        curveTo(21.42f, 12.526f, 21.714f, 12.816f, 21.714f, 13.173f)
        verticalLineTo(16.944f)
        curveTo(21.714f, 17.301f, 21.42f, 17.59f, 21.058f, 17.59f)
        curveTo(20.696f, 17.59f, 20.402f, 17.301f, 20.402f, 16.944f)
        verticalLineTo(13.173f)
        curveTo(20.402f, 12.816f, 20.696f, 12.526f, 21.058f, 12.526f)
        close()
        // Right ray slants up and to the right, from about (27.03, 18.35) to (28.75, 14.63).
        moveTo(28.752f, 14.628f)
        curveTo(29.081f, 14.776f, 29.227f, 15.16f, 29.076f, 15.485f)
        lineTo(27.899f, 18.031f)
        curveTo(27.749f, 18.355f, 27.36f, 18.499f, 27.03f, 18.351f)
        curveTo(26.701f, 18.202f, 26.555f, 17.819f, 26.705f, 17.494f)
        lineTo(27.883f, 14.948f)
        curveTo(28.033f, 14.624f, 28.422f, 14.48f, 28.752f, 14.628f)
        close()
        // Left ray mirrors the right one, running from about (15.0, 18.37) up to (13.67, 14.72).
        moveTo(13.673f, 14.719f)
        curveTo(14.014f, 14.599f, 14.39f, 14.773f, 14.512f, 15.109f)
        lineTo(15.399f, 17.544f)
        curveTo(15.521f, 17.88f, 15.344f, 18.25f, 15.003f, 18.371f)
        curveTo(14.662f, 18.491f, 14.286f, 18.317f, 14.164f, 17.981f)
        lineTo(13.278f, 15.546f)
        curveTo(13.155f, 15.21f, 13.332f, 14.84f, 13.673f, 14.719f)
        close()
        // Gem contour for this layer spans y 18.98 down to the point at 35.368, and x about 11 to
        // 31. It must enclose every facet contour below: any part of a facet outside it would be
        // painted black instead of cutting a hole.
        moveTo(15.033f, 19.199f)
        curveTo(15.158f, 19.06f, 15.337f, 18.98f, 15.525f, 18.98f)
        horizontalLineTo(26.59f)
        curveTo(26.782f, 18.98f, 26.964f, 19.063f, 27.089f, 19.207f)
        lineTo(30.79f, 23.473f)
        curveTo(30.999f, 23.714f, 31.0f, 24.069f, 30.792f, 24.311f)
        lineTo(21.501f, 35.139f)
        curveTo(21.376f, 35.285f, 21.193f, 35.368f, 21.0f, 35.368f)
        curveTo(20.807f, 35.368f, 20.624f, 35.285f, 20.499f, 35.139f)
        lineTo(11.208f, 24.311f)
        curveTo(10.998f, 24.066f, 11.002f, 23.707f, 11.217f, 23.466f)
        lineTo(15.033f, 19.199f)
        close()
        // Upper-left corner facet is a triangle with vertices (15.282, 20.876), (16.142, 23.247)
        // and (13.161, 23.247).
        moveTo(15.282f, 20.876f)
        lineTo(16.142f, 23.247f)
        horizontalLineTo(13.161f)
        lineTo(15.282f, 20.876f)
        close()
        // Lower-left facet runs from the widest row at y 24.54 down to (19.165, 31.582). The next
        // contour mirrors it, ending at (22.881, 31.529) on the right.
        moveTo(13.122f, 24.54f)
        horizontalLineTo(16.611f)
        lineTo(19.165f, 31.582f)
        lineTo(13.122f, 24.54f)
        close()
        moveTo(22.881f, 31.529f)
        lineTo(28.878f, 24.54f)
        horizontalLineTo(25.469f)
        lineTo(22.881f, 31.529f)
        close()
        // Upper-right corner facet mirrors the upper-left one, with its lower edge along y 23.247.
        moveTo(25.948f, 23.247f)
        horizontalLineTo(28.868f)
        lineTo(26.822f, 20.888f)
        lineTo(25.948f, 23.247f)
        close()
        // Top-right facet hangs from the top edge at y 20.273 down to a point at (24.765, 22.67).
        // The last contour is its left-hand twin.
        moveTo(25.653f, 20.273f)
        horizontalLineTo(22.545f)
        lineTo(24.765f, 22.67f)
        lineTo(25.653f, 20.273f)
        close()
        // Central facet is the largest hole, running from a point at (21.056, 20.583) down to one
        // at (21.007, 32.819). On each side it juts inward with a rounded end between y 23.247 and
        // 24.54. The area outside those notches stays black, leaving short horizontal stubs beside
        // the facet.
        moveTo(23.523f, 23.247f)
        horizontalLineTo(23.044f)
        curveTo(22.681f, 23.247f, 22.388f, 23.537f, 22.388f, 23.894f)
        curveTo(22.388f, 24.251f, 22.681f, 24.54f, 23.044f, 24.54f)
        horizontalLineTo(24.073f)
        lineTo(21.007f, 32.819f)
        lineTo(18.004f, 24.54f)
        horizontalLineTo(19.149f)
        curveTo(19.512f, 24.54f, 19.805f, 24.251f, 19.805f, 23.894f)
        curveTo(19.805f, 23.537f, 19.512f, 23.247f, 19.149f, 23.247f)
        horizontalLineTo(18.568f)
        lineTo(21.056f, 20.583f)
        lineTo(23.523f, 23.247f)
        close()
        // Top-left facet is a triangle through (19.563, 20.273), (17.325, 22.669) and (16.456,
        // 20.273), mirroring the top-right one.
        moveTo(19.563f, 20.273f)
        lineTo(17.325f, 22.669f)
        lineTo(16.456f, 20.273f)
        horizontalLineTo(19.563f)
        close()
      }
  }.build()
}
