/*
 * Binds an ImageView, a FrameLayout, two TextViews, a plain View and an EditText after the layout
 * CommonResourceIds.V2 has been inflated into a parent the caller supplies. Unlike the other
 * bindings, the root is the parent itself: inflate attaches the layout's views to parent and then
 * calls bind(parent). getRoot therefore returns that parent, typed as View. bind can also run on
 * any view that already holds these children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class SearchFieldBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView subtitleText;

    private SearchFieldBinding(@NonNull View rootView, @NonNull ImageView imageView,
            @NonNull FrameLayout frameLayout, @NonNull TextView titleText,
            @NonNull View dividerView, @NonNull EditText editText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.editText = editText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check gives a NullPointerException with the message "parent", because the
        // @NonNull annotation is not enforced at run time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the layout's views become parent's
        // children. bind then searches all of parent's children, including any it held before.
        inflater.inflate(CommonResourceIds.V2, parent);
        return bind(parent);
    }

    @NonNull
    public static SearchFieldBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id tracks the current lookup so the exception after the block names the first
            // missing view. For example, it names ResourceIds.g4 if the image, frame and title
            // views were found but the next one was not.
            id = ResourceIds.e2;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.g2;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = ResourceIds.F3;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.g4;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ResourceIds.C4;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = ResourceIds.P6;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // No cast is needed because the root field accepts any View.
            return new SearchFieldBinding(rootView, imageView, frameLayout, titleText, dividerView,
                    editText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
