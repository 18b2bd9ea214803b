/*
 * Static helpers that start other apps through implicit intents: copying text to the clipboard,
 * finding a share target by package, opening web pages, the dialer, maps and email. Map and email
 * launches are built by two small builders. Each builder keeps its intent or URI as it is
 * configured and starts an activity only when launch is called.
 */
package com.evdelix.toolkit.android;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class AndroidServices {

    private static String TAG = "AndroidServices";

    private AndroidServices() {

    }

    /**
     * Unchecked cast of getSystemService's result; a wrong type parameter fails with
     * ClassCastException at the caller.
     */
    public static <T> T getService(String service, Context context) {
        Object obj = context.getSystemService(service);
        return (T)obj;
    }


    public static void copyToClipboard(String data, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Sets a plain-text clip labelled Text, which replaces the clipboard's current primary
        // clip.
        ClipData clip = ClipData.newPlainText("Text", data);
        clipboard.setPrimaryClip(clip);
    }

    /**
     Returns the first share target whose package name contains the given name, or null if there is none
     */
    public static ResolveInfo getInfoForPackage(String name, Context context) {
        PackageManager packageManager = context.getPackageManager();
        // A send intent with any MIME type lists every activity that can receive shared content.
        // The match is a substring test, so a short name can match several packages and query
        // order decides which one wins.
        Intent testIntent = new Intent(Intent.ACTION_SEND);
        testIntent.setType("*/*");
        List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent, 0);

        for(int i = 0; i < list.size(); i++) {
            ResolveInfo info = list.get(i);
            if(info.activityInfo.packageName.contains(name)) {
                return info;
            }
        }
        return null;
    }

    public static boolean openURL(String url, Context context) {
        final String prefix = "https://";
        if(!(url.startsWith("http://") || url.startsWith("https://")))
            url = prefix + url;
		/*get our intent which opens our web browser in our case any web browser
        with the link that was clicked*/
        Intent i1 = new Intent(Intent.ACTION_VIEW,Uri.parse(url));

        // Returns false instead of calling startActivity when no app handles the URI.
        if(i1.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }

        ActivityInfo info = i1.resolveActivityInfo(context.getPackageManager(), i1.getFlags());
        // An activity that is not exported cannot be started from another app, so false is
        // returned instead.
        if(info.exported) {
            context.startActivity(i1);
        } else {
            return false;
        }
        return true;
    }

    public static void startPhone(Context context, String number) {
        context.startActivity(createPhoneIntent(number));
    }


    private static Intent createPhoneIntent(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
        intent.setData(Uri.parse("tel:" + number));
        return intent;
    }

    public static void startMap(Context context, double lat, double lng) {
        context.startActivity(createMapIntent("geo:" + lat + "," + lng));
    }

    public static void startMapWithMarker(Context context, double lat, double lng, String label) {
        // Builds the same URI that MapBuilder produces for one call to addMarker.
        context.startActivity(createMapIntent("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(Label+" + label + ")"));
    }

    public static MapBuilder startMapBuilder(double lat, double lng) {
        return new MapBuilder(lat, lng);
    }

    private static Intent createMapIntent(String uri) {
        Uri gmmIntentUri = Uri.parse(uri);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        mapIntent.setData(gmmIntentUri);
        return mapIntent;
    }

    public static void startEmail(Context context, String recipient, String subject) {
        // The single recipient becomes a one-element array, and the intent is launched through a
        // chooser.
        startEmailBuilder().setRecipient(recipient).setSubject(subject).launch(context);
    }

    /*
     Pass an email builder for a more verbose way to start emails using different parameters
     */
    public static EmailBuilder startEmailBuilder() {
        return new EmailBuilder();
    }

    public static class EmailBuilder {

        // this is what we are building!
        private Intent intent = new Intent(Intent.ACTION_SENDTO);

        private EmailBuilder() {
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        }

        public EmailBuilder setSubject(String subject) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            return this;
        }

        public EmailBuilder setRecipient(String recipient) {
            // EXTRA_EMAIL takes an array. This method and setRecipients write the same extra, so
            // the later call replaces the earlier one.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
            return this;
        }

        public EmailBuilder setRecipients(String[] recipients) {
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
            return this;
        }

        public EmailBuilder setMessage(String message) {
            intent.putExtra(Intent.EXTRA_TEXT, message);
            return this;
        }

        public EmailBuilder setHTMLMessage(String html) {
            // Stored alongside any EXTRA_TEXT from setMessage; both extras can be set.
            intent.putExtra(Intent.EXTRA_HTML_TEXT, html);
            return this;
        }

        // launches an email application chooser
        public void launch(Context context) {
            // Wraps the intent in a chooser with no title; launchDefault starts the intent
            // directly instead.
            context.startActivity(Intent.createChooser(intent, null));
        }

        public void launchDefault(Context context) {
            context.startActivity(intent);
        }

    }

    public static class MapBuilder {

        private StringBuilder uri;
        /**
         * True until the first parameter is added, so the first one is preceded by ? and later
         * ones by &.
         */
        private boolean first = true;

        private MapBuilder(double lat, double lng) {
            uri = new StringBuilder();
            uri.append("geo:").append(lat).append(",").append(lng);
        }

        public MapBuilder addMarker(double lat, double lng, String label) {
            uri.append(first ? "?" : "&");
            first = false;
            // For example, new MapBuilder(1.5, 2.0).addMarker(1.5, 2.0, "Home").setZoom(15) gives
            // geo:1.5,2.0?q=1.5,2.0(Label+Home)&z=15.
            uri.append("q=").append(lat).append(",").append(lng).append("(Label+").append(label).append(")");
            return this;
        }

        public MapBuilder setZoom(int zoom) {
            uri.append(first ? "?" : "&");
            first = false;
            uri.append("z=").append(zoom);
            return this;
        }

        public void launch(Context context) {
            // The URI string is parsed only here, so builder calls made before launch still change
            // what it opens.
            context.startActivity(createMapIntent(uri.toString()));
        }

    }

}
