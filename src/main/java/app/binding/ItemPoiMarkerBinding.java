/*
 * Binds a marker view made of an image and two outlined text views, and adds getter names for two
 * of them that the marker-drawing code uses. Both inflate overloads build the tree and call bind.
 * bind resolves imageMarker, textGroup and textTitle in that order and throws on the first id it
 * cannot find. The getters return the same objects as the public fields, so changes through either
 * path affect the same views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** View binding of layout/item_poi_marker.xml, as Android's build makes it. */
public final class ItemPoiMarkerBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.ImageView imageMarker;
    /**
     * No getter exposes this view; code that uses only the getters reaches it through this field
     * alone.
     */
    @NonNull
    public final id.co.velrotro.app.widget.OutlineTextView textGroup;
    @NonNull
    public final id.co.velrotro.app.widget.OutlineTextView textTitle;

    /**
     * Public, so a binding can also be built from views found elsewhere, without bind's null
     * checks.
     */
    public ItemPoiMarkerBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView imageMarker, @NonNull id.co.velrotro.app.widget.OutlineTextView textGroup, @NonNull id.co.velrotro.app.widget.OutlineTextView textTitle) {
        this.rootView = rootView;
        this.imageMarker = imageMarker;
        this.textGroup = textGroup;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPoiMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the root's layout_ attributes get no LayoutParams until it
        // is added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPoiMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated unattached and added by hand, so the returned root is always the
        // layout's own root view.
        View root = inflater.inflate(R.layout.item_poi_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPoiMarkerBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.imageMarker;
        android.widget.ImageView imageMarker = ViewBindings.findChildViewById(rootView, id);
        if (imageMarker == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textGroup;
        // The assignment to OutlineTextView throws ClassCastException if the layout puts another
        // view class under this id. The null check below covers only a missing id.
        id.co.velrotro.app.widget.OutlineTextView textGroup = ViewBindings.findChildViewById(rootView, id);
        if (textGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textTitle;
        id.co.velrotro.app.widget.OutlineTextView textTitle = ViewBindings.findChildViewById(rootView, id);
        if (textTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root cast comes last, so a missing child is reported before a wrong root class.
        return new ItemPoiMarkerBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, imageMarker, textGroup, textTitle);
    }

    // The marker renderer's names for these views.
    public android.widget.ImageView getMarkerImage() { return imageMarker; }
    /**
     * Returns textTitle, not textGroup, under the renderer's name getTitle.
     */
    public id.co.velrotro.app.widget.OutlineTextView getTitle() { return textTitle; }
}
