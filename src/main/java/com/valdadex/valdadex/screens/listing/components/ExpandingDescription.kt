/*
 * A vertical panel shows a description header, a stack of dated extended descriptions ordered
 * newest first, and the main description, which can be collapsed to a fixed height under a
 * gradient shadow with a show/hide button. setItemListing drives it: it rebuilds the extended
 * views when their date/text pairs change, then calls setDescription. setDescription updates the
 * main text only when its hash changes, measures the text off-screen to decide whether collapsing
 * is allowed, and forces setShowingAll to reapply the height, button label and shadow. showingAll
 * and shouldAllowResize are the shared state, and init ends collapsed.
 */
package com.valdadex.valdadex.screens.listing.components

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.evdelix.toolkit.date.RDateFormat
import com.evdelix.toolkit.device.DeviceDetails
import com.evdelix.toolkit.logging.RLog
import com.evdelix.toolkit.string.StringHelper
import com.evdelix.toolkit.view.ViewHelper
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.evdelix.toolkit.view.util.Padding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.util.Constants
import com.valdadex.valdadex.util.ValdadexFont
import app.extensions.toColorInt
import app.extensions.toDrawableRes
import io.realm.Sort
import unnamed.replaceNewLinesWithLineBreaks

class ExpandingDescription @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {
	private val contentText : TextView = ValdadexTextView(context)
	/**
	 * Never added to the layout; it exists only so shouldAllowResize can measure a description's
	 * height without touching the visible text.
	 */
	private val measureTextView : TextView = ValdadexTextView(context)
	private val appBackground = R.color.appBackground.toColorInt(context)
	private val appText = R.color.appText.toColorInt(context)
	private val appTextPrimary = R.color.appTextPrimary.toColorInt(context)
	
	private val additionalText : LinearLayout
	
	private val shadowView : View
	private val expandContractButton : TextView
	
	/**
	 * Starts true so that the init call requesting false differs from it; after that it holds the
	 * state actually applied.
	 */
	private var showingAll = true
	/**
	 * When false, setShowingAll always shows the full text and hides the toggle button, whatever
	 * was requested.
	 */
	private var shouldAllowResize = true
	
	/**
	 * Lists are compared by value, so an equal list of (date, text) pairs skips the rebuild even
	 * when it comes from a new listing object.
	 */
	private var lastAdditional : List<Pair<java.util.Date?, String?>>? = null
	
	//Used to expand or contract the description
	private val onClickListener = View.OnClickListener {
		setShowingAll(!showingAll,false)
	}
	
	init {
		setBackgroundColor(appBackground)
		orientation = VERTICAL
		
		val headerContainer = LinearLayout(context)
		headerContainer.orientation = HORIZONTAL
		val icon = ImageView(context)
		icon.setImageDrawable(context.getDrawable(R.drawable.ic_description))
		icon.setColorFilter(appText, PorterDuff.Mode.SRC_IN)
		headerContainer.addView(icon,ParamBuilder.lin().marginLeft(1).build())
		val headerText = ValdadexTextView(context)
		headerText.setTextAppearance(R.style.Headline_H4_Branded)
		headerText.setText(R.string.listing_description)
		headerText.gravity = Gravity.CENTER_VERTICAL
		headerContainer.addView(headerText,ParamBuilder.lin().marginLeft(16).build())
		addView(headerContainer,ParamBuilder.lin().of(ViewGroup.LayoutParams.WRAP_CONTENT,35).marginTop(5).marginLeft(16).build())
		
		additionalText = LinearLayout(context)
		additionalText.orientation = VERTICAL
		addView(additionalText,ParamBuilder.lin().fillWrapped().marginBottom(10).build())
		
		contentText.setTextSize(13f)
		contentText.setTextColor(appText)
		contentText.gravity = Gravity.LEFT
		contentText.setText(R.string.listing_description_empty)
		contentText.setTextIsSelectable(true)
		Padding.setBottomPadding(10,contentText)
		addView(contentText,ParamBuilder.lin().fillWrapped().marginLeft(10).build())
		
		measureTextView.setTextSize(13f)
		measureTextView.gravity = Gravity.LEFT
		Padding.setBottomPadding(10,measureTextView)
		measureTextView.layoutParams = ParamBuilder.def().filled().build()
		
		shadowView = View(context)
		shadowView.setBackgroundResource(R.drawable.expandable_description_gradient)
		// Shifts the gradient up so it overlaps the bottom of the collapsed text instead of
		// sitting below it.
		shadowView.translationY = -ViewHelper.px(20f).toFloat()
		addView(shadowView,ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT,10).build())
		
