/*
 * Checks that inserting headers replaces any stored row with the same key, and that a key never
 * inserted reads as null. Each test gets its own in-memory Room database, closed after the test,
 * and getHeader's flow is read once with first().
 */
package com.valdadex.valdadex.data.local

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.valdadex.valdadex.data.entities.valdadex.content.Header
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The content headers that the start page fetches at each start and keeps in the app's Room database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentDaoTest {

    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ValdadexDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = database.contentDao()

    @After
    fun close() = database.close()

    @Test
    fun aLaterFetchReplacesTheStoredHeaders() = runBlocking {
        dao.insertHeaders(listOf(Header("picksForYou", "Förr"), Header("trending", "Trendigt")))
        // Reuses the key "picksForYou", so "Nu" replaces "Förr" while "trending" is left as it
        // was.
        dao.insertHeaders(listOf(Header("picksForYou", "Nu")))
        assertEquals("Nu", dao.getHeader("picksForYou").first()?.title)
        assertEquals("Trendigt", dao.getHeader("trending").first()?.title)
        // No row has this key, so the flow emits null instead of throwing.
        assertNull(dao.getHeader("localBuying").first())
    }
}
