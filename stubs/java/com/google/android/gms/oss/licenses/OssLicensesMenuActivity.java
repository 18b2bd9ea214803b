// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity (com.google.android.gms.oss.licenses):
// an activity that shows the title and a plain note, as no licence list is bundled here.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OssLicensesMenuActivity extends Activity {
    private static String title = "Open source licenses";

    public static void setActivityTitle(String activityTitle) {
        title = activityTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(title);
        TextView text = new TextView(this);
        text.setText(title);
        setContentView(text);
    }
}
