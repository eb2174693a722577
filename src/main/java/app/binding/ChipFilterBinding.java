/*
 * Wraps a filter layout whose root is either a LinearLayout (type 0) or a ConstraintLayout (other
 * types), together with a title view and a scrolling content view. Both constructors make
 * chipGroup the same object as scrollContent. getRoot casts the root according to type, and
 * non-zero types go through getRootLayout. A type that disagrees with the real root class
 * therefore throws ClassCastException when the root is read.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

/**
 * Binding gabungan untuk beberapa layout; field type menentukan layout mana yang di-bind.
 */
public final class ChipFilterBinding implements ViewBinding {

    public final int type;                          // Jenis layout; 0 berarti root berupa LinearLayout
    public final ViewGroup rootView;                // Root layout filter
    public final View titleText;
    public final View scrollContent;

    /** The new-chat screen's name for scrollContent: the invite-friends entry. */
    public final View chipGroup;

    /**
     * Stores type without checking it against rootView's class, and points chipGroup at the same
     * object as scrollContent so the two names never diverge.
     */
    public ChipFilterBinding(ViewGroup rootView, View titleText, View scrollContent, int type) {
        this.type = type;
        this.rootView = rootView;
        this.titleText = titleText;
        this.scrollContent = scrollContent;
        this.chipGroup = scrollContent;
    }

    /**
     * Every branch casts rootView to ConstraintLayout, so the result is the same for every type.
     * Calling it on a type 0 object whose root is a LinearLayout throws ClassCastException.
     */
    public final ConstraintLayout getRootLayout() {
        int type = this.type;
        ViewGroup rootView = this.rootView;
        switch (type) {
            case 1:
                return (ConstraintLayout) rootView;
            case 2:
                return (ConstraintLayout) rootView;
            case 3:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    @Override
    public final View getRoot() {
        switch (type) {
            case 0:
                return (LinearLayout) rootView;
            case 1:
                return getRootLayout();
            case 2:
                return getRootLayout();
            case 3:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }

    /**
     * Example: this constructor fixes type at 2, so getRoot goes through getRootLayout and returns
     * the given ConstraintLayout.
     */
    public ChipFilterBinding(ConstraintLayout rootView,
                             ChipGroup scrollContent,
                             AppCompatTextView titleText) {
        type = 2;
        this.rootView = rootView;
        this.scrollContent = scrollContent;
        this.titleText = titleText;
        this.chipGroup = scrollContent;
    }
}
