/*
 * Checks the blocked-member DAO against a fresh in-memory Room database, built for each test
 * instance and closed after each test. The DAO's suspend calls run inside runBlocking, and each
 * read takes the first emission of its flow. One test inserts, reads back and deletes rows; the
 * other shows that a batch holding an already stored primary key throws and adds none of its rows.
 */
package com.valdadex.valdadex.data.local

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.valdadex.valdadex.data.entities.valdadex.blockedmembers.BlockedMemberEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The blocked members that the settings' blocking screen lists, kept in the app's Room database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BlockedMemberDaoTest {

    /**
     * allowMainThreadQueries lets the blocking reads in aliases run on the test thread without
     * Room rejecting them.
     */
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ValdadexDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = database.blockedMemberDao()

    @After
    fun close() = database.close()

    /**
     * Takes a single snapshot of the flow rather than collecting it, so each call sees the table
     * as it is at that moment.
     */
    private fun aliases() = runBlocking { dao.blockedMembers().first().map { it.alias } }

    @Test
    fun storesReadsBackAndDeletesByKey() = runBlocking {
        dao.insertBlockedMemberList(listOf(BlockedMemberEntity(1, "anna"), BlockedMemberEntity(2, "bertil")))
        dao.insertBlockedMember(BlockedMemberEntity(3, "cecilia"))
        // Sorted because the query's row order is not what is under test.
        assertEquals(listOf("anna", "bertil", "cecilia"), aliases().sorted())

        // Removal matches the primary key only, whatever the alias says.
        dao.deleteBlockedMember(BlockedMemberEntity(2, "someone else"))
        assertEquals(listOf("anna", "cecilia"), aliases().sorted())

        // With every row gone, the flow's first emission is an empty list.
        dao.deleteBlockedMembers()
        assertEquals(emptyList<String>(), aliases())
    }

    @Test
    fun aConflictingRowFailsTheWholeList() {
        runBlocking { dao.insertBlockedMember(BlockedMemberEntity(1, "anna")) }
        assertThrows(Exception::class.java) {
            // Id 1 clashes with the stored anna, so david, listed before it, is not kept either:
            // the list goes in all or nothing.
            runBlocking { dao.insertBlockedMemberList(listOf(BlockedMemberEntity(4, "david"), BlockedMemberEntity(1, "anna"))) }
        }
        assertEquals(listOf("anna"), aliases())
    }
}
