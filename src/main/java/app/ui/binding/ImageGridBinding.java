/*
 * Binds the eight image views of a grid layout that is inflated straight into the caller's parent,
 * so the parent is the root. inflate attaches the grid and binds the parent. bind checks the
 * images in order from one to eight, nesting each lookup inside the success of the one before. It
 * builds the binding only when all eight are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class ImageGridBinding implements ViewBinding {
    /**
     * rootView is the parent passed to inflate or whatever view is given to bind, so it is typed
     * only as View.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final ImageView imageFive;

    @NonNull
    public final ImageView imageSix;

    @NonNull
    public final ImageView imageSeven;

    @NonNull
    public final ImageView imageEight;

    private ImageGridBinding(@NonNull View rootView, @NonNull ImageView imageOne,
                            @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
                            @NonNull ImageView imageFour, @NonNull ImageView imageFive,
                            @NonNull ImageView imageSix, @NonNull ImageView imageSeven,
                            @NonNull ImageView imageEight) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.imageEight = imageEight;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageGridBinding inflate(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent) {
        // Annotations are not enforced at run time, so a null parent is stopped here with an
        // exception naming the argument, before the inflater sees it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a non-null root and no attach flag adds the grid's views to parent, which
        // is why parent is bound.
        inflater.inflate(CommonResourceIds.imageGrid, parent);
        return bind(parent);
    }

    @NonNull
    public static ImageGridBinding bind(@NonNull View root) {
        // id is updated before every lookup and left alone after a miss, so it identifies the
        // first image not found. For example, with images one to three present and four missing,
        // the nesting stops at gridImageFour and the message uses that resource's name.
        int id;
        id = ResourceIds.gridImageOne;
        // findChildViewById's result type is inferred from the variable. If a view with this ID
        // exists but is not an ImageView, the assignment throws ClassCastException instead of
        // reaching the missing-view message.
        ImageView imageOne = ViewBindings.findChildViewById(root, id);
        if (imageOne != null) {
            id = ResourceIds.gridImageTwo;
            ImageView imageTwo = ViewBindings.findChildViewById(root, id);
            if (imageTwo != null) {
                id = ResourceIds.gridImageThree;
                ImageView imageThree = ViewBindings.findChildViewById(root, id);
                if (imageThree != null) {
                    id = ResourceIds.gridImageFour;
                    ImageView imageFour = ViewBindings.findChildViewById(root, id);
                    if (imageFour != null) {
                        id = ResourceIds.gridImageFive;
                        ImageView imageFive = ViewBindings.findChildViewById(root, id);
                        if (imageFive != null) {
                            id = ResourceIds.gridImageSix;
                            ImageView imageSix = ViewBindings.findChildViewById(root, id);
                            if (imageSix != null) {
                                id = ResourceIds.gridImageSeven;
                                ImageView imageSeven = ViewBindings.findChildViewById(root, id);
                                if (imageSeven != null) {
                                    id = ResourceIds.gridImageEight;
                                    ImageView imageEight = ViewBindings.findChildViewById(root, id);
                                    if (imageEight != null) {
                                        return new ImageGridBinding(root, imageOne, imageTwo, imageThree,
                                                imageFour, imageFive, imageSix, imageSeven, imageEight);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String missingId =
                root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
