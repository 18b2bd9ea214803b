/*
 * Binds the compose host layout, exposing its Compose view and an inner frame container under a
 * FrameLayout root. Both inflate overloads funnel into one path that inflates detached, optionally
 * adds the view to the parent, then calls bind. bind requires both children before it builds the
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

/** View binding for the compose host layout. */
public final class ComposeHostBinding implements ViewBinding
{
    private final FrameLayout root;
    public final ComposeView composeView;
    public final FrameLayout container;

    private ComposeHostBinding(FrameLayout root,ComposeView composeView,FrameLayout container)
    {
        this.root=root;
        this.composeView=composeView;
        this.container=container;
    }

    public static ComposeHostBinding bind(View view)
    {
        int sel=ResourceIds.composeView;
        ComposeView up0=(ComposeView)ViewBindings.findChildViewById(view,sel);
        if(up0!=null)
        {
            // Reached only after the Compose view is found; if the container is then missing, sel
            // names the container ID in the error.
            sel=ResourceIds.composeContainer;
            FrameLayout up1=(FrameLayout)ViewBindings.findChildViewById(view,sel);
            if(up1!=null) return new ComposeHostBinding((FrameLayout)view,up0,up1);
        }
        String missing=view.getResources().getResourceName(sel);
        throw new NullPointerException("Missing required view with ID: "+missing);
    }

    public static ComposeHostBinding inflate(LayoutInflater inflater)
    {
        // No parent and no attaching, so the caller must add getRoot() to a view tree itself.
        return inflate(inflater,null,false);
    }

    public static ComposeHostBinding inflate(LayoutInflater inflater,ViewGroup parent,boolean attachToParent)
    {
        View view=inflater.inflate(CommonResourceIds.composeHost,parent,false);
        if(attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() { return root; }
}
