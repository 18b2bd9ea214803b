/*
 * Shows the device's gallery albums in a single-column list topped by a combined "all albums"
 * header, and returns the tapped album to the activity that opened it. onCreate wires the header
 * and adapter into the grid layout manager, then fetchAlbums fills the album list and, once
 * loading completes, fills and reveals the header. Every album cell and the header share one click
 * handler, which puts the album's id and title in the result and closes the screen. The gallery
 * controller is stopped whenever the activity pauses.
 */
package com.valdadex.valdadex.screens.makelisting.camera

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.`object`.SC
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.layoutmanager.ValdadexGridLayoutManager
import com.valdadex.valdadex.databinding.ActivityAlbumBinding
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.makelisting.camera.components.Album
import com.valdadex.valdadex.screens.makelisting.camera.components.GalleryAlbumCell
import com.valdadex.valdadex.screens.makelisting.camera.components.GalleryController
import com.valdadex.valdadex.util.ValdadexViewHolder
import com.valdadex.valdadex.util.extensions.toPx

class AlbumActivity : ValdadexActivity(), View.OnClickListener {
    private val galleryController = GalleryController()
    private lateinit var allAlbumsHeader: GalleryAlbumCell
    private lateinit var binding: ActivityAlbumBinding

    private var albums: List<Album> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDismissAnimation(R.anim.activity_right)
        binding = ActivityAlbumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val context = this

        binding.toolbar.setActionClickListener(this)

        // The header stays hidden until loading completes, so no empty header shows while albums
        // load.
        allAlbumsHeader = GalleryAlbumCell(context).apply {
            visibility = View.GONE
            setOnClickListener(this@AlbumActivity)
        }
        // One column with half a dp of spacing; the header is added here so the adapter wrapped
        // below can place it above the albums.
        val gridLayoutManager = ValdadexGridLayoutManager(context, 1, RecyclerView.VERTICAL, false, 0f).apply {
            setSpacing(0f, 0.5f.toPx.toFloat())
            addHeaderView(allAlbumsHeader)
        }

        // Stable ids come from each album's albumId in getItemId.
        albumAdapter.setHasStableIds(true)
        binding.recyclerView.apply {
            layoutManager = gridLayoutManager
            addItemDecoration(gridLayoutManager.itemDecoration)
            @Suppress("UNCHECKED_CAST")
            adapter = gridLayoutManager.wrapAdapter(albumAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>, true)
        }
        fetchAlbums()
    }

    private fun fetchAlbums() {
        // The list comes from the return value, while the header is only filled in onComplete.
        albums = galleryController.loadAllAlbums(this,
            object : GalleryController.AlbumLoadProgress {
                override fun onComplete(foundAlbums: List<Album>) {
                    // The header represents all albums combined, counting every item
                    allAlbumsHeader.album = if (foundAlbums.isNotEmpty()) {
                        Album(
                            this@AlbumActivity,
                            0,
                            getString(R.string.title_gallery),
                            foundAlbums.fold(0L) { acc, album -> acc + album.count },
                            foundAlbums[0].thumbId
                        )
                    } else {
                        Album(
                            this@AlbumActivity,
                            0,
                            getString(R.string.title_gallery),
                            foundAlbums.fold(0L) { acc, album -> acc + album.count },
                            0
                        )
                    }
                    allAlbumsHeader.visibility = View.VISIBLE
                    // The wrapped adapter is notified so both the header and the album rows
                    // redraw.
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        )
    }

    override fun onPause() {
        super.onPause()
        // Loading is stopped on pause, so a pending load is not left running while the screen is
        // in the background.
        galleryController.stop()
    }

    /**
     * Declared after onCreate but initialized at construction, so it exists before onCreate uses
     * it.
     */
    private val albumAdapter = object : RecyclerView.Adapter<ValdadexViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValdadexViewHolder {
            return ValdadexViewHolder(GalleryAlbumCell(parent.context).apply {
                setOnClickListener(this@AlbumActivity)
            })
        }

        override fun onBindViewHolder(holder: ValdadexViewHolder, position: Int) {
            (ValdadexViewHolder.getView(holder) as GalleryAlbumCell).album = albums[position]
        }

        override fun getItemId(position: Int): Long {
            return albums[position].albumId.toLong()
        }

        override fun getItemCount(): Int {
            return albums.size
        }

    }

    override fun onClick(v: View) {
        when {
            v is GalleryAlbumCell -> {
                // A cell whose album is not set yet is ignored.
                val album = SC.ast(v, GalleryAlbumCell::class.java)?.album ?: return
                val intent = Intent().apply {
                    putExtra(ALBUM_ID, album.albumId)
                    putExtra(ALBUM_TITLE, album.title)
                }
                // The caller reads ALBUM_ID and ALBUM_TITLE from the result when it sees code 299.
                setResult(RETURN_FROM_ALBUM_SELECTION, intent)
                finish()
            }
            v.id == R.id.toolbar_action -> {
                // The toolbar action closes the screen without setting a result.
                finish()
            }
        }
    }

    companion object {
        const val ALBUM_TITLE = "album_title"
        const val ALBUM_ID = "album_id"
        const val RETURN_FROM_ALBUM_SELECTION = 299

        /**
         * A null activity makes this a no-op.
         */
        fun show(activity: RoamActivity?) {
            activity?.presentActivity(AlbumActivity::class.java, Bundle(), R.anim.activity_left)
        }
    }
}
