/*
 * Builds colored title-and-message cards for success, error and info notifications and passes them
 * to the toolkit's DropdownCenter, which can show them at once, queue them as pending, or keep
 * them prepared for later. Each public call checks the activity, runs the private Builder to lay
 * out the card, and installs it with applyView. Builder.build also sets singularId from the title
 * text, and isSingular returns true, so notifications with the same title share one id. Error
 * cards vibrate the device when they attach to a window.
 */
package com.valdadex.valdadex.components.dropdowns;

import static com.evdelix.toolkit.view.layout.ParamBuilder.lin;
import static com.evdelix.toolkit.view.layout.ParamBuilder.rel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.evdelix.toolkit.drawable.RoundRectDrawable;
import com.evdelix.toolkit.dropdown.DropdownCenter;
import com.evdelix.toolkit.dropdown.DropdownTemplate;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.view.util.Padding;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexIcon;
import com.valdadex.valdadex.components.ValdadexTextView;
import com.valdadex.valdadex.util.ValdadexFont;

public class NotificationDropdown extends DropdownTemplate {

    /**
     * Hash of the title text written by Builder.build; stays 0 until a view has been built.
     */
    private int singularId = 0;
    private final Type type;

    private NotificationDropdown(Type type) {
        this.type = type;
    }

    public static NotificationDropdown success() {
        return new NotificationDropdown(Type.SUCCESS);
    }

    public static NotificationDropdown error() {
        return new NotificationDropdown(Type.ERROR);
    }

    public static NotificationDropdown info() {
        return new NotificationDropdown(Type.INFO);
    }

    /**
     * Requires a non-null activity: this is the only entry point that skips isActivityNull, so a
     * null activity fails at getApplicationContext.
     */
    public NotificationDropdown get(int title, int message, Activity activity) {
        applyView(new Builder(activity.getApplicationContext(), type).addTitle(title).addMessage(message).build(this));
        return this;
    }

    public void show(String title, Activity activity) {
        show(title, null, activity);
    }

    /**
     * isSticky is passed straight to DropdownCenter. Returns the title-derived singular id, or -1
     * when the activity check fails and nothing is built or shown.
     */
    public int show(String title, String message, boolean isSticky, Activity activity) {

        if(isActivityNull(activity)) {
            return -1;
        }

        applyView(new Builder(activity.getApplicationContext(), type).addTitle(title).addMessage(message).build(this));
        DropdownCenter.getInstance().showDropdown(isSticky, activity, this);
        return getSingularId();
    }

    /**
     * A null message reaches Builder.addMessage(String), which hides the message line so only the
     * title row shows.
     */
    public void show(String title, String message, Activity activity) {

        if(isActivityNull(activity)) {
            return;
        }

        applyView(new Builder(activity.getApplicationContext(), type).addTitle(title).addMessage(message).build(this));
        DropdownCenter.getInstance().showDropdown(activity, this);
    }

    public void show(int title, Activity activity) {
        show(title, null, activity);
    }

    public void show(int title, String message, Activity activity) {

        if(isActivityNull(activity)) {
            return;
        }

        applyView(new Builder(activity.getApplicationContext(), type).addTitle(title).addMessage(message).build(this));
        DropdownCenter.getInstance().showDropdown(activity, this);
    }

    /**
     * Shows the card inside baseGroup instead of whatever parent DropdownCenter picks by default.
     */
    public void show(int title, String message, Activity activity, ViewGroup baseGroup) {

        if(isActivityNull(activity)) {
            return;
        }

        applyView(new Builder(activity.getApplicationContext(), type).addTitle(title).addMessage(message).build(this));
        DropdownCenter.getInstance().showDropdown(activity, this, baseGroup);
    }

    public void show(String title, String message, Activity activity, ViewGroup baseGroup) {

        if(isActivityNull(activity)) {
            return;
        }

        applyView(new Builder(activity.getApplicationContext(), type).addTitle(title).addMessage(message).build(this));
        DropdownCenter.getInstance().showDropdown(activity, this, baseGroup);
    }

    public void show(String title, int message, Activity activity) {

        if(isActivityNull(activity)) {
            return;
        }

        applyView(new Builder(activity.getApplicationContext(), type).addTitle(title).addMessage(message).build(this));
        DropdownCenter.getInstance().showDropdown(activity, this);
    }

