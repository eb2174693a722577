/*
 * Wraps one of two shapes: a ConstraintLayout that contains a message text view, or a layout whose
 * root is itself an AppCompatTextView. bind finds the child text and sets type 1. inflate requires
 * an AppCompatTextView root, uses it as both root and text, and sets type 4. getRoot casts
 * according to type, so the way the object was built decides which accessors can be used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.velrotro.app.R;

/**
 * Binding gabungan untuk beberapa layout; field type menentukan layout mana yang di-bind.
 */
public final class OpeningHourBinding implements ViewBinding {

    public final int type;                   // Jenis layout; 4 berarti root berupa text view
    public final View textDescription;
    public final View rootView;              // Root layout view komponen

    /**
     * Stores layout as the root and view as the text. type is not checked against the root's real
     * class.
     */
    public OpeningHourBinding(ConstraintLayout layout, View view, int type) {
        this.type = type;
        rootView = layout;
        textDescription = view;
    }

    /**
     * A missing textMessage throws NullPointerException with its resource name. A root that is not
     * a ConstraintLayout throws ClassCastException at the cast.
     */
    public static OpeningHourBinding bind(View view) {
        TextView textMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.textMessage);
        if (textMessage == null) {
            String resourceName = view.getResources().getResourceName(R.id.textMessage);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new OpeningHourBinding((ConstraintLayout) view, textMessage, 1);
    }

    public static OpeningHourBinding inflate(LayoutInflater inflater, LinearLayout parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the returned view itself.
        View view = inflater.inflate(R.layout.view_opening_hour, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        AppCompatTextView textView = (AppCompatTextView) view;
        return new OpeningHourBinding(textView, textView);
    }

    /** The text view that shows the time range. */
    public final TextView getLayout() {
        return (TextView) textDescription;
    }

    /**
     * Casts rootView to ConstraintLayout for every type. On a type 4 object, whose root is a text
     * view, this throws ClassCastException.
     */
    public final ConstraintLayout getRootLayout() {
        int type = this.type;
        View rootView = this.rootView;
        switch (type) {
            case 0:
                return (ConstraintLayout) rootView;
            case 1:
                return (ConstraintLayout) rootView;
            case 2:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    @Override
    public final View getRoot() {
        switch (type) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            case 2:
                return getRootLayout();
            case 3:
                return getRootLayout();
            // Any type above 3, such as the 4 set by inflate, returns textDescription. In that
            // case inflate made it the same object as rootView.
            default:
                return (AppCompatTextView) textDescription;
        }
    }

    public OpeningHourBinding(AppCompatTextView textDescription, AppCompatTextView rootView) {
        type = 4;
        this.textDescription = textDescription;
        this.rootView = rootView;
    }

    /** The message text view of the bound layout. */
    public final TextView getTextView() {
        return (TextView) textDescription;
    }
}
