/*
 * Binds the input field layout's frame, edit text and label. inflate requires a parent, adds the
 * layout's views into it and then binds against that parent, which becomes the root. bind checks
 * the three children in order and builds the binding only when all are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

/** View binding for the input field layout. */
public final class InputFieldBinding implements ViewBinding
{
    /**
     * Kept as a plain View because bind does not cast it; it is whatever view bind was given.
     */
    private final View root;
    public final FrameLayout frame;
    public final EditText editText;
    public final TextView label;

    private InputFieldBinding(View root,FrameLayout frame,EditText editText,TextView label)
    {
        this.root=root;
        this.frame=frame;
        this.editText=editText;
        this.label=label;
    }

    public static InputFieldBinding bind(View view)
    {
        int sel=ResourceIds.inputFieldFrame;
        FrameLayout up0=(FrameLayout)ViewBindings.findChildViewById(view,sel);
        if(up0!=null)
        {
            sel=ResourceIds.inputFieldEditText;
            EditText up1=(EditText)ViewBindings.findChildViewById(view,sel);
            if(up1!=null)
            {
                // The label is the last lookup, so a missing label is reported only when the frame
                // and edit text were both found.
                sel=ResourceIds.inputFieldLabel;
                TextView up2=(TextView)ViewBindings.findChildViewById(view,sel);
                if(up2!=null) return new InputFieldBinding(view,up0,up1,up2);
            }
        }
        String missing=view.getResources().getResourceName(sel);
        throw new NullPointerException("Missing required view with ID: "+missing);
    }

    public static InputFieldBinding inflate(LayoutInflater inflater,ViewGroup parent)
    {
        if(parent==null) throw new NullPointerException("parent");
        inflater.inflate(CommonResourceIds.inputField,parent);
        return bind(parent);
    }

    @Override
    public View getRoot() { return root; }
}
