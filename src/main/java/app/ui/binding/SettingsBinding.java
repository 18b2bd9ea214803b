/*
 * Binds a layout with a NestedScrollView root holding a Compose view, five criteria rows, an edit
 * text, a linear layout, two face switches, a material switch and two labels. inflate, with or
 * without a parent, creates the tree, optionally attaches it and calls bind. bind looks up all
 * thirteen children in a fixed order, each nested inside the previous success, and only a full set
 * produces a binding. A missing child raises a NullPointerException that names the first ID
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valdadex.valdadex.screens.profile.user.components.CriteriaRowView;
import com.valdadex.valdadex.screens.profile.user.components.FaceSwitch;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class SettingsBinding implements ViewBinding {
    /**
     * The root type is NestedScrollView, so getRoot hands callers the scroll container rather than
     * the content inside it.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * composeView is the first lookup, so a layout without it fails before any other child is
     * checked.
     */
    @NonNull
    public final ComposeView composeView;

    /**
     * The five criteria rows share one type and differ only by resource ID, as do the two
     * FaceSwitch fields. Swapping their IDs still compiles and binds without error, but each field
     * then refers to a different row.
     */
    @NonNull
    public final CriteriaRowView criteriaFirst;

    @NonNull
    public final EditText editText;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final CriteriaRowView criteriaSecond;

    @NonNull
    public final FaceSwitch faceSwitchFirst;

    @NonNull
    public final CriteriaRowView criteriaThird;

    @NonNull
    public final SwitchMaterial switchMaterial;

    @NonNull
    public final FaceSwitch faceSwitchSecond;

    @NonNull
    public final CriteriaRowView criteriaFourth;

    @NonNull
    public final CriteriaRowView criteriaFifth;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    /**
     * The parameter order matches both the field order and the lookup order in bind. A change to
     * the list has to be made in the constructor signature, the assignments and the constructor
     * call at the end of bind.
     */
    private SettingsBinding(@NonNull NestedScrollView rootView,
                            @NonNull ComposeView composeView,
                            @NonNull CriteriaRowView criteriaFirst, @NonNull EditText editText,
                            @NonNull LinearLayout linearLayout,
                            @NonNull CriteriaRowView criteriaSecond,
                            @NonNull FaceSwitch faceSwitchFirst,
                            @NonNull CriteriaRowView criteriaThird,
                            @NonNull SwitchMaterial switchMaterial,
                            @NonNull FaceSwitch faceSwitchSecond,
                            @NonNull CriteriaRowView criteriaFourth,
                            @NonNull CriteriaRowView criteriaFifth, @NonNull TextView firstLabel,
                            @NonNull TextView secondLabel) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.criteriaFirst = criteriaFirst;
        this.editText = editText;
        this.linearLayout = linearLayout;
        this.criteriaSecond = criteriaSecond;
        this.faceSwitchFirst = faceSwitchFirst;
        this.criteriaThird = criteriaThird;
        this.switchMaterial = switchMaterial;
        this.faceSwitchSecond = faceSwitchSecond;
        this.criteriaFourth = criteriaFourth;
        this.criteriaFifth = criteriaFifth;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // parent contributes only layout params here; the root is added below when attachToParent
        // is true, which requires parent to be non-null.
        View root = inflater.inflate(CommonResourceIds.settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View root) {
        // id always holds the ID of the lookup in progress, so it names the first child missing.
        // For example, with composeView, the first criteria row and editText found but
        // linearLayout missing, the chain ends at settingsLinearLayout, that name appears in the
        // message, and the nine later views are not looked up at all.
        int id;
        id = ResourceIds.settingsComposeView;
        // findChildViewById searches root's descendants, never root itself, and its result is cast
        // to the variable's type. A view with the right ID but the wrong class, such as a plain
        // switch carrying settingsSwitchMaterial, throws ClassCastException here.
        ComposeView composeView = ViewBindings.findChildViewById(root, id);
        if (composeView != null) {
            id = ResourceIds.settingsCriteriaFirst;
            CriteriaRowView criteriaFirst = ViewBindings.findChildViewById(root, id);
            if (criteriaFirst != null) {
                id = ResourceIds.settingsEditText;
                EditText editText = ViewBindings.findChildViewById(root, id);
                if (editText != null) {
                    id = ResourceIds.settingsLinearLayout;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(root, id);
                    if (linearLayout != null) {
                        id = ResourceIds.settingsCriteriaSecond;
                        CriteriaRowView criteriaSecond = ViewBindings.findChildViewById(root, id);
                        if (criteriaSecond != null) {
                            id = ResourceIds.settingsFaceSwitchFirst;
                            FaceSwitch faceSwitchFirst = ViewBindings.findChildViewById(root, id);
                            if (faceSwitchFirst != null) {
                                id = ResourceIds.settingsCriteriaThird;
                                CriteriaRowView criteriaThird = ViewBindings.findChildViewById(root, id);
                                if (criteriaThird != null) {
                                    id = ResourceIds.settingsSwitchMaterial;
                                    SwitchMaterial switchMaterial = ViewBindings.findChildViewById(root, id);
                                    if (switchMaterial != null) {
                                        id = ResourceIds.settingsFaceSwitchSecond;
                                        FaceSwitch faceSwitchSecond = ViewBindings.findChildViewById(root, id);
                                        if (faceSwitchSecond != null) {
                                            id = ResourceIds.settingsCriteriaFourth;
                                            CriteriaRowView criteriaFourth = ViewBindings.findChildViewById(root, id);
                                            if (criteriaFourth != null) {
                                                id = ResourceIds.settingsCriteriaFifth;
                                                CriteriaRowView criteriaFifth = ViewBindings.findChildViewById(root, id);
                                                if (criteriaFifth != null) {
                                                    id = ResourceIds.settingsFirstLabel;
                                                    TextView firstLabel = ViewBindings.findChildViewById(root, id);
                                                    if (firstLabel != null) {
                                                        id = ResourceIds.settingsSecondLabel;
                                                        TextView secondLabel = ViewBindings.findChildViewById(root, id);
                                                        if (secondLabel != null) {
                                                            // The root is cast to NestedScrollView only after
                                                            // all thirteen children are found, so a wrong root
                                                            // type is reported last.
                                                            return new SettingsBinding((NestedScrollView) root, composeView,
                                                                    criteriaFirst, editText, linearLayout,
                                                                    criteriaSecond, faceSwitchFirst, criteriaThird,
                                                                    switchMaterial, faceSwitchSecond, criteriaFourth,
                                                                    criteriaFifth, firstLabel, secondLabel);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName gives the package:type/entry
        // form of id for the message.
        String missingId =
                root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
