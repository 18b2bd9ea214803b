/*
 * Defines the palette as twelve base colours plus a light flag per mode. Every other name is a
 * getter computed on read from those colours or from fixed colours, so changing a base colour
 * moves all of its aliases at once. AppColors picks Light or Dark, builds a Material3 colour
 * scheme from the same base colours, and provides the palette through LocalAppColors. The
 * MaterialTheme extension properties and the AppTheme object all read that local. Outside any
 * AppColors, the local falls back to Light.
 */
package valdadex.components.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's palette. A few base colors per mode; the many names the screens use for them (from
 * several generations of the design system) are views on these.
 */
@Immutable
class AppColorScheme(
    val isLight: Boolean,
    val textPrimary: Color,
    val textSecondary: Color,
    val textDisabled: Color,
    val background: Color,
    val backgroundSecondary: Color,
    val primary: Color,
    val onPrimary: Color,
    val highlight: Color,
    val onHighlight: Color,
    val error: Color,
    val success: Color,
    val divider: Color,
) {
    /**
     * Inverted text uses the background colour, so in Light it resolves to white.
     */
    val textInverted get() = background
    // Text and content
    val text get() = textPrimary
    /**
     * Each alias is a get() with no stored field, so it always reflects the current base colour.
     */
    val textColor get() = textPrimary
    val primaryText get() = textPrimary
    val content get() = textPrimary
    val contentPrimary get() = textPrimary
    val onSurface get() = textPrimary
    val onSurfacePrimary get() = textPrimary
    val plainText get() = textPrimary
    val headerText get() = textPrimary
    val appText get() = textPrimary
    val labelContent get() = textPrimary
    val defaultContent get() = textPrimary
    val selectedText get() = textPrimary
    val selectedContent get() = textPrimary
    val noticeForeground get() = textPrimary
    val disputeContent get() = textPrimary
    val socialButtonContent get() = textPrimary
    val current get() = textPrimary
    val icon get() = textPrimary
    val iconPrimary get() = textPrimary
    val iconColor get() = textPrimary
    val tabRowContent get() = textPrimary
    /**
     * These go through textInverted and so resolve to the background.
     */
    val textPrimaryInverted get() = textInverted
    val textHeadingInverted get() = textInverted
    val textInverse get() = textInverted
    val secondaryText get() = textSecondary
    val secondaryTextColor get() = textSecondary
    val textSecondary100 get() = textSecondary
    val infoText get() = textSecondary
    val labelText get() = textSecondary
    val unselectedText get() = textSecondary
    /**
     * Icon tints map to textSecondary, while icon and iconPrimary map to textPrimary.
     * ValdadexIconButton's default tint reads iconTint.
     */
    val iconTint get() = textSecondary
    val iconSecondary get() = textSecondary
    val secondaryIcon get() = textSecondary
    val infoIcon get() = textSecondary
    // Surfaces
    val backgroundColor get() = background
    val surface get() = background
    val tabRowContainer get() = background
    val topBarBackground get() = background
    val sectionBackground get() = backgroundSecondary
    val fieldBackground get() = backgroundSecondary
    val textFieldBackground get() = backgroundSecondary
    val inputBackground get() = backgroundSecondary
    val headerBackground get() = backgroundSecondary
    val disputeBackground get() = backgroundSecondary
    /**
     * copy changes only the alpha, so the highlight hue stays and is drawn at 20% opacity.
     */
    val highlightBackground get() = highlight.copy(alpha = 0.2f)
    val backgroundHighlight get() = highlight.copy(alpha = 0.2f)
    /**
     * Fully transparent background to opaque background, so a gradient between the two fades the
     * background in without shifting its hue.
     */
    val gradientStart get() = background.copy(alpha = 0f)
    val gradientEnd get() = background
    // Brand and actions
    val secondary get() = highlight
    /**
     * secondary matches the highlight colour that AppColors passes as the Material scheme's
     * secondary.
     */
    val accent get() = primary
    val link get() = primary
    val textLink get() = primary
    val brandText get() = primary
    val primaryButton get() = primary
    val buttonBackground get() = primary
    val buttonContainer get() = primary
    val loadingIndicator get() = primary
    val iconSelected get() = primary
    val selectedBorder get() = primary
    val focusedBorder get() = primary
    val borderFocused get() = primary
    val indicatorFocused get() = primary
    val tabIndicator get() = primary
    val onAccent get() = onPrimary
    val buttonText get() = onPrimary
    val buttonContent get() = onPrimary
    val badge get() = highlight
    val badgeBackground get() = highlight
    val badgeText get() = onHighlight
    val badgeDot get() = highlight
    val textOnHighlight get() = onHighlight
    val textPrimaryDark get() = textPrimary
    val tabLabel get() = textPrimary
    /**
     * A fixed colour, not derived from the base colours, so it is the same in Light and Dark.
     */
    val backgroundLightPeach get() = Color(0xFFFFE9DC)
    // States
    val deleteBackground get() = error
    /**
     * White in both modes, regardless of the error colour underneath.
     */
    val deleteIconTint get() = Color.White
    val alert get() = error
    val negative get() = error
    // Lines
    val outline get() = divider
    val border get() = divider
    val borderColor get() = divider
    val unselectedBorder get() = divider
    val unfocusedBorder get() = divider
    val borderUnfocused get() = divider
    val indicatorUnfocused get() = divider
    // Overlays
    val scrim get() = Color.Black.copy(alpha = 0.5f)
    val overlay get() = scrim
    val backgroundOverlay get() = scrim
    /**
     * Black at 15% alpha, the same in both modes.
     */
    val shadow get() = Color.Black.copy(alpha = 0.15f)
    val onScrim get() = Color.White
    val onOverlay get() = Color.White
    // Fixed colors
    val white get() = Color.White
    val black get() = Color.Black
    val Blue get() = primary
    /**
     * primary at 60% alpha, so it follows the mode's primary. The named colours below it are
     * fixed.
     */
    val blue3 get() = primary.copy(alpha = 0.6f)
    val SlateBlue get() = Color(0xFF6A5ACD)
    val SilverChalice get() = Color(0xFFACACAC)
    val Ochre get() = Color(0xFFCC7722)
    val LilacPurple get() = Color(0xFFB666D2)

    /**
     * The handle is full primary and the selected-text background is primary at 40% alpha.
     */
    val textSelectionColors get() = TextSelectionColors(handleColor = primary, backgroundColor = primary.copy(alpha = 0.4f))
    val customTextSelectionColors get() = textSelectionColors
    /**
     * Unchecked box and checkmark are transparent, so an unchecked box shows only its border in
     * textSecondary. Every disabled state uses textDisabled.
     */
    val checkbox
        get() = CheckboxColors(
            checkedCheckmarkColor = onPrimary,
            uncheckedCheckmarkColor = Color.Transparent,
            checkedBoxColor = primary,
            uncheckedBoxColor = Color.Transparent,
            disabledCheckedBoxColor = textDisabled,
            disabledUncheckedBoxColor = Color.Transparent,
            disabledIndeterminateBoxColor = textDisabled,
            checkedBorderColor = primary,
            uncheckedBorderColor = textSecondary,
            disabledBorderColor = textDisabled,
            disabledUncheckedBorderColor = textDisabled,
            disabledIndeterminateBorderColor = textDisabled,
        )

    /**
     * Light and Dark are the only two instances built here, and they share the same onPrimary and
     * onHighlight.
     */
    companion object {
        val Light = AppColorScheme(
            isLight = true,
            textPrimary = Color(0xFF1F1F24),
            textSecondary = Color(0xFF6E6E73),
            textDisabled = Color(0xFFB0B0B5),
            background = Color.White,
            backgroundSecondary = Color(0xFFF4F4F6),
            primary = Color(0xFF1C64F2),
            onPrimary = Color.White,
            highlight = Color(0xFFFFDA49),
            onHighlight = Color(0xFF1F1F24),
            error = Color(0xFFD32F2F),
            success = Color(0xFF2E7D32),
            divider = Color(0xFFE2E2E6),
        )
        val Dark = AppColorScheme(
            isLight = false,
            textPrimary = Color(0xFFF2F2F2),
            textSecondary = Color(0xFFA1A1A6),
            textDisabled = Color(0xFF5A5A5F),
            background = Color(0xFF121212),
            backgroundSecondary = Color(0xFF1E1E22),
            primary = Color(0xFF5B8CFF),
            onPrimary = Color.White,
            highlight = Color(0xFFFFCC48),
            onHighlight = Color(0xFF1F1F24),
            error = Color(0xFFEF5350),
            success = Color(0xFF66BB6A),
            divider = Color(0xFF3A3A3F),
        )
    }
}

