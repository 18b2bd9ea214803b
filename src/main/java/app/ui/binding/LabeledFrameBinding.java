/*
 * Binds an existing labeled frame view, giving typed access to its content layout, title and
 * subtitle under a FrameLayout root. There is no inflate method here, so callers inflate the
 * layout elsewhere and pass the result to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

/** View binding for the labeled frame layout. */
public final class LabeledFrameBinding implements ViewBinding
{
    private final FrameLayout root;
    public final LinearLayout contentLayout;
    public final TextView titleView;
    public final TextView subtitleView;

    private LabeledFrameBinding(FrameLayout root,LinearLayout contentLayout,TextView titleView,TextView subtitleView)
    {
        this.root=root;
        this.contentLayout=contentLayout;
        this.titleView=titleView;
        this.subtitleView=subtitleView;
    }

    public static LabeledFrameBinding bind(View view)
    {
        // Content, title and subtitle are checked in that order; the first one not found is named
        // in the NullPointerException, and the rest are not searched.
        int sel=ResourceIds.labeledFrameContent;
        LinearLayout up0=(LinearLayout)ViewBindings.findChildViewById(view,sel);
        if(up0!=null)
        {
            sel=ResourceIds.labeledFrameTitle;
            TextView up1=(TextView)ViewBindings.findChildViewById(view,sel);
            if(up1!=null)
            {
                sel=ResourceIds.labeledFrameSubtitle;
                TextView up2=(TextView)ViewBindings.findChildViewById(view,sel);
                // The root cast needs the given view to be a FrameLayout.
                if(up2!=null) return new LabeledFrameBinding((FrameLayout)view,up0,up1,up2);
            }
        }
        String missing=view.getResources().getResourceName(sel);
        throw new NullPointerException("Missing required view with ID: "+missing);
    }

    @Override
    public FrameLayout getRoot() { return root; }
}