    public void show(int title, int message, Activity activity) {

        if(isActivityNull(activity)) {
            return;
        }

        applyView(new Builder(activity.getApplicationContext(), type).addTitle(title).addMessage(message).build(this));
        DropdownCenter.getInstance().showDropdown(activity, this);
    }

    public void showOnNext(int title, Activity activity) {
        showOnNext(title, null, activity);
    }

    /**
     * Builds the view now but hands the dropdown to DropdownCenter's pending list instead of
     * showing it.
     */
    public void showOnNext(int title, String message, Activity activity) {

        if(isActivityNull(activity)) {
            return;
        }

        applyView(new Builder(activity.getApplicationContext(), type).addTitle(title).addMessage(message).build(this));
        DropdownCenter.getInstance().addPendingDropdown(this);
    }

    /**
     * Prepares the view without showing it and returns this for chaining. If the activity check
     * fails, any earlier view is left in place.
     */
    public NotificationDropdown apply(int title, String message, Activity activity) {

        if(isActivityNull(activity)) {
            return this;
        }

        applyView(new Builder(activity.getApplicationContext(), type).addTitle(title).addMessage(message).build(this));
        return this;
    }

    public NotificationDropdown apply(int title, int message, Activity activity) {

        if(isActivityNull(activity)) {
            return this;
        }

        applyView(new Builder(activity.getApplicationContext(), type).addTitle(title).addMessage(message).build(this));
        return this;
    }

    @Override
    public int getSingularId() { return singularId; }

    @Override
    public void populateContent() { }

    /**
     * Logs and returns true when the activity or its application context is missing, so callers
     * stop before any view is created.
     */
    private boolean isActivityNull(Activity activity) {
        if(activity == null) {
            RLog.e("Activity is null for dropdown!");
            return true;
        }

        if(activity.getApplicationContext() == null) {
            RLog.e("Application context is null for dropdown!");
            return true;
        }

        return false;
    }

    /**
     * The same value for every type; no overload lets a caller change it.
     */
    @Override
    public long getDisplayTime() {
        return 5000;
    }

    /**
     * Returns the WRAP_CONTENT constant rather than a dp count, so the card's height follows its
     * text.
     */
    @Override
    public int getHeightDP() {
        return LayoutParams.WRAP_CONTENT;
    }

    /**
     * Together with the title-based singularId, dropdowns are told apart by their title text.
     */
    @Override
    public boolean isSingular() {
        return true;
    }

    protected enum Type {
        INFO, ERROR, SUCCESS
    }

    private static class Builder {

        private final ValdadexTextView title;
        private final ValdadexTextView message;
        private final RelativeLayout container;

