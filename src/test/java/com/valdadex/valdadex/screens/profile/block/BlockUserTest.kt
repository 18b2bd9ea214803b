package com.valdadex.valdadex.screens.profile.block

import com.google.android.material.tabs.TabLayout
import app.profile.block.BlockUserFragment
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Blocking a member from their profile (the seller's, opened from their listing): the block sheet
 * names the member, its block button blocks them, and the security settings' blocked list holds them.
 */
@RunWith(RobolectricTestRunner::class)
class BlockUserTest {

    private val driver = AppDriver()

    @After
    fun logOut() = driver.logOut()

    @Test
    fun memberBlockedFromTheirProfileIsInTheBlockedList() {
        driver.start("https://www.marketplace.example/item/5005")
        val home = driver.current() as HomeActivity
        driver.logIn("anna@example.com", "anna1234")
        val listing = driver.current() as ItemListingActivity
        driver.click(listing.findViewById(R.id.profile_name))
        val profile = driver.current() as UserOverviewActivity
        // The sheet as the listing's BlockUserSheetAction opens it, on the seller's profile.
        BlockUserFragment.newInstance(1002, "bertilkop").show(profile.supportFragmentManager, "BlockUserBottomSheet")
        driver.flush()
        val sheet = driver.fragments(profile.supportFragmentManager).filterIsInstance<BlockUserFragment>().single()
        assertEquals("bertilkop", sheet.binding.secondText.text.toString())
        driver.click(sheet.binding.firstButton)
        // The server answered: the sheet closed.
        assertTrue(driver.fragments(profile.supportFragmentManager).none { it is BlockUserFragment })

        profile.finish()
        listing.finish()
        driver.settle(500)
        // The PROFILE tab, its settings hub, then the security settings' blocked list.
        home.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(4)!!.select()
        driver.settle()
        driver.click(home.findViewById(R.id.settings))
        driver.click(home.findViewById(R.id.settingsSecurity))
        // The security settings, stacked over the PROFILE tab.
        val shown = driver.texts(home.getSubFragment()!!.requireView())
        assertTrue(shown.toString(), "bertilkop" in shown)
    }
}
