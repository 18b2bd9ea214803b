package com.valdadex.valdadex

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): boots the app on Robolectric from the launcher intent, or from a
 * VIEW intent for -Dstart.url, prints the texts on screen and writes target/start.png.
 * Its name keeps it out of the test run; `mvn test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val driver = AppDriver()
        val activity = driver.start(System.getProperty("start.url")?.takeIf { it.isNotBlank() })
        println("=== " + driver.current().javaClass.name + " (started as " + activity.javaClass.simpleName + ")")
        driver.texts().forEach { println(it) }
        driver.screenshot(File("target/start.png"))
        println("=== screenshot: target/start.png")
    }
}
