/*
 * Gives typed, non-null handles to sixteen child views of a layout whose views are inflated
 * straight into a caller-supplied parent. inflate adds the layout's views to that parent and then
 * hands the parent to bind, so the parent becomes the binding's root. bind can also be called
 * directly on any view whose children hold the same ids. bind looks every view up in a fixed order
 * and either builds the binding with all of them or throws naming the first id it could not find;
 * the binding only stores the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.R;
import com.valdadex.valdadex.components.CampaignExpandingDescription;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The private constructor means bind and inflate are the only ways to get an instance, and every
 * field is final and set once.
 */
public final class CampaignExpandingDescriptionBinding implements ViewBinding {
    /**
     * The view bind was called with; after inflate it is the caller's parent rather than a view
     * created from the layout, which is why it is typed as a plain View.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final LinearLayout firstLayout;

    /**
     * Filled by the generic findChildViewById, which infers this type, so a view of another class
     * under id G3 makes bind throw ClassCastException rather than report a missing view.
     */
    @NonNull
    public final CampaignExpandingDescription description;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final LinearLayout secondLayout;

    /**
     * The binding only finds this list; nothing here sets its adapter, which is left to the
     * caller.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final LinearLayout fourthLayout;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final TextView seventhText;

    @NonNull
    public final LinearLayout fifthLayout;

    /**
     * Only stores the references; every lookup and null check happens in bind, so the constructor
     * performs no checks of its own.
     */
    private CampaignExpandingDescriptionBinding(@NonNull View rootView, @NonNull TextView firstText,
            @NonNull LinearLayout firstLayout, @NonNull CampaignExpandingDescription description,
            @NonNull TextView secondText, @NonNull ImageView firstImage,
            @NonNull LinearLayout secondLayout, @NonNull RecyclerView recyclerView,
            @NonNull TextView thirdText, @NonNull TextView fourthText,
            @NonNull LinearLayout thirdLayout, @NonNull ImageView secondImage,
            @NonNull TextView fifthText, @NonNull LinearLayout fourthLayout,
            @NonNull TextView sixthText, @NonNull TextView seventhText,
            @NonNull LinearLayout fifthLayout) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.firstLayout = firstLayout;
        this.description = description;
        this.secondText = secondText;
        this.firstImage = firstImage;
        this.secondLayout = secondLayout;
        this.recyclerView = recyclerView;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.thirdLayout = thirdLayout;
        this.secondImage = secondImage;
        this.fifthText = fifthText;
        this.fourthLayout = fourthLayout;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.fifthLayout = fifthLayout;
    }

    /**
     * Returns the same view bind received, so for a binding made by inflate this is the parent and
     * may hold views other than this layout's.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up each child with ViewBindings.findChildViewById, which searches the descendants of
     * rootView's children and never matches rootView itself; if rootView is not a ViewGroup every
     * lookup returns null and r1 is reported missing.
     */
    @NonNull
    public static CampaignExpandingDescriptionBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Each lookup first stores its id in id, so when a null result breaks out of the block, id
        // still names the missing view; for example, if r1 and R1 are found but G3 is not, id is
        // G3 when control reaches the throw and the later ids are never tried.
        missingId: {
            id = R.ResourceIds.r1;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.ResourceIds.R1;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.ResourceIds.G3;
            CampaignExpandingDescription description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.ResourceIds.M5;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.ResourceIds.P5;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.ResourceIds.p6;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.ResourceIds.q6;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.ResourceIds.r6;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.ResourceIds.s6;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = R.ResourceIds.k7;
            LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = R.ResourceIds.U7;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.ResourceIds.Dc;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = R.ResourceIds.Pe;
            LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourthLayout == null) {
                break missingId;
            }

            id = R.ResourceIds.Qe;
            TextView sixthText = ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }

            id = R.ResourceIds.Re;
            TextView seventhText = ViewBindings.findChildViewById(rootView, id);
            if (seventhText == null) {
                break missingId;
            }

            id = R.ResourceIds.Vf;
            LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
            if (fifthLayout == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded, so every argument handed to the
            // constructor is non-null and callers never get a partly filled binding.
            return new CampaignExpandingDescriptionBinding(rootView, firstText, firstLayout,
                    description, secondText, firstImage, secondLayout, recyclerView, thirdText,
                    fourthText, thirdLayout, secondImage, fifthText, fourthLayout, sixthText,
                    seventhText, fifthLayout);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // an id these resources do not know makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Uses the two-argument inflate, which attaches the inflated views to parent and returns
     * parent; that return value is ignored and parent itself is bound, so lookups run over all of
     * parent's children.
     */
    @NonNull
    public static CampaignExpandingDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation is not enforced at run time, so this check makes a null parent fail here
        // with the message parent rather than somewhere inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Calling this twice on one parent adds a second copy of the views; bind then returns, for
        // each id, the first match in parent's child order.
        inflater.inflate(R.CommonResourceIds.B2, parent);
        return bind(parent);
    }
}
