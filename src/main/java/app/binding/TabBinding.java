/*
 * Holds the root and the five CustomTabItemView tabs of a bottom bar. It has no inflate or bind,
 * so the caller must find each view and pass it in. getRoot hands back the root as a plain View.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.velrotro.app.widget.CustomTabItemView;

/** The views of tab: the five tabs of the main screen's bottom bar. */
public final class TabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CustomTabItemView tabChat;
    @NonNull
    public final CustomTabItemView tabLifeStyle;
    @NonNull
    public final CustomTabItemView tabNews;
    @NonNull
    public final CustomTabItemView tabOffice;
    @NonNull
    public final CustomTabItemView tabScan;

    /**
     * All five tabs share one type, so the order of the arguments is the only thing that ties each
     * view to its field.
     */
    public TabBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTabItemView tabChat,
            @NonNull CustomTabItemView tabLifeStyle, @NonNull CustomTabItemView tabNews,
            @NonNull CustomTabItemView tabOffice, @NonNull CustomTabItemView tabScan) {
        this.rootView = rootView;
        this.tabChat = tabChat;
        this.tabLifeStyle = tabLifeStyle;
        this.tabNews = tabNews;
        this.tabOffice = tabOffice;
        this.tabScan = tabScan;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
