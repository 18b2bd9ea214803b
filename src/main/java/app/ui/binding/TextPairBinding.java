/*
 * Binds the text pair layout's title and subtitle under a LinearLayout root. The inflate overloads
 * inflate detached, attach only on request and call bind, which requires both text views before it
 * builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

/** View binding for the text pair layout. */
public final class TextPairBinding implements ViewBinding
{
    private final LinearLayout root;
    public final TextView titleView;
    public final TextView subtitleView;

    private TextPairBinding(LinearLayout root,TextView titleView,TextView subtitleView)
    {
        this.root=root;
        this.titleView=titleView;
        this.subtitleView=subtitleView;
    }

    public static TextPairBinding bind(View view)
    {
        int sel=ResourceIds.textPairTitle;
        TextView up0=(TextView)ViewBindings.findChildViewById(view,sel);
        if(up0!=null)
        {
            // Reached only when the title exists, so a failure from here always names the subtitle
            // ID.
            sel=ResourceIds.textPairSubtitle;
            TextView up1=(TextView)ViewBindings.findChildViewById(view,sel);
            // The root must be a LinearLayout, or the cast throws.
            if(up1!=null) return new TextPairBinding((LinearLayout)view,up0,up1);
        }
        String missing=view.getResources().getResourceName(sel);
        throw new NullPointerException("Missing required view with ID: "+missing);
    }

    public static TextPairBinding inflate(LayoutInflater inflater)
    {
        // Same as inflating with no parent and no attaching.
        return inflate(inflater,null,false);
    }

    public static TextPairBinding inflate(LayoutInflater inflater,ViewGroup parent,boolean attachToParent)
    {
        View view=inflater.inflate(CommonResourceIds.textPair,parent,false);
        // With attachToParent true, the parent must be non-null, or addView throws a
        // NullPointerException.
        if(attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() { return root; }
}
