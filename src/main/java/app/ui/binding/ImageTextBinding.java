/*
 * Binds the image text layout's icon and label under a ConstraintLayout root. Callers either bind
 * an existing view or inflate. Both inflate overloads inflate detached, attach only when asked,
 * then run bind, which fails on the first missing child.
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

/** View binding for the image text layout. */
public final class ImageTextBinding implements ViewBinding
{
    private final ConstraintLayout root;
    public final ImageView icon;
    public final TextView label;

    private ImageTextBinding(ConstraintLayout root,ImageView icon,TextView label)
    {
        this.root=root;
        this.icon=icon;
        this.label=label;
    }

    public static ImageTextBinding bind(View view)
    {
        int sel=ResourceIds.imageTextIcon;
        ImageView up0=(ImageView)ViewBindings.findChildViewById(view,sel);
        if(up0!=null)
        {
            sel=ResourceIds.imageTextLabel;
            TextView up1=(TextView)ViewBindings.findChildViewById(view,sel);
            // Built only once both children are found; the root cast fails if the given view is
            // not a ConstraintLayout.
            if(up1!=null) return new ImageTextBinding((ConstraintLayout)view,up0,up1);
        }
        String missing=view.getResources().getResourceName(sel);
        throw new NullPointerException("Missing required view with ID: "+missing);
    }

    public static ImageTextBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater,null,false);
    }

    public static ImageTextBinding inflate(LayoutInflater inflater,ViewGroup parent,boolean attachToParent)
    {
        // Inflating with attachToRoot false lets the parent supply layout parameters without
        // adding the view; adding is left to the next line, so bind always receives the new layout
        // root.
        View view=inflater.inflate(CommonResourceIds.imageText,parent,false);
        if(attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() { return root; }
}
