/*
 * Inflates activity_pelno_dex with no parent and keeps its LinearLayout root, toolbar and radio
 * group as public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import id.co.velrotro.app.R;

/** Views of activity_pelno_dex: the media auto-play setting, one radio button per choice. */
public final class ActivityPelnoDexBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Toolbar toolbar;

  public final RadioGroup radioGroup;

  public ActivityPelnoDexBinding(LinearLayout rootView, Toolbar toolbar, RadioGroup radioGroup) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.radioGroup = radioGroup;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityPelnoDexBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.activity_pelno_dex, null, false);
    // Both lookups use findViewById without checks, so an absent id leaves that field null instead
    // of throwing. A root other than a LinearLayout throws ClassCastException.
    return new ActivityPelnoDexBinding((LinearLayout) view, view.findViewById(R.id.toolbar),
        view.findViewById(R.id.radioGroup));
  }
}
