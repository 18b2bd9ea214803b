/*
 * Shows a listing draft's images in a full-screen pager and lets the user rotate the current
 * image, move it to the front as the featured image, or delete it. The draft comes in through the
 * intent bundle, and its images are copied into draftImageList. The pager adapter and the page
 * listener both read that list, so each edit changes the list first and then calls
 * notifyDataSetChanged. Closing goes through saveImagesAndClose, which writes the list back into
 * the draft, starts a draft save and finishes without waiting for it. The caller learns the
 * outcome from the IMAGE_UPDATE_DONE or DELETE_IMAGE result codes.
 */
package com.valdadex.valdadex.screens.makelisting.camera

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.drawable.RoundRectDrawable
import com.evdelix.toolkit.logging.RLog
import com.evdelix.toolkit.string.RoamString
import com.evdelix.toolkit.tasks.TaskManager
import com.evdelix.toolkit.util.ActionBlocker
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.databinding.ActivityDraftImageviewerBinding
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.makelisting.camera.components.DraftImagePagerCell
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.ValdadexPagerAdapter
import app.extensions.toColorInt

class DraftImagePagerActivity : ValdadexActivity(), View.OnClickListener  {

	/* Creation */
	private lateinit var binding: ActivityDraftImageviewerBinding

	/* States */
	private lateinit var listingDraft : ListingDraft
	/**
	 * Working copy of the draft's images; pager page order equals list order, and only saveImages
	 * writes it back into the draft.
	 */
	private val draftImageList : MutableList<DraftImage> = mutableListOf()
	/**
	 * Set when a delete starts so further delete taps are ignored; cleared only in the saveDraft
	 * callback.
	 */
	private var isWorking = false
	/**
	 * Once true, the adapter binds blankPhoto to every cell, so the list shifted by a delete is
	 * not drawn while the screen closes.
	 */
	private var isPendingClose = false
	private lateinit var blankPhoto : DraftImage