/**
 * Static local: a change in the provided palette recomposes the whole provided content rather than
 * only its readers. Light is the default when no AppColors is above.
 */
val LocalAppColors = staticCompositionLocalOf { AppColorScheme.Light }

/**
 * Each of these extensions, on both the material and material3 MaterialTheme objects, returns
 * LocalAppColors.current. The receiver only decides which import resolves; nothing is read from
 * either theme.
 */
val androidx.compose.material3.MaterialTheme.appColors: AppColorScheme
    @Composable @ReadOnlyComposable get() = LocalAppColors.current

val androidx.compose.material.MaterialTheme.appColors: AppColorScheme
    @Composable @ReadOnlyComposable get() = LocalAppColors.current

val androidx.compose.material3.MaterialTheme.valdadexColors: AppColorScheme
    @Composable @ReadOnlyComposable get() = LocalAppColors.current

val androidx.compose.material.MaterialTheme.valdadexColors: AppColorScheme
    @Composable @ReadOnlyComposable get() = LocalAppColors.current

val androidx.compose.material3.MaterialTheme.customColors: AppColorScheme
    @Composable @ReadOnlyComposable get() = LocalAppColors.current

val androidx.compose.material.MaterialTheme.customColors: AppColorScheme
    @Composable @ReadOnlyComposable get() = LocalAppColors.current

