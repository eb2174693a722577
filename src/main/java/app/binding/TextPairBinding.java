/*
 * Declares a data binding with a title text and a second view whose type depends on the layout.
 * The two constructors differ only in taking an AppCompatTextView or an AppCompatImageView, and
 * Java picks one from the argument types. Both pass zero observable fields to ViewDataBinding, and
 * mBindingData is never assigned here.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
  public Object mBindingData;

  // Either a text view or an image view, depending on the layout.
  public final View rootView;

  public final AppCompatTextView titleText;

  public TextPairBinding(Object _bindingComponent, View _root,
      AppCompatTextView titleText, AppCompatTextView rootView) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.rootView = rootView;
  }

  public TextPairBinding(Object _bindingComponent, View _root,
      AppCompatImageView rootView, AppCompatTextView titleText) {
    super(_bindingComponent, _root, 0);
    this.rootView = rootView;
    this.titleText = titleText;
  }
}
