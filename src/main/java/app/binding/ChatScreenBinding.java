/*
 * Holds the views of a chat screen: a text input, a floating action button, two images, two
 * recycler lists, an inner layout, two texts and a divider. The caller supplies every view, and
 * getRoot returns the outer layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ChatScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FloatingActionButton floatingButton;
    public final AppCompatEditText editText;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final ConstraintLayout innerLayout;
    public final TextView textView;
    public final AppCompatTextView labelText;
    public final View dividerView;

    /**
     * Parameter order differs from field order: the divider comes first and the outer root is the
     * seventh argument, just before the inner layout, so callers must follow this list and not the
     * field order.
     */
    public ChatScreenBinding(View dividerView, TextView textView, AppCompatEditText editText, AppCompatImageView firstImage, AppCompatImageView secondImage,
            AppCompatTextView labelText, ConstraintLayout root, ConstraintLayout innerLayout, RecyclerView firstList, RecyclerView secondList, FloatingActionButton floatingButton) {
        this.root = root;
        this.floatingButton = floatingButton;
        this.editText = editText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstList = firstList;
        this.secondList = secondList;
        this.innerLayout = innerLayout;
        this.textView = textView;
        this.labelText = labelText;
        this.dividerView = dividerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
