/*
 * Static setters that assign straight into UserOverviewActivity fields: setPresenter fills
 * firebasePerf, setViewModelFactory fills realm.
 */
package profile;

import io.realm.kotlin.Realm;

import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity;

import la.FirebaseAuthClient;

public abstract class UserOverviewBindings {

    public static void setPresenter(UserOverviewActivity act, FirebaseAuthClient presenter) {
        act.firebasePerf = presenter;
    }

    public static void setViewModelFactory(UserOverviewActivity act, Realm realm) {
        act.realm = realm;
    }

}
