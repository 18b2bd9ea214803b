package com.valdadex.valdadex.syi.syberia

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.modelRealm
import app.prefs.ConfigToggleQueries
import kotlinx.coroutines.runBlocking
import push.FeatureToggleService.FeatureToggle
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import syberia.edit.InstantEditBottomSheet

/**
 * Job: a draft made on the web gets its photos from the phone. The draft-photo push opens the photo
 * screen on that draft; a photo picked in the system's picker opens the editor, where it is turned a
 * quarter and taken with Done, and the draft then holds it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Its own sandbox, as it had while only it drew natively: uCrop decodes the photo on the process-wide AsyncTask
// executor, which an earlier test in the run can leave busy past this test's wait.
@Config(instrumentedPackages = ["com.yalantis.ucrop"])
class DraftPhotoPushTest {

    private val driver = AppDriver()

    @After
    fun logOut() = driver.logOut()

    /** The stand-in's answer's data to a call as the member's website session makes it. */
    private fun call(method: String, path: String, body: String, token: String? = null): JsonObject {
        val base = PreferenceManager.getDefaultSharedPreferences(driver.context).getString("dev_url", null)
        val c = URL(base + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject["data"].asJsonObject
    }

    private fun nodes(root: View): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return if (root is ViewRootForTest) all(root.semanticsOwner.unmergedRootSemanticsNode)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } } ?: emptyList()
    }

    @Test
    fun draftPhotoPushAddsARotatedPhotoToTheDraft() {
        driver.start()
        assertTrue(driver.logIn("anna@example.com", "anna1234").first)
        // The member's draft, made on the website.
        val token = call("POST", "users/login", """{"email":"anna@example.com","password":"anna1234"}""")["accessToken"].asString
        val draftId = call("POST", "sell/drafts", """{"title":"Taklampa","description":"Opal"}""", token)["id"].asString

        // The developer options' switch back to the photo flow before the improved one, in which the
        // photo screen hands the picked photos to the editor (the improved flow sends them on as picked).
        runBlocking { ConfigToggleQueries(modelRealm).updateToggle(FeatureToggle.ImprovedSyiPhotoFlow, true, false) }

        val message = PushMessage(Bundle().apply {
            putString("com.urbanairship.push.ALERT", "Lägg till bilder i ditt utkast")
            putString("payload", """{"type":"draft_add_photo","draftId":"$draftId"}""")
        })
        val pushManager = UAirship.shared().pushManager
        val notification = pushManager.deliverPush(message)!!
        driver.settle()
        pushManager.openNotification(notification)
        driver.settle()
        val screen = driver.current()
        assertTrue(screen.toString(), screen is SybeRiaActivity)
        assertEquals(draftId, screen.intent.getStringExtra("draftId"))

        // Without a camera the screen starts the system's photo picker; a photo is picked there.
        val picker = shadowOf(screen).nextStartedActivityForResult
        val photo = File(driver.context.cacheDir, "lampa.jpg")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        driver.flush()

        // The editor opens on the photo: turned a quarter with the rotation slider, then Done.
        screen as FragmentActivity
        val editor = driver.fragments(screen.supportFragmentManager).first { it is InstantEditBottomSheet }
        val sheet = (editor as DialogFragment).dialog!!.window!!.decorView
        // The frame that lays out the loaded photo in its crop view (Robolectric's Compose host does not
        // lay out an embedded view again when it asks for it), after which the editor takes edits.
        val crop = generateSequence(listOf(sheet)) { l -> l.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().first { it.javaClass.simpleName == "GestureCropImageView" }
        // The photo is decoded off the main thread, by an AsyncTask on the process's one serial executor, which
        // earlier tests' tasks may still hold: the frame comes once the decoded photo is in the crop view.
        val decoding = System.currentTimeMillis() + 20_000
        while ((crop as ImageView).drawable == null && System.currentTimeMillis() < decoding) driver.settle(200)
        crop.measure(View.MeasureSpec.makeMeasureSpec(crop.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(crop.height, View.MeasureSpec.EXACTLY))
        crop.layout(crop.left, crop.top, crop.right, crop.bottom)
        driver.flush()
        val slider = nodes(sheet).first { n -> n.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.range?.endInclusive == 180f }
        slider.config[SemanticsActions.SetProgress].action!!(90f)
        driver.flush()
        val done = nodes(sheet).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == screen.getString(com.valdadex.valdadex.R.string.done) } == true }
        generateSequence(done) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        driver.flush()
        assertTrue(screen.isFinishing)

        val draft = ListingDraft.fromBundle(bundleOf("draftId" to draftId))!!
        val image = draft.draftContent!!.images.single()
        assertEquals(90, image.imageRotation)
        // The editor's cropped file, kept beside the picked original.
        assertTrue(image.internalUrl, "/crop/" in image.internalUrl.orEmpty())
        assertEquals(Uri.fromFile(photo).toString(), image.originalUrl)
    }
}
