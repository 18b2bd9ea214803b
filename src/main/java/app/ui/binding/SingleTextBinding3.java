/*
 * Binds a layout holding one message TextView, inflated straight into a given parent that then
 * serves as the root; bind finds the text view by id or throws, naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

public final class SingleTextBinding3 implements ViewBinding {

    @NonNull
    public final TextView messageText;

    @NonNull
    private final View rootView;

    private SingleTextBinding3(@NonNull View view, @NonNull TextView textView) {
        this.rootView = view;
        this.messageText = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding3 bind(@NonNull View view) {
        int id = R.ResourceIds.messageText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // No cast is made on view, so the root may be of any View type.
            return new SingleTextBinding3(view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SingleTextBinding3 inflate(@NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup viewGroup) {
        // Checked explicitly because @NonNull is not enforced at run time; a null parent fails
        // here with the message parent.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // Inflated straight into the parent, so the parent is bound as root.
        layoutInflater.inflate(R.CommonResourceIds.singleText, viewGroup);
        return bind(viewGroup);
    }
}
