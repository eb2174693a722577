/*
 * Binds the item_header layout, a LinearLayout holding one title TextView. Both inflate overloads
 * end in bind, which finds the title by id and throws if it is absent, so a binding never exists
 * without its title.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;
import androidx.viewbinding.ViewBinding;

public final class ItemHeaderBinding implements ViewBinding {

    public final TextView titleText;
    @NonNull
    public final LinearLayout rootLayout;


    public ItemHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
        this.rootLayout = rootView;
        this.titleText = title;
    }
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the inflated root gets no layout params from a parent.
        return inflate(inflater, null);
    }

    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and adding the view to it
        // is left to the caller.
        View root = inflater.inflate(R.layout.item_header, parent, false);
        return bind(root);
    }

    @NonNull
    public static ItemHeaderBinding bind(@NonNull View rootView) {
        int id = R.id.textTitle;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.textTitle);
        if (title != null) return new ItemHeaderBinding((LinearLayout) rootView, title);

        // A missing title throws NullPointerException with the id's full resource name appended to
        // the message; a root that is not a LinearLayout fails instead on the cast in the line
        // above.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
