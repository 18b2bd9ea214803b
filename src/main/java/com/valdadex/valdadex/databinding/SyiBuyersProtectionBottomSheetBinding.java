/*
 * Wraps the syi_buyers_protection_bottom_sheet layout, whose root is itself a RecyclerView, so
 * getRoot and recyclerBuyersProtection return the same view object. The inflate overloads build
 * the tree and hand it to bind, which checks and casts it.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdadex.valdadex.R;

public final class SyiBuyersProtectionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerBuyersProtection;

  private SyiBuyersProtectionBottomSheetBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerBuyersProtection) {
    this.rootView = rootView;
    this.recyclerBuyersProtection = recyclerBuyersProtection;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiBuyersProtectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiBuyersProtectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.syi_buyers_protection_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiBuyersProtectionBottomSheetBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what stops a null root from
    // producing a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the list itself; a root of any other type
    // fails here with ClassCastException.
    RecyclerView recyclerBuyersProtection = (RecyclerView) rootView;

    return new SyiBuyersProtectionBottomSheetBinding((RecyclerView) rootView,
        recyclerBuyersProtection);
  }
}
