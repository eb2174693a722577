/*
 * Built only through its constructor from views the caller already found, since nothing here
 * inflates the layout or searches it by id. The references never change afterwards, and getRoot
 * hands back the ConstraintLayout root passed in.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of fragment_web: the page, its toolbar, the loading view and the reload view with its error text. */
public final class FragmentWebBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayoutCompat layoutLoading;
    @NonNull
    public final LinearLayoutCompat layoutReload;
    @NonNull
    public final TextView textError;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;

    /**
     * Argument order follows the field order, with loading before reload. Both are
     * LinearLayoutCompat, so a swap compiles without error and only shows at run time.
     */
    public FragmentWebBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat layoutLoading,
            @NonNull LinearLayoutCompat layoutReload, @NonNull TextView textError, @NonNull Toolbar toolbar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.layoutLoading = layoutLoading;
        this.layoutReload = layoutReload;
        this.textError = textError;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
