/*
 * Binds an already inflated view whose root is a FrameLayout holding one required LinearLayout,
 * exposed as contentLayout; there is no inflate method, so bind is the only entry point.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

/** View binding for the linear frame layout. */
public final class LinearFrameBinding implements ViewBinding
{
    private final FrameLayout root;
    public final LinearLayout contentLayout;

    private LinearFrameBinding(FrameLayout root,LinearLayout contentLayout)
    {
        this.root=root;
        this.contentLayout=contentLayout;
    }

    public static LinearFrameBinding bind(View view)
    {
        int sel=ResourceIds.linearFrameContent;
        LinearLayout up0=(LinearLayout)ViewBindings.findChildViewById(view,sel);
        if(up0==null)
        {
            String missing=view.getResources().getResourceName(sel);
            throw new NullPointerException("Missing required view with ID: "+missing);
        }
        // The root cast happens after the lookup, so a missing child is reported before a wrong
        // root type.
        return new LinearFrameBinding((FrameLayout)view,up0);
    }

    @Override
    public FrameLayout getRoot() { return root; }
}
