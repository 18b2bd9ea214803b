/*
 * Binds the button group layout: inflate builds the view tree detached, adds it to the parent only
 * on request, and bind checks for the one required child and wraps the root as a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

import com.valdadex.valdadex.components.ButtonGroup;

/** View binding for the button group layout. */
public final class ButtonGroupBinding implements ViewBinding
{
    private final ConstraintLayout root;
    public final ButtonGroup buttonGroup;

    private ButtonGroupBinding(ConstraintLayout root,ButtonGroup buttonGroup)
    {
        this.root=root;
        this.buttonGroup=buttonGroup;
    }

    public static ButtonGroupBinding bind(View view)
    {
        int sel=ResourceIds.buttonGroup;
        ButtonGroup up0=(ButtonGroup)ViewBindings.findChildViewById(view,sel);
        if(up0==null)
        {
            String missing=view.getResources().getResourceName(sel);
            throw new NullPointerException("Missing required view with ID: "+missing);
        }
        // The root itself is cast, so binding a view whose root is not a ConstraintLayout fails
        // with a ClassCastException.
        return new ButtonGroupBinding((ConstraintLayout)view,up0);
    }

    public static ButtonGroupBinding inflate(LayoutInflater inflater,ViewGroup parent,boolean attachToParent)
    {
        // The parent is passed only for layout parameters; with attachToParent true and a null
        // parent, addView throws.
        View view=inflater.inflate(CommonResourceIds.buttonGroup,parent,false);
        if(attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() { return root; }
}
