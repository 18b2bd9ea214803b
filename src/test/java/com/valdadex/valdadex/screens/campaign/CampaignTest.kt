/*
 * Checks campaigns against the server the app is pointed at and against the local Realm store: a
 * campaign page lists its listings, promo codes are accepted or refused, and two campaigns whose
 * links share a text keep their own hrefs. Manager calls answer through callbacks run on the main
 * looper, so waitFor idles that looper until the callback has recorded a result or ten seconds
 * pass. The page test fetches the campaign before building CampaignFragment, in the same order as
 * the router. Each test closes its screens with driver.logOut afterwards.
 */
package com.valdadex.valdadex.screens.campaign

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.GsonObjectWrapper
import app.database.RealmManager
import com.google.gson.JsonParser
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.CampaingManager
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.campaign.Campaign
import com.valdadex.valdadex.models.campaign.campaign
import io.realm.kotlin.ext.query
import com.valdadex.valdadex.screens.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job V: a campaign page lists its listings; a campaign code is checked by the server. */
@RunWith(RobolectricTestRunner::class)
class CampaignTest {

    private val driver = AppDriver()

    /** Closes this test's screens, which would otherwise react to a later test's log-out. */
    @After
    fun logOut() = driver.logOut()

    @Test
    fun campaignPageListsItsListings() {
        val home = driver.start() as HomeActivity
        // As the router does for a campaign link: fetch the campaign, then show its page.
        var fetched: Boolean? = null
        // The callback only records the success flag; fetched stays null until the answer arrives,
        // which is what waitFor polls.
        CampaingManager.getInstance().fetchCampaign("77") { ok, _, _, _ -> fetched = ok }
        waitFor { fetched != null }
        assertTrue(fetched!!)
        home.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.select()
        driver.settle(500)
        // The fragment gets the same id "77" that was just fetched, so the page is built only
        // after the campaign is available.
        val page = CampaignFragment.newInstance("77")
        home.showFragmentWithAnimation(page)
        driver.settle()
        val texts = scrolledResults(page.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Vinterjacka dam stl M", "Pinnstol i ek")))
        assertFalse(texts.toString(), "Mässingslampa från 60-talet" in texts)
    }

    @Test
    fun campaignCodeIsVerifiedByTheServer() {
        driver.start()
        val answers = mutableMapOf<String, Pair<Boolean, Int?>>()
        for (code in listOf("VARSTAD", "NOSUCHCODE")) {
            // Both requests are sent before any waiting. Answers are keyed by code, so the order
            // in which the callbacks arrive does not matter.
            UserSalesManager.getInstance().validatePromoCode(code, null) { ok, _, campaign -> answers[code] = ok to campaign?.campaignId }
        }
        // Waiting until the map holds two entries means both callbacks have run, whether they
        // succeeded or not.
        waitFor { answers.size == 2 }
        // A valid code yields true and the campaign id 77, the same campaign the page test opens.
        assertEquals(true to 77, answers["VARSTAD"])
        assertFalse(answers["NOSUCHCODE"]!!.first)
    }

    @Test
    fun campaignsWithEqualLinkTextsKeepTheirOwnAddresses() {
        val realm = RealmManager().getRealm(ApplicationProvider.getApplicationContext())
        // Both campaigns are written in one blocking transaction, so the queries below see them
        // both.
        realm.writeBlocking {
            for ((id, href) in listOf("1" to "https://a.example/butik", "2" to "https://b.example/butik")) {
                campaign(GsonObjectWrapper(JsonParser.parseString("""{"id":"$id","links":[{"text":"Butiken","href":"$href"}]}""").asJsonObject))
            }
        }
        // single() fails unless exactly one campaign has that id and it holds exactly one link, so
        // a lost or duplicated link fails here.
        val hrefs = listOf("1", "2").map { realm.query<Campaign>("campaignId == \$0", it).find().single().links.single().href }
        assertEquals(listOf("https://a.example/butik", "https://b.example/butik"), hrefs)
    }

    /** The texts seen while the user scrolls the results list from top to bottom, half a screen at a time. */
    private fun scrolledResults(root: View): Set<String> {
        fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
        val list = all(root).filterIsInstance<RecyclerView>().first { it.id == R.id.results_recycler && it.isShown }
        val out = LinkedHashSet<String>()
        // Caps the loop at twice the item count. For example, 5 rows allow at most 10 half-screen
        // scrolls, which ends the loop even if the offset keeps changing.
        var steps = 2 * list.adapter!!.itemCount
        do {
            out += driver.texts()
            val before = list.computeVerticalScrollOffset()
            list.scrollBy(0, list.height / 2)
            driver.settle(200)
        } while (list.computeVerticalScrollOffset() != before && --steps > 0)
        return out
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Lets the UI settle after the wait, whether it ended on success or on timeout.
        driver.settle(500)
    }
}
