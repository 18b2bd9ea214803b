/*
 * Reads the device's images through MediaStore to build an album list and paged photo ids. Each is
 * exposed as a callbackFlow that emits LoadingState and then one SuccessState. queryImages is the
 * shared query: loadAlbums first collects the distinct bucket ids, then buildAlbum re-queries each
 * bucket. loadPhotoPage reads a window of rows from one bucket. Rows that fail to read are
 * reported to Crashlytics and skipped rather than failing the whole result.
 */
package app.data

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import app.core.ResultState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.models.photos.Album
import com.valdadex.valdadex.models.photos.Photo
import com.valdadex.valdadex.models.photos.PhotosPaging
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive

class MediaPhotoDataSource(
    private val appContext: Context, baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), TimedSyncService {


    companion object {
        /**
         * Caps how many buildAlbum calls loadAlbums makes. Failed builds add null and still count
         * toward the limit.
         */
        private const val ALBUM_LIMIT = 100
        /**
         * Used as the id of the all-images album, which loadAlbums always puts first and
         * buildAlbum gives an empty name.
         */
        private const val DEFAULT_ALL_ID = 0L
    }

    // A bucket id of 0 queries all images without a selection.
    private fun queryImages(
        projection: Array<String>, sortOrder: String, bucketId: Long
    ): Cursor? {
        // A null resolver or query result yields null, which callers treat as no data. For
        // example, bucketId 42 becomes the selection "bucket_id=?" with argument "42".
        return appContext.contentResolver?.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            if (bucketId != DEFAULT_ALL_ID) MediaStore.Images.Media.BUCKET_ID + "=?" else null,
            if (bucketId != DEFAULT_ALL_ID) arrayOf(bucketId.toString()) else null,
            sortOrder
        )
    }

    /**
     * Iterates with moveToNext from the current position, so the caller must place the cursor
     * before the first row. The HashSet removes repeated ids, and a row whose column lookup fails
     * is recorded and skipped.
     */
    private fun Cursor.collectBucketIds(): Set<Long> {
        val bucketIds = HashSet<Long>()
        while (moveToNext()) {
            try {
                val id =
                    getLong(getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID))
                bucketIds.add(id)
            } catch (exception: Exception) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
        return bucketIds
    }

    /**
     * Runs one query per bucket, sorted by newest DATE_TAKEN. The first row supplies the name and
     * image _ID, and the row count becomes the album size.
     */
    private fun buildAlbum(bucketId: Long): Album? {
        val cursor = queryImages(
            arrayOf(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATE_TAKEN + " DESC", bucketId
        ) ?: return null
        cursor.moveToFirst()
        var result: Album? = null
        try {
            val bucketNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            val albumIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            // The all-images album gets an empty name, since its rows span many buckets.
            result = Album(
                bucketId,
                if (bucketId == DEFAULT_ALL_ID) "" else cursor.getString(bucketNameIndex),
                cursor.count.toLong(),
                cursor.getLong(albumIdIndex)
            )
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
        // The catch swallows every Exception, so this close is reached even when reading fails,
        // and result then stays null.
        cursor.close()
        return result
    }

    private fun loadAlbums(): List<Album> {
        val cursor = queryImages(
            arrayOf(MediaStore.Images.Media.BUCKET_ID),
            MediaStore.Images.Media.DATE_TAKEN + " DESC",
            DEFAULT_ALL_ID
        ) ?: return emptyList()

        // Nullable because buildAlbum returns null when a query or read fails.
        val albums = ArrayList<Album?>()
        if (cursor.count > 0) {
            // Positions before row 0 so that the moveToNext loop in collectBucketIds reads every
            // row.
            cursor.moveToPosition(-1)
            // The first album always stands for all images.
            val bucketIds = mutableSetOf(DEFAULT_ALL_ID)
            bucketIds += cursor.collectBucketIds()

            for (bucketId in bucketIds) {
                albums.add(buildAlbum(bucketId))
                if (albums.size == ALBUM_LIMIT) {
                    break
                }
            }
        }

        cursor.close()
        // Drops failed builds, then keeps only the first album for each albumId.
        return albums.filterNotNull().distinctBy { it.albumId }
    }

    /**
     * Returns the photos starting at offset position in the given bucket, ordered by newest
     * DATE_ADDED first.
     */
    private fun loadPhotoPage(bucketId: Long, position: Int, limit: Int): PhotosPaging {
        val projection = arrayOf(
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.ImageColumns.ORIENTATION
        )
        val cursor = queryImages(
            projection, MediaStore.Images.Media.DATE_ADDED + " DESC", bucketId
        ) ?: return PhotosPaging()

        val photos = ArrayList<Photo>()
        val totalCount = cursor.count

        if (totalCount > 0) {
            // Offset 0 uses moveToFirst, and any other offset jumps straight to that row.
            if (position == 0) {
                cursor.moveToFirst()
            } else {
                cursor.moveToPosition(position)
            }

            // Clamps the window to the row count. For example, position 40, limit 20 and
            // totalCount 50 give endIndex 50.
            val endIndex = minOf(totalCount, position + limit)
            var index = position

            while (index <= endIndex) {
                try {
                    val photoId =
                        cursor.getLong(cursor.getColumnIndexOrThrow(projection[0]))
                    photos.add(Photo(photoId))
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
                // Stops when the cursor runs out of rows or when the index reaches endIndex,
                // whichever comes first.
                if (!cursor.moveToNext() || index == endIndex) {
                    break
                }
                index += 1
            }
        }
        cursor.close()

        // Repeated photoURI values are removed, and the number removed is passed as the second
        // argument to PhotosPaging.
        val uniquePhotos = photos.distinctBy { it.photoURI }
        return PhotosPaging(
            totalCount - 1, photos.size - uniquePhotos.size, uniquePhotos
        )
    }

    /**
     * Album loading runs synchronously inside the producer, between the loading and success
     * emissions.
     */
    override suspend fun syncNow(): Flow<ResultState<List<Album>>> = callbackFlow {
        if (isActive) {
            trySend(ResultState.LoadingState)
        }
        val albums = loadAlbums()
        if (isActive) {
            trySend(ResultState.SuccessState(albums))
        }
        awaitClose { channel.close() }
    }

    /**
     * Same emission pattern as syncNow, but for one page of photos in the given bucket.
     */
    override suspend fun scheduleSync(
        bucketId: Long, position: Int, limit: Int
    ): Flow<ResultState<PhotosPaging>> = callbackFlow {
        if (isActive) {
            trySend(ResultState.LoadingState)
        }
        val paging = loadPhotoPage(bucketId, position, limit)
        if (isActive) {
            trySend(ResultState.SuccessState(paging))
        }
        awaitClose { channel.close() }
    }
}
