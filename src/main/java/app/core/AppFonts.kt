/*
 * Holds the app's typefaces as process-wide singletons. loadFonts fills them once from font
 * resources, and views then read them through the uppercase fields, the lowercase getters or the
 * JVM-named functions. loadFonts must run before any of these is read, because each field is
 * lateinit and reading it earlier throws UninitializedPropertyAccessException. A font that fails
 * to load is reported to Crashlytics and replaced by Typeface.DEFAULT, so after loadFonts returns
 * every field is set.
 */
package app.core

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import app.resources2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics

object AppFonts {

    lateinit var LIGHT: Typeface
    lateinit var REGULAR: Typeface
    lateinit var MEDIUM: Typeface
    lateinit var SEMI_BOLD: Typeface
    lateinit var BOLD: Typeface

    lateinit var italic: Typeface
    lateinit var mediumItalic: Typeface
    lateinit var boldItalic: Typeface

    lateinit var Icon: Typeface

    lateinit var ssStandard: Typeface

    // The names the views use for the same typefaces.
    val light: Typeface get() = LIGHT
    val regular: Typeface get() = REGULAR
    val medium: Typeface get() = MEDIUM
    val semiBold: Typeface get() = SEMI_BOLD
    val bold: Typeface get() = BOLD
    /**
     * The getter is renamed because the JVM getter of icon and that of Icon would both be getIcon.
     */
    @get:JvmName("iconTypeface") val icon: Typeface get() = Icon

    /** Highlighted runs of non-ASCII text are set in bold. */
    val nonAsciiTypeface: Typeface get() = BOLD

    /**
     * These functions would share JVM names with the getters of bold, medium and semiBold, so each
     * gets its own name.
     */
    @JvmName("boldTypeface") fun getBold(): Typeface = BOLD
    @JvmName("mediumTypeface") fun getMedium(): Typeface = MEDIUM
    @JvmName("semiBoldTypeface") fun getSemiBold(): Typeface = SEMI_BOLD

    private fun loadFont(context: Context, resId: Int, fontName: String): Typeface {
        return try {
            // getFont may return null, which also falls back to the platform default.
            ResourcesCompat.getFont(context, resId) ?: Typeface.DEFAULT
        }
        catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(Exception(String.format("Failed to load font: %s", fontName), e))
            Typeface.DEFAULT
        }
    }

    fun loadFonts(context: Context) {
        // LIGHT reads the same resource as REGULAR, so the two typefaces look alike.
        LIGHT = loadFont(context, R.font.inter_regular, "inter_regular")
        REGULAR = loadFont(context, R.font.inter_regular, "inter_regular")
        MEDIUM = loadFont(context, R.font.inter_medium, "inter_medium")
        SEMI_BOLD = loadFont(context, R.font.inter_semi_bold, "inter_semi_bold")
        BOLD = loadFont(context, R.font.inter_bold, "inter_bold")

        italic = loadFont(context, R.font.inter_italic, "inter_italic")
        mediumItalic = loadFont(context, R.font.inter_medium_italic, "inter_medium_italic")
        boldItalic = loadFont(context, R.font.inter_bold_italic, "inter_bold_italic")

        Icon = loadFont(context, R.font.valdadex_icons, "valdadex_icons")
        ssStandard = loadFont(context, R.font.ss_standard, "ss_standard")
    }
}
