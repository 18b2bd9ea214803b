/*
 * Gives typed access to the publish-confirmation screen's views. inflate builds the tree from the
 * syi_publish_confirmation layout and passes its root to bind, which resolves twenty-four child
 * views by id in a fixed order and stores them with the root in final fields. The first id that is
 * not found stops the search and is reported by resource name, so a binding object exists only
 * when every view resolved. One field, frameLayout, is not looked up at all; it is the root
 * itself, so frameLayout and getRoot() refer to one ConstraintLayout.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rubensousa.gravitysnaphelper.GravitySnapRecyclerView;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

public final class SyiPublishConfirmationBinding implements ViewBinding {
  /**
   * The root of the inflated tree; getRoot returns it, and it is also stored a second time in
   * frameLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bankButton;

  @NonNull
  public final TextView bankLogo;

  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final ProgressBar buttonProgress;

  @NonNull
  public final View buttonSpacing;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ConstraintLayout closeButtonContainer;

  @NonNull
  public final Button createNewButton;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child, so
   * this field can never be the cause of a missing-view failure.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ConstraintLayout horizontalListContainer;

  @NonNull
  public final FrameLayout marginTop;

  @NonNull
  public final TextView message;

  @NonNull
  public final ConstraintLayout paymentOnboarding;

  @NonNull
  public final Button postButton;

  @NonNull
  public final GravitySnapRecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final ImageView shippingBagImage;

  @NonNull
  public final TextView shippingBagTitle;

  @NonNull
  public final ConstraintLayout shippingBagUpsell;

  @NonNull
  public final Button swishButton;

  @NonNull
  public final ImageView swishLogo;

  @NonNull
  public final TextView title;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final Space verticalSpace;

  /**
   * Being private, instances come only from bind, after every argument was found non-null; the
   * constructor only stores the references.
   */
  private SyiPublishConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bankButton, @NonNull TextView bankLogo, @NonNull Barrier buttonBarrier,
      @NonNull ProgressBar buttonProgress, @NonNull View buttonSpacing,
      @NonNull Button closeButton, @NonNull ConstraintLayout closeButtonContainer,
      @NonNull Button createNewButton, @NonNull ConstraintLayout frameLayout,
      @NonNull ConstraintLayout horizontalListContainer, @NonNull FrameLayout marginTop,
      @NonNull TextView message, @NonNull ConstraintLayout paymentOnboarding,
      @NonNull Button postButton, @NonNull GravitySnapRecyclerView recyclerView,
      @NonNull ScrollView scrollView, @NonNull Button shareButton,
      @NonNull ImageView shippingBagImage, @NonNull TextView shippingBagTitle,
      @NonNull ConstraintLayout shippingBagUpsell, @NonNull Button swishButton,
      @NonNull ImageView swishLogo, @NonNull TextView title, @NonNull SimpleToolbar toolbar,
      @NonNull Space verticalSpace) {
    this.rootView = rootView;
    this.bankButton = bankButton;
    this.bankLogo = bankLogo;
    this.buttonBarrier = buttonBarrier;
    this.buttonProgress = buttonProgress;
    this.buttonSpacing = buttonSpacing;
    this.closeButton = closeButton;
    this.closeButtonContainer = closeButtonContainer;
    this.createNewButton = createNewButton;
    this.frameLayout = frameLayout;
    this.horizontalListContainer = horizontalListContainer;
    this.marginTop = marginTop;
    this.message = message;
    this.paymentOnboarding = paymentOnboarding;
    this.postButton = postButton;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.shareButton = shareButton;
    this.shippingBagImage = shippingBagImage;
    this.shippingBagTitle = shippingBagTitle;
    this.shippingBagUpsell = shippingBagUpsell;
    this.swishButton = swishButton;
    this.swishLogo = swishLogo;
    this.title = title;
    this.toolbar = toolbar;
    this.verticalSpace = verticalSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to produce layout
   * params from; the caller adds the returned root where needed.
   */
  @NonNull
  public static SyiPublishConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiPublishConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent, when given, only supplies layout params. Attaching is
    // done below so that bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.syi_publish_confirmation, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView, after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiPublishConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for failures: any break skips the constructor call and
    // falls through to the throw, with id still holding the id that failed. For example, if
    // bank_button resolves but bank_logo does not, id equals R.id.bank_logo and the remaining
    // twenty-two lookups are never attempted.
    missingId: {
      id = R.id.bank_button;
      // findChildViewById searches under rootView and returns the view typed to the declared
      // local. A view of another class under this id fails here with ClassCastException, not with
      // the missing-view error.
      Button bankButton = ViewBindings.findChildViewById(rootView, id);
      if (bankButton == null) {
        break missingId;
      }

      id = R.id.bank_logo;
      TextView bankLogo = ViewBindings.findChildViewById(rootView, id);
      if (bankLogo == null) {
        break missingId;
      }

      id = R.id.button_barrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.button_progress;
      ProgressBar buttonProgress = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgress == null) {
        break missingId;
      }

      id = R.id.button_spacing;
      View buttonSpacing = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpacing == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_button_container;
      ConstraintLayout closeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonContainer == null) {
        break missingId;
      }

      id = R.id.create_new_button;
      Button createNewButton = ViewBindings.findChildViewById(rootView, id);
      if (createNewButton == null) {
        break missingId;
      }

      // No lookup and no id update: the root stands in for this field, so a failure in the
      // following lookup still reports that lookup's own id.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.horizontalListContainer;
      ConstraintLayout horizontalListContainer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalListContainer == null) {
        break missingId;
      }

      id = R.id.margin_top;
      FrameLayout marginTop = ViewBindings.findChildViewById(rootView, id);
      if (marginTop == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.payment_onboarding;
      ConstraintLayout paymentOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (paymentOnboarding == null) {
        break missingId;
      }

      id = R.id.post_button;
      Button postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The declared type is the third-party snapping RecyclerView, so the layout must use that
      // class or a subclass for this id; a plain RecyclerView fails the cast.
      GravitySnapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shipping_bag_image;
      ImageView shippingBagImage = ViewBindings.findChildViewById(rootView, id);
      if (shippingBagImage == null) {
        break missingId;
      }

      id = R.id.shipping_bag_title;
      TextView shippingBagTitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingBagTitle == null) {
        break missingId;
      }

      id = R.id.shipping_bag_upsell;
      ConstraintLayout shippingBagUpsell = ViewBindings.findChildViewById(rootView, id);
      if (shippingBagUpsell == null) {
        break missingId;
      }

      id = R.id.swish_button;
      Button swishButton = ViewBindings.findChildViewById(rootView, id);
      if (swishButton == null) {
        break missingId;
      }

      id = R.id.swish_logo;
      ImageView swishLogo = ViewBindings.findChildViewById(rootView, id);
      if (swishLogo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vertical_space;
      Space verticalSpace = ViewBindings.findChildViewById(rootView, id);
      if (verticalSpace == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The root's type was already checked
      // by the cast that produced frameLayout.
      return new SyiPublishConfirmationBinding((ConstraintLayout) rootView, bankButton, bankLogo,
          buttonBarrier, buttonProgress, buttonSpacing, closeButton, closeButtonContainer,
          createNewButton, frameLayout, horizontalListContainer, marginTop, message,
          paymentOnboarding, postButton, recyclerView, scrollView, shareButton, shippingBagImage,
          shippingBagTitle, shippingBagUpsell, swishButton, swishLogo, title, toolbar,
          verticalSpace);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used for a missing required view, so callers catching other
    // exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
