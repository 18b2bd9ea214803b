package com.valdadex.valdadex.syi.drafts

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.listing4.DraftViewModel
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.models.drafts.ListingTemplate
import com.valdadex.valdadex.screens.makelisting.TemplateSelectActivity
import com.valdadex.valdadex.screens.makelisting.components.create.TemplateListFragment
import com.valdadex.valdadex.syi.SyiActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job L, templates: a listing saved as a template in the editor is listed on the templates screen
 * that the sell sheet's templates tab opens. That screen's fragment (on app.account.ValdadexFragment)
 * asks its activity for the drafts and templates view model, app.listing4.DraftViewModel.
 */
@RunWith(RobolectricTestRunner::class)
class DraftTemplatesTest {

    private val driver = AppDriver()

    @After
    fun logOut() = driver.logOut()

    private fun sellSheet(home: FragmentActivity): Fragment {
        driver.click(home.findViewById(R.id.btn_sell_items))
        return driver.fragments(home.supportFragmentManager).first { it.tag == "SELL_ITEM_SHEET" }
    }

    @Test
    fun templateSavedInTheEditorIsListedOnTheTemplatesScreen() {
        val home = driver.start() as FragmentActivity
        assertTrue(driver.logIn("anna@example.com", "anna1234").first)
        home.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(2)!!.select()
        driver.settle()

        // "New listing": the editor, where the title is typed and the listing saved as a template.
        driver.click(sellSheet(home).requireView().findViewById(R.id.btn_new_listing))
        val syi = Robolectric.buildActivity(SyiActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        driver.flush()
        syi.findViewById<EditText>(R.id.title_input)!!.setText("Kaffekopp i porslin")
        driver.click(syi.findViewById(R.id.save_as_template_button))
        syi.finish()

        // Back home: the sell sheet's templates tab and its edit row open the templates screen.
        val sheet = sellSheet(home)
        sheet.requireView().findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        driver.flush()
        val tab = driver.fragments(sheet.childFragmentManager).first { it is TemplateListFragment }
        driver.click(tab.requireView().findViewById(R.id.edit_template))
        val started = shadowOf(home).nextStartedActivity
        assertEquals(TemplateSelectActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(TemplateSelectActivity::class.java, started).setup().get()
        driver.flush()
        val texts = driver.texts(screen.window.decorView)
        assertTrue(texts.toString(), "Kaffekopp i porslin" in texts)
        // The view model the screen asked for holds the same template, from the template store.
        val model = ViewModelProvider(screen)[DraftViewModel::class.java]
        assertEquals(listOf("Kaffekopp i porslin"), model.getState().templates!!.map { (it as ListingTemplate).displayName })
        screen.finish()
    }
}
