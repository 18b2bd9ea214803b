/*
 * Shows a PDF from a URL as a scrolling list of page images. The URL comes in as an extra, and a
 * background thread downloads it into the external cache directory, following redirects. The file
 * is then opened with PdfRenderer, and each list row draws one page into a bitmap sized to the
 * list width. Stale downloads are dropped through a request id: onPause sets it to 0, every
 * download step checks it, and onResume starts a new request if the file has not arrived. The
 * saved file path survives recreation, so a recreated screen opens the cached file without
 * downloading it again.
 */
package com.valdadex.valdadex.screens.web

import adapters.PageListAdapter
import com.valdadex.valdadex.screens.ValdadexActivity
import app.manager.AppManager
import io.realm.kotlin.Realm
import app.ui.binding.ListToolbarBinding
import app.device.ScreenMetrics
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.extensions.startActivityWithExtras
import ids.IdGenerator
import images.ScaleTypes
import app.language.AppLanguageManager
import app.layout.LayoutRunner
import app.log.AppLogger
import ui.dropdown.NotificationDropdown
import resources.ColorResourceIds
import resources.StringResourceIds
import app.resources2.ThemeResourceIds
import resources.ViewResourceIds
import app.text2.TextUtils2
import transitions.ScreenTransition
import util.DensityUtils
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.valdadex.valdadex.components.toolbar.SimpleToolbar
import com.valdadex.valdadex.managers.AccountManager
import push.DeveloperSettings
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject

/**
 * Also acts as the click listener for the toolbar action, which is wired up only after a file has
 * loaded.
 */
class ValdadexPDFActivity : BaseWebActivity(), View.OnClickListener {

    @Inject
    lateinit var realm: Realm

    private lateinit var binding: ListToolbarBinding
    private val paint = Paint()

    /**
     * Null until a file opens successfully; it is closed in onDestroy.
     */
    private var pdfRenderer: PdfRenderer? = null
    private var pdfFile: File? = null
    /**
     * Becomes true only after the list's first layout, so rows are never built while the list has
     * no width or height.
     */
    private var pdfLoaded = false
    /**
     * Id of the download that may still deliver results; 0 means no download is current, because
     * onPause resets it.
     */
    private var requestId = 0
    private var pdfCallback: PdfCallback? = null
    /**
     * True from the start of a download until onError or onFileReady, so onResume can tell whether
     * a stopped download needs restarting.
     */
    private var downloadPending = false


