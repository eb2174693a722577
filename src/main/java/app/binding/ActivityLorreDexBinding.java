/*
 * Holds an already-inflated ConstraintLayout root together with its list, failure text and toolbar
 * views, handing them out as fields. Only the constructor builds one, so whoever creates it must
 * find all four views itself.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_code_cert, as Android's build makes it. */
public final class ActivityLorreDexBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listLorreDex;

    @NonNull
    public final android.widget.TextView textFailToLoad;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Stores the views as given; nothing is looked up or checked here.
     */
    public ActivityLorreDexBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView listLorreDex, @NonNull android.widget.TextView textFailToLoad, @NonNull androidx.appcompat.widget.Toolbar toolbar) {
        this.rootView = rootView;
        this.listLorreDex = listLorreDex;
        this.textFailToLoad = textFailToLoad;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
