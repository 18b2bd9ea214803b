/*
 * Shows a horizontally scrolling strip of a listing draft's photos with an add tile, and lets the
 * user reorder the photos by long-press dragging. setListingDraft copies the draft's images into
 * draftImages, and rebuildContent turns that list into DraftPhotoCell views, which are kept in
 * photoCells in display order. A long press starts floating mode, in which touch interception
 * sends every event to onTouchEvent; there a floating copy of the cell follows the finger and
 * photoCells is reordered, until lifting the finger ends the drag. savePhotoOrder later copies the
 * photoCells order back into draftImages and the draft, and the live events tell observers about
 * add, open and save requests.
 */
package com.valdadex.valdadex.screens.makelisting.components.details

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.evdelix.toolkit.string.spans.FontSpan
import com.evdelix.toolkit.view.ViewHelper
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import com.valdadex.valdadex.util.ListUtils
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.extensions.toDp

class DraftPhotoSelectorCell(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), View.OnLongClickListener, View.OnClickListener {

    /**
     * Working copy of the draft's images, from which cells are built; it only takes on the dragged
     * order after savePhotoOrder runs or a pending rebuild runs at drag end.
     */
    private val draftImages = mutableListOf<DraftImage>()
    /**
     * Cells in current display order; drags reorder this list, not draftImages, and each cell's
     * index comes from its position here.
     */
    private val photoCells = mutableListOf<DraftPhotoCell>()

    // region Live Events

    val uploadPhotoListener = SingleVoidLiveEvent()
    /**
     * Carries the position in draftImages of a tapped photo cell, taken after the order has been
     * saved.
     */
    val showExistingPhotoListener = SingleLiveEvent<Int>()
    /**
     * Fires with the current draft when a drag ends; the value is null if no valid draft was ever
     * set.
     */
    val onSaveDraftListener = SingleLiveEvent<ListingDraft>()

    // endregion

    var isUploading = false
    /**
     * Once disableActions sets this, nothing here clears it, so every later rebuild creates cells
     * without listeners and adds no add tile.
     */
    private var actionsDisabled = false
    private lateinit var horizontalScrollView: HorizontalScrollView
    private lateinit var photoContent: RelativeLayout
    /**
     * Copy of a cell that follows the finger while dragging; it is added to this layout rather
     * than to the scrolling content, so it can move over the strip.
     */
    private lateinit var floatingView: DraftPhotoCell
    /**
     * Assigned only in onLongClick, together with setting floatingMode, so it is always set
     * whenever floatingMode is true.
     */
    private lateinit var focusedView: DraftPhotoCell
    private var floatingMode = false
    /**
     * Set when rebuildContent is asked to run during a drag; the drag-end branch of onTouchEvent
     * performs the deferred rebuild.
     */
    private var pendingRebuild = false

    /**
     * Pixel width used for the touch maths; the Dp values below are passed to layout params.
     */
    private val cellWidth = context.resources.getDimension(R.dimen.syi_photo_cell_width).toInt()
    private val cellWidthDp = cellWidth.toDp
    private val cellHeightDp = context.resources.getDimension(R.dimen.syi_photo_cell_height).toInt().toDp
    private val spacing16Dp = context.resources.getDimension(R.dimen.spacing_16dp).toInt().toDp

    /**
     * Latest touch coordinates, recorded in both touch callbacks so that onLongClick can place the
     * floating view under the finger.
     */
    private var lastTouchX: Float = 0.toFloat()
    private var lastTouchY: Float = 0.toFloat()

    private var listingDraft: ListingDraft? = null

