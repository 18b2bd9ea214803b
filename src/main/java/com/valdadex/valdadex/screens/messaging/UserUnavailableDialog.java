/*
 * Builds, entirely in code, a centred card for a listing's seller: a header with the seller's
 * alias and an optional shop badge, a notice from the messaging_unavailable string, an advice
 * line, and two buttons. The static show method is the intended entry point. It creates the view,
 * binds the listing through setItemListing, stores the listener, wraps the view in a DialogSheet,
 * and then hands that sheet back through setDialogSheet. onClick depends on that stored sheet to
 * dismiss itself. Only the view-order button reaches the listener, passing it the bound listing.
 */
package com.valdadex.valdadex.screens.messaging;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.evdelix.toolkit.view.layout.ParamBuilder;
import com.evdelix.toolkit.view.util.Padding;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexButton;
import com.valdadex.valdadex.components.ValdadexTextView;
import com.valdadex.valdadex.components.popups.DialogSheet;
import com.valdadex.valdadex.models.item.ItemListing;
import com.valdadex.valdadex.models.user.User;
import com.valdadex.valdadex.screens.ValdadexActivity;
import com.valdadex.valdadex.util.ValdadexFont;

public class UserUnavailableDialog extends LinearLayout implements View.OnClickListener {
    private DialogSheet dialogSheet;
    private UserUnavailableEventListener eventListener;
    private ItemListing itemListing;
    /**
     * Instance initializers run after the super constructor and before the constructor body, so
     * these theme-resolved colours can already be used while the views are built below.
     */
    public final int appBackground = ResourcesCompat.getColor(getResources(), R.color.appBackground, getContext().getTheme());
    public final int appBackgroundSecondary = ResourcesCompat.getColor(getResources(), R.color.appBackgroundSecondary, getContext().getTheme());
    public final int appText = ResourcesCompat.getColor(getResources(), R.color.appText, getContext().getTheme());
    public final int appTextSecondary = ResourcesCompat.getColor(getResources(), R.color.appTextSecondary, getContext().getTheme());
    public final int appTextDanger = ResourcesCompat.getColor(getResources(), R.color.appTextDanger, getContext().getTheme());
    public final int appDefinedBlack = ResourcesCompat.getColor(getResources(), R.color.appDefinedBlack, getContext().getTheme());
    public final int appDefinedWhite = ResourcesCompat.getColor(getResources(), R.color.appDefinedWhite, getContext().getTheme());
    public final int appDefinedSuccess = ResourcesCompat.getColor(getResources(), R.color.appDefinedSuccess, getContext().getTheme());
    public final int appDefinedDanger = ResourcesCompat.getColor(getResources(), R.color.appDefinedDanger, getContext().getTheme());

    public UserUnavailableDialog(Context context) {
        this(context, null);
    }

    public UserUnavailableDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserUnavailableDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The root fills its parent while the card added below is wrapped and centred. The space
        // around the card is therefore the root's own area, which show makes transparent.
        this.setLayoutParams(ParamBuilder.rel().filled().build());

        // This card holds three sections stacked by RelativeLayout rules: the header is aligned to
        // the top, the content sits below the header, and the buttons sit below the content.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg, getContext().getTheme()));

