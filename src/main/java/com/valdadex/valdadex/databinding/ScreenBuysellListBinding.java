/*
 * Wraps the view tree of R.layout.screen_buysell_list in typed references, so callers need not
 * look up each view themselves. Either inflate overload builds the tree and hands its root to
 * bind. bind resolves each child id in a fixed order and either returns a binding with every field
 * set or throws, naming the first id it could not find. The RelativeLayout root doubles as
 * fragmentContent, so getRoot() and that field return the same object. All references are final
 * and set at construction, and the binding holds no other state.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.NoResultsView;
import com.valdadex.valdadex.components.ValdadexPullToRefresh;
import com.valdadex.valdadex.components.dropdowns.UndoNotification;

public final class ScreenBuysellListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which returns it with its concrete RelativeLayout
   * type rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnHide;

  @NonNull
  public final Button btnRestart;

  @NonNull
  public final LinearLayout bulkActionButtons;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final RecyclerView buySellContent;

  @NonNull
  public final ValdadexPullToRefresh buySellPullRefresh;

  @NonNull
  public final UndoNotification buySellUndo;

  @NonNull
  public final NoResultsView buysellNoResults;

  @NonNull
  public final View divider;

  /**
   * Points at the same object as rootView, because bind casts the root instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout fragmentContent;

  /**
   * Private so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ScreenBuysellListBinding(@NonNull RelativeLayout rootView, @NonNull Button btnHide,
      @NonNull Button btnRestart, @NonNull LinearLayout bulkActionButtons,
      @NonNull LinearLayout buttonContainer, @NonNull RecyclerView buySellContent,
      @NonNull ValdadexPullToRefresh buySellPullRefresh, @NonNull UndoNotification buySellUndo,
      @NonNull NoResultsView buysellNoResults, @NonNull View divider,
      @NonNull RelativeLayout fragmentContent) {
    this.rootView = rootView;
    this.btnHide = btnHide;
    this.btnRestart = btnRestart;
    this.bulkActionButtons = bulkActionButtons;
    this.buttonContainer = buttonContainer;
    this.buySellContent = buySellContent;
    this.buySellPullRefresh = buySellPullRefresh;
    this.buySellUndo = buySellUndo;
    this.buysellNoResults = buysellNoResults;
    this.divider = divider;
    this.fragmentContent = fragmentContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBuysellListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root-level layout_ attributes of the layout are not turned into
    // LayoutParams; use the three-argument overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBuysellListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply matching LayoutParams
    // while the call still returns the layout root, which is what bind needs; attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.screen_buysell_list, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBuysellListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break out of this block leaves id
    // naming the view that failed. For example, if btn_hide is found but btn_restart is not, the
    // message below names btn_restart and the later ids are never checked.
    missingId: {
      id = R.id.btn_hide;
      Button btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      Button btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.bulk_action_buttons;
      LinearLayout bulkActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (bulkActionButtons == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.buy_sell_content;
      RecyclerView buySellContent = ViewBindings.findChildViewById(rootView, id);
      if (buySellContent == null) {
        break missingId;
      }

      id = R.id.buy_sell_pull_refresh;
      ValdadexPullToRefresh buySellPullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buySellPullRefresh == null) {
        break missingId;
      }

      id = R.id.buy_sell_undo;
      UndoNotification buySellUndo = ViewBindings.findChildViewById(rootView, id);
      if (buySellUndo == null) {
        break missingId;
      }

      id = R.id.buysell_no_results;
      NoResultsView buysellNoResults = ViewBindings.findChildViewById(rootView, id);
      if (buysellNoResults == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root itself is reused here, so rootView must be a RelativeLayout or this cast throws
      // ClassCastException.
      RelativeLayout fragmentContent = (RelativeLayout) rootView;

      return new ScreenBuysellListBinding((RelativeLayout) rootView, btnHide, btnRestart,
          bulkActionButtons, buttonContainer, buySellContent, buySellPullRefresh, buySellUndo,
          buysellNoResults, divider, fragmentContent);
    }
    // Reached only through a break; the numeric id is converted to its resource name for a
    // readable message, and an exception is thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
