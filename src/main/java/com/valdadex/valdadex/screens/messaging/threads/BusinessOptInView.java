/*
 * Builds, entirely in code, a scrolling screen that asks the user to turn on messaging for
 * business accounts: an illustration, a bold title, a description containing a tappable settings
 * link, and a button with a small spinner beside it. The link and the button both report to one
 * ActionListener, and each does so only when a listener is set and ActionBlocker.blocked() returns
 * false. The host sets the listener with setActionListener and calls setLoading to show or hide
 * the spinner. All children are created in the three-argument constructor, which the other two
 * constructors reach by chaining.
 */
package com.valdadex.valdadex.screens.messaging.threads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.evdelix.toolkit.device.DeviceDetails;
import com.evdelix.toolkit.string.RoamString;
import com.evdelix.toolkit.util.ActionBlocker;
import com.evdelix.toolkit.view.imageview.ImageMode;
import com.evdelix.toolkit.view.layout.ParamBuilder;
import com.evdelix.toolkit.view.layout.param.LinParamBuilder;
import com.evdelix.toolkit.view.scroll.RoamScrollView;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexButton;
import com.valdadex.valdadex.components.ValdadexTextView;
import com.valdadex.valdadex.util.ValdadexFont;

public class BusinessOptInView extends RoamScrollView {

    private static final int DIALOG_BUTTON_HEIGHT = R.dimen.dialog_buttons_height;

    private ValdadexButton enableMessaging;
    /**
     * Kept as a field so setLoading can show or hide it after construction; it starts GONE.
     */
    private ProgressBar progress;

    /**
     * Stays null until setActionListener is called, and both click paths check for null, so taps
     * before then do nothing.
     */
    private ActionListener actionListener;

    /**
     * One callback for each action the view offers: the enable button and the settings link inside
     * the description text.
     */
    public interface ActionListener {
        void onEnableMessagingClicked();
        void onLaunchWebSettings();
    }

    /**
     * Chains to the two-argument form with no attributes, which passes a defStyleAttr of 0, so all
     * setup happens in the three-argument constructor.
     */
    public BusinessOptInView(Context context) {
        this(context, null);
    }

    public BusinessOptInView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessOptInView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Painting the scroll view itself means the area below the content shares the app
        // background.
        this.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.appBackground, null));

        // Everything else goes into this one horizontally centered column, which is the only view
        // added directly to the scroll view.
        LinearLayout outer = new LinearLayout(context);
        outer.setOrientation(LinearLayout.VERTICAL);
        outer.setGravity(Gravity.CENTER_HORIZONTAL);
        this.addView(outer, ParamBuilder.frm().build());

        ImageView noImage = new ImageView(context);
        // AspectFit keeps the illustration's proportions within the width that its layout params
        // give it.
        noImage.setScaleType(ImageMode.AspectFit);
        noImage.setImageResource(R.drawable.ic_empty_messaging);
        outer.addView(noImage, ParamBuilder.lin().fullWidth(80).marginTop(100).build());

        ValdadexTextView noMessagesTitle = new ValdadexTextView(context);
        noMessagesTitle.setText(R.string.messaging_business_accounts);
        noMessagesTitle.setTextSize(16);
        noMessagesTitle.setTypeface(ValdadexFont.BOLD);
        noMessagesTitle.setTextColor(ResourcesCompat.getColor(getResources(), R.color.appText, null));
        outer.addView(noMessagesTitle, ParamBuilder.lin().wrapped().marginTop(25).build());

        ValdadexTextView noMessagesDescription = new ValdadexTextView(context);
        // The description is wrapped in a RoamString so that a click span can be attached to one
        // substring before the text is set.
        RoamString noMessagesDescriptionString = new RoamString(getResources().getString(R.string.messaging_business_accounts_enable));
        // The "settings" part of the description is a link that opens the web settings
        noMessagesDescription.setText(noMessagesDescriptionString.addClickSpan(getResources().getString(R.string.messaging_settings), new Runnable() {
            @Override
            public void run() {
                // This uses the same guard as the button: if no listener is set, or ActionBlocker
                // reports blocked, the tap is ignored.
                if (actionListener != null && !ActionBlocker.blocked()) {
                    actionListener.onLaunchWebSettings();
                }
            }
        }).styleLinks(ResourcesCompat.getColor(getResources(), R.color.appDefinedPrimaryDarkMode, context.getTheme()),
                false, noMessagesDescription));
        noMessagesDescription.setTextSize(16);
        noMessagesDescription.setTextColor(ResourcesCompat.getColor(getResources(), R.color.appText, null));
        noMessagesDescription.setTypeface(ValdadexFont.REGULAR);
        noMessagesDescription.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        // Tablets get a fixed width of 500 with side margins of 50, while phones wrap the text
        // with side margins of 30; the cast narrows the builder returned by of or marginX back to
        // LinParamBuilder.
        LinParamBuilder descriptionBuilder = ParamBuilder.lin().marginTop(20);
        if (DeviceDetails.isTablet(context)) {
            descriptionBuilder = (LinParamBuilder) descriptionBuilder.of(500, ViewGroup.LayoutParams.WRAP_CONTENT).marginX(50);
        } else {
            descriptionBuilder = (LinParamBuilder) descriptionBuilder.wrapped().marginX(30);
        }
        outer.addView(noMessagesDescription, descriptionBuilder.build());

        // A RelativeLayout lets the spinner sit over the button's right edge, aligned right,
        // vertically centered and 10 in from the edge.
        RelativeLayout buttonContainer = new RelativeLayout(context);
        // The container and the button both use this width, so the button fills the container
        // horizontally.
        int paddedWidth = 240;
        outer.addView(buttonContainer, ParamBuilder.lin().of(paddedWidth, 40).marginTop(40).build());

        enableMessaging = new ValdadexButton(context);
        enableMessaging.setButtonType(ValdadexButton.ButtonType.PRIMARY);
        enableMessaging.setText(R.string.messaging_enable);
        enableMessaging.setTextSize(14);
        // The button does not disable itself, so every tap that passes the listener and
        // ActionBlocker checks reaches onEnableMessagingClicked.
        enableMessaging.setOnClickListener(v -> {
            if (actionListener != null && !ActionBlocker.blocked()) {
                actionListener.onEnableMessagingClicked();
            }
        });
        buttonContainer.addView(enableMessaging, ParamBuilder.lin().of(paddedWidth, DIALOG_BUTTON_HEIGHT).build());

        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.getIndeterminateDrawable().setTint(getResources().getColor(R.color.progressBarDark));
        // The spinner stays hidden, taking no space, until setLoading(true) is called.
        progress.setVisibility(GONE);
        buttonContainer.addView(progress, ParamBuilder.rel().of(20).alignRight().centerVertical().marginRight(10).build());
    }

    /**
     * Replaces any earlier listener; passing null makes both actions no-ops.
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Only the spinner changes; the button stays clickable while loading.
     */
    public void setLoading(boolean loading) {
        progress.setVisibility(loading ? VISIBLE : GONE);
    }
}
