package com.valdadex.valdadex.components.dropdowns;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.tasks.TaskManager;
import com.evdelix.toolkit.view.util.LayoutHelper;

/**
 * This component provides a singular custom dropdown notification element to update users on auction related events within the app
 */
public class AuctionDropdown extends RelativeLayout implements View.OnClickListener {

    /**
     * Never reset, so a dropdown dismisses only once, whether by tap, timer or dismiss().
     */
    private boolean dismissing = false;
    /**
     * Id taken from the notification center; here it is used only by toString.
     */
    private long messageId = AuctionNotificationCenter.requestId();
    private int singularId = 0;
    private ViewGroup viewGroup;

    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // Later calls from a tap, the timer or dismiss() return here, so the animation and
            // finishMessage run once.
            if (dismissing){
                return;
            }

            dismissing = true;
            // Removes the pending timed dismiss so it does not fire after a manual dismiss.
            TaskManager.cancel(this);

            // Slides out by its own height, back to where it started before createMessage.
            float newY = getY() - getHeight();
            AuctionNotificationCenter.finishMessage(self());
            // Fade and slide both last 300 ms. Only the fade's end action removes the view.
            self().animate()
                    .alpha(0f)
                    .setDuration(300)
                    .withEndAction(tidyRunnable)
                    .start();
            self().animate()
                    .y(newY)
                    .setDuration(300)
                    .start();
        }
    };

    private final Runnable tidyRunnable = new Runnable() {
        @Override
        public void run() {
            // Nulled after removal so a repeated tidy does nothing.
            if (viewGroup != null) {
                RLog.d("Tidy up! " + self());
                viewGroup.removeView(self());
                viewGroup = null;
            }
        }
    };

    public AuctionDropdown(Context context) {
        super(context);
    }

    public AuctionDropdown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuctionDropdown(Context context, ViewGroup vg) {
        super(context);
        viewGroup = vg;

        // Queued now, but created only after the first layout, once the height is known. It starts
        // one height above its position.
        AuctionNotificationCenter.queMessage(this);

        LayoutHelper.runOnNextLayout(this, () -> {
            setY(getY() - getHeight());

            AuctionNotificationCenter.createMessage(self());
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The click listener is set only while attached and cleared on detach.
        setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setOnClickListener(null);
    }

    /**
     * This is used to apply the chosen template to this Dropdown.
     * The method heavily leans on {@link AuctionNotification} to handle the heavy logic
     * @param sticky whether or not the notification should be sticky or not
     * @param notification the {@link AuctionNotification} view that will be used as the main content for the {#AuctionDropdown}
     */
    public void applyTemplate(boolean sticky, AuctionNotification notification) {
        // add this view to the view group
        viewGroup.addView(this);

        // update layout params properly
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            // The params type follows the parent it was just added to.
            setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            ));
        } else {
            setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            ));
        }

        // Without a notification this stays 0, so a non-sticky dropdown is posted to dismiss with
        // no delay.
        long displayTime = 0;

        if (notification != null){
            // add notification to this view and set appropriate parameters
            notification.buildView(this);
            displayTime = notification.getDisplayTime();
            singularId = notification.getSingularId();
        }

        if (!sticky) {
            TaskManager.postDelayed(displayTime, dismissRunnable);
        }
    }

    @Override
    public void onClick(View v) {
        dismissRunnable.run();
    }

    @Override
    public String toString() {
        return "[DropdownMessage " + messageId + "]";
    }

    /**
     * singularId stays 0 until a notification is applied.
     */
    public boolean matchesSingularId(int id) {
        return singularId == id;
    }

    public void dismiss() {
        dismissRunnable.run();
    }

    private AuctionDropdown self() {
        return this;
    }
}