		expandContractButton = ValdadexTextView(context)
		expandContractButton.setTextSize(14f)
		expandContractButton.typeface = ValdadexFont.LIGHT
		expandContractButton.setTextColor(appTextPrimary)
		expandContractButton.setText(R.string.listing_description_hide)
		expandContractButton.gravity = Gravity.CENTER
		expandContractButton.setOnClickListener(onClickListener)
		addView(expandContractButton,ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT,30).marginBottom(10).build())
		
		setShowingAll(false,true)
	}
	
	
	/**
	 * Zero marks "empty text shown", so a first empty description skips the update branch and
	 * keeps init's state.
	 */
	private var descriptionHash = 0
	private fun setShowingAll(requestedShowAll : Boolean, forced : Boolean){
		// Callers pass forced after new text arrives, because shouldAllowResize may have changed
		// even when showingAll has not.
		if(forced || requestedShowAll != showingAll) {
			// For example, a request to collapse (false) with shouldAllowResize false still gives
			// showAll true, so short text is never clipped.
			val showAll = requestedShowAll || !shouldAllowResize
			// INVISIBLE rather than GONE keeps the button's 30-unit row, so the layout height does
			// not jump.
			expandContractButton.visibility = if (shouldAllowResize) View.VISIBLE else View.INVISIBLE
			showingAll = showAll
			
			// A collapsed view is fixed at 100 units; an expanded one wraps its content.
			ParamBuilder.extractLin(contentText).of(ViewGroup.LayoutParams.MATCH_PARENT, if (showAll) ViewGroup.LayoutParams.WRAP_CONTENT else 100).applyTo(contentText)
			expandContractButton.setText(if (showAll) R.string.listing_description_hide else R.string.listing_description_show)
			shadowView.visibility = if (showAll) View.INVISIBLE else View.VISIBLE
		}
	}
	
	fun setItemListing(itemListing: ItemListing){
		if(itemListing.extendedDescriptions != null){
			val additional = itemListing.extendedDescriptions.map { Pair(it.dateAdded, it.description) }
			// The additional views are rebuilt only when the dates or texts of the extended
			// descriptions change.
			if(additional != lastAdditional){
				lastAdditional = additional
				additionalText.removeAllViews()
				
				// Sorts newest first; only the comparison in lastAdditional depends on the
				// unsorted order.
				ArrayList(itemListing.extendedDescriptions.sortedByDescending { it.dateAdded }).forEach {
					val additionalDescription = LinearLayout(context)
					additionalDescription.orientation = VERTICAL
					additionalDescription.background = R.drawable.bg_addional_text.toDrawableRes(context)
					additionalText.addView(additionalDescription,ParamBuilder.lin().fillWrapped().marginX(10).build())
					
					val extendedDescriptionDate = ValdadexTextView(context)
					extendedDescriptionDate.setTextSize(14f)
					extendedDescriptionDate.setTextIsSelectable(true)
					extendedDescriptionDate.setTextColor(appText)
					extendedDescriptionDate.typeface = ValdadexFont.BOLD
					// The label and the date are joined by a space, with the date formatted by
					// DATE_FORMAT.
					extendedDescriptionDate.text = String.format("%s %s", resources.getString(R.string.listing_additional_description), DATE_FORMAT.getString(it.dateAdded))
					additionalDescription.addView(extendedDescriptionDate, ParamBuilder.lin().fillWrapped().marginX(15).marginTop(10).build())
					
					val extendedDescription = ValdadexTextView(context)
					extendedDescription.setTextSize(14f)
					extendedDescription.setTextIsSelectable(true)
					extendedDescription.setTextColor(appText)
					extendedDescription.text = it.description
					additionalDescription.addView(extendedDescription, ParamBuilder.lin().fillWrapped().marginX(15).marginY(5).build())
				}
			}
		}
		// Runs even when extendedDescriptions is null; in that case the existing extended views
		// are left as they are.
		setDescription(itemListing.description)
	}
	
	private fun setDescription(description : String?){
		if(StringHelper.isNull(description)){
			if(descriptionHash != 0) {
				descriptionHash = 0
				contentText.text = CoreManager.getString(R.string.listing_description_empty)
				shouldAllowResize = false
				// Forced so that the cleared shouldAllowResize takes effect at once: full height,
				// hidden button, no shadow.
				setShowingAll(showingAll,true)
			}
		}else if(description.hashCode() != descriptionHash) {
			descriptionHash = description.hashCode()
			// HtmlCompat.fromHtml does not break lines on plain newlines, so the string goes
			// through replaceNewLinesWithLineBreaks first.
			contentText.text = description?.let { HtmlCompat.fromHtml(it.replaceNewLinesWithLineBreaks(), 0) }
			shouldAllowResize = shouldAllowResize(description)
			setShowingAll(showingAll,true)
		}
	}
	
	
	/**
	 * Measures the raw string, not the parsed HTML, at the screen width minus 20 dp of margin with
	 * unbounded height. It returns true when the result exceeds 105 dp in pixels. For example, if
	 * 105 dp is 315 px, a height of 400 px allows collapsing and 300 px does not.
	 */
	private fun shouldAllowResize(description : String?) : Boolean{
		measureTextView.text = description
		val widthSpec = MeasureSpec.makeMeasureSpec(DeviceDetails.getScreenWidth() - ViewHelper.px(20f), MeasureSpec.AT_MOST)
		val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
		measureTextView.measure(widthSpec,heightSpec)
		val height = measureTextView.measuredHeight
		RLog.d("Expected", ViewHelper.dp(height))
		return height > ViewHelper.px(105f)
	}
	
	companion object {
		/**
		 * Shared by every extended-description date label, formatted as day, short month, then
		 * 24-hour time.
		 */
		private val DATE_FORMAT = RDateFormat.withFormat("d MMM HH:mm", Constants.Values.AppLocale)
	}
}
