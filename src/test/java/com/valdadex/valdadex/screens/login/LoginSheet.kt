package com.valdadex.valdadex.screens.login

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.screens.home.HomeActivity

/**
 * What AppDriver lacks for the log-in sheet: the Compose nodes of every window (the activity and
 * its bottom sheets), clicks on them and typing into their fields. Shared by the job tests.
 */
internal class LoginSheet(private val driver: AppDriver) {

    /** Starts the program logged out (the stored "me" of an earlier test in this JVM is dropped). */
    fun startLoggedOut() = User.removeAllMes().let { driver.start() }

    /** "Login with email" on the LOGIN tab, then the sheet's e-mail and password fields and its button. */
    fun logIn(email: String, password: String) {
        click("Login with email")
        check(fields().size == 2) { "no log-in form in ${allTexts()}" }
        type(0, email)
        type(1, password)
        click("Login", last = true)
        driver.settle(4000)
    }

    fun fields() = nodes().filter { SemanticsActions.SetText in it.config }

    private fun type(index: Int, text: String) {
        fields()[index].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        driver.settle(300)
    }

    private fun roots(): List<View> {
        val wmg = Class.forName("android.view.WindowManagerGlobal")
        val global = wmg.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = wmg.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        // Only this test's activity and its sheets (earlier tests' windows stay in the list).
        return views.filter { it === driver.activity.window.decorView || activityOf(it.context) === driver.activity }
    }

    private fun activityOf(c: Context?): Context? =
        if (c is Activity || c !is ContextWrapper) c else activityOf(c.baseContext)

    fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun add(n: SemanticsNode) { out += n; n.children.forEach(::add) }
        fun walk(v: View) {
            if (v is ViewRootForTest) add(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots().forEach(::walk)
        return out
    }

    fun allTexts() = roots().flatMap { driver.texts(it) }

    /**
     * The texts of the screen stacked over the current tab (its opaque page covers the tab, whose
     * rows stay laid out beneath it).
     */
    fun subScreenTexts(home: Activity) =
        driver.texts(checkNotNull((home as HomeActivity).getSubFragment()) { "no screen over the tab" }.requireView())

    fun click(text: String, last: Boolean = false) {
        val hits = nodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        var n: SemanticsNode? = (if (last) hits.lastOrNull() else hits.firstOrNull()) ?: error("no '$text' in ${allTexts()}")
        while (n != null && SemanticsActions.OnClick !in n.config) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!()
        driver.settle(1500)
    }
}
