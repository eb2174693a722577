/*
 * Holds a Toolbar and the LinearLayout around it, which getRoot returns; the constructor stores
 * both as given, with no null annotations or checks on its parameters.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolbarLayoutBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    public final Toolbar toolbar;


    public ToolbarLayoutBinding(LinearLayout rootView, Toolbar toolbar) {

        this.rootLayout = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
