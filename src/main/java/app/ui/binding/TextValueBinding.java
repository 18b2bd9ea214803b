/*
 * Binds the text_value layout's value text, title, clear touch target and clear icon. inflate
 * attaches the layout's views to the given parent, then bind finds each required id beneath that
 * parent, which becomes the binding's root. A missing id ends binding with a NullPointerException
 * naming the resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

/** View binding for the text_value layout, inflated into its parent view. */
public final class TextValueBinding implements ViewBinding
{
    private final View root;
    public final TextView valueText;
    public final TextView titleText;
    public final View clearTouchTarget;
    public final ImageView clearIcon;

    private TextValueBinding(View root,TextView valueText,TextView titleText,View clearTouchTarget,ImageView clearIcon)
    {
        this.root=root;
        this.valueText=valueText;
        this.titleText=titleText;
        this.clearTouchTarget=clearTouchTarget;
        this.clearIcon=clearIcon;
    }

    public static TextValueBinding bind(View view)
    {
        // The order of these ids sets the indexes used below: 0 is the value text, 1 the title, 2
        // the touch target and 3 the icon.
        int[] ids={R.id.value_text,R.id.title_text,R.id.clear_touch_target,R.id.clear_icon};
        View[] found=new View[ids.length];
        for(int i=0;i<ids.length;i++)
        {
            found[i]=ViewBindings.findChildViewById(view,ids[i]);
            // The lookup stops at the first missing id, so a layout lacking several ids reports
            // only that one.
            if(found[i]==null)
                throw new NullPointerException("Missing required view with ID: "+view.getResources().getResourceName(ids[i]));
        }
        // The casts follow the id order; a view of another class under one of these ids throws
        // ClassCastException.
        return new TextValueBinding(view,(TextView)found[0],(TextView)found[1],found[2],(ImageView)found[3]);
    }

    public static TextValueBinding inflate(LayoutInflater inflater,ViewGroup parent)
    {
        // The parent is required because the layout is attached to it and it serves as the
        // binding's root.
        if(parent==null) throw new NullPointerException("parent");
        inflater.inflate(R.layout.text_value,parent);
        return bind(parent);
    }

    @Override
    public View getRoot() { return root; }
}
