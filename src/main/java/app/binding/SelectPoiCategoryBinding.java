package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_select_poi_category.xml: one list of place categories, its
 * [content]. [level] is the depth the fragment shows, as the shrunk build's binding kept it.
 */
public final class SelectPoiCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView content;
    /** The same list, under the name the fragment's helpers read it by. */
    @NonNull
    public final RecyclerView recyclerView;
    public final int level;

    public SelectPoiCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView content, int level) {
        this.rootView = rootView;
        this.content = content;
        this.recyclerView = content;
        this.level = level;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
