package com.valdadex.valdadex.screens.web

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.children
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.toolbar.SimpleToolbar
import com.valdadex.valdadex.screens.login.LoginSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app's web pages (ValdadexWebActivity): a page opened from the LOGIN tab shows its title, hides its progress bar once loaded and closes from its toolbar. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    private val driver = AppDriver()

    /** Closes this test's screens, which would otherwise react to a later test's log-out. */
    @After
    fun logOut() = driver.logOut()

    @Test
    fun businessAccountPageShowsItsTitleAndCloses() {
        LoginSheet(driver).run { startLoggedOut(); click("Create business account") }
        val web = driver.current() as ValdadexWebActivity
        val toolbar = web.findViewById<SimpleToolbar>(R.id.toolbar)!!
        assertEquals(web.getString(R.string.register_company), toolbar.findViewById<TextView>(R.id.status_text)!!.text.toString())
        // The page's own bar (not the toolbar's) hides once the page has loaded (its 5-second hide).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val page = web.findViewById<View>(R.id.web_view)!!.parent as ViewGroup
        assertEquals(View.GONE, page.children.filterIsInstance<ProgressBar>().single().visibility)
        assertTrue(driver.texts().toString(), web.getString(R.string.close) in driver.texts())
        driver.click(toolbar.findViewById(R.id.primary_action))
        assertTrue(web.isFinishing)
    }
}
