/*
 * Reserves a gap after each row except the last and paints the divider drawable into it.
 * getItemOffsets and onDraw must agree on which rows get a gap and on the size from
 * getDividerHeight, or dividers overlap rows or leave blank strips. The drawable comes from the
 * theme's list divider when a context is given. Density scales both the default inset and the
 * fallback thickness.
 */
package com.valdadex.valdadex.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider between the rows of a list (not after the last one), inset from the start by
 * {@link #getInsetStart()} (16 dp by default). Subclasses may supply their own drawable and height.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final Drawable divider;
    private final int orientation;
    private final float density;
    private int insetStart;

    public DividerItemDecoration(@Nullable Context context) {
        this(context, VERTICAL);
    }

    public DividerItemDecoration(@Nullable Context context, int orientation) {
        this.orientation = orientation;
        // Without a context the density is 1, so the inset is 16 px and the fallback thickness 1
        // px.
        this.density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        // For example, density 2.625 gives round(42.0) = 42 px.
        this.insetStart = Math.round(16 * density);
        Drawable themed = null;
        if (context != null) {
            // The styled attribute array is recycled right after reading. A plain ColorDrawable
            // has no intrinsic size, so its thickness comes from the density fallback in
            // getDividerHeight.
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            themed = a.getDrawable(0);
            a.recycle();
        }
        this.divider = themed != null ? themed : new ColorDrawable(0x1F000000);
    }

    @Nullable
    public Drawable getDivider() {
        return divider;
    }

    public int getDividerHeight() {
        Drawable d = getDivider();
        // Vertical lists take the drawable's height and horizontal lists its width.
        int intrinsic = d != null ? (orientation == VERTICAL ? d.getIntrinsicHeight() : d.getIntrinsicWidth()) : 0;
        // A zero or negative intrinsic size falls back to about one dp, never under 1 px: density
        // 2.625 gives 3 px, and density 0.75 gives 1 px.
        return intrinsic > 0 ? intrinsic : Math.max(1, Math.round(density));
    }

    public int getInsetStart() {
        return insetStart;
    }

    public void setInsetStart(int insetStart) {
        this.insetStart = insetStart;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Without an adapter every row counts as last, so no gap is reserved anywhere.
        boolean last = adapter == null || position == adapter.getItemCount() - 1;
        if (last) {
            outRect.setEmpty();
        } else if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, getDividerHeight());
        } else {
            outRect.set(0, 0, getDividerHeight(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Drawable d = getDivider();
        if (d == null) return;
        int size = getDividerHeight();
        int count = parent.getChildCount();
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Skips views with no adapter position and the last row, which gets no gap in
            // getItemOffsets either.
            if (adapter == null || position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1) continue;
            if (orientation == VERTICAL) {
                // Adding the translation makes the divider follow its row while item animations
                // move it.
                int top = child.getBottom() + Math.round(child.getTranslationY());
                boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                int inset = getInsetStart();
                // The inset goes at the start edge, which is the left in left-to-right layouts and
                // the right in RTL. For example, with width 1080, no padding and inset 42, the
                // bounds span 42 to 1080 in LTR and 0 to 1038 in RTL.
                d.setBounds(parent.getPaddingLeft() + (rtl ? 0 : inset), top, parent.getWidth() - parent.getPaddingRight() - (rtl ? inset : 0), top + size);
            } else {
                int left = child.getRight() + Math.round(child.getTranslationX());
                // Horizontal lists take the inset from the top and do not mirror it.
                d.setBounds(left, parent.getPaddingTop() + getInsetStart(), left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            d.draw(canvas);
        }
    }
}
