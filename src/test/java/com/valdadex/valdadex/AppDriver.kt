package com.valdadex.valdadex

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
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
import org.robolectric.shadows.ShadowSystemClock
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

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

    fun start(url: String? = null): Activity {
        // A crash fails the test that caused it (the app's Crashlytics handler would end the run).
        Thread.setDefaultUncaughtExceptionHandler { _, e -> if (crash == null) crash = e }
        shadowOf(context as Application).grantPermissions(*INSTALL_TIME_PERMISSIONS)
        // A device always has an id (Robolectric's has none); the app sends it with each request.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        startProviders()
        val port = PORT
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
        activity = Robolectric.buildActivity(type, intent).setup().get()
        settle()
        return activity
    }

    /** The manifest's content providers, which the system creates at a process's start (Robolectric doesn't). */
    private fun startProviders() {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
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
            runCatching { screenshot(current().window.decorView) }
            runCatching { activity.finish(); settle(300) }
            AccountManager.getInstance().logout(null)
            settle(1000)
        } else {
            // Before this test's start: only the tokens an earlier test stored.
            StorageHelper.clearKeys(listOf("user_access", "user_refresh"))
        }
        User.removeAllMes()
    }

    /** The activity that shows now: a started one if the first started another. */
    fun current(): Activity =
        shadowOf(activity).nextStartedActivity?.let { next ->
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            Robolectric.buildActivity(type, next).setup().get().also { activity = it; settle() }
        } ?: activity

    /**
     * The texts on screen under [root], from views and Compose, in order: only those a person can
     * see in the window, laid out with a size, inside the window and its scrolled or clipped
     * containers, and not overlapping another visible text. Writes the screenshot of that window.
     */
    fun texts(root: View = current().window.decorView): List<String> {
        val window = root.rootView
        val all = ArrayList<Shown>()
        fun walk(v: View, inRoot: Boolean) {
            if (v.visibility != View.VISIBLE || v.alpha == 0f) return
            val under = inRoot || v === root
            if (v is TextView && v.text.isNotBlank()) shown(v)?.let { all += Shown(v.text.toString(), it, under) }
            if (v is ViewRootForTest) {
                val host = Rect()
                if (v.getGlobalVisibleRect(host)) walkSemantics(v.semanticsOwner.unmergedRootSemanticsNode, host, under, all)
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), under)
        }
        walk(window, false)
        val overlapped = HashSet<Shown>()
        for (i in all.indices) for (j in i + 1 until all.size) {
            val a = all[i]
            val b = all[j]
            // A Compose text inside another's node (a field's label) is part of it.
            if (a.nodeIds.lastOrNull()?.let { it in b.nodeIds } == true || b.nodeIds.lastOrNull()?.let { it in a.nodeIds } == true) continue
            if (Rect.intersects(a.rect, b.rect)) { overlapped += a; overlapped += b }
        }
        if (window.isAttachedToWindow) screenshot(window)
        return all.filter { it.inRoot && it !in overlapped }.map { it.text }
    }

    /** A text seen in the window: its drawn bounds there, whether it lies under the asked root, and its Compose node path. */
    private class Shown(val text: String, val rect: Rect, val inRoot: Boolean, val nodeIds: List<Long> = emptyList())

    /** Where the view's text is drawn and visible in its window (clipped by the window and its containers), or null. */
    private fun shown(v: TextView): Rect? {
        val layout = v.layout ?: return null
        if (!v.isLaidOut || v.width == 0 || v.height == 0 || layout.lineCount == 0) return null
        val visible = Rect()
        val offset = android.graphics.Point()
        if (!v.getGlobalVisibleRect(visible, offset)) return null
        var left = Float.MAX_VALUE
        var right = -Float.MAX_VALUE
        for (i in 0 until layout.lineCount) {
            left = minOf(left, layout.getLineLeft(i))
            right = maxOf(right, layout.getLineRight(i))
        }
        val x = offset.x + v.compoundPaddingLeft
        val y = offset.y + v.totalPaddingTop
        val text = Rect(x + left.toInt(), y + layout.getLineTop(0), x + right.toInt().coerceAtLeast(left.toInt() + 1), y + layout.getLineBottom(layout.lineCount - 1))
        if (!text.intersect(visible)) return null
        // At least half a line shows: a text cut to a sliver is not read.
        val line = layout.getLineBottom(0) - layout.getLineTop(0)
        return text.takeIf { it.height() * 2 >= line && it.width() > 0 }
    }

    private fun walkSemantics(node: SemanticsNode, host: Rect, inRoot: Boolean, out: MutableList<Shown>, path: List<Long> = emptyList()) {
        val ids = path + ((System.identityHashCode(host).toLong() shl 32) or node.id.toLong())
        val b = node.boundsInWindow
        val rect = Rect(b.left.toInt(), b.top.toInt(), b.right.toInt(), b.bottom.toInt())
        val seen = node.layoutInfo.isPlaced && rect.width() > 0 && rect.height() > 0 && rect.intersect(host)
        if (seen) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) out += Shown(it.text, Rect(rect), inRoot, ids) }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) out += Shown(it.text, Rect(rect), inRoot, ids) }
        }
        node.children.forEach { walkSemantics(it, host, inRoot, out, ids) }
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

    private fun screenshot(root: View, file: File) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // Drawing outside a frame invalidates views, and the traversal it schedules would hold the main
        // queue's messages behind its barrier until the clock runs on: a photo leaves the screen as it was.
        val viewRoot = root.parent?.takeIf { it.javaClass.name == "android.view.ViewRootImpl" }
        val scheduled = viewRoot?.javaClass?.getDeclaredField("mTraversalScheduled")?.apply { isAccessible = true }
        val before = scheduled?.getBoolean(viewRoot)
        root.draw(Canvas(bitmap))
        if (before == false && scheduled.getBoolean(viewRoot)) {
            viewRoot.javaClass.getDeclaredMethod("unscheduleTraversals").apply { isAccessible = true }.invoke(viewRoot)
        }
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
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
        /** One server for the whole run: the app's network singletons keep the address they first read. */
        val SERVER = StubServer()
        val PORT by lazy { SERVER.start() }

        /** The manifest's normal permissions, which the system grants at install. */
        val INSTALL_TIME_PERMISSIONS = arrayOf(
            "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.ACCESS_WIFI_STATE", "android.permission.BLUETOOTH",
        )
    }
}
