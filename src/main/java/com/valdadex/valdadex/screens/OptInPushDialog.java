/*
 * Shows a centered dialog that asks the user to opt into push notifications. Touching outside the
 * dialog does not close it. The left button only dismisses it. The right button turns on the
 * SellingFirstBid and SellingAllBids notification tags and then dismisses. Any dismissal,
 * whichever button was used, runs onDismiss, which stores true under OPT_IN_PUSH_DIALOG_DISPLAYED.
 */
package com.valdadex.valdadex.screens;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.evdelix.toolkit.storeage.StorageHelper;
import com.evdelix.toolkit.view.ViewHelper;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.databinding.DialogPushOptInBinding;
import com.valdadex.valdadex.managers.NotificationController;

public class OptInPushDialog extends DialogFragment implements View.OnClickListener {

    /**
     * StorageHelper key for the boolean flag recording that this dialog has been closed at least
     * once.
     */
    public static String OPT_IN_PUSH_DIALOG_DISPLAYED = "opt_in_push_dialog_displayed";



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, ViewHelper.px(20.0F), 0, ViewHelper.px(20.0F));
            // ADJUST_RESIZE makes the dialog window resize when the soft keyboard opens instead of
            // being covered by it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Outside touches no longer close the dialog, so only the buttons or a cancel through the
        // dialog can close it.
        getDialog().setCanceledOnTouchOutside(false);

        DialogPushOptInBinding views = DialogPushOptInBinding.inflate(inflater);
        // Both buttons share this fragment as listener; onClick tells them apart by view id.
        views.buttonLeft.setOnClickListener(this);
        views.buttonRight.setOnClickListener(this);
        return views.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs for every dismissal path, including a cancel, so the flag ends up true whether the
        // user accepted or declined.
        StorageHelper.setBool(OPT_IN_PUSH_DIALOG_DISPLAYED, true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_left) {
            // dismiss
            dismiss();
        } else if (id == R.id.button_right) {
            // Both tags are set on one editor and written together by apply().
            NotificationController.Editor editor = NotificationController.editTags();
            editor.set(NotificationController.Event.SellingFirstBid, true);
            editor.set(NotificationController.Event.SellingAllBids, true);
            editor.apply();

            StorageHelper.setBool(OPT_IN_PUSH_DIALOG_DISPLAYED, true);
            dismiss();
        }
    }
}
