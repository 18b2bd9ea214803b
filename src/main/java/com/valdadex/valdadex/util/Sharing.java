/*
 * Opens the system share chooser with a profile link built from the user's id and alias, with
 * spaces turned into hyphens, so "Blue Shop" becomes "Blue-Shop". The link is sent as both subject
 * and text of a plain-text ACTION_SEND. The chooser title comes from the given string resource.
 */
package com.valdadex.valdadex.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.ShareActionProvider;

import com.valdadex.valdadex.models.user.User;

public class Sharing {

    public static void shareViaEmail(User user, Activity activity, int appNameResourceID){
        String url =  "https://www.marketplace.example/profile/items/"+user.getId()+"/"+user.getAlias().replace(' ', '-');

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, url);
        emailIntent.putExtra(Intent.EXTRA_TEXT, url);

        ShareActionProvider myShareActionProvider = new ShareActionProvider(activity);
        myShareActionProvider.setShareIntent(emailIntent);
        activity.startActivity(Intent.createChooser(emailIntent, activity.getResources().getString(appNameResourceID)));
    }
}
