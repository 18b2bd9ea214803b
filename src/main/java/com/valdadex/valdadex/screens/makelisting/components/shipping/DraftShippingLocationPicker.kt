/*
 * Builds a bottom sheet that lists shipping regions so the user can pick one for a listing draft.
 * The constructor is private, and show is the entry point that hands the built view to DialogSheet
 * along with the caller's dismiss listener. Each region row stores its id in the view tag. onClick
 * treats any tagged view as a region choice, writes that id into the draft's regionLock inside a
 * Realm transaction and then dismisses the sheet. The untagged cancel button only dismisses.
 */
package com.valdadex.valdadex.screens.makelisting.components.shipping

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.evdelix.toolkit.view.misc.Line
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexButton
import com.valdadex.valdadex.components.popups.DialogSheet
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.drafts.Region
import app.extensions.toColorInt

class DraftShippingLocationPicker private constructor(
    private val listingDraft: ListingDraft,
    regions: List<Region>,
    context: Context
) : LinearLayout(context), View.OnClickListener {

    /**
     * Stays true until the first region row is added, so dividers go only between rows; three
     * regions get two dividers.
     */
    private var first: Boolean = true

    init {
        orientation = VERTICAL
        background = ResourcesCompat.getDrawable(resources, R.drawable.bg, context.theme)

        // Add header
        val title = TextView(context)
        title.setText(R.string.make_listing_shipping_change_location)
        title.textSize = 18f
        title.setTextColor(R.color.appText.toColorInt(context))
        title.typeface = ResourcesCompat.getFont(context, R.font.valdadex_bold)
        title.gravity = Gravity.CENTER
        addView(title, ParamBuilder.lin().of(MATCH_PARENT, 80).marginX(30).build())

        // Add options
        for (region in regions) {
            addOption(region, context)
        }

        // Add cancel button
        val cancel = ValdadexButton(context)
        cancel.setButtonType(ValdadexButton.ButtonType.TERTIARY)
        cancel.typeface = ResourcesCompat.getFont(context, R.font.valdadex_regular)
        cancel.background = ResourcesCompat.getDrawable(resources, R.drawable.btn_tertiary_ripple, context.theme)
        cancel.setText(R.string.misc_cancel)
        // The cancel button has no tag, so onClick skips the draft update for it.
        cancel.setOnClickListener(this)
        addView(cancel, ParamBuilder.lin().of(MATCH_PARENT, 45).marginX(10).marginTop(10).build())

        // Add padding view
        addView(View(context), ParamBuilder.lin().of(MATCH_PARENT, 10).build())
    }

    /**
     * Adds an option to the list
     *
     * @param region The region to add
     * @param context The context used to create the views
     */
    private fun addOption(region: Region, context: Context) {
        // Add divider
        if (!this.first) {
            addView(Line(R.color.appDivider.toColorInt(context), context), ParamBuilder.lin().of(MATCH_PARENT, 1).build())
        }

        this.first = false

        // Add location
        val option = TextView(context)
        option.gravity = Gravity.CENTER
        option.textSize = 16f
        option.setTextColor(R.color.appDefinedPrimaryDarkMode.toColorInt(context))
        option.text = region.displayName
        option.typeface = ResourcesCompat.getFont(context, R.font.valdadex_regular)
        // The tag carries the region id, which onClick casts back with as String, so Region.id
        // must be a String there.
        option.tag = region.id
        option.setOnClickListener(this)
        addView(option, ParamBuilder.lin().of(MATCH_PARENT, 45).marginX(10).build())
    }

    override fun onClick(v: View) {
        if (v.tag != null) {
            // Update draft
            val newId = v.tag as String
            val realm = RealmManager.uiRealm()
            // The draft content is written between beginTransaction and commitTransaction on the
            // UI realm, since Realm only allows changes to managed objects inside a write
            // transaction.
            realm.beginTransaction()
            this.listingDraft.draftContent!!.regionLock = newId
            realm.commitTransaction()
        }

        // Dismiss sheet
        DialogSheet.dismissDialog(this)
    }

    companion object {
        /**
         * onDismissed may be null. The sheet is built with the activity as its context.
         */
        fun show(draft: ListingDraft, regions: List<Region>, activity: RoamActivity, onDismissed: DialogSheet.OnDialogSheetDismissedListener?) {
            DialogSheet.showWithContent(DraftShippingLocationPicker(draft, regions, activity), activity, true, onDismissed)
        }
    }
}
