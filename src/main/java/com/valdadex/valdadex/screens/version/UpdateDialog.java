/*
 * Shows a dialog that cannot be dismissed, tells the user an update is required, and offers one
 * button that opens the app's store link in the Play Store app. The static show method skips
 * creating a dialog while a shared flag is set. onResume sets that flag and onPause clears it, so
 * only a dialog that is currently resumed blocks new ones. Resuming also tags the version screen
 * for analytics.
 */
package com.valdadex.valdadex.screens.version;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexButton;
import com.valdadex.valdadex.components.ValdadexTextView;
import com.valdadex.valdadex.managers.AnalyticsManager;
import com.valdadex.valdadex.managers.ConfigManager;
import com.valdadex.valdadex.util.ValdadexFont;

public class UpdateDialog extends DialogFragment implements View.OnClickListener {

    /**
     * This flag is shared by every instance and is true only between a dialog's onResume and
     * onPause. A show call made before a dialog has resumed, or while it is paused in the store,
     * is not blocked.
     */
    private static boolean SHOW_ONCE = false;

    public static void show(AppCompatActivity activity) {
        if (UpdateDialog.SHOW_ONCE) {
            return;
        }

        UpdateDialog dialog = new UpdateDialog();
        dialog.show(activity.getSupportFragmentManager(), "update");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close the dialog. The install button is its only
        // control, and clicking it leaves the dialog open.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.screen_version_update, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ValdadexButton installButton = view.findViewById(R.id.version_install);
        installButton.setButtonType(ValdadexButton.ButtonType.PRIMARY);
        // The fragment is the listener, so clicks arrive in onClick below.
        installButton.setOnClickListener(this);

        ((ValdadexTextView) view.findViewById(R.id.version_title)).setTypeface(ValdadexFont.BOLD);
        ((ValdadexTextView) view.findViewById(R.id.tv_message)).setText(R.string.version_update_message_forced);
    }

    @Override
    public void onResume() {
        super.onResume();
        UpdateDialog.SHOW_ONCE = true;
        AnalyticsManager.INSTANCE.tagScreen(AnalyticsManager.SCREEN.VERSION);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag here means that leaving for the store lets show create a dialog again
        // until this one resumes.
        UpdateDialog.SHOW_ONCE = false;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(ConfigManager.Links.GOOGLE_PLAY.getLink()));
        // Pinning the intent to the Play Store package keeps browsers from handling the link. When
        // that package cannot handle the intent, startActivity throws ActivityNotFoundException.
        intent.setPackage("com.android.vending");

        startActivity(intent);
    }
}
