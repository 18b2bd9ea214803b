/*
 * Holds the three text views of the cell_price_row layout under a LinearLayout root: a count, a
 * name and a sum. Every path to an instance goes through bind, so any binding holds all three
 * views. The class itself sets no text.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class CellPriceRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemSum;

  private CellPriceRowBinding(@NonNull LinearLayout rootView, @NonNull TextView itemCount,
      @NonNull TextView itemName, @NonNull TextView itemSum) {
    this.rootView = rootView;
    this.itemCount = itemCount;
    this.itemName = itemName;
    this.itemSum = itemSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPriceRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPriceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_price_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPriceRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in id-name order: item_count, then item_name, then item_sum. That order
      // decides which id is reported when several are absent; with item_name and item_sum both
      // missing, the error names item_name.
      id = R.id.item_count;
      TextView itemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_sum;
      TextView itemSum = ViewBindings.findChildViewById(rootView, id);
      if (itemSum == null) {
        break missingId;
      }

      return new CellPriceRowBinding((LinearLayout) rootView, itemCount, itemName, itemSum);
    }
    // getResourceName turns the int id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
