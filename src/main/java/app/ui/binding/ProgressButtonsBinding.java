/*
 * Binds the progress-buttons layout, which is inflated straight into the caller's parent, so the
 * parent becomes the root. inflate checks the parent, adds the layout to it and calls bind on it.
 * bind looks up ten views by id one at a time and throws, naming the first one absent. The layout
 * pairs an action button and a secondary button, each with a progress bar, alongside a divider, a
 * thumbnail and four text views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

public final class ProgressButtonsBinding implements ViewBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ProgressBar actionProgress;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final ProgressBar secondaryProgress;

    @NonNull
    public final TextView statusText;

    /**
     * A plain View because bind receives the parent, whose type is not fixed.
     */
    @NonNull
    private final View rootView;

    /**
     * The first argument is the root and the second the divider, both typed View, so swapping them
     * still compiles. The rest follow bind's lookup order, not the order the fields are declared
     * in, so a new view must be added at matching positions in both the parameter list and the
     * call in bind.
     */
    private ProgressButtonsBinding(@NonNull View rootView,
            @NonNull View view, @NonNull Button button, @NonNull ProgressBar progressBar,
            @NonNull ImageView imageView, @NonNull TextView textView,
            @NonNull Button button2, @NonNull ProgressBar progressBar2,
            @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull TextView textView4) {
        this.rootView = rootView;
        this.divider = view;
        this.actionButton = button;
        this.actionProgress = progressBar;
        this.thumbnail = imageView;
        this.titleText = textView;
        this.secondaryButton = button2;
        this.secondaryProgress = progressBar2;
        this.statusText = textView2;
        this.priceText = textView3;
        this.footerText = textView4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressButtonsBinding bind(@NonNull View view) {
        // id is updated before each lookup and left unchanged when that lookup fails, so the throw
        // names the missing view. If actionProgress is absent, for instance, divider and
        // actionButton are found and the message names actionProgress.
        int id = R.ResourceIds.divider;
        // No cast is applied because the divider field is a plain View, so any view class under
        // this id is accepted.
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider != null) {
            id = R.ResourceIds.actionButton;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.ResourceIds.actionProgress;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    id = R.ResourceIds.thumbnail;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.ResourceIds.progressTitleText;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.ResourceIds.secondaryButton;
                            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                            if (button2 != null) {
                                id = R.ResourceIds.secondaryProgress;
                                ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                if (progressBar2 != null) {
                                    id = R.ResourceIds.statusText;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        id = R.ResourceIds.progressPriceText;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView3 != null) {
                                            id = R.ResourceIds.progressFooterText;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView4 != null) {
                                                // view is both the search scope and the stored root;
                                                // it is passed as given, so its own type is never
                                                // checked.
                                                return new ProgressButtonsBinding(view, divider, button,
                                                        progressBar, imageView, textView,
                                                        button2, progressBar2, textView2,
                                                        textView3, textView4);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ProgressButtonsBinding inflate(@NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup viewGroup) {
        // Checked explicitly because @NonNull is not enforced at run time; a null parent fails
        // here with the message parent, before any inflation.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // Inflated straight into the parent, so the parent is bound as root.
        layoutInflater.inflate(R.CommonResourceIds.progressButtons, viewGroup);
        return bind(viewGroup);
    }
}