    init {
        setBackgroundColor(ResourcesCompat.getColor(resources, R.color.appBackground, context.theme))

        // Views are only built outside the layout editor, so the lateinit fields stay unset in
        // edit mode.
        if (!isInEditMode) {
            val baseLayout = LinearLayout(context)
            baseLayout.background = ColorDrawable(ResourcesCompat.getColor(resources, R.color.appBackground, context.theme))
            baseLayout.orientation = LinearLayout.VERTICAL
            addView(baseLayout, ParamBuilder.lin().fillWrapped().marginTop(R.dimen.spacing_16dp).marginBottom(R.dimen.spacing_16dp).build())

            val title = TextView(context)
            title.setTextAppearance(R.style.Text_Regular)
            title.text = spannedTitle
            baseLayout.addView(title, ParamBuilder.lin().wrapped().marginLeft(R.dimen.spacing_16dp).build())

            horizontalScrollView = HorizontalScrollView(context)
            horizontalScrollView.overScrollMode = View.OVER_SCROLL_NEVER
            horizontalScrollView.isHorizontalScrollBarEnabled = false
            baseLayout.addView(horizontalScrollView, ParamBuilder.rel().filled().marginTop(R.dimen.spacing_16dp).build())

            photoContent = RelativeLayout(context)
            ViewHelper.animateChanges(photoContent).setDuration(130L)
            horizontalScrollView.addView(photoContent, ParamBuilder.rel().wrapFilled().build())

            floatingView = DraftPhotoCell(context, cellWidthDp)
            floatingView.visibility = View.GONE
            // One cell wide and as tall as this layout.
            addView(floatingView, ParamBuilder.rel().of(cellWidthDp, ViewGroup.LayoutParams.MATCH_PARENT).build())
        }
    }

    // region Getters

