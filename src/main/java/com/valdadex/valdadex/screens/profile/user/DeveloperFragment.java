/*
 * Provides a developer settings screen with two controls. The URL field is filled from the default
 * shared preferences key dev_url. Pressing the keyboard's Done action stores the edited value and
 * opens a dialog whose Restart button schedules HomeActivity to launch shortly and then ends the
 * process. A second view sends a POST to api/error/serverclosed through ServiceManager and only
 * logs what the callback reports.
 */
package com.valdadex.valdadex.screens.profile.user;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.evdelix.apimanager.GsonObject;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.string.StringHelper;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.network.ServiceManager;
import com.valdadex.valdadex.network.ValdadexCallback;
import com.valdadex.valdadex.screens.ValdadexFragment;
import com.valdadex.valdadex.screens.home.HomeActivity;

public class DeveloperFragment extends ValdadexFragment
{

    @Override protected int getPageTitle()
    {
        return R.string.title_developer;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState)
    {
        super.onCreateView(savedInstanceState);

        setContentView(R.layout.screen_developer);

        // Reads the saved server URL so the field shows it; when the key is absent, the default
        // passed here is used.
        String devServerUrl = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("dev_url", "");

        EditText editText = getViewById(R.id.developer_settings_url_edit_text);
        editText.setText(devServerUrl);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
/** @noinspection ALL*/
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                boolean handled = false;

                // Only the Done action is handled; returning false for other actions leaves them
                // to the editor's normal behaviour.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    EditText editText = (EditText) v;
                    String value = editText.getText().toString();
                    // When StringHelper.notNull accepts the value, a trailing slash is appended if
                    // missing; for example "abc" becomes "abc/" while "abc/" is kept as is.
                    if (StringHelper.notNull(value))
                        if (!value.endsWith("/"))
                            value = value.concat("/");

                    RLog.e("Setting dev url to " + value);

                    // apply() writes in the background, and this method does nothing else with the
                    // new value, so the restart dialog follows.
                    sharedPreferences.edit().putString("dev_url", value).apply();

                    showRestartDialog();

                    handled = true;
                }
                return handled;
            }

        });

        View fab = findViewById(R.id.developer_maintenence);
        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                RLog.star("Calling Server error");

                // Posts with no body; the callback only logs the success flag, code, both messages
                // and data, and changes nothing on screen.
                ServiceManager.getInstance().POST("api/error/serverclosed", null, new ValdadexCallback()
                {
                    @Override public void onResult(boolean success, int code, String userMessage, String errorMessage, GsonObject data)
                    {
                        RLog.star("ERROR CALLBACK", success, code, userMessage, errorMessage, data);
                    }
                });
            }
        });


    }

    /** @noinspection ConstantConditions*/
    private void showRestartDialog()
    {
        // The dialog offers only a positive Restart button, so dismissing it keeps the saved URL
        // without restarting.
        new MaterialAlertDialogBuilder(getActivity())
                .setTitle("Changes saved")
                .setMessage("Application must be restarted for changes to take effect")
                .setPositiveButton("Restart", new DialogInterface.OnClickListener()
                {
                    @Override public void onClick(DialogInterface dialog, int which)
                    {
                        restartApplication();
                    }
                })
                .create().show();
    }

    /**
     * Relaunches the app by scheduling HomeActivity through AlarmManager and then terminating the
     * current process.
     */
    private void restartApplication()
    {
        Activity context = getActivity();
        Intent mStartActivity = new Intent(context, HomeActivity.class);
        int mPendingIntentId = 0;
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching pending intent
        // before a new one is made, so a repeated restart does not reuse an old one.
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_CANCEL_CURRENT);
        // The alarm fires 500 ms after the current wall-clock time in RTC mode. It must be set
        // before System.exit, since that pending intent is what starts HomeActivity once the
        // process is gone.
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        /** @noinspection ConstantConditions*/
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, mPendingIntent);
        System.exit(0);
    }
}
