/*
 * Binds a settings screen under a ConstraintLayout root. It holds a toolbar, six switches, two
 * cells, a big-icon cell, an underlined text view, two frames and two linear layouts. Both inflate
 * overloads produce the layout root and pass it to bind. bind looks up fifteen views by id in a
 * fixed order and stops at the first one missing, throwing with its resource name. Only when every
 * lookup succeeds does bind cast the root and call the constructor, which copies the views into
 * final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valdadex.valdadex.components.cell.BigIconCell;
import com.valdadex.valdadex.components.cell.ValdadexCell;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;
import com.valdadex.valdadex.screens.login.components.UnderlineTextView;

/**
 * getRoot returns the ConstraintLayout type itself, so callers can use it as a ConstraintLayout
 * without a cast.
 */
public final class SwitchSettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SwitchMaterial switchA;

    @NonNull
    public final ValdadexCell cellA;

    @NonNull
    public final BigIconCell bigIconCell;

    @NonNull
    public final LinearLayout layoutA;

    @NonNull
    public final SwitchMaterial switchB;

    @NonNull
    public final ValdadexCell cellB;

    @NonNull
    public final FrameLayout frameA;

    @NonNull
    public final LinearLayout layoutB;

    @NonNull
    public final UnderlineTextView underlineText;

    @NonNull
    public final FrameLayout frameB;

    @NonNull
    public final SwitchMaterial switchC;

    @NonNull
    public final SimpleToolbar toolbar;

    @NonNull
    public final SwitchMaterial switchD;

    @NonNull
    public final SwitchMaterial switchE;

    @NonNull
    public final SwitchMaterial switchF;

    /**
     * Arguments are matched by position only. Six are SwitchMaterial, two ValdadexCell, two
     * FrameLayout and two LinearLayout, so swapping any two of the same type still compiles and
     * wires the wrong view to a field.
     */
    private SwitchSettingsBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull SwitchMaterial switchMaterial, @NonNull ValdadexCell valdadexCell,
            @NonNull BigIconCell bigIconCell, @NonNull LinearLayout linearLayout,
            @NonNull SwitchMaterial switchMaterial2, @NonNull ValdadexCell valdadexCell2,
            @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout2,
            @NonNull UnderlineTextView underlineTextView, @NonNull FrameLayout frameLayout2,
            @NonNull SwitchMaterial switchMaterial3, @NonNull SimpleToolbar simpleToolbar,
            @NonNull SwitchMaterial switchMaterial4, @NonNull SwitchMaterial switchMaterial5,
            @NonNull SwitchMaterial switchMaterial6) {
        this.rootView = constraintLayout;
        this.switchA = switchMaterial;
        this.cellA = valdadexCell;
        this.bigIconCell = bigIconCell;
        this.layoutA = linearLayout;
        this.switchB = switchMaterial2;
        this.cellB = valdadexCell2;
        this.frameA = frameLayout;
        this.layoutB = linearLayout2;
        this.underlineText = underlineTextView;
        this.frameB = frameLayout2;
        this.switchC = switchMaterial3;
        this.toolbar = simpleToolbar;
        this.switchD = switchMaterial4;
        this.switchE = switchMaterial5;
        this.switchF = switchMaterial6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchSettingsBinding bind(@NonNull View view) {
        // id always holds the id of the current lookup, so when one returns null the throw reports
        // it. If switchD is missing, for example, the first twelve views are found, switchE and
        // switchF are never searched, and the message names switchD.
        int id = R.ResourceIds.switchA;
        // Each cast fixes the expected class; a view with the right id but another class throws
        // ClassCastException instead of reaching the missing-view message.
        SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(view, id);
        if (switchMaterial != null) {
            id = R.ResourceIds.cellA;
            ValdadexCell valdadexCell = (ValdadexCell) ViewBindings.findChildViewById(view, id);
            if (valdadexCell != null) {
                id = R.ResourceIds.bigIconCell;
                BigIconCell bigIconCell = (BigIconCell) ViewBindings.findChildViewById(view, id);
                if (bigIconCell != null) {
                    id = R.ResourceIds.layoutA;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.ResourceIds.switchB;
                        SwitchMaterial switchMaterial2 = (SwitchMaterial) ViewBindings.findChildViewById(view, id);
                        if (switchMaterial2 != null) {
                            id = R.ResourceIds.cellB;
                            ValdadexCell valdadexCell2 = (ValdadexCell) ViewBindings.findChildViewById(view, id);
                            if (valdadexCell2 != null) {
                                id = R.ResourceIds.frameA;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                if (frameLayout != null) {
                                    id = R.ResourceIds.layoutB;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout2 != null) {
                                        id = R.ResourceIds.underlineText;
                                        UnderlineTextView underlineTextView = (UnderlineTextView) ViewBindings.findChildViewById(view, id);
                                        if (underlineTextView != null) {
                                            id = R.ResourceIds.frameB;
                                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                            if (frameLayout2 != null) {
                                                id = R.ResourceIds.switchC;
                                                SwitchMaterial switchMaterial3 = (SwitchMaterial) ViewBindings.findChildViewById(view, id);
                                                if (switchMaterial3 != null) {
                                                    id = R.ResourceIds.toolbar;
                                                    SimpleToolbar simpleToolbar = (SimpleToolbar) ViewBindings.findChildViewById(view, id);
                                                    if (simpleToolbar != null) {
                                                        id = R.ResourceIds.switchD;
                                                        SwitchMaterial switchMaterial4 = (SwitchMaterial) ViewBindings.findChildViewById(view, id);
                                                        if (switchMaterial4 != null) {
                                                            id = R.ResourceIds.switchE;
                                                            SwitchMaterial switchMaterial5 = (SwitchMaterial) ViewBindings.findChildViewById(view, id);
                                                            if (switchMaterial5 != null) {
                                                                id = R.ResourceIds.switchF;
                                                                SwitchMaterial switchMaterial6 = (SwitchMaterial) ViewBindings.findChildViewById(view, id);
                                                                if (switchMaterial6 != null) {
                                                                    // The arguments go in lookup order, which matches
                                                                    // the constructor's parameter order. The root is
                                                                    // cast to ConstraintLayout only here, after all
                                                                    // fifteen lookups.
                                                                    return new SwitchSettingsBinding((ConstraintLayout) view, switchMaterial, valdadexCell,
                                                                            bigIconCell, linearLayout, switchMaterial2, valdadexCell2,
                                                                            frameLayout, linearLayout2, underlineTextView, frameLayout2,
                                                                            switchMaterial3, simpleToolbar, switchMaterial4, switchMaterial5,
                                                                            switchMaterial6);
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
            }
        }
        // Reached only through a null lookup; the resource name of the saved id is appended to the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SwitchSettingsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent and no attaching, returning a detached root.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
        // needs because it casts that view to ConstraintLayout. Attaching happens afterwards, and
        // only when asked.
        View root = inflater.inflate(R.CommonResourceIds.switchSettings, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
