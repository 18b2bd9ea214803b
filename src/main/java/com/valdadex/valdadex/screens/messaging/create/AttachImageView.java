/*
 * Builds, in code, a vertical panel of three full-width buttons: take a photo, from camera roll,
 * and cancel. The panel performs no action of its own; each click is forwarded to the matching
 * method of an optional AttachImageListener. The listener is read at click time, so clicks before
 * one is set, or while it is null, do nothing. The two photo buttons each have a tinted icon
 * overlaid near their left edge.
 */
package com.valdadex.valdadex.screens.messaging.create;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.evdelix.toolkit.view.layout.ParamBuilder;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexButton;

public final class AttachImageView extends LinearLayout {

    private AttachImageListener attachImageListener;

    /**
     * This holds a dimension resource id, not a pixel size. It is passed as the height argument to
     * ParamBuilder.of for each button.
     */
    private static final int DIALOG_BUTTON_HEIGHT = R.dimen.dialog_buttons_height;

    public AttachImageView(Context context) {
        this(context, null);
    }

    /**
     * Only the public one-argument constructor reaches this chain, so attrs is always null and
     * defStyleAttr is always 0.
     */
    private AttachImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private AttachImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg, context.getTheme()));

        this.setOrientation(VERTICAL);
        this.setLayoutParams(ParamBuilder.def().fillWrapped().build());

        // A RelativeLayout lets the icon overlap the button. The button is added first and the
        // icon second, so the icon is drawn on top.
        RelativeLayout takePhotoRelativeLayout = new RelativeLayout(context);
        this.addView(takePhotoRelativeLayout, ParamBuilder.lin().fillWrapped().marginTop(16).marginX(16).build());

        ValdadexButton takePhotoButton = new ValdadexButton(context);
        takePhotoButton.setButtonType(ValdadexButton.ButtonType.TERTIARY);
        takePhotoButton.setText(R.string.messaging_take_a_photo);
        // The lambda reads the field on each click, so a listener set or replaced later still
        // takes effect.
        takePhotoButton.setOnClickListener(view -> {
            if(this.attachImageListener != null) {
                this.attachImageListener.onTakePhotoClicked();
            }
        });
        takePhotoRelativeLayout.addView(takePhotoButton, ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, DIALOG_BUTTON_HEIGHT).build());

        ImageView takePhotoIcon = new ImageView(context);
        takePhotoIcon.setImageResource(R.drawable.ic_camera);
        // SRC_IN keeps the icon's shape and paints it in the appText colour.
        takePhotoIcon.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.appText, context.getTheme()), PorterDuff.Mode.SRC_IN);
        // The icon is centred vertically in a row whose height comes from the button, and inset 20
        // from the row's left edge.
        takePhotoRelativeLayout.addView(takePhotoIcon, ParamBuilder.rel().wrapped().centerVertical().marginLeft(20).build());

        RelativeLayout cameraRelativeLayout = new RelativeLayout(context);
        this.addView(cameraRelativeLayout, ParamBuilder.lin().fillWrapped().marginTop(12).marginX(16).build());

        ValdadexButton cameraRollButton = new ValdadexButton(context);
        cameraRollButton.setButtonType(ValdadexButton.ButtonType.TERTIARY);
        cameraRollButton.setText(R.string.messaging_from_camera_roll);
        cameraRollButton.setOnClickListener(view -> {
            if(this.attachImageListener != null) {
                this.attachImageListener.onFromCameraRollClicked();
            }
        });
        cameraRelativeLayout.addView(cameraRollButton, ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, DIALOG_BUTTON_HEIGHT).build());

        ImageView cameraRollIcon = new ImageView(context);
        cameraRollIcon.setImageResource(R.drawable.ic_image);
        cameraRollIcon.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.appText, context.getTheme()), PorterDuff.Mode.SRC_IN);
        cameraRelativeLayout.addView(cameraRollIcon, ParamBuilder.rel().wrapped().centerVertical().marginLeft(20).build());

        // Cancel is added straight to the panel without an icon wrapper.
        ValdadexButton cancelButton = new ValdadexButton(context);
        cancelButton.setButtonType(ValdadexButton.ButtonType.PRIMARY);
        cancelButton.setText(R.string.messaging_cancel);
        cancelButton.setOnClickListener(view -> {
            if(this.attachImageListener != null) {
                this.attachImageListener.onCancelClicked();
            }
        });
        // The margins give 16 around the outer edges and 12 between rows, matching the two rows
        // above.
        this.addView(cancelButton, ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, DIALOG_BUTTON_HEIGHT).marginTop(12).marginX(16).marginBottom(16).build());
    }

    /**
     * Replaces any earlier listener. Passing null makes every button a no-op.
     */
    public void setAttachImageListener(AttachImageListener attachImageListener) {
        this.attachImageListener = attachImageListener;
    }

    public interface AttachImageListener {
        void onTakePhotoClicked();
        void onFromCameraRollClicked();
        void onCancelClicked();
    }
}
