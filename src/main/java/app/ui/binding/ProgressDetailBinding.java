/*
 * Binds a constraint-layout detail panel with twenty-five required children: a progress bar, seven
 * LinearLayout rows, fourteen TextView labels, and three plain views used as top divider, bottom
 * divider and separator. bind receives an already inflated root and resolves each child by id in
 * one fixed sequence. It throws a NullPointerException naming the first id it cannot find. Only
 * after all lookups pass does it cast the root and call the private constructor, so every field of
 * a built binding is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class ProgressDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, so the layout may use any view class here; the same holds for
   * bottomDivider and separator.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final LinearLayout row7;

  @NonNull
  public final View bottomDivider;

  /**
   * separator sits between label2 and label3 in both the field list and the lookup order, yet the
   * labels still count from one to fourteen without a gap.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label9;

  @NonNull
  public final TextView label10;

  @NonNull
  public final TextView label11;

  @NonNull
  public final TextView label12;

  @NonNull
  public final TextView label13;

  @NonNull
  public final TextView label14;

  /**
   * Argument order must stay in step with the call at the end of bind. Fourteen parameters are
   * TextViews and seven are LinearLayouts, so a swapped pair would compile and put the wrong view
   * in a field.
   */
  private ProgressDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View topDivider,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout row1, @NonNull LinearLayout row2,
      @NonNull LinearLayout row3, @NonNull LinearLayout row4, @NonNull LinearLayout row5,
      @NonNull LinearLayout row6, @NonNull LinearLayout row7, @NonNull View bottomDivider,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull View separator,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
      @NonNull TextView label6, @NonNull TextView label7, @NonNull TextView label8,
      @NonNull TextView label9, @NonNull TextView label10, @NonNull TextView label11,
      @NonNull TextView label12, @NonNull TextView label13, @NonNull TextView label14) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.progressBar = progressBar;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.bottomDivider = bottomDivider;
    this.label1 = label1;
    this.label2 = label2;
    this.separator = separator;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.label11 = label11;
    this.label12 = label12;
    this.label13 = label13;
    this.label14 = label14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if detail_row_4 and detail_label_9 are both absent, the row lookup comes first and
   * breaks out with id set to detail_row_4. The label is never checked, so the message names only
   * the row.
   */
  @NonNull
  public static ProgressDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = ResourceIds.detail_top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ResourceIds.detail_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The seven rows are checked in number order, starting with row1, and the first absent one
      // ends the method.
      id = ResourceIds.detail_row_1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = ResourceIds.detail_row_2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = ResourceIds.detail_row_3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = ResourceIds.detail_row_4;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = ResourceIds.detail_row_5;
      LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = ResourceIds.detail_row_6;
      LinearLayout row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = ResourceIds.detail_row_7;
      LinearLayout row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      id = ResourceIds.detail_bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ResourceIds.detail_label_1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = ResourceIds.detail_label_2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      // The separator is checked after label2 and before label3; if it is absent, the sequence
      // fails at this point.
      id = ResourceIds.detail_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.detail_label_3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = ResourceIds.detail_label_4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = ResourceIds.detail_label_5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = ResourceIds.detail_label_6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = ResourceIds.detail_label_7;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = ResourceIds.detail_label_8;
      TextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = ResourceIds.detail_label_9;
      TextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      id = ResourceIds.detail_label_10;
      TextView label10 = ViewBindings.findChildViewById(rootView, id);
      if (label10 == null) {
        break missingId;
      }

      id = ResourceIds.detail_label_11;
      TextView label11 = ViewBindings.findChildViewById(rootView, id);
      if (label11 == null) {
        break missingId;
      }

      id = ResourceIds.detail_label_12;
      TextView label12 = ViewBindings.findChildViewById(rootView, id);
      if (label12 == null) {
        break missingId;
      }

      id = ResourceIds.detail_label_13;
      TextView label13 = ViewBindings.findChildViewById(rootView, id);
      if (label13 == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all twenty-five ids resolved, so the
      // constructor below cannot receive a null.
      id = ResourceIds.detail_label_14;
      TextView label14 = ViewBindings.findChildViewById(rootView, id);
      if (label14 == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A root of another class that has all the
      // children therefore fails with ClassCastException rather than the missing-view message.
      return new ProgressDetailBinding((ConstraintLayout) rootView, topDivider, progressBar, row1,
          row2, row3, row4, row5, row6, row7, bottomDivider, label1, label2, separator, label3,
          label4, label5, label6, label7, label8, label9, label10, label11, label12, label13,
          label14);
    }
    // getResourceName turns the stored int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
