package com.valdadex.valdadex.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;

/**
 * Entry point for loading images with {@link GlideRequests} (what Glide's annotation processor
 * generates for the app). The requests are tied to the application: one manager is shared, started
 * for the life of the process; callers pass a view, fragment or activity only for its context.
 */
public final class GlideApp {
    private static GlideRequests requests;

    private GlideApp() {
    }

    @NonNull
    public static synchronized GlideRequests with(@NonNull Context context) {
        if (requests == null) {
            Context app = context.getApplicationContext();
            Lifecycle started = new Lifecycle() {
                @Override
                public void addListener(@NonNull LifecycleListener listener) {
                    listener.onStart();
                }

                @Override
                public void removeListener(@NonNull LifecycleListener listener) {
                }
            };
            requests = new GlideRequests(Glide.get(app), started, Collections::emptySet, app);
        }
        return requests;
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return with((Context) activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return with(fragment.requireContext());
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return with(view.getContext());
    }
}
