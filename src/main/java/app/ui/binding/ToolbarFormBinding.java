/*
 * Binds the toolbar form layout: four buttons, an input field and a SimpleToolbar, under a
 * LinearLayout root. inflate inflates the form detached, adds it to the parent only when asked and
 * passes it to bind. bind checks the six children one after another and builds the binding only
 * when all are found, otherwise throwing with the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

/** View binding for the toolbar form layout. */
public final class ToolbarFormBinding implements ViewBinding
{
    private final LinearLayout root;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final EditText inputField;
    public final SimpleToolbar toolbar;

    private ToolbarFormBinding(LinearLayout root,Button firstButton,Button secondButton,Button thirdButton,Button fourthButton,EditText inputField,SimpleToolbar toolbar)
    {
        this.root=root;
        this.firstButton=firstButton;
        this.secondButton=secondButton;
        this.thirdButton=thirdButton;
        this.fourthButton=fourthButton;
        this.inputField=inputField;
        this.toolbar=toolbar;
    }

    public static ToolbarFormBinding bind(View view)
    {
        // Six nested lookups in field order; for example, if the third button is missing, the
        // first two are found, sel holds the third button's ID, and the fourth button, input field
        // and toolbar are never searched.
        int sel=ResourceIds.toolbarFormFirstButton;
        Button up0=(Button)ViewBindings.findChildViewById(view,sel);
        if(up0!=null)
        {
            sel=ResourceIds.toolbarFormSecondButton;
            Button up1=(Button)ViewBindings.findChildViewById(view,sel);
            if(up1!=null)
            {
                sel=ResourceIds.toolbarFormThirdButton;
                Button up2=(Button)ViewBindings.findChildViewById(view,sel);
                if(up2!=null)
                {
                    sel=ResourceIds.toolbarFormFourthButton;
                    Button up3=(Button)ViewBindings.findChildViewById(view,sel);
                    if(up3!=null)
                    {
                        sel=ResourceIds.toolbarFormInput;
                        EditText up4=(EditText)ViewBindings.findChildViewById(view,sel);
                        if(up4!=null)
                        {
                            sel=ResourceIds.toolbarFormToolbar;
                            SimpleToolbar up5=(SimpleToolbar)ViewBindings.findChildViewById(view,sel);
                            // All six children are passed in lookup order, matching the
                            // constructor's parameter order; the root cast needs a LinearLayout.
                            if(up5!=null) return new ToolbarFormBinding((LinearLayout)view,up0,up1,up2,up3,up4,up5);
                        }
                    }
                }
            }
        }
        String missing=view.getResources().getResourceName(sel);
        throw new NullPointerException("Missing required view with ID: "+missing);
    }

    public static ToolbarFormBinding inflate(LayoutInflater inflater)
    {
        // No parent and no attaching; layout parameters from a parent are not applied, and the
        // caller adds getRoot() itself.
        return inflate(inflater,null,false);
    }

    public static ToolbarFormBinding inflate(LayoutInflater inflater,ViewGroup parent,boolean attachToParent)
    {
        // The parent, if any, only supplies layout parameters; the view is added in the next step,
        // so bind gets the new root rather than the parent.
        View view=inflater.inflate(CommonResourceIds.toolbarForm,parent,false);
        if(attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() { return root; }
}