        /**
         * Every caller passes the application context, so the colors below resolve against the
         * application theme, not the activity's.
         */
        Builder(final Context context, final Type notificationType) {

            container = new RelativeLayout(context);

            int typeColor = 0;
            int typeIcon = 0;

            int success = ResourcesCompat.getColor(context.getResources(), R.color.appDefinedSuccess, context.getTheme());
            int danger = ResourcesCompat.getColor(context.getResources(), R.color.appDefinedDanger, context.getTheme());
            int black = ResourcesCompat.getColor(context.getResources(), R.color.valdadex_black, context.getTheme());

            // Picks the card color and icon string per type. The default branch falls back to gray
            // with no icon.
            switch(notificationType) {
                case SUCCESS:
                    typeColor = success;
                    typeIcon = R.string.icon_success;
                    break;
                case ERROR:
                    typeColor = danger;
                    typeIcon = R.string.icon_error;
                    break;
                case INFO:
                    typeColor = black;
                    typeIcon = R.string.icon_info;
                    break;
                default:
                    typeColor = Color.GRAY;
                    typeIcon = 0;
                    break;
            }

            LinearLayout holder = new LinearLayout(context);
            holder.setOrientation(LinearLayout.VERTICAL);
            // A corner radius of 0 keeps the card square; only the fill color varies by type.
            Drawable background = new RoundRectDrawable(typeColor)
                    .setCornerRadius(0);
            holder.setBackground(background);

            Padding.setDPPadding(10, 10, 10, 10, holder);

            // The card is 400 wide and wraps its height, with 20 margin on each side, centered in
            // the container.
            container.addView(holder, rel().of(400, LayoutParams.WRAP_CONTENT).marginX(20).centerHorizontal().build());

            RelativeLayout titleHolder = new RelativeLayout(context);
            holder.addView(titleHolder, lin().fillWrapped().build());

            ValdadexIcon icon = new ValdadexIcon(context);
            icon.setTextSize(14);
            icon.setGravity(Gravity.CENTER);
            icon.setText(typeIcon);
            icon.setTextColor(Color.WHITE);
            titleHolder.addView(icon, rel().of(25).centerVertical().build());

            title = new ValdadexTextView(context);
            title.setTextSize(15);
            title.setTextColor(Color.WHITE);
            title.setTypeface(ValdadexFont.SEMI_BOLD);
            title.setEllipsize (TextUtils.TruncateAt.END);
            // The right margin of 30 keeps the title clear of the divider and close icon at the
            // right edge, and truncated text ends in an ellipsis.
            titleHolder.addView(title, rel().wrapped().rightOf(icon).marginLeft(5).marginRight(30).centerVertical().build());

            ValdadexIcon closeIcon = new ValdadexIcon(context);
            closeIcon.setTextSize(12);
            closeIcon.setText(R.string.icon_close);
            closeIcon.setTextColor(Color.WHITE);
            closeIcon.setGravity(Gravity.CENTER_VERTICAL);
            titleHolder.addView(closeIcon, rel().of(20).alignRight().centerVertical().build());
            // The close icon dismisses nothing by itself. It forwards the tap as a click on the
            // container's parent, so that parent's click handling runs. Before the container is
            // attached, its parent is not a View and the tap does nothing.
            closeIcon.setOnClickListener(v -> {
                ViewParent holder1 = container.getParent();
                if(holder1 instanceof View){
                    View holderView = (View)holder1;
                    holderView.performClick();
                }
            });

            View divider = new View(context);
            divider.setBackgroundColor(Color.WHITE);
            divider.setAlpha(0.2f);
            // The divider is 1 wide and 20 tall and uses the same right margin of 30, so it sits
            // just left of the 20-wide close icon.
            titleHolder.addView(divider, rel().of(1,20).marginRight(30).alignRight().centerVertical().build());

            this.message = new ValdadexTextView(context);
            this.message.setTextSize(14);
            this.message.setTextColor(Color.WHITE);
            holder.addView(this.message, lin().fillWrapped().marginTop(10).marginBottom(4).marginX(8).build());

            //Vibrate once the error dropdown is attached to the window.
            if(notificationType == Type.ERROR) {
                container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // The pattern {0, 100} starts at once and vibrates for 100 ms, and the
                        // repeat index -1 plays it once. The listener stays registered, so every
                        // later attach vibrates again.
                        Vibrator vibrato = (Vibrator) v.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                        long [] pattern = {0, 100};
                        if(vibrato != null) {
                            vibrato.vibrate(pattern, -1);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) { }
                });
            }
        }

        /**
         * A resource id of 0 is treated as no title and leaves the text as it was.
         */
        Builder addTitle(int titleId) {
            if(titleId != 0) {
                title.setText(titleId);
            }
            return this;
        }

        /**
         * Unlike the int form, this sets the text even when the string is null.
         */
        Builder addTitle(String title) {
            this.title.setText(title);
            return this;
        }

        Builder addMessage(int message) {
            this.message.setText(message);
            return this;
        }

        /**
         * A null message is hidden with GONE so the card shrinks to the title row; any non-null
         * string is shown as given.
         */
        Builder addMessage(String message) {

            if(message == null) {
                this.message.setVisibility(View.GONE);
            }
            else {
                this.message.setText(message);
            }

            return this;
        }

        /**
         * Must run after addTitle, since the id is hashed from the title text at this moment. For
         * example, two error dropdowns with the same title but different messages get the same
         * singularId.
         */
        RelativeLayout build(NotificationDropdown builder) {

            //Dropdown will be singular, so its title should match
            //the singularId being used.
            builder.singularId = title.getText().toString().hashCode();
            return container;
        }
    }
}