	companion object {
		/**
		 * Result codes passed to setResult; with DELETE_IMAGE the removed image's id travels under
		 * IMAGE_ID_TO_DELETE.
		 */
		const val IMAGE_UPDATE_DONE = 2835
		const val DELETE_IMAGE = 2934
		const val IMAGE_ID_TO_DELETE = "IMAGE_ID_TO_DELETE"

		/**
		 * Shows an activity that allows the user to preview and manipulate a list of images.
		 */
		fun show(draft : ListingDraft?, page : Int, activity: RoamActivity?) {
			// A null activity or draft makes this a no-op; the starting page goes into the same
			// bundle the draft writes itself into.
			if (activity != null && draft != null) {
				val bundle = Bundle()
				bundle.putInt("page", page)
				activity.presentActivity(DraftImagePagerActivity::class.java, draft.asBundle(bundle), R.anim.activity_up)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setDismissAnimation(R.anim.activity_down)

		binding = ActivityDraftImageviewerBinding.inflate(layoutInflater)
		setContentView(binding.root)

		val data =  ListingDraft.fromBundle(intentExtras)
		// When no draft can be read from the extras, the activity finishes without setting
		// listingDraft.
		if (data == null) {
			finish()
		} else {
			listingDraft = data
			draftImageList.addAll(data.draftContent!!.images)
		}

		blankPhoto = DraftImage() //Shown in place of the images while closing

		val primaryColor = R.color.appDefinedPrimary.toColorInt(applicationContext)
		binding.apply {
			rotateRightButton.background = RoundRectDrawable(primaryColor).setCornerRadius(25f)
			rotateRightButton.setOnClickListener(this@DraftImagePagerActivity)
			rotateLeftButton.background = RoundRectDrawable(primaryColor).setCornerRadius(25f)
			rotateLeftButton.setOnClickListener(this@DraftImagePagerActivity)

			toolbar.setActionText(getString(R.string.misc_delete))
			toolbar.setActionClickListener { deleteImage() }

			actionButton.setOnClickListener(this@DraftImagePagerActivity)

			viewPager.addOnPageChangeListener(onPageChangeListener)
			viewPager.adapter = pagerAdapter
			val page = getIntentInt("page")
			viewPager.currentItem = page
			// Called directly so the action button's label matches the starting page even when
			// setting currentItem fires no page change.
			onPageChangeListener.onPageSelected(page)
		}
	}

	/**
	 * Removes the image on the current page, reports its id to the caller, saves and closes.
	 */
	private fun deleteImage() {
		//Make sure we're not double-queuing.
		if (isWorking || draftImageList.isEmpty()) return
		isWorking = true

		var image : DraftImage? = null
		var cell = 0
		binding.apply {
			cell = viewPager.currentItem
			try {
				// For example, with three images on page 2, removeAt(2) leaves two; if the index
				// is out of range, image stays null and the else branch below just finishes.
				image = draftImageList.removeAt(cell)
			} catch (e : IndexOutOfBoundsException) {
				Log.w("IMAGE_UPLOAD", "User has managed double click or the phone has not been fast enough")
			}
		}

		// Only a valid removed image produces a DELETE_IMAGE result; otherwise the activity
		// finishes with no result set.
		if (RealmUtils.isValid(image)) {
			val intent = Intent()
			intent.putExtra(IMAGE_ID_TO_DELETE, image!!.imageId)
			setResult(DELETE_IMAGE, intent)
			saveImagesAndClose()
		} else {
			this@DraftImagePagerActivity.finish()
		}
		// After finishing, the cells are refreshed so they show blankPhoto during the dismiss
		// animation.
		isPendingClose = true
		pagerAdapter.notifyDataSetChanged()
	}

	override fun onClick(view: View) {
		binding.apply {
			if (ActionBlocker.blocked()) return
			// Read before the branch; every branch below acts on the image of the current page.
			val image = draftImageList[viewPager.currentItem]

			when(view) {
				rotateLeftButton -> {
					// Rotation redraws only the visible cell in place; the adapter is not
					// notified.
					image.rotateImage(-90)
					val imageCell = pagerAdapter.getViewForPosition(viewPager.currentItem)
					if (imageCell is DraftImagePagerCell) {
						imageCell.setDraftImage(image)
					}
				}
				rotateRightButton -> {
					image.rotateImage(90)
					val imageCell = pagerAdapter.getViewForPosition(viewPager.currentItem)
					if (imageCell is DraftImagePagerCell) {
						imageCell.setDraftImage(image)
					}
				}
				actionButton -> {
					// The image on page 0 is already featured, so there is nothing to move.
					if (viewPager.currentItem == 0) return
					draftImageList.remove(image)
					// For example, [A,B,C] on page 2 becomes [C,A,B] and the pager jumps to page 0
					// without animation.
					draftImageList.add(0, image)
					pagerAdapter.notifyDataSetChanged()
					viewPager.setCurrentItem(0, false)
					// Posted so the relayout and redraw run after the adapter refresh has been
					// applied.
					TaskManager.post {
						viewPager.requestLayout()
						viewPager.invalidate()
					}
				}
				else -> if (view.id == R.id.toolbar_action) {
					//Remove
					var mightBeFeaturedImage : DraftImage? = null
					if (draftImageList.size > viewPager.currentItem) {
						mightBeFeaturedImage = draftImageList[viewPager.currentItem]
						draftImageList.removeAt(viewPager.currentItem)
						pagerAdapter.notifyDataSetChanged()
					}

					//Present the next photo in the series or close immediately.
					if (draftImageList.size != 0 && mightBeFeaturedImage != null) {
						val imageCell = pagerAdapter.getViewForPosition(viewPager.currentItem)
						if (imageCell is DraftImagePagerCell) {
							transCell.actAsTransitionWith(mightBeFeaturedImage, imageCell.bitmap)
						}
						pagerAdapter.notifyDataSetChanged()
					} else { //No more photos in series. Just close.
						setResult(IMAGE_UPDATE_DONE, Intent())
						saveImagesAndClose()
					}
				}
			}
		}
	}

	override fun onBackPressed() {
		// Back is ignored while ActionBlocker is blocking; otherwise it saves and closes like a
		// finished edit.
		if (ActionBlocker.blocked()) return
		setResult(IMAGE_UPDATE_DONE, Intent())
		saveImagesAndClose()
	}

	private val pagerAdapter : ValdadexPagerAdapter = object : ValdadexPagerAdapter() {

		override fun notifyDataSetChanged() {
			val binding = binding
			// With one image the feature button is hidden, and the pager gets only a top margin;
			// otherwise a 60 bottom margin leaves room for the button.
			if (draftImageList.size == 1) {
				binding.actionButton.visibility = View.GONE
				binding.viewPager.layoutParams = ParamBuilder
					.extractRel(binding.viewPager)
					.filled()
					.marginTop(60)
					.build()
			} else {
				binding.actionButton.visibility = View.VISIBLE
				binding.viewPager.layoutParams = ParamBuilder
					.extractRel(binding.viewPager)
					.filled()
					.marginTop(60)
					.marginBottom(60)
					.build()
			}
			// Layout is updated before super, so the pager rebinds its pages against the new
			// bounds.
			super.notifyDataSetChanged()
		}

		override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
			// Reuses convertView when given; it is assumed to be a DraftImagePagerCell.
			val cell = (convertView ?: DraftImagePagerCell(parent.context)) as DraftImagePagerCell
			cell.setDraftImage(if (isPendingClose) blankPhoto else draftImageList[position])
			return cell
		}

		override fun getCount(): Int = draftImageList.size
	}

	private val onPageChangeListener : ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
		override fun onPageSelected(position: Int) {
			binding.apply {
				// One image hides the button; page 0 shows the featured label, and other pages
				// offer to make the image featured.
				if (draftImageList.size == 1) {
					actionButton.visibility = View.GONE
				} else {
					actionButton.visibility = View.VISIBLE
					when(position) {
						0 -> {
							val featuredText = resources.getString(R.string.make_listing_photo_featured)
							val roamString = RoamString(featuredText)
									.setTypeFace(ValdadexFont.Icon, featuredText.length - 1, featuredText.length)
							actionButton.text = roamString
						}
						else -> actionButton.setText(R.string.make_listing_photo_make_featured)
					}
				}
			}
		}
		override fun onPageScrollStateChanged(state: Int) {}
		override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
	}

	private fun saveImages() {
		// Returns silently if the draft, its content or its image list is not valid.
		if (!RealmUtils.isValid(listingDraft)) return
		if (!RealmUtils.isValid(listingDraft.draftContent)) return
		if (!RealmUtils.isValid(listingDraft.draftContent!!.images)) return

		safeExecuteTransaction {
			// Clear then addAll inside one transaction, so the draft's order matches the working
			// list.
			listingDraft.draftContent!!.images!!.clear()
			listingDraft.draftContent!!.images!!.addAll(draftImageList)
		}
	}

	private fun saveImagesAndClose() {
		saveImages()
		// The save runs with a callback that only logs failure and clears isWorking; finish() is
		// called without waiting for it.
		UserSalesManager.getInstance().saveDraft(listingDraft) { success, _, _, _ ->
			Log.d("SYI", "FINALLY CLOSING")
			if (!success) RLog.e("Error saving photos!")
			isWorking = false
		}
		finish()
	}

	override fun getScreenTag(): AnalyticsManager.SCREEN {
		return AnalyticsManager.SCREEN.SELLING_PHOTO_DETAILS
	}
}
