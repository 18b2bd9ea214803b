package com.valdadex.valdadex.savedsearches

import android.app.Activity
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import android.widget.SeekBar
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.runComposition
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.widget.SavedSearchesWidgetConfigurationActivity
import com.valdadex.valdadex.widget.SavedSearchesWidgetReceiver
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job E: a logged-in member adds the saved-searches widget: its configuration screen, then the widget lists her saved searches. */
@RunWith(RobolectricTestRunner::class)
class SavedSearchesWidgetTest {

    private val driver = AppDriver()

    @After
    fun logOut() = driver.logOut()

    @OptIn(ExperimentalGlanceApi::class)
    @Test
    fun widgetListsTheMembersSavedSearches() {
        driver.start()
        driver.logIn("cecilia@example.com", "cecilia1234")
        // The launcher adds the widget: it starts the widget's configuration screen with the new widget's id.
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setPackage(driver.context.packageName)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42)
        val info = driver.context.packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.setClassName(driver.context, info.name)
        val config = Robolectric.buildActivity(SavedSearchesWidgetConfigurationActivity::class.java, intent).setup().get()
        driver.settle()
        config.findViewById<SeekBar>(R.id.seekBar)!!.progress = 40
        driver.click(config.findViewById(R.id.applyButton))
        assertTrue(config.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(config).resultCode)

        // The widget as the launcher then draws it: its content in an app widget host view.
        var shown: RemoteViews? = null
        val scope = MainScope()
        scope.launch { SavedSearchesWidgetReceiver().glanceAppWidget.runComposition(driver.context).collect { shown = it } }
        driver.flush()
        scope.cancel()
        val host = AppWidgetHostView(driver.context)
        host.addView(shown!!.apply(driver.context, host))
        host.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        host.layout(0, 0, 800, 1200)
        val texts = driver.texts(host)
        // Her two saved searches, by name: a text search and a category search.
        assertTrue(texts.toString(), listOf("\"lampa\"", "Böcker").all { it in texts })
        // The category search has no refinements: its info line holds no empty refinement brackets.
        assertTrue(texts.toString(), texts.none { "(null)" in it || "()" in it })
    }
}
