/*
 * Declares one inject method that receives a UserOverviewActivity.
 */
package profile;

import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity;

public interface UserOverviewInjector {
    void inject(UserOverviewActivity activity);
}
