package com.valdadex.valdadex

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.models.user.User
import com.evdelix.toolkit.storeage.StorageHelper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlin.math.roundToInt

/**
 * Starts the app as the system would: the server stand-in on this machine, the developer URL
 * setting pointed at it, then the activity that the manifest gives for the launcher intent (or,
 * with a URL, for a VIEW intent, as another app would send it).
 */
class AppDriver {

    val context: Context = ApplicationProvider.getApplicationContext()
    lateinit var activity: Activity
        private set
    private var crash: Throwable? = null
    private var reseeded = false
    /** The controllers of every activity this test started (a link's, the ones it started), closed at log-out. */
    private val controllers = ArrayList<ActivityController<out Activity>>()

    fun start(url: String? = null): Activity {
        // A crash fails the test that caused it (the app's Crashlytics handler would end the run).
        Thread.setDefaultUncaughtExceptionHandler { _, e -> if (crash == null) crash = e }
        shadowOf(context as Application).grantPermissions(*INSTALL_TIME_PERMISSIONS)
        // A device always has an id (Robolectric's has none); the app sends it with each request.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        startProviders()
        val port = PORT
        // A test's first start begins on the seed's data afresh, its times counted from now.
        if (!reseeded) SERVER = SERVER.reseeded().also { reseeded = true }
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("dev_url", "http://127.0.0.1:$port/").commit()
        val intent = if (url == null) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName)
        }
        val info = context.packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.setClassName(context, info.name)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<Activity>
        testName
        activity = Robolectric.buildActivity(type, intent).also { controllers += it }.setup().get()
        settle()
        return activity
    }

    /** The manifest's content providers, which the system creates at a process's start (Robolectric doesn't). */
    private fun startProviders() {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach {
            try {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            } catch (e: IllegalStateException) {
                // ML Kit's provider starts its static context once a process; a test's later starts
                // and the other tests of one sandbox share it.
                if (e.message != "MlKitContext is already initialized") throw e
            }
        }
    }

    /** Runs the main looper until the app's background work has had time to answer. */
    fun settle(millis: Long = 3000) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        crash?.let { throw AssertionError("the app crashed", it) }
    }

    /** A user's tap; the app's double-tap guard counts from boot time, which Robolectric starts near 0. */
    fun click(view: View?) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        checkNotNull(view) { "nothing to tap in ${texts()}" }.performClick()
        flush()
    }

    /** Runs the looper's clock on as well, so that throttled Realm flows, delayed work and the answers arrive. */
    fun flush() = repeat(3) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        settle(500)
    }

    /** A manager's fragments and all their children's, depth first. */
    fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Leaves the next test (of any class in this JVM) logged out, as the launcher test expects: the
     * app's own log-out (stored tokens and session state), then the stored "me".
     */
    fun logOut() {
        if (::activity.isInitialized) {
            // The last screen: a screen started last shows (a link's intent for another app starts none here),
            // and where the test's screen has finished, the one under it.
            runCatching { current() }
            val shown = (listOf(activity) + windows().mapNotNull(::activityOfWindow).asReversed()).firstOrNull { !it.isFinishing && !it.isDestroyed } ?: activity
            runCatching { screenshot(shown.window.decorView) }.onFailure { System.err.println("No screenshot: $it") }
            runCatching { activity.finish(); settle(300) }
            AccountManager.getInstance().logout(null)
            settle(1000)
            // Then each window goes (once the home screen has taken the log-out): one left live would answer
            // the next test's log-out by recreating itself over that test's screens.
            controllers.asReversed().forEach { runCatching { it.close() } }
            controllers.clear()
            // A sheet that outlived its activity (the home screen recreates itself on log-out) goes too,
            // as the system removes a destroyed activity's leaked windows.
            windows().forEach { v -> runCatching { (activityOf(v.context) as? Activity)?.takeIf { it.isDestroyed }?.windowManager?.removeViewImmediate(v) } }
            // The closing's own work (Compose's disposals) runs now: Robolectric drops what is queued at a
            // test's end, and Compose's dispatcher, still waiting for it, would run nothing in the next test.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            settle(300)
        } else {
            // Before this test's start: only the tokens an earlier test stored.
            StorageHelper.clearKeys(listOf("user_access", "user_refresh"))
        }
        User.removeAllMes()
    }

    /** The windows on screen, oldest first. */
    private fun windows(): List<View> {
        val wmg = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val views = wmg.getDeclaredField("mViews").apply { isAccessible = true }.get(wmg.getMethod("getInstance").invoke(null)) as List<View>
        return views.filter { it.isAttachedToWindow }
    }

    private fun activityOf(c: Context?): Context? =
        if (c is Activity || c !is ContextWrapper) c else activityOf(c.baseContext)

    /** The activity a window belongs to: a dialog's by its context, an activity's own (whose context is the application's) by its decor view. */
    private fun activityOfWindow(v: View): Activity? =
        activityOf(v.context) as? Activity ?: controllers.map { it.get() }.firstOrNull { it.window?.peekDecorView() === v }

    /** The activity that shows now: a started one if the first started another. */
    fun current(): Activity =
        shadowOf(activity).nextStartedActivity?.let { next ->
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            Robolectric.buildActivity(type, next).also { controllers += it }.setup().get().also { activity = it; settle() }
        } ?: activity

    /**
     * The texts on screen that a person can read, from views and Compose, in order: laid out with a
     * size, inside the window, under no opaque view drawn after them, and overlapping no other such text.
     */
    fun texts(root: View = current().window.decorView): List<String> {
        val window = android.graphics.Rect(0, 0, root.rootView.width, root.rootView.height)
        val found = ArrayList<Shown>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            val shown = android.graphics.Rect()
            if (v is TextView && v.text.isNotBlank() && v.width > 0 && v.height > 0 && v.getGlobalVisibleRect(shown) &&
                shown.intersect(window)) found += Shown(v.text.toString(), shown, null, v)
            if (v is ViewRootForTest) walkSemantics(v.semanticsOwner.unmergedRootSemanticsNode, window, found, v as View)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        // The views in the order they are drawn (siblings by their Z), each with where its subtree's run ends:
        // an opaque view that comes after a text's view covers what of the text lies under it.
        val drawn = java.util.IdentityHashMap<View, IntArray>()
        val opaque = ArrayList<Pair<View, android.graphics.Rect>>()
        fun draw(v: View) {
            if (v.visibility != View.VISIBLE) return
            val run = intArrayOf(drawn.size, 0).also { drawn[v] = it }
            if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) }.sortedBy { it.z }.forEach { draw(it) }
            run[1] = drawn.size
            val shown = android.graphics.Rect()
            if (v.isOpaque && v.getGlobalVisibleRect(shown)) opaque += v to shown
        }
        draw(root.rootView)
        fun covered(a: Shown) = opaque.any { (v, at) -> drawn.getValue(v)[0] >= drawn.getValue(a.view)[1] && android.graphics.Rect.intersects(at, a.at) }
        val readable = found.filterNot { covered(it) }
        return readable.filter { a -> readable.none { b -> b !== a && android.graphics.Rect.intersects(a.at, b.at) && !a.nests(b) } }.map { it.text }
    }

    /**
     * The texts of the dropdown messages over [screen]: NotificationDropdown adds each to the window's root, beside
     * the content; a sheet's own (BaseComposeBottomSheet.showError) to its dialog's container, passed as [root].
     */
    fun dropdownTexts(screen: Activity = current(), root: ViewGroup = screen.window.decorView as ViewGroup): List<String> {
        return (1 until root.childCount).flatMap { texts(root.getChildAt(it)) }
    }

    /** A text where it shows, and its view; a Compose text keeps its node, since a field's own label lies inside the field. */
    private class Shown(val text: String, val at: android.graphics.Rect, val node: SemanticsNode?, val view: View) {
        fun nests(other: Shown): Boolean {
            if (node == null || other.node == null) return false
            fun SemanticsNode.within(outer: SemanticsNode): Boolean = generateSequence(parent) { it.parent }.any { it.id == outer.id }
            return node.id == other.node.id || node.within(other.node) || other.node.within(node)
        }
    }

    private fun walkSemantics(node: SemanticsNode, window: android.graphics.Rect, out: MutableList<Shown>, view: View) {
        val b = node.boundsInWindow
        val at = android.graphics.Rect(b.left.roundToInt(), b.top.roundToInt(), b.right.roundToInt(), b.bottom.roundToInt())
        if (at.width() > 0 && at.height() > 0 && at.intersect(window)) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) out += Shown(it.text, at, node, view) }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) out += Shown(it.text, at, node, view) }
        }
        node.children.forEach { walkSemantics(it, window, out, view) }
    }

    /**
     * Logs in through the log-in form's own call (AccountManager against the server stand-in) and
     * waits for its answer on the main thread: whether it succeeded, and the HTTP code.
     */
    fun logIn(email: String, password: String): Pair<Boolean, Int> {
        var result: Pair<Boolean, Int>? = null
        AccountManager.getInstance().loginWithEmail(email, password) { success, code, _, _ -> result = success to code }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        settle(1000)
        return result ?: error("no answer to the log-in")
    }

    fun screenshot(file: File) = screenshot(current().window.decorView, file)

    /**
     * The screen as a person sees it: the activity's window, then each of its windows shown over it (a sheet,
     * a dialog, a pop-up), oldest first, each where it lies on the screen.
     */
    private fun screenshot(root: View, file: File) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A dialog shown while its activity starts is added before the activity's own window, and still shows over it.
        val screen = activityOfWindow(root)
        val over = windows().filter { v ->
            v !== root && v.visibility == View.VISIBLE && v.width > 0 && v.height > 0 && activityOfWindow(v) === screen
        }
        (listOf(root) + over).forEach { v ->
            val params = v.layoutParams as? android.view.WindowManager.LayoutParams
            if (v !== root && params != null && params.flags and android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(android.graphics.Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val at = IntArray(2).also { v.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            draw(v, canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun draw(window: View, canvas: Canvas) {
        // Drawing outside a frame invalidates views, and the traversal it schedules would hold the main
        // queue's messages behind its barrier until the clock runs on: a photo leaves the screen as it was.
        val viewRoot = window.parent?.takeIf { it.javaClass.name == "android.view.ViewRootImpl" }
        val scheduled = viewRoot?.javaClass?.getDeclaredField("mTraversalScheduled")?.apply { isAccessible = true }
        val before = scheduled?.getBoolean(viewRoot)
        window.draw(canvas)
        if (before == false && scheduled.getBoolean(viewRoot)) {
            viewRoot.javaClass.getDeclaredMethod("unscheduleTraversals").apply { isAccessible = true }.invoke(viewRoot)
        }
    }

    /**
     * The screen's frames for [millis] of the clock. Robolectric's windows have no surface, so its traversals
     * measure and lay out but never draw, and what moves only as it is drawn (a pager's smooth scroll to a
     * picked tab, a scroller's fling) stands still; here each frame draws the windows, as the screen would.
     */
    fun frames(millis: Long = 1000) {
        val bitmaps = HashMap<Pair<Int, Int>, Bitmap>()
        repeat((millis / FRAME_MILLIS).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS))
            windows().filter { it.width > 0 && it.height > 0 }.forEach { v ->
                draw(v, Canvas(bitmaps.getOrPut(v.width to v.height) { Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888) }))
            }
        }
        settle(300)
    }

    /** The running test's last screen so far: target/screens/<TestClass>.<test>.png. */
    private fun screenshot(root: View) {
        val name = testName ?: return
        screenshot(root, File("target/screens/$name.png"))
    }

    /** "TestClass.test" of the @Test method on the call stack (found once, from the test's start). */
    private val testName: String? by lazy {
        Throwable().stackTrace.firstNotNullOfOrNull { f ->
            runCatching {
                val type = Class.forName(f.className, false, AppDriver::class.java.classLoader)
                type.methods.firstOrNull { it.name == f.methodName && it.isAnnotationPresent(org.junit.Test::class.java) }
                    ?.let { type.simpleName + "." + it.name }
            }.getOrNull()
        }
    }

    private companion object {
        /** A frame at 60 per second. */
        const val FRAME_MILLIS = 16L

        /** One address for the whole run: the app's network singletons keep the address they first read. */
        var SERVER = StubServer()
        val PORT by lazy { SERVER.start() }

        /** The manifest's normal permissions, which the system grants at install. */
        val INSTALL_TIME_PERMISSIONS = arrayOf(
            "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.ACCESS_WIFI_STATE", "android.permission.BLUETOOTH",
        )
    }
}
