/*
 * Binds the view_article_detail layout, whose root is a NestedScrollView, to its title, date and
 * content text views. The inflate overloads create the layout and hand its root to bind. bind
 * looks up the three texts in a fixed order and either builds the binding or throws, naming the
 * first id not found. rootScroll and the private root field hold the same object, because the
 * scroll view is itself the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/view_article_detail.xml, as Android's view binding makes it. */
public final class ArticleDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView rootScroll;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView contentText;

  /**
   * Private, so bind is the only way in and every instance has passed all three lookups.
   */
  private ArticleDetailBinding(@NonNull NestedScrollView rootView, @NonNull NestedScrollView rootScroll, @NonNull TextView titleText, @NonNull TextView dateText, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.rootScroll = rootScroll;
    this.titleText = titleText;
    this.dateText = dateText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the parent only supplies layout
    // params. With attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.view_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break leaves id at the lookup that failed, which the message after the block reports.
    // Reaching the return means all three texts were found.
    missingId: {
      id = R.id.textTitle;
      // Field and id names differ here: titleText comes from R.id.textTitle, and likewise for date
      // and content.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The root is passed twice because rootScroll names the same scroll view. A root of any
      // other type fails the cast.
      return new ArticleDetailBinding((NestedScrollView) rootView, (NestedScrollView) rootView, titleText, dateText, contentText);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
