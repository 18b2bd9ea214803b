/*
 * Gives typed access to five views in a layout rooted at a ScrollView: a divider, a custom edit
 * text, a bottom-sheet picker, an info text view and an error text view. inflate and inflateAttach
 * build the layout and pass its root to bind. bind finds the five views by ID in declaration order
 * and builds the binding only if all are present; the first missing one is named in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.components.BottomSheetPicker;
import com.valdadex.valdadex.components.ValdadexEditText;
import com.valdadex.valdadex.components.ValdadexTextView;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class FormScrollBinding implements ViewBinding {
    @NonNull
    private final ScrollView root;
    @NonNull
    public final View divider;
    @NonNull
    public final ValdadexEditText editText;
    @NonNull
    public final BottomSheetPicker pickerView;
    @NonNull
    public final ValdadexTextView infoText;
    @NonNull
    public final TextView errorText;

    private FormScrollBinding(@NonNull ScrollView root, @NonNull View divider, @NonNull ValdadexEditText editText,
                          @NonNull BottomSheetPicker pickerView, @NonNull ValdadexTextView infoText,
                          @NonNull TextView errorText) {
        this.root = root;
        this.divider = divider;
        this.editText = editText;
        this.pickerView = pickerView;
        this.infoText = infoText;
        this.errorText = errorText;
    }

    @NonNull
    public static FormScrollBinding bind(@NonNull View rootView) {
        // Set by whichever lookup fails. Every path to the throw assigns it, so 0 is never
        // resolved.
        int missing = 0;
        // If the divider is absent, the later four lookups are skipped, so the message always
        // names the earliest missing ID.
        View divider = ViewBindings.findChildViewById(rootView, ResourceIds.form_divider);
        if (divider == null) {
            missing = ResourceIds.form_divider;
        } else {
            ValdadexEditText editText = ViewBindings.findChildViewById(rootView, ResourceIds.form_edit_text);
            if (editText == null) {
                missing = ResourceIds.form_edit_text;
            } else {
                BottomSheetPicker pickerView = ViewBindings.findChildViewById(rootView, ResourceIds.form_picker);
                if (pickerView == null) {
                    missing = ResourceIds.form_picker;
                } else {
                    ValdadexTextView infoText = ViewBindings.findChildViewById(rootView, ResourceIds.form_info_text);
                    if (infoText == null) {
                        missing = ResourceIds.form_info_text;
                    } else {
                        TextView errorText = ViewBindings.findChildViewById(rootView, ResourceIds.form_error_text);
                        if (errorText == null) {
                            missing = ResourceIds.form_error_text;
                        } else {
                            // The ScrollView cast happens after the five lookups; a root of a
                            // different type fails here with a ClassCastException.
                            return new FormScrollBinding((ScrollView) rootView, divider, editText, pickerView, infoText, errorText);
                        }
                    }
                }
            }
        }
        String name = rootView.getResources().getResourceName(missing);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    @NonNull
    public static FormScrollBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters are dropped and nothing is attached.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static FormScrollBinding inflateAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // parent only supplies layout parameters here. attachToRoot is false, so the returned view
        // is the ScrollView itself, which bind then receives.
        View view = inflater.inflate(CommonResourceIds.form_scroll, parent, false);
        if (attach) {
            // Throws a NullPointerException if attach is true but parent is null.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return root;
    }
}
