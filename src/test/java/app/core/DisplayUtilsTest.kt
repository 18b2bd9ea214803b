/*
 * Checks DisplayUtils under Robolectric. stripHtml drops tags but keeps the space between them,
 * and withAlpha sets a colour's alpha: 0.5 gives red an alpha of 128, and 1.0 leaves red
 * unchanged.
 */
package app.core

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DisplayUtilsTest {

    @Test
    fun stripsMarkupAndScalesAlpha() {
        assertEquals("Bid now", DisplayUtils.stripHtml("<b>Bid</b> <i>now</i>"))
        assertEquals(128, Color.alpha(DisplayUtils.withAlpha(Color.RED, 0.5f)))
        assertEquals(Color.RED, DisplayUtils.withAlpha(Color.RED, 1.0f))
    }
}
