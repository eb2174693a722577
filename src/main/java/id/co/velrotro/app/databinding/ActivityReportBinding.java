/*
 * Binds a ConstraintLayout holding block, guideline and submit buttons, a Group named
 * groupReportList, a cancel image, info and progress layouts with a ProgressBar, an options
 * RecyclerView, several text views and a toolbar. The constructor fetches all fifteen children
 * through find. bind only casts the root and calls the constructor, so any missing child aborts
 * construction with a NullPointerException.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import id.co.velrotro.app.R;

/** Made from layout/activity_report.xml, as Android's view binding makes it. */
public final class ActivityReportBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final Button buttonBlockUser;
  public final Button buttonGuideLine;
  public final Button buttonSubmit;
  /**
   * A ConstraintLayout Group is a View subclass, so it is found by ID like the rest.
   */
  public final Group groupReportList;
  public final AppCompatImageView imageCancel;
  public final ConstraintLayout layoutInfo;
  public final ConstraintLayout layoutProgress;
  public final ProgressBar progressSave;
  public final RecyclerView recyclerOptions;
  public final TextView textDescription;
  public final AppCompatTextView textDone;
  public final TextView textHint;
  public final TextView textTitle;
  /**
   * toolbar is typed as a ConstraintLayout, not a Toolbar widget, so only ConstraintLayout methods
   * are available on it through this field.
   */
  public final ConstraintLayout toolbar;
  public final TextView textContent;

  /**
   * Lookups run in field order. textContent comes last, so it can be reported missing only when
   * all fourteen before it exist.
   */
  private ActivityReportBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    buttonBlockUser = find(rootView, R.id.buttonBlockUser);
    buttonGuideLine = find(rootView, R.id.buttonGuideLine);
    buttonSubmit = find(rootView, R.id.buttonSubmit);
    groupReportList = find(rootView, R.id.groupReportList);
    imageCancel = find(rootView, R.id.imageCancel);
    layoutInfo = find(rootView, R.id.layoutInfo);
    layoutProgress = find(rootView, R.id.layoutProgress);
    progressSave = find(rootView, R.id.progressSave);
    recyclerOptions = find(rootView, R.id.recyclerOptions);
    textDescription = find(rootView, R.id.textDescription);
    textDone = find(rootView, R.id.textDone);
    textHint = find(rootView, R.id.textHint);
    textTitle = find(rootView, R.id.textTitle);
    toolbar = find(rootView, R.id.toolbar);
    textContent = find(rootView, R.id.textContent);
  }

  /**
   * Searches below root for id and throws with the resource name when nothing matches. The result
   * is cast to the field's type at the call site, so a wrong class fails there with
   * ClassCastException.
   */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityReportBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityReportBinding bind(View rootView) {
    // Any root other than a ConstraintLayout throws ClassCastException before the constructor's
    // lookups begin.
    return new ActivityReportBinding((ConstraintLayout) rootView);
  }
}
