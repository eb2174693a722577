/*
 * Holds a screen made of a toolbar, a progress bar and an included ArticleDetailBinding for the
 * content, under a ConstraintLayout that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarProgressBinding implements ViewBinding {

    @NonNull
    public final ArticleDetailBinding includedLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;

    public ToolbarProgressBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ProgressBar progressBar, Toolbar toolbar,
                                  @NonNull ArticleDetailBinding contentViewer) {
        this.rootLayout = rootView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.includedLayout = contentViewer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
