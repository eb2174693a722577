/*
 * Wraps the forward-message layout, whose root is a LinearLayout, in a binding with typed fields
 * for the toolbar, search box, clear image, indicator, the selected and channel lists, the
 * selected-count and empty texts, and the send button. bind looks up these nine views in a fixed
 * order inside a labeled block. It constructs the binding only if none is missing and otherwise
 * throws with the failing id's resource name. Both inflate overloads end in bind.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/activity_forward_message.xml, as Android's view binding makes it. */
public final class ActivityForwardMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView imageClear;

  @NonNull
  public final View indicator;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final TextView textSelectedCount;

  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final Button buttonSend;

  /**
   * Arguments are positional and several share a type: two RecyclerViews and three TextViews.
   * Swapping two of them would still compile but would bind the wrong view to a field.
   */
  private ActivityForwardMessageBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull EditText searchEditText, @NonNull ImageView imageClear, @NonNull View indicator, @NonNull RecyclerView selectedList, @NonNull TextView textSelectedCount, @NonNull RecyclerView channelList, @NonNull TextView emptyView, @NonNull Button buttonSend) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchEditText = searchEditText;
    this.imageClear = imageClear;
    this.indicator = indicator;
    this.selectedList = selectedList;
    this.textSelectedCount = textSelectedCount;
    this.channelList = channelList;
    this.emptyView = emptyView;
    this.buttonSend = buttonSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForwardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForwardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so a non-null parent only supplies layout params. Attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forward_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForwardMessageBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips all later lookups and jumps to the throw. At that point id
    // still names the view that came back null.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.imageClear;
      ImageView imageClear = ViewBindings.findChildViewById(rootView, id);
      if (imageClear == null) {
        break missingId;
      }

      id = R.id.indicator;
      // indicator is typed as plain View, so any widget class under this id is accepted and only
      // its absence can fail.
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.selectedList;
      RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
      if (selectedList == null) {
        break missingId;
      }

      id = R.id.textSelectedCount;
      TextView textSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedCount == null) {
        break missingId;
      }

      id = R.id.channelList;
      RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout screens, the root is stored only once, cast to LinearLayout. A
      // root of another type throws a ClassCastException here, after all nine lookups have passed.
      return new ActivityForwardMessageBinding((LinearLayout) rootView, toolbar, searchEditText, imageClear, indicator, selectedList, textSelectedCount, channelList, emptyView, buttonSend);
    }
    // Example: if everything up to selectedList is found but textSelectedCount is not, id is
    // R.id.textSelectedCount. The message ends with that id's full resource name.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
