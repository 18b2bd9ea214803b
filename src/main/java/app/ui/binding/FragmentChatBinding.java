/*
 * Inflates fragment_chat or binds an existing instance of it. The whole layout is a single
 * FragmentContainerView, so the binding exposes only that root, and no child views are looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.valdadex.valdadex.R;

/** View binding of layout/fragment_chat.xml. */
public final class FragmentChatBinding implements ViewBinding {
    @NonNull private final FragmentContainerView rootView;

    private FragmentChatBinding(@NonNull FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        // Here a true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatBinding bind(@NonNull View rootView) {
        // The only check is this cast, which throws ClassCastException if the root is not a
        // FragmentContainerView.
        return new FragmentChatBinding((FragmentContainerView) rootView);
    }
}
