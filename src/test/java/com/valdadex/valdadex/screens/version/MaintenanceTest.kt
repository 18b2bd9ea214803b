package com.valdadex.valdadex.screens.version

import com.valdadex.valdadex.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The start's version check: while the server is down for maintenance, the maintenance screen shows its message. */
@RunWith(RobolectricTestRunner::class)
class MaintenanceTest {

    private val driver = AppDriver()

    @After
    fun logOut() {
        StubServer.maintenance = null
        driver.logOut()
    }

    @Test
    fun versionCheckAnsweringMaintenanceOpensTheMaintenanceScreen() {
        StubServer.maintenance = "Underhåll pågår till kl 20"
        driver.start()
        driver.flush()
        assertTrue(driver.current() is MaintenanceActivity)
        assertTrue(driver.texts().toString(), "Underhåll pågår till kl 20" in driver.texts())
    }
}
