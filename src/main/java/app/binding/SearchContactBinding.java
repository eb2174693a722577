/*
 * Inflates the search-contact screen and gathers its search field, back and clear buttons, result
 * list and empty-result text. inflate walks the children in a fixed order and stops at the first
 * one not found, throwing a NullPointerException that names it. Only when every lookup succeeds
 * does it construct the binding. The root is inflated without a parent and must be a
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import id.co.velrotro.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchContactBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatEditText searchEdit;

  public final AppCompatImageView backButton;

  public final AppCompatImageView deleteButton;

  public final RecyclerView resultList;

  public final TextView noResultText;

  public SearchContactBinding(ConstraintLayout rootView,
      AppCompatEditText searchEdit, AppCompatImageView backButton,
      AppCompatImageView deleteButton, RecyclerView resultList, TextView noResultText) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.resultList = resultList;
    this.noResultText = noResultText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SearchContactBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's own layout width and height from the XML are not turned into
    // layout parameters until the view is added to a container.
    View rootView = inflater.inflate(R.layout.activity_search_contact, null, false);
    int id;
    // id is reassigned before each lookup so that, after any break, it holds the missing view's id
    // for the message below.
    missingId: {
      id = R.id.editSearch;
      AppCompatEditText editSearch = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.imageBack;
      AppCompatImageView imageBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.imageDelete;
      AppCompatImageView imageDelete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      // The action bar must exist for inflate to succeed, even though the constructor takes no
      // argument for it.
      id = R.id.layoutActionBar;
      ConstraintLayout layoutActionBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutActionBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textNoResult;
      TextView textNoResult = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNoResult == null) {
        break missingId;
      }

      return new SearchContactBinding((ConstraintLayout) rootView, editSearch, imageBack,
          imageDelete, recyclerView, textNoResult);
    }
    // Reached only through a break out of the labelled block; a successful run returns from inside
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
