/*
 * A ConstraintLayout row for one notification troubleshooting check, showing a title, a loading
 * bar, a success icon and a Compose alert banner for errors. The title is read once from the
 * android:title XML attribute. Callers then drive the row through setProgress, setSuccess,
 * setError and hideNoticeBanner. Each setter changes only its own view, so the caller must hide
 * the others when switching state.
 */
package com.valdadex.valdadex.screens.settings.notification.troubleshoot

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.valdadex.valdadex.util.Resource
import app.designsystem.AlertBanner
import valdadex.components.compose.AppColors
import valdadex.components.compose.Severity
import app.designsystem.fromSpanned
import app.resources2.R
import app.ui.binding.ImageProgressBinding

class TroubleshootCell @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding =
        ImageProgressBinding.inflate(LayoutInflater.from(context), this, true)


    init {

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.TroubleshootCell)
        // getText returns null when the attribute is absent. The row then shows an empty title.
        val title = attributes.getText(R.styleable.TroubleshootCell_android_title) ?: ""
        attributes.recycle()
        binding.title.text = title
    }

    fun hideNoticeBanner() {
        binding.composeContent.isVisible = false
    }
    /**
     * A non-null onErrorClick is not enough for a button. The action exists only when the error
     * has a non-empty code.
     */
    fun setError(error: Resource.Error, onErrorClick: ((String) -> Unit)?) {
        val errorCode = error.code ?: ""
        // The fix action is only offered when the error carries a code
        val buttonVisible = errorCode.isNotEmpty()
        val errorTitle = error.title ?: ""
        // The message is trimmed and parsed as HTML in legacy mode, then converted for Compose. A
        // null message gives an empty description.
        val errorDetailed = HtmlCompat.fromHtml(error.message?.trim() ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        val errorMessage = errorDetailed.fromSpanned()
        // Checks error.code itself, so a null code falls to Warning. Only this exact code is shown
        // as Info.
        val severity = if (error.code == "ignore-battery-optimizations") Severity.Info else Severity.Warning
        binding.composeContent.isVisible = true
        // Each call replaces the banner's composition. remember, keyed on the callback and code,
        // keeps the same action lambda across recompositions while those two stay unchanged.
        binding.composeContent.setContent {
            AppColors {
                AlertBanner(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = colorResource(R.color.background))
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    severity = severity,
                    title = errorTitle,
                    description = errorMessage,
                    buttonTitle = stringResource(R.string.fix_issue),
                    onAction = if (buttonVisible) remember(onErrorClick, errorCode) {
                        { onErrorClick?.invoke(errorCode) }
                    } else null
                )
            }
        }
    }

    fun setProgress(progress: Boolean) {
        // Only toggles the loading bar. The icon and the banner keep their state.
        binding.loadingBar.isVisible = progress
    }

    fun setSuccess(success: Boolean) {
        // Hiding the icon leaves any error banner visible. Use hideNoticeBanner to clear it.
        binding.icon.isVisible = success
    }
}
