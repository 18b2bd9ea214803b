/*
 * Binds the profile form layout: a name field and two FaceSwitch views with their labels, under a
 * NestedScrollView root. inflate inflates the form detached, attaches it when asked and passes it
 * to bind. bind finds the five children in order and builds the binding only when all exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

import com.valdadex.valdadex.screens.profile.user.components.FaceSwitch;

/** View binding for the profile form layout. */
public final class ProfileFormBinding implements ViewBinding
{
    /**
     * Returned by getRoot with its scroll view type, so callers can scroll the form without a
     * cast.
     */
    private final NestedScrollView root;
    public final EditText nameField;
    public final FaceSwitch firstSwitch;
    public final FaceSwitch secondSwitch;
    public final TextView firstLabel;
    public final TextView secondLabel;

    private ProfileFormBinding(NestedScrollView root,EditText nameField,FaceSwitch firstSwitch,FaceSwitch secondSwitch,TextView firstLabel,TextView secondLabel)
    {
        this.root=root;
        this.nameField=nameField;
        this.firstSwitch=firstSwitch;
        this.secondSwitch=secondSwitch;
        this.firstLabel=firstLabel;
        this.secondLabel=secondLabel;
    }

    public static ProfileFormBinding bind(View view)
    {
        // The name field, first switch, second switch, first label and second label are looked up
        // in that order; if the second switch is missing, sel holds its ID, the labels are never
        // searched, and the exception names that ID.
        int sel=ResourceIds.profileNameField;
        EditText up0=(EditText)ViewBindings.findChildViewById(view,sel);
        if(up0!=null)
        {
            sel=ResourceIds.profileFirstSwitch;
            FaceSwitch up1=(FaceSwitch)ViewBindings.findChildViewById(view,sel);
            if(up1!=null)
            {
                sel=ResourceIds.profileSecondSwitch;
                FaceSwitch up2=(FaceSwitch)ViewBindings.findChildViewById(view,sel);
                if(up2!=null)
                {
                    sel=ResourceIds.profileFirstLabel;
                    TextView up3=(TextView)ViewBindings.findChildViewById(view,sel);
                    if(up3!=null)
                    {
                        sel=ResourceIds.profileSecondLabel;
                        TextView up4=(TextView)ViewBindings.findChildViewById(view,sel);
                        // The cast fails if the given root is not a NestedScrollView, even when
                        // all five children are present.
                        if(up4!=null) return new ProfileFormBinding((NestedScrollView)view,up0,up1,up2,up3,up4);
                    }
                }
            }
        }
        String missing=view.getResources().getResourceName(sel);
        throw new NullPointerException("Missing required view with ID: "+missing);
    }

    public static ProfileFormBinding inflate(LayoutInflater inflater)
    {
        // Inflates without a parent or attaching; the caller must add getRoot() somewhere.
        return inflate(inflater,null,false);
    }

    public static ProfileFormBinding inflate(LayoutInflater inflater,ViewGroup parent,boolean attachToParent)
    {
        View view=inflater.inflate(CommonResourceIds.profileForm,parent,false);
        if(attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public NestedScrollView getRoot() { return root; }
}
