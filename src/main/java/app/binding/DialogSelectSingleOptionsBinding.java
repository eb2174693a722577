/*
 * Gives typed, final references to the title, the radio group and the two buttons of the
 * single-options dialog, under a CardView root. inflate creates the view tree and hands its root
 * to bind. bind looks up the four children by id in a fixed order and passes them, with the cast
 * root, to the constructor, so an instance built this way exists only once all four were found.
 * Callers then read the public fields instead of searching the tree again.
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

/** View binding of layout/dialog_select_single_options.xml, as Android's build makes it. */
public final class DialogSelectSingleOptionsBinding implements ViewBinding {
    @NonNull
    private final androidx.cardview.widget.CardView rootView;
    @NonNull
    public final android.widget.RadioGroup radioGroupPriceRange;
    @NonNull
    public final android.widget.Button textNegativeButton;
    @NonNull
    public final android.widget.Button textPositiveButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTitle;

    /**
     * Stores the references as given without checking them. The NonNull annotations guide tools
     * but are not enforced at run time, so code calling this directly must pass real views.
     */
    public DialogSelectSingleOptionsBinding(@NonNull androidx.cardview.widget.CardView rootView, @NonNull android.widget.RadioGroup radioGroupPriceRange, @NonNull android.widget.Button textNegativeButton, @NonNull android.widget.Button textPositiveButton, @NonNull androidx.appcompat.widget.AppCompatTextView textTitle) {
        this.rootView = rootView;
        this.radioGroupPriceRange = radioGroupPriceRange;
        this.textNegativeButton = textNegativeButton;
        this.textPositiveButton = textPositiveButton;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectSingleOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectSingleOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent with false. That lets it build the root's layout params
        // from the parent while still returning the inflated root, which bind needs; with true it
        // would return the parent instead. A true attachToParent needs a non-null parent, since
        // addView is then called on it.
        View root = inflater.inflate(R.layout.dialog_select_single_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectSingleOptionsBinding bind(@NonNull View rootView) {
        int id = 0;
        // id always holds the id being looked up, so the exception message names the first missing
        // view. For example, a layout without textNegativeButton fails right after the radio group
        // was found.
        id = R.id.radioGroupPriceRange;
        android.widget.RadioGroup radioGroupPriceRange = ViewBindings.findChildViewById(rootView, id);
        if (radioGroupPriceRange == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textNegativeButton;
        android.widget.Button textNegativeButton = ViewBindings.findChildViewById(rootView, id);
        if (textNegativeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textPositiveButton;
        android.widget.Button textPositiveButton = ViewBindings.findChildViewById(rootView, id);
        if (textPositiveButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textTitle;
        androidx.appcompat.widget.AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
        if (textTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new DialogSelectSingleOptionsBinding((androidx.cardview.widget.CardView) rootView, radioGroupPriceRange, textNegativeButton, textPositiveButton, textTitle);
    }
}
