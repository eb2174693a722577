/*
 * Base data binding for a screen made of a toolbar and a recycler list; it only keeps the two
 * views that subclasses pass in from their mapped layout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public AbstractListBinding(Object obj, View view, RecyclerView recycled, Toolbar toolbar) {
        super(obj, view, 0);
        this.recyclerView = recycled;
        this.toolbar = toolbar;
    }
}