    private val spannedTitle: SpannableString
        get() {
            val tempTextView = TextView(context)
            tempTextView.setTextAppearance(R.style.Text_Regular)
            val text = "Bilder " + "- Max 5, Dra & släpp för att sortera."
            val sp = SpannableString(text)
            // The text is 44 characters long: 0 to 7 covers the leading word and its space in the
            // medium font, and 7 to 44 covers the rest in the regular font and the secondary
            // colour.
            sp.setSpan(FontSpan(ValdadexFont.MEDIUM), 0, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            sp.setSpan(FontSpan(ValdadexFont.REGULAR), 7, 44, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

            sp.setSpan(
                    ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.appTextSecondary, context.theme)),
                    7,
                    44,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            return sp
        }

    // endregion

    // region Interaction

    fun disableActions() {
        // Children that are not photo cells are the add tiles; they lose their click handling and
        // are hidden, while cells disable their own actions.
        actionsDisabled = true
        val childCount = photoContent.childCount
        for (i in 0 until childCount) {
            val child = photoContent.getChildAt(i)
            if (child !is DraftPhotoCell) {
                child.setOnClickListener(null)
                child.visibility = View.GONE
                continue
            }
            child.disableActions()
        }
    }

    // endregion

    // region Public Methods

    fun setListingDraft(listingDraft: ListingDraft) {
        // An invalid Realm draft is ignored, leaving the previous images and draft in place.
        if (!RealmUtils.isValid(listingDraft)) return
        this.listingDraft = listingDraft
        draftImages.clear()
        draftImages.addAll(listingDraft.draftContent!!.images)
        rebuildContent()
    }

    fun removeDraftImage(imageId: String) {
        // Finds the first image with this id; an unknown id changes nothing.
        val moveIndex = ListUtils.indexOfItem(draftImages) { data, position -> data.imageId == imageId }
        if (moveIndex < 0 || draftImages.size <= moveIndex) return
        draftImages.removeAt(moveIndex)
        rebuildContent()
    }

    fun removeDraftImage(position: Int) {
        // An index past the end is ignored.
        if (draftImages.size <= position) return
        draftImages.removeAt(position)
        rebuildContent()
    }

    // endregion

    // region Logic Stuff

    private fun rebuildContent() {
        // Rebuilding mid-drag would remove focusedView from the layout, so the rebuild waits until
        // the finger lifts.
        if (floatingMode) {
            pendingRebuild = true
            return
        }

        pendingRebuild = false
        photoContent.removeAllViews()
        photoCells.clear()
        var i = 0
        for (draftImage in draftImages) {
            val photoCell = DraftPhotoCell(context, cellWidthDp)
            photoCell.setPhoto(draftImage)
            photoCells.add(photoCell)
            photoContent.addView(photoCell, ParamBuilder.rel().of(cellWidthDp, cellHeightDp).build())
            // Indexes follow draftImages order, so after the loop i equals the image count.
            photoCell.setIndex(i++)
            if (!actionsDisabled) {
                photoCell.setOnLongClickListener(this)
                photoCell.setOnClickListener(this)
                photoCell.enableActions()
            } else {
                photoCell.disableActions()
            }
        }

        // The small add tile appears only with one to four images; at five, no add tile is shown.
        if (!actionsDisabled && draftImages.isNotEmpty() && draftImages.size < 5) {
            // Add a 'add more photos here' mini thumbnail
            val parent = FrameLayout(context)
            parent.background = ResourcesCompat.getDrawable(resources, R.drawable.add_photo_frame_background_small, context.theme)
            parent.setOnClickListener(this)
            val addImage = ImageView(context)
            addImage.scaleType = ImageView.ScaleType.FIT_CENTER
            val icon = checkNotNull(ResourcesCompat.getDrawable(resources, R.drawable.ic_add, context.theme))
            DrawableCompat.setTint(
                    icon,
                    ResourcesCompat.getColor(resources, R.color.appDefinedPrimaryDarkMode, context.theme)
            )
            addImage.setImageDrawable(icon)

            parent.addView(addImage, ParamBuilder.frm().of(12, 12).center().build())
            // Places the tile after i cell slots. For example, with 2 images it sits at
            // spacing16Dp + 2 × spacing16Dp + 2 × cellWidthDp.
            val marginLeft = spacing16Dp + (spacing16Dp * i) + (cellWidthDp * i)
            photoContent.addView(parent, ParamBuilder.rel().of(40).marginLeft(marginLeft).marginRight(spacing16Dp).centerVertical().build())
        }

        // With no images, this large tile is added instead of the small tile above.
        if (!actionsDisabled && draftImages.isEmpty()) {
            // Add "add more photos here" thumbnail
            val parent = FrameLayout(context)
            parent.background = ResourcesCompat.getDrawable(resources, R.drawable.add_photo_frame_background, context.theme)
            parent.setOnClickListener(this)
            val img = ImageView(context)
            img.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_camera, context.theme))
            img.scaleType = ImageView.ScaleType.FIT_CENTER

            val addImage = ImageView(context)
            addImage.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.appDefinedPrimaryDarkMode, context.theme))
            addImage.scaleType = ImageView.ScaleType.FIT_CENTER
            val padding = ViewHelper.px(2f)
            addImage.setPadding(padding, padding, padding, padding)
            val icon = checkNotNull(ResourcesCompat.getDrawable(resources, R.drawable.ic_add, context.theme))
            DrawableCompat.setTint(
                    icon,
                    ResourcesCompat.getColor(resources, R.color.appDefinedWhite, context.theme)
            )
            addImage.setImageDrawable(icon)

            parent.addView(addImage, ParamBuilder.frm().of(20, 20).alignBottomRight().build())
            parent.addView(img, ParamBuilder.frm().of(30, 30).center().build())

            // Here i is 0, so the large tile's left margin is just spacing16Dp.
            val marginLeft = spacing16Dp + (spacing16Dp * i) + (cellWidthDp * i)
            photoContent.addView(parent, ParamBuilder
                    .rel()
                    .of(cellWidthDp, cellHeightDp)
                    .marginLeft(marginLeft)
                    .marginRight(spacing16Dp)
                    .build()
            )
        }
    }

    fun savePhotoOrder() {
        // Rebuilds draftImages from photoCells so that the dragged order becomes the working
        // order. Cells whose image is no longer a valid Realm object are dropped, and a cell with
        // no image makes checkNotNull throw.
        draftImages.clear()
        for (photoCell in photoCells) {
            val draftImage = checkNotNull(photoCell.image)
            if (!draftImage.isValid) continue
            draftImages.add(draftImage)
        }

        // Changing the draft's managed list needs an open Realm write transaction, which onClick
        // supplies through safeExecuteTransaction.
        if (RealmUtils.isValid(listingDraft)) {
            listingDraft!!.draftContent!!.images.clear()
            listingDraft!!.draftContent!!.images.addAll(draftImages)
        }
    }

    // endregion

    // region Events

    override fun onClick(v: View) {
        // Taps are ignored while isUploading is true.
        if (isUploading) return

        // Saving first makes draftImages match the on-screen order, so the index sent below
        // matches the cell the user tapped.
        safeExecuteTransaction {
            savePhotoOrder()
        }

        if (!RealmUtils.isValid(listingDraft)) return

        if (v is DraftPhotoCell) {
            // indexOf gives -1 if the tapped cell's image was dropped as invalid during the save.
            showExistingPhotoListener.value = draftImages.indexOf(v.image)
        } else {
            // Any other clickable child is an add tile, so the tap requests an upload.
            uploadPhotoListener.call()
        }
    }

    override fun onLongClick(v: View): Boolean {
        v.requestFocus()
        // A drag starts only from a photo cell and only when no drag is in progress. The real cell
        // becomes invisible but keeps its space, and the floating copy appears at the last touch
        // point.
        if (!floatingMode && v is DraftPhotoCell) {
            floatingMode = true
            floatingView.visibility = View.VISIBLE
            focusedView = v
            floatingView.leachBitmapFrom(v)
            focusedView.visibility = View.INVISIBLE
            positionFloatingView()
            return false
        }
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        lastTouchX = ev.x
        lastTouchY = ev.y
        // While dragging, every event is taken from the children, so this view's onTouchEvent
        // handles the drag.
        return if (floatingMode) true else super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        lastTouchX = event.x
        lastTouchY = event.y

        if (floatingMode) {
            positionFloatingView()
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    // Stops ancestors, such as a vertical scroller, from taking over the gesture
                    // mid-drag.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    val scrollX = horizontalScrollView.scrollX.toFloat()
                    val scrolledPosition = scrollX + floatingView.x
                    // Converts the floating cell's left edge, measured in scrolled content, into a
                    // slot, rounding at the cell's midpoint and capping at the last image and at
                    // 4. For example, with cellWidth 300, scrollX 0 and x 420, (420 + 150) / 300 =
                    // 1.9, giving slot 1; with 3 images, a computed slot of 5 is capped to 2.
                    val newIndex = (Math.min(draftImages.size - 1, 4)).coerceAtMost(((scrolledPosition + (cellWidth.toFloat() / 2)) / cellWidth).toInt())
                    val oldIndex = photoCells.indexOf(focusedView)
                    // The list only changes when the slot differs, and then every cell gets its
                    // new index.
                    if (oldIndex != -1 && oldIndex != newIndex) {
                        photoCells.remove(focusedView)
                        photoCells.add(newIndex, focusedView)
                        updateIndexes()
                    }
                }
                else -> {
                    // Any action other than a move, such as up or cancel, ends the drag.
                    floatingMode = false
                    floatingView.visibility = View.GONE
                    focusedView.visibility = View.VISIBLE
                    if (pendingRebuild) {
                        // Keeps the dragged order for the images that remain before rebuilding.
                        val shownOrder = photoCells.mapNotNull { it.image }.filter { it in draftImages }
                        // Example: cells show B, A while draftImages is A, B, C because C was
                        // added mid-drag; the result is B, A, C, so images added during the drag
                        // follow the dragged ones.
                        draftImages.removeAll(shownOrder)
                        draftImages.addAll(0, shownOrder)
                        rebuildContent()
                    }
                    // Unless a rebuild was pending, only the cell list has been reordered at this
                    // point. The draft's image list keeps its old order until savePhotoOrder runs.
                    onSaveDraftListener.setValue(listingDraft)
                }
            }
        }
        // Returns true for every event, so this view keeps receiving the rest of each gesture it
        // gets.
        return true
    }

    private fun positionFloatingView() {
        // Centres the floating cell on the finger, horizontally by the pixel cell width and
        // vertically by its own measured height.
        val x = lastTouchX - cellWidth.toFloat() / 2
        floatingView.x = x
        val y = lastTouchY - floatingView.height.toFloat() / 2
        floatingView.y = y

        // Scrolls the strip all the way right when the cell nears the right edge, and all the way
        // left once it passes the left edge, so the drop slot can reach either end.
        if (x >= horizontalScrollView.width - cellWidth) {
            horizontalScrollView.fullScroll(View.FOCUS_RIGHT)
        }
        if (x < 0) {
            horizontalScrollView.fullScroll(View.FOCUS_LEFT)
        }
    }

    private fun updateIndexes() {
        // setIndex receives each cell's position in photoCells, which reflects the dragged order.
        for (i in photoCells.indices) {
            val child = photoCells[i]
            child.setIndex(i)
        }
    }

    // endregion
}
