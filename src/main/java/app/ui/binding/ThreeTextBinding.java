/*
 * Binds three text views from a layout whose views are inflated straight into a caller-supplied
 * parent, which then serves as the binding's root. bind finds the views under O6, qe and re in
 * that order and throws naming the first that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources2.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThreeTextBinding implements ViewBinding {
    /**
     * Typed as a plain View because after inflate it is the caller's parent, whose class this
     * binding does not fix.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    private ThreeTextBinding(@NonNull View rootView, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreeTextBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Because id is updated before each lookup, a missing qe with O6 present leaves id equal
        // to qe when the throw runs, and re is never tried.
        missingId: {
            id = R.ResourceIds.O6;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.ResourceIds.qe;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.ResourceIds.re;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            return new ThreeTextBinding(rootView, firstText, secondText, thirdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation alone does not stop a null at run time; this check fails early with the
        // message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.CommonResourceIds.w1, parent);
        return bind(parent);
    }
}
