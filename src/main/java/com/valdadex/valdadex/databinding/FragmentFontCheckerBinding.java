/*
 * Binds the font-checker layout to typed, final view fields so callers reach each view without
 * repeated lookups. Both inflate overloads build the view tree and hand its root to bind. bind can
 * also be called on a tree inflated elsewhere. bind resolves each required child by id in a fixed
 * order and only then calls the private constructor. A missing child, or a root that is not a
 * ConstraintLayout, makes bind throw, so no binding exists with a field left unset.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexTextView;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

public final class FragmentFontCheckerBinding implements ViewBinding {
  /**
   * Root of the tree given to bind and returned by getRoot; findChildViewById does not match it,
   * only its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boldItalic;

  @NonNull
  public final TextView boldItalicNonStyled;

  @NonNull
  public final TextView boldNonStyled;

  @NonNull
  public final TextView caps;

  @NonNull
  public final TextView capsItalic;

  @NonNull
  public final TextView capsItalicNonStyled;

  @NonNull
  public final TextView capsNonStyled;

  /**
   * Declared as ValdadexTextView rather than TextView, so the view under R.id.inflating must be of
   * that class or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ValdadexTextView inflating;

  @NonNull
  public final TextView italic;

  @NonNull
  public final TextView italicNonStyled;

  @NonNull
  public final TextView italicRegularTextview;

  @NonNull
  public final TextView medium;

  @NonNull
  public final TextView mediumItalic;

  @NonNull
  public final TextView mediumItalicNonStyled;

  @NonNull
  public final TextView mediumNonStyled;

  @NonNull
  public final TextView regular;

  @NonNull
  public final TextView regularNonStyled;

  @NonNull
  public final TextView textView;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentFontCheckerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boldItalic, @NonNull TextView boldItalicNonStyled,
      @NonNull TextView boldNonStyled, @NonNull TextView caps, @NonNull TextView capsItalic,
      @NonNull TextView capsItalicNonStyled, @NonNull TextView capsNonStyled,
      @NonNull ValdadexTextView inflating, @NonNull TextView italic,
      @NonNull TextView italicNonStyled, @NonNull TextView italicRegularTextview,
      @NonNull TextView medium, @NonNull TextView mediumItalic,
      @NonNull TextView mediumItalicNonStyled, @NonNull TextView mediumNonStyled,
      @NonNull TextView regular, @NonNull TextView regularNonStyled, @NonNull TextView textView,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.boldItalic = boldItalic;
    this.boldItalicNonStyled = boldItalicNonStyled;
    this.boldNonStyled = boldNonStyled;
    this.caps = caps;
    this.capsItalic = capsItalic;
    this.capsItalicNonStyled = capsItalicNonStyled;
    this.capsNonStyled = capsNonStyled;
    this.inflating = inflating;
    this.italic = italic;
    this.italicNonStyled = italicNonStyled;
    this.italicRegularTextview = italicRegularTextview;
    this.medium = medium;
    this.mediumItalic = mediumItalic;
    this.mediumItalicNonStyled = mediumItalicNonStyled;
    this.mediumNonStyled = mediumNonStyled;
    this.regular = regular;
    this.regularNonStyled = regularNonStyled;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must attach getRoot itself.
   */
  @NonNull
  public static FragmentFontCheckerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontCheckerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root and never the
    // parent. The parent here only supplies layout params, and bind then receives the right view.
    View root = inflater.inflate(R.layout.fragment_font_checker, parent, false);
    // A true attachToParent needs a non-null parent, since parent.addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontCheckerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id it is about to try before searching, so a break leaves id holding
    // exactly the missing one for the message below. Lookups stop at the first missing view, and
    // later ids are not checked.
    missingId: {
      id = R.id.bold_italic;
      // Returns null if rootView is not a ViewGroup, in which case this first lookup already
      // breaks out.
      TextView boldItalic = ViewBindings.findChildViewById(rootView, id);
      if (boldItalic == null) {
        break missingId;
      }

      id = R.id.bold_italic_non_styled;
      TextView boldItalicNonStyled = ViewBindings.findChildViewById(rootView, id);
      if (boldItalicNonStyled == null) {
        break missingId;
      }

      id = R.id.boldNonStyled;
      TextView boldNonStyled = ViewBindings.findChildViewById(rootView, id);
      if (boldNonStyled == null) {
        break missingId;
      }

      id = R.id.caps;
      TextView caps = ViewBindings.findChildViewById(rootView, id);
      if (caps == null) {
        break missingId;
      }

      id = R.id.caps_italic;
      TextView capsItalic = ViewBindings.findChildViewById(rootView, id);
      if (capsItalic == null) {
        break missingId;
      }

      id = R.id.caps_italic_non_styled;
      TextView capsItalicNonStyled = ViewBindings.findChildViewById(rootView, id);
      if (capsItalicNonStyled == null) {
        break missingId;
      }

      id = R.id.caps_non_styled;
      TextView capsNonStyled = ViewBindings.findChildViewById(rootView, id);
      if (capsNonStyled == null) {
        break missingId;
      }

      id = R.id.inflating;
      ValdadexTextView inflating = ViewBindings.findChildViewById(rootView, id);
      if (inflating == null) {
        break missingId;
      }

      id = R.id.italic;
      TextView italic = ViewBindings.findChildViewById(rootView, id);
      if (italic == null) {
        break missingId;
      }

      id = R.id.italic_non_styled;
      TextView italicNonStyled = ViewBindings.findChildViewById(rootView, id);
      if (italicNonStyled == null) {
        break missingId;
      }

      id = R.id.italic_regular_textview;
      TextView italicRegularTextview = ViewBindings.findChildViewById(rootView, id);
      if (italicRegularTextview == null) {
        break missingId;
      }

      id = R.id.medium;
      TextView medium = ViewBindings.findChildViewById(rootView, id);
      if (medium == null) {
        break missingId;
      }

      id = R.id.medium_italic;
      TextView mediumItalic = ViewBindings.findChildViewById(rootView, id);
      if (mediumItalic == null) {
        break missingId;
      }

      id = R.id.medium_italic_non_styled;
      TextView mediumItalicNonStyled = ViewBindings.findChildViewById(rootView, id);
      if (mediumItalicNonStyled == null) {
        break missingId;
      }

      id = R.id.medium_non_styled;
      TextView mediumNonStyled = ViewBindings.findChildViewById(rootView, id);
      if (mediumNonStyled == null) {
        break missingId;
      }

      id = R.id.regular;
      TextView regular = ViewBindings.findChildViewById(rootView, id);
      if (regular == null) {
        break missingId;
      }

      id = R.id.regular_non_styled;
      TextView regularNonStyled = ViewBindings.findChildViewById(rootView, id);
      if (regularNonStyled == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast runs only after all nineteen lookups succeed, so a root of another type throws
      // ClassCastException, not the missing-view exception.
      return new FragmentFontCheckerBinding((ConstraintLayout) rootView, boldItalic,
          boldItalicNonStyled, boldNonStyled, caps, capsItalic, capsItalicNonStyled, capsNonStyled,
          inflating, italic, italicNonStyled, italicRegularTextview, medium, mediumItalic,
          mediumItalicNonStyled, mediumNonStyled, regular, regularNonStyled, textView, toolbar);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so if
    // R.id.caps were absent after the three bold lookups succeed, the message would end in
    // ":id/caps".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise of bind for every binding
    // it returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
