/*
 * Binds the item card layout: two dividers, a title, leading and trailing icons, and three views
 * named for a color background, a gradient and a multicolor image, all under a ConstraintLayout
 * root. inflate inflates the card detached, attaches it on request and hands it to bind. bind
 * looks up the eight children one after another and builds the binding only when every one is
 * found. The first missing child ends the search and is named in the thrown exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

/** View binding for the item card layout. */
public final class ItemCardBinding implements ViewBinding
{
    private final ConstraintLayout root;
    /**
     * Typed as plain Views, so these children may be any view type with the matching IDs.
     */
    public final View dividerTop;
    public final View dividerBottom;
    public final TextView titleView;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final View colorBackground;
    public final ImageView gradient;
    public final ImageView multicolor;

    private ItemCardBinding(ConstraintLayout root,View dividerTop,View dividerBottom,TextView titleView,ImageView leadingIcon,ImageView trailingIcon,View colorBackground,ImageView gradient,ImageView multicolor)
    {
        this.root=root;
        this.dividerTop=dividerTop;
        this.dividerBottom=dividerBottom;
        this.titleView=titleView;
        this.leadingIcon=leadingIcon;
        this.trailingIcon=trailingIcon;
        this.colorBackground=colorBackground;
        this.gradient=gradient;
        this.multicolor=multicolor;
    }

    public static ItemCardBinding bind(View view)
    {
        // Eight nested lookups; for example, if the title is missing, the two dividers have
        // already been found, sel holds the title ID, and the exception names it without looking
        // up the icons or the last three views.
        int sel=ResourceIds.itemCardDividerTop;
        View up0=ViewBindings.findChildViewById(view,sel);
        if(up0!=null)
        {
            sel=ResourceIds.itemCardDividerBottom;
            View up1=ViewBindings.findChildViewById(view,sel);
            if(up1!=null)
            {
                sel=ResourceIds.itemCardTitle;
                TextView up2=(TextView)ViewBindings.findChildViewById(view,sel);
                if(up2!=null)
                {
                    sel=ResourceIds.itemCardLeadingIcon;
                    ImageView up3=(ImageView)ViewBindings.findChildViewById(view,sel);
                    if(up3!=null)
                    {
                        sel=ResourceIds.itemCardTrailingIcon;
                        ImageView up4=(ImageView)ViewBindings.findChildViewById(view,sel);
                        if(up4!=null)
                        {
                            // These three IDs come from a different resource class than the
                            // earlier five, but the lookup and failure handling are the same.
                            sel=com.valdadex.valdadex.R.id.itemCardColorBackground;
                            View up5=ViewBindings.findChildViewById(view,sel);
                            if(up5!=null)
                            {
                                sel=com.valdadex.valdadex.R.id.itemCardGradient;
                                ImageView up6=(ImageView)ViewBindings.findChildViewById(view,sel);
                                if(up6!=null)
                                {
                                    sel=com.valdadex.valdadex.R.id.itemCardMulticolor;
                                    ImageView up7=(ImageView)ViewBindings.findChildViewById(view,sel);
                                    // The view is cast to ConstraintLayout only here, after all
                                    // eight lookups succeed.
                                    if(up7!=null)
                                        return new ItemCardBinding((ConstraintLayout)view,up0,up1,up2,up3,up4,up5,up6,up7);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missing=view.getResources().getResourceName(sel);
        throw new NullPointerException("Missing required view with ID: "+missing);
    }

    public static ItemCardBinding inflate(LayoutInflater inflater,ViewGroup parent,boolean attachToParent)
    {
        // The parent only supplies layout parameters here; with attachToParent true, a null parent
        // makes addView throw.
        View view=inflater.inflate(CommonResourceIds.itemCard,parent,false);
        if(attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() { return root; }
}
