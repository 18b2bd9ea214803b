/*
 * Binds the recycler_list_layout views into an existing parent and exposes its RecyclerView.
 * inflate attaches the layout's views straight into parent, then binds against parent, which
 * becomes the root; bind throws a NullPointerException naming recycler_list if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class RecyclerListBinding3 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerListBinding3(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding3 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because inflate below attaches into parent; a null parent fails here with the
    // argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(CommonResourceIds.recycler_list_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RecyclerListBinding3 bind(@NonNull View rootView) {
    int id = ResourceIds.recycler_list;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is stored as given without a cast, so it may be any View, including the parent
    // passed to inflate.
    return new RecyclerListBinding3(rootView, recyclerView);
  }
}
