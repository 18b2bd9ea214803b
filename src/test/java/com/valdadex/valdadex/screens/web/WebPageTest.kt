package com.valdadex.valdadex.screens.web

import android.widget.TextView
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.toolbar.SimpleToolbar
import com.valdadex.valdadex.screens.login.LoginSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's web pages (ValdadexWebActivity): a page opened from the LOGIN tab shows its title and closes from its toolbar. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    private val driver = AppDriver()

    @Test
    fun businessAccountPageShowsItsTitleAndCloses() {
        LoginSheet(driver).run { startLoggedOut(); click("Create business account") }
        val web = driver.current() as ValdadexWebActivity
        val toolbar = web.findViewById<SimpleToolbar>(R.id.toolbar)!!
        assertEquals(web.getString(R.string.register_company), toolbar.findViewById<TextView>(R.id.status_text)!!.text.toString())
        driver.click(toolbar.findViewById(R.id.primary_action))
        assertTrue(web.isFinishing)
    }
}