val androidx.compose.material3.MaterialTheme.extendedColors: AppColorScheme
    @Composable @ReadOnlyComposable get() = LocalAppColors.current

val androidx.compose.material.MaterialTheme.extendedColors: AppColorScheme
    @Composable @ReadOnlyComposable get() = LocalAppColors.current

val androidx.compose.material3.MaterialTheme.appColorScheme: AppColorScheme
    @Composable @ReadOnlyComposable get() = LocalAppColors.current

val androidx.compose.material.MaterialTheme.appColorScheme: AppColorScheme
    @Composable @ReadOnlyComposable get() = LocalAppColors.current

val androidx.compose.material3.MaterialTheme.materialAppColors: AppColorScheme
    @Composable @ReadOnlyComposable get() = LocalAppColors.current

val androidx.compose.material.MaterialTheme.materialAppColors: AppColorScheme
    @Composable @ReadOnlyComposable get() = LocalAppColors.current

/** Provides the app's palette (light or dark) and a matching Material color scheme to [content]. */
@Composable
fun AppColors(isLightMode: Boolean = !isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // isLightMode chooses both the palette and the scheme builder. Scheme slots not passed to
    // lightColorScheme or darkColorScheme keep the library defaults.
    val colors = if (isLightMode) AppColorScheme.Light else AppColorScheme.Dark
    val scheme = if (isLightMode) {
        lightColorScheme(primary = colors.primary, onPrimary = colors.onPrimary, secondary = colors.highlight, background = colors.background, surface = colors.background, onBackground = colors.textPrimary, onSurface = colors.textPrimary, error = colors.error, outline = colors.divider)
    } else {
        darkColorScheme(primary = colors.primary, onPrimary = colors.onPrimary, secondary = colors.highlight, background = colors.background, surface = colors.background, onBackground = colors.textPrimary, onSurface = colors.textPrimary, error = colors.error, outline = colors.divider)
    }
    // The palette is provided outside MaterialTheme, so both the theme and content see it.
    CompositionLocalProvider(LocalAppColors provides colors, LocalTextSelectionColors provides colors.textSelectionColors) {
        androidx.compose.material3.MaterialTheme(colorScheme = scheme, content = content)
    }
}

/** The app's theme: [AppColors] in dark mode when [isDarkTheme]. */
@Composable
fun AppTheme(isDarkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
    AppColors(isLightMode = !isDarkTheme, content = content)

/** The text styles of [AppTheme]. */
@Immutable
class AppTypography(val body: TextStyle, val heading: TextStyle)

/**
 * One fixed instance shared by both modes. It is not provided through a composition local, so it
 * cannot be overridden for a subtree.
 */
private val appTypography = AppTypography(
    body = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal),
    heading = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
)

/** The current theme's palette and text styles, as `AppTheme.colors` and `AppTheme.typography`. */
object AppTheme {
    // colors and appColors both read LocalAppColors, so inside AppColors they equal
    // MaterialTheme.appColors. Writing AppTheme { } calls the function, while AppTheme.colors
    // reaches this object.
    val colors: AppColorScheme
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    val appColors: AppColorScheme
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    // Always returns appTypography, whatever the theme or mode.
    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = appTypography
}
