package app.scroll

import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.GridView
import android.widget.ListView
import app.log.recordTagged

/**
 * Custom [AbsListView.OnScrollListener] that attempts to track scroll offset of the list
 * despite items having inconsistent heights.
 */
abstract class ScrollOffsetTracker : AbsListView.OnScrollListener, Runnable {

  private var scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE
  private val itemHeights = ArrayList<Int>()
  private var scrollOffset = 0

  private fun onScrollStarted() = Unit
  private fun onScrollEnded() = Unit

  abstract fun onOffsetChanged(listView: ViewGroup, offset: Int)

  private fun setScrollOffset(offset: Int) {
    scrollOffset = offset
  }

  /**
   * Sets the scroll offset to [offset] and, if [listView] is not null, calls [onOffsetChanged]
   * with the specified parameters.
   *
   * @param listView The listView (if any) that has changed its offset.
   */
  fun applyOffset(listView: ViewGroup?, offset: Int) {
    setScrollOffset(offset)
    listView?.let {
      onOffsetChanged(it, offset)
    }
  }

  override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

    // Starts from the negated stored offset so that, if measuring throws, the value reported below
    // equals the previous offset.
    var currentOffset = -scrollOffset

    try {
    if (view.getChildCount() == 0) {
      // Empty list: the offset is the top padding.
      setScrollOffset(view.paddingTop);
      onOffsetChanged(view, view.paddingTop);
      return;
    }
    // A grid is tracked per row; only the children of the first row are measured.
    var firstVisible = firstVisibleItem
    var itemPadding: Int
    var childCount = 1
    if (view is GridView) {
      itemPadding = view.getVerticalSpacing();
      val columnCount = (view as GridView).getNumColumns();
      // For a grid the position becomes a row index: item 7 with 3 columns is row 2.
      firstVisible /= columnCount;
      childCount = Math.min(columnCount, view.getChildCount());
    } else {
      itemPadding = if (view is ListView) (view as ListView).getDividerHeight() else 0;
    }

    // tallest of the measured children
    var childHeight = 0;
    for (i in 0 until childCount) {
      val child = view.getChildAt(i);
      if (childHeight < child.getHeight()) {
        childHeight = child.getHeight();
      }
    }

    // maintain a cache of the viewed rows' heights
    if (itemHeights.isEmpty()) {
      itemHeights.add(childHeight);
    }
    if (itemHeights.size > 0) {
      // When scrolled past the cached rows, the cache is padded with the last known height until
      // the first visible row has an entry.
      val unavailableItems = firstVisible - (itemHeights.size - 1);
      if (unavailableItems != 0) {
        // pad the cache with the last known height up to the first visible position.
        for (i in unavailableItems downTo + 1 ) {
          itemHeights.add(itemHeights.get(itemHeights.size - 1));
        }
      }
      // This entry is dropped and reinserted below, so its height is replaced by the latest
      // measurement.
      itemHeights.removeAt(firstVisible);
    }

    itemHeights.add(firstVisible, childHeight);

    currentOffset = view.getChildAt(0).getTop() + view.getScrollY();

    // Rows above the first visible one are subtracted with their spacing. With two 100 px rows, 8
    // px dividers and a child top of -30, this gives -246, reported as 246.
    for (i in 0 until firstVisible ) {
      currentOffset -= itemHeights.get(i) + itemPadding;
    }
    }catch (e: Exception) {
      recordTagged("ROnScrollListener", "Exception during onScroll:", e)
    }

    // send revised offset
    setScrollOffset(-currentOffset)
    onOffsetChanged(view, -currentOffset)
  }

  override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
    // Scrolling ends when the previous state was touch scroll, whatever the new state is.
    if (this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
      onScrollEnded()
    } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
      onScrollStarted()
    }

    // update scroll state cache
    this.scrollState = scrollState
  }

  override fun run() = Unit
}