        this.addView(relativeLayout, ParamBuilder.lin().wrapped().center().build());

        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(VERTICAL);
        headerLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_header, getContext().getTheme()));
        relativeLayout.addView(headerLayout, ParamBuilder.rel().fillWrapped().alignTop().build());

        // The field is declared further down, which Java allows for members. The text stays empty
        // until setItemListing supplies the alias.
        userName = new ValdadexTextView(context);
        userName.setTypeface(ValdadexFont.BOLD);
        userName.setTextColor(appText);
        userName.setTextSize(16);
        headerLayout.addView(userName, ParamBuilder.lin().wrapped().centerHorizontal().margin(10).build());

        userShopTag = new ValdadexTextView(context);
        userShopTag.setTypeface(ValdadexFont.BOLD);
        userShopTag.setTextSize(12);
        userShopTag.setTextColor(appDefinedWhite);
        // Visibility is decided later in setItemListing, so the label text is fixed here.
        userShopTag.setText(R.string.search_seller);
        userShopTag.setBackgroundColor(appDefinedSuccess);
        Padding.setDPPaddingXY(4, 2, userShopTag);
        headerLayout.addView(userShopTag, ParamBuilder.lin().wrapped().centerHorizontal().marginTop(5).marginBottom(10).build());

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
        relativeLayout.addView(contentLayout, ParamBuilder.rel().fillWrapped().below(headerLayout).marginX(10).build());

        notAvailableLabel = new ValdadexTextView(context);
        // This unformatted text is only a placeholder. setItemListing replaces it with the same
        // resource formatted with the seller name.
        notAvailableLabel.setText(R.string.messaging_unavailable);
        notAvailableLabel.setTextColor(appTextDanger);
        notAvailableLabel.setTypeface(ValdadexFont.BOLD);
        notAvailableLabel.setTextSize(14);
        notAvailableLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.addView(notAvailableLabel, ParamBuilder.lin().wrapped().centerHorizontal().marginTop(20).build());

        ValdadexTextView adviseContactLabel = new ValdadexTextView(context);
        adviseContactLabel.setText(R.string.messaging_advise_contact);
        adviseContactLabel.setTextColor(appTextSecondary);
        adviseContactLabel.setTextSize(14);
        adviseContactLabel.setTypeface(ValdadexFont.REGULAR);
        adviseContactLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.addView(adviseContactLabel, ParamBuilder.lin().wrapped().centerHorizontal().marginTop(10).build());

        LinearLayout buttonsLayout = new LinearLayout(context);
        buttonsLayout.setOrientation(HORIZONTAL);
        // Each button gets weight 1 of the sum of 2, so each takes half the row. Their inner
        // margins of 5 and 5 leave a gap of 10 between them.
        buttonsLayout.setWeightSum(2);
        relativeLayout.addView(buttonsLayout, ParamBuilder.rel().fillWrapped().below(contentLayout).marginTop(20).marginBottom(10).marginX(10).build());

        viewOrderButton = new ValdadexButton(context);
        viewOrderButton.setButtonType(ValdadexButton.ButtonType.TERTIARY);
        viewOrderButton.setText(R.string.messaging_view_order_information);
        viewOrderButton.setTextSize(12);
        viewOrderButton.setOnClickListener(this);
        buttonsLayout.addView(viewOrderButton, ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, R.dimen.dialog_buttons_height).widthWeight(1).marginRight(5).build());

        closeButton = new ValdadexButton(context);
        closeButton.setButtonType(ValdadexButton.ButtonType.PRIMARY);
        closeButton.setText(R.string.dashboard_dialog_close);
        closeButton.setTextSize(12);
        closeButton.setOnClickListener(this);
        buttonsLayout.addView(closeButton, ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, R.dimen.dialog_buttons_height).widthWeight(1).marginLeft(5).build());
    }

    private ValdadexTextView userName;
    private ValdadexTextView userShopTag;
    private ValdadexTextView notAvailableLabel;
    private ValdadexButton viewOrderButton;
    private ValdadexButton closeButton;

    /**
     * The listing is bound before the sheet is shown, so the first frame already has the seller
     * text. The sheet is attached afterwards because it only exists once showWithContent returns.
     * The listener may be null; onClick checks it.
     */
    public static void show(ValdadexActivity activity, ItemListing itemListing, UserUnavailableEventListener eventListener) {
        UserUnavailableDialog userUnavailableDialog = new UserUnavailableDialog(activity);
        userUnavailableDialog.setItemListing(itemListing);
        userUnavailableDialog.eventListener = eventListener;

        DialogSheet dialogSheet = DialogSheet.showWithContent(userUnavailableDialog, activity, true, null);
        // With the sheet's own background cleared, only the card's drawable background is painted
        // around the content.
        dialogSheet.setBackgroundColor(Color.TRANSPARENT);
        userUnavailableDialog.setDialogSheet(dialogSheet);
    }

    /**
     * The itemListing must be non-null because getSeller is called on it. A null seller falls back
     * to the literal "User" and hides the badge. For example, a seller with alias "alpha" and
     * isShop true gives the header "alpha", a visible badge, and the notice formatted with
     * "alpha".
     */
    public void setItemListing(ItemListing itemListing) {
        this.itemListing = itemListing;

        User seller = itemListing.getSeller();
        String sellerName = seller == null ? "User" : seller.getAlias();
        userName.setText(sellerName);
        // GONE rather than INVISIBLE, so the header shrinks when the badge is hidden.
        userShopTag.setVisibility(seller != null && seller.isShop() ? VISIBLE : GONE);
        notAvailableLabel.setText(String.format(getContext().getString(R.string.messaging_unavailable), sellerName));
    }

    public void setDialogSheet(DialogSheet dialogSheet) {
        this.dialogSheet = dialogSheet;
    }

    /**
     * Both branches dismiss through dialogSheet, so setDialogSheet must have run before any click.
     * show does this.
     */
    @Override
    public void onClick(View view) {
        // The listener is called before the sheet is dismissed, so it still receives the listing
        // while the dialog is on screen. Clicks from any other view are ignored.
        if (view.equals(viewOrderButton)) {
            if(eventListener != null) {
                eventListener.onViewOrderInformation(itemListing);
            }

            dialogSheet.dismiss();
        } else if(view.equals(closeButton)) {
            dialogSheet.dismiss();
        }
    }

    /**
     * The callback receives the listing most recently passed to setItemListing.
     */
    public interface UserUnavailableEventListener {
        void onViewOrderInformation(ItemListing itemListing);
    }
}
