/*
 * Binds the screen_recycler layout by inflating it into a given parent and binding over that
 * parent. Its only required child is a RecyclerView found by ID; if that view is absent, bind
 * throws a NullPointerException naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerBinding2 implements ViewBinding {
  /**
   * This view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView list;

  private RecyclerBinding2(@NonNull final View rootView, @NonNull final RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The returned binding's root is parent itself, since the layout is inflated into it and parent
   * is passed to bind.
   */
  @NonNull
  public static RecyclerBinding2 inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // A null parent is rejected with the message "parent" before inflation, enforcing the @NonNull
    // annotation at runtime.
    if (parent == null){
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.screen_recycler, parent);
    return bind(parent);
  }

  @NonNull
  public static RecyclerBinding2 bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.ResourceIds.recycler_list;
      final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View can be the root as long as it contains recycler_list.
      return new RecyclerBinding2(rootView, list);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
