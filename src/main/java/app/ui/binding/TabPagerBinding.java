/*
 * Binds a MagicIndicator and a ViewPager found under a ConstraintLayout root. Only bind is
 * offered, so the caller supplies a view that is already inflated. bind finds both children by id
 * and builds the instance through the private constructor, or throws naming whichever id was
 * missing first.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.resources2.ResourceIds;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final ViewPager pager;

    private TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull MagicIndicator indicator,
            @NonNull ViewPager pager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // If the indicator is found but ResourceIds.cg is not, id holds cg when control leaves
            // the block, so the message names the pager.
            id = ResourceIds.T8;
            MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = ResourceIds.cg;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new TabPagerBinding((ConstraintLayout) rootView, indicator, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