    /**
     * Adapter over the open PDF: one row per page, each drawn straight from the renderer.
     */
    private val pageAdapter: PageListAdapter = object : PageListAdapter() {
        override fun getCount(): Int {
            // Reports zero pages until both the first layout has happened and a renderer exists.
            return if (pdfLoaded && pdfRenderer != null) pdfRenderer!!.pageCount else 0
        }

        // A recycled row keeps its cached bitmap, so scrolling only re-renders into the existing
        // bitmap unless its size must change.
        override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
            val pageImageView: PageImageView
            if (view is ImageView) {
                pageImageView = view as PageImageView
            } else {
                pageImageView = PageImageView(viewGroup.context)
            }
            if (pdfRenderer != null) {
                val currentPage: PdfRenderer.Page = pdfRenderer!!.openPage(i)
                if (currentPage != null) {
                    val bitmap: Bitmap? = pageImageView.prepareBitmap(
                        currentPage.width,
                        currentPage.height
                    )
                    if (bitmap != null) {
                        // The page is drawn onto the bitmap after prepareBitmap has filled it with
                        // the placeholder color.
                        currentPage.render(bitmap, null, null, 1)
                        currentPage.close()
                    }
                }
            }
            return pageImageView
        }

        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            AppLogger.debug("Count", count)
        }
    }


    /**
     * Row view that owns one reusable page bitmap.
     */
    private inner class PageImageView(context: Context) : AppCompatImageView(context) {

        private var cachedBitmap: Bitmap? = null

        init {
            this.scaleType = ScaleTypes.pdfPage
            this.setBackgroundColor(-0x1)
            // Each row's layout height is the list's current height; the bitmap inside is sized
            // separately.
            layoutParams = AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                binding.list.height
            )
        }

        // Reuses the page bitmap while the list width and page aspect ratio stay the same
        fun prepareBitmap(pageWidth: Int, pageHeight: Int): Bitmap? {
            // For a 612×792 page and a list 1080 px wide, the ratio is 1.294, so height = (1080 ×
            // 1.294).toInt() = 1397.
            val aspectRatio = pageHeight.toFloat() / pageWidth
            val fullWidth = binding.list.width
            val height = (fullWidth * aspectRatio).toInt()
            if (cachedBitmap == null || fullWidth != cachedBitmap!!.width || height != cachedBitmap!!.height) {
                setImageBitmap(null)
                // The old bitmap is detached from the view before it is recycled, so the view
                // never draws a recycled bitmap.
                if (cachedBitmap != null && !cachedBitmap!!.isRecycled) cachedBitmap!!.recycle()
                cachedBitmap = Bitmap.createBitmap(fullWidth, height, Bitmap.Config.ARGB_8888)
                setImageBitmap(cachedBitmap)
            }
            if (cachedBitmap != null) {
                // Fills the whole bitmap with the placeholder color, so pixels left from a
                // previous page do not show through.
                paintRect(cachedBitmap!!, fullWidth, height)
            }
            return cachedBitmap
        }
    }


    /**
     * Link between the download thread and the screen; isRequestCurrent is polled from the
     * background thread, while the other two methods are posted to the main thread.
     */
    private interface PdfCallback {
        fun isRequestCurrent(i: Int): Boolean
        fun onError(str: String?)
        fun onFileReady(file: File?)
    }


    /**
     * Order matters here: the adapter is attached before the layout hook runs, and a restored file
     * path skips the network entirely.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        exitAnimation = ScreenTransition.CLOSE

        val targetURL = stringExtra("target_url")
        AppLogger.debug("Target URL is", targetURL)

        binding = ListToolbarBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        paint.color = ResourcesCompat.getColor(
            resources,
            ColorResourceIds.pdfPagePlaceholder, getTheme()
        )

        binding.list.setDivider(ColorDrawable(0))
        binding.list.setDividerHeight(
            DensityUtils.dpToPx(10.0f)
        )
        binding.list.setAdapter(pageAdapter)


        // Page rendering needs the list's measured width and height, so the adapter stays empty
        // until the first layout.
        LayoutRunner.runOnNextLayout(
            binding.list
        ) { markPdfLoaded() }

        val title = stringExtra("title")

        val toolbar = findViewById<SimpleToolbar>(ViewResourceIds.toolbar)!!
        toolbar.setTitle(title)

        // Restores the cached file path saved in onSaveInstanceState.
        if (bundle != null) {
            val fileName = bundle.getString("file_name")
            if (fileName != null && TextUtils2.hasText(fileName)) {
                pdfFile = File(fileName)
            }
        }

        val callback: PdfCallback = object : PdfCallback {
            // Compares against the field as it is now, so a reset in onPause makes every check of
            // an earlier download fail.
            override fun isRequestCurrent(i: Int): Boolean {
                return i == requestId
            }

            override fun onError(str: String?) {
                downloadPending = false
                showErrorDialog(str)
            }

            // Also called with null after a failed download; the progress bar is still hidden and
            // the list stays empty.
            override fun onFileReady(file: File?) {
                downloadPending = false
                if (file != null) {
                    try {
                        // If opening fails, the error is only logged, the renderer stays null, and
                        // the list shows no pages.
                        pdfRenderer =
                            PdfRenderer(ParcelFileDescriptor.open(file, 268435456))
                    } catch (e: IOException) {
                        AppLogger.error(e)
                    }
                    // The path is kept even if the renderer could not open it, so it is still
                    // saved and offered to external viewers.
                    pdfFile = file
                    toolbar.setPrimaryActionText(getString(StringResourceIds.openExternally))
                    toolbar.setPrimaryActionListener(this@ValdadexPDFActivity)
                }
                binding.list.setVisibility(View.VISIBLE)
                binding.progress.setVisibility(View.GONE)
                pageAdapter.notifyDataSetChanged()
            }
        }


        pdfCallback = callback
        // Only a fresh start downloads; a restored file is handed straight to onFileReady on the
        // main thread.
        if (pdfFile == null) {
            requestId = IdGenerator.nextId()
            downloadPending = true
            loadPdf(targetURL, this, requestId, callback, accountManager)
        } else {
            callback.onFileReady(pdfFile)
        }
    }


    /**
     * Resetting the id makes the running download thread stop at its next check and post nothing
     * back.
     */
    override fun onPause() {
        super.onPause()
        requestId = 0
    }

    override fun onResume() {
        super.onResume()
        // A download made stale by onPause starts again with a fresh request id.
        val callback = pdfCallback
        if (downloadPending && requestId == 0 && callback != null) {
            requestId = IdGenerator.nextId()
            loadPdf(stringExtra("target_url"), this, requestId, callback, accountManager)
        }
    }

    /**
     * Closes the renderer before the superclass teardown, and nulls it so the adapter stops
     * opening pages.
     */
    override fun onDestroy() {
        pdfRenderer?.close()
        pdfRenderer = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Only the path is saved; the file itself stays in the external cache directory.
        if (pdfFile != null) {
            bundle.putString("file_name", pdfFile.toString())
        }
    }

    /**
     * Opens the downloaded file in another app through a chooser.
     */
    override fun onClick(view: View) {
        if (view.id == ViewResourceIds.toolbarAction) {

            val pdfPath = if (pdfFile != null) {
                // Builds a content URI from the app's FileProvider authority, formed as the
                // package name plus ".FileProvider".
                FileProvider.getUriForFile(
                    this,
                    applicationContext.packageName + ".FileProvider", pdfFile!!
                )
            } else null


            val intent = Intent("android.intent.action.VIEW")
            intent.setDataAndType(pdfPath, "application/pdf")
            intent.flags = 1073741824
            intent.addFlags(1)

            startActivity(Intent.createChooser(intent, DeveloperSettings.getString(StringResourceIds.openWith)))
        }
    }


    override fun onBackPressed() {
        setResult(666, Intent())
        super.onBackPressed()
        finish()
    }

    /**
     * Runs once after the first layout; it refreshes the adapter so getCount starts reporting
     * pages.
     */
    private fun markPdfLoaded() {
        pdfLoaded = true
        pageAdapter.notifyDataSetChanged()
    }

    /**
     * The error dialog's only button closes the whole screen.
     */
    private fun closeOnDialogDismiss(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
        finish()
    }

    fun showErrorDialog(url: String?) {
        val message = getString(StringResourceIds.pdfLoadErrorMessage, Uri.parse(url).host)
        AlertDialogBuilder(
            this, ThemeResourceIds.alertDialog
        )
            .setTitle(getString(StringResourceIds.pdfLoadErrorTitle))
            .setMessage(message)
            .setPositiveButton(
                getString(StringResourceIds.close)
            ) { dialog: DialogInterface, i: Int -> closeOnDialogDismiss(dialog, i) }
            .show()
    }

    /**
     * Fills the whole bitmap with the placeholder color held in paint.
     */
    private fun paintRect(cachedBitmap: Bitmap, fullWidth: Int, height: Int) {
        Canvas(cachedBitmap).drawRect(0f, 0f, fullWidth.toFloat(), height.toFloat(), paint)
    }

    companion object {
        /**
         * Shared by all instances, so only one download at a time writes to the cache directory.
         */
        private val DOWNLOAD_LOCK = Any()

        private fun loadPdf(
            url: String?,
            activity: Activity,
            requestId: Int,
            onPdfLoadedCallback: PdfCallback?,
            accountManager: AccountManager
        ) {
            // The Handler is bound to the main looper, so every callback posted from the worker
            // thread runs on the UI thread.
            val mainHandler: Handler = Handler(Looper.getMainLooper())
            if (onPdfLoadedCallback == null) {
                AppLogger.debug("Callback cannot be null!")
            } else {
                Thread {
                    downloadPdf(
                        url,
                        activity,
                        onPdfLoadedCallback,
                        requestId,
                        accountManager,
                        mainHandler
                    )
                }.start()
            }
        }

        /**
         * Runs on a worker thread. It checks request validity before each connection, after each
         * redirect, before reading, on each chunk and before posting, so a stale request quits
         * early.
         */
        private fun downloadPdf(
            url: String?, context: Activity, onPdfLoadedCallback: PdfCallback?,
            requestId: Int, accountManager: AccountManager, mainHandler: Handler
        ) {
            // The file name depends only on the URL's hash, so the same URL always writes to and
            // reuses the same cache file.
            val pdfId = url.hashCode().toString() + ".pdf"
            AppLogger.info("PDFID = ", pdfId)
            try {
                var currentUrl = URL(url)
                val originUrl = currentUrl
                val deviceInfo: ScreenMetrics.DeviceInfo =
                    ScreenMetrics.getDeviceInfo(context)
                val languageCode: String? =
                    AppLanguageManager.currentLanguageTag()
                var connection: HttpURLConnection? = null
                // Starts at 200, so the loop either replaces it with a real status or leaves it
                // when it returns early.
                var responseCode = 200

                // Redirects are followed manually, at most three times
                var i = 0
                while (i < 3) {
                    if (!onPdfLoadedCallback!!.isRequestCurrent(requestId)) {
                        return
                    }
                    val languageKey: String =
                        webLocaleKey(accountManager)
                    connection =
                        FirebasePerfUrlConnection.instrument(currentUrl.openConnection()) as HttpURLConnection
                    connection.setRequestProperty(
                        "X-Valdadex-App-Version",
                        AppManager.getVersionName()
                    )
                    connection.setRequestProperty(
                        "X-Valdadex-App-Device",
                        deviceInfo.model
                    )
                    connection.setRequestProperty(
                        "X-Valdadex-App-Build",
                        "" + AppManager.getVersionCode()
                    )
                    connection.setRequestProperty("X-Valdadex-App-OS", "android")
                    connection.setRequestProperty(
                        "X-Valdadex-App-OS-Version",
                        deviceInfo.osVersion
                    )
                    connection.setRequestProperty("X-Valdadex-App", "Native")
                    connection.setRequestProperty("X-Language", languageCode)
                    connection.setRequestProperty("X-Locale", languageKey)
                    // The access token is sent only while the current URL has the same protocol,
                    // host and port as the first URL, so a redirect to another origin does not
                    // receive it.
                    if (isSameOrigin(currentUrl, originUrl)) {
                        connection.setRequestProperty("Authorization", accountManager.accessToken)
                    }
                    connection.doInput
                    if (!onPdfLoadedCallback.isRequestCurrent(requestId)) {
                        return
                    }
                    connection.connect()
                    responseCode = connection.getResponseCode()
                    // Only 302 is treated as a redirect; any other status ends the loop and is
                    // judged below.
                    if (responseCode != 302) {
                        break
                    }
                    connection.disconnect()
                    // The next URL comes from the Location header. A missing header makes URL
                    // throw, which ends in the IOException handler.
                    currentUrl = URL(connection.getHeaderField("Location"))
                    if (!onPdfLoadedCallback.isRequestCurrent(requestId)) {
                        return
                    }
                    i++
                }
                // Any non-200 status, including too many redirects, shows the error dialog, whose
                // button closes the activity.
                if (responseCode != 200) {
                    connection?.disconnect()
                    // A status still at 302 here means all three attempts were redirects.
                    if (responseCode == 302) {
                        AppLogger.error("Too many redirects for: ", url)
                        mainHandler.post { notifyLoadError(onPdfLoadedCallback, url) }
                    } else {
                        AppLogger.error("Error loading", url)
                        mainHandler.post { notifyLoadError(onPdfLoadedCallback, url) }
                    }
                    return
                }
                // The !! is fine here because the callback was already used inside the loop.
                if (!onPdfLoadedCallback!!.isRequestCurrent(requestId)) {
                    return
                }
                var inputStream: InputStream? = null
                if (connection != null) {
                    inputStream = connection.getInputStream()
                }
                if (inputStream == null) {
                    return
                }
                // The response is copied in 10240-byte chunks.
                val buffer = ByteArray(10240)
                try {
                    synchronized(DOWNLOAD_LOCK) {
                        val out =
                            FileOutputStream(File(context.externalCacheDir, pdfId))
                        try {
                            // If the request goes stale mid-download, the loop stops writing and
                            // the partial file is closed but never reported.
                            while (onPdfLoadedCallback.isRequestCurrent(requestId)) {
                                val s = inputStream.read(buffer)
                                if (s == -1) {
                                    break
                                }

                                out.write(buffer, 0, s)
                                AppLogger.debug("Saved", s, "bytes")
                            }
                            AppLogger.debug("PDF Saved to", pdfId)
                            out.flush()
                        } finally {
                            out.close()
                        }
                    }
                } finally {
                    inputStream.close()
                    connection?.disconnect()
                }

                // Reports the file only if this request is still current after the copy has
                // finished.
                if (onPdfLoadedCallback.isRequestCurrent(requestId)) {
                    mainHandler.post {
                        notifyFileReady(
                            onPdfLoadedCallback,
                            context,
                            pdfId
                        )
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()

                // Network and file errors are reported only for a current request, as a notice
                // plus onFileReady(null).
                if (onPdfLoadedCallback!!.isRequestCurrent(requestId)) {
                    mainHandler.post {
                        notifyDownloadFailed(
                            context,
                            onPdfLoadedCallback
                        )
                    }
                }
            }
        }

        private fun isSameOrigin(first: URL, second: URL): Boolean {
            val firstPort = if (first.port == -1) first.defaultPort else first.port
            val secondPort = if (second.port == -1) second.defaultPort else second.port
            return first.protocol.equals(second.protocol, ignoreCase = true) &&
                first.host.equals(second.host, ignoreCase = true) &&
                firstPort == secondPort
        }

        /**
         * Runs on the main thread and leads to the error dialog, which closes the screen.
         */
        private fun notifyLoadError(callback: PdfCallback?, url: String?) {
            callback!!.onError(url)
        }

        /**
         * Rebuilds the file path from the same cache directory and name that the download wrote
         * to.
         */
        private fun notifyFileReady(callback: PdfCallback?, context: Activity, pdfId: String) {
            callback!!.onFileReady(File(context.externalCacheDir, pdfId))
        }

        /**
         * Shows a failure notice, then lets onFileReady hide the progress with an empty list
         * instead of closing the screen.
         */
        private fun notifyDownloadFailed(
            context: Activity,
            callback: PdfCallback?
        ) {
            NotificationDropdown.getInstance()
                .showResTitle(StringResourceIds.pdfDownloadFailed, context)
            callback!!.onFileReady(null)
        }

        /**
         * Puts the URL and title into the extras that onCreate reads, then opens this screen with
         * the open transition.
         */
        fun start(activity: ValdadexActivity, title: String?, url: String?) {
            val args = Bundle()
            args.putString("target_url", url)
            args.putString("title", title)
            activity.startActivityWithExtras(
                ValdadexPDFActivity::class.java,
                args,
                ScreenTransition.OPEN
            )
        }
    }
}
