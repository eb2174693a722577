/*
 * Data-binding class for a shared-media screen. The constructor maps the inflated hierarchy into a
 * 25-slot array, hands typed views to MainScreenBinding and registers itself on the root. A
 * ChannelDetail view model arrives through setViewModel or setVariable, which set dirty bits and
 * request a rebind. executeBindings later reads and clears those bits under the object's lock. It
 * then passes the model's display avatar, with a placeholder drawable, to
 * KoinImageHelper.loadImage for two image views. mDirtyFlags is the state the setters and the
 * binding pass share.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.action.KoinImageHelper;
import app.model.ChannelDetail;
import androidx.appcompat.content.res.AppCompatResources;

public final class SharedMediaBinding extends MainScreenBinding {
  /**
   * Maps layout ids to slots in the bindings array for views found by id; slots 0 to 3 have no
   * entry here and are filled by mapBindings from the views' binding tags.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Bit 1 marks a changed view model and bit 2 a full invalidation; the starting value -1 sets
   * every bit until the constructor's invalidateAll replaces it with 2.
   */
  public long mDirtyFlags = -1L;

  public SharedMediaBinding(DataBindingComponent dataBindingComponent, View view) {
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 25, null, sViewsWithIds));
  }

  private SharedMediaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 holds an included layout, so it is bound through MediaManagementBinding, and null is
    // passed when that slot is empty.
    super(bindingComponent, root
        , (AppBarLayout) bindings[5]
        , (ConstraintLayout) bindings[11]
        , (RecyclerView) bindings[24]
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[16]
        , (View) bindings[21]
        , (View) bindings[15]
        , (View) bindings[18]
        , (CoordinatorLayout) bindings[0]
        , (AppCompatTextView) bindings[17]
        , (TextView) bindings[14]
        , (TextView) bindings[10]
        , (AppCompatTextView) bindings[13]
        , (AppCompatTextView) bindings[9]
        , (MaterialToolbar) bindings[7]
        , (ConstraintLayout) bindings[8]
        , bindings[4] != null ? MediaManagementBinding.bindSharedMedia((View) bindings[4]) : null);
    // The binding tags on the tagged views (slots 0 to 3) are cleared once those views are
    // captured.
    this.iconOne.setTag(null);
    this.iconTwo.setTag(null);
    this.coordinatorLayout.setTag(null);
    ((ConstraintLayout) bindings[3]).setTag(null);

    // Stores this binding on the root under the dataBinding key so it can be fetched again from
    // the view.
    root.setTag(id.co.velrotro.app.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking the flags and zeroing them inside one lock means a setViewModel during this pass
      // sets a fresh bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String displayAvatar = null;
    ChannelDetail viewModel = this.viewModel;
    // Mask 3 covers both bits, so the images reload after invalidateAll (flags 2 & 3 = 2) or after
    // setViewModel (1 & 3 = 1). With no view model, loadImage receives a null avatar.
    if ((dirtyFlags & 3L) != 0 && viewModel != null) {
        displayAvatar = viewModel.getDisplayAvatar();
    }
    if ((dirtyFlags & 3L) != 0) {
        KoinImageHelper.loadImage(this.iconOne, displayAvatar, AppCompatResources.getDrawable(this.iconOne.getContext(), id.co.velrotro.app.R.drawable.ic_profile_group_placeholder));
        KoinImageHelper.loadImage(this.iconTwo, displayAvatar, AppCompatResources.getDrawable(this.iconTwo.getContext(), id.co.velrotro.app.R.drawable.ic_profile_group_placeholder));
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so any pending bit 1 is replaced; since 2 & 3 is still non-zero,
      // the next pass reloads the images anyway.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int i) {
    // No observable fields are tracked, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    boolean variableSet = true;
    // Only variable id 1 is accepted; any other id leaves the state untouched and returns false.
    if (1 == variableId) {
      setViewModel((ChannelDetail) value);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ChannelDetail ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
        // The bit is set before notifyPropertyChanged and requestRebind so that the pass they
        // schedule sees the new model.
        mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(1);
    requestRebind();
}

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(id.co.velrotro.app.R.id.viewSharedMediaAbstract, 4);
    sViewsWithIds.put(id.co.velrotro.app.R.id.appbarLayout, 5);
    sViewsWithIds.put(id.co.velrotro.app.R.id.collapsing_toolbar, 6);
    sViewsWithIds.put(id.co.velrotro.app.R.id.toolbar, 7);
    sViewsWithIds.put(id.co.velrotro.app.R.id.toolbarContent, 8);
    sViewsWithIds.put(id.co.velrotro.app.R.id.textTitleInToolbar, 9);
    sViewsWithIds.put(id.co.velrotro.app.R.id.textSubtitleInToolbar, 10);
    sViewsWithIds.put(id.co.velrotro.app.R.id.container, 11);
    sViewsWithIds.put(id.co.velrotro.app.R.id.imageCamera, 12);
    sViewsWithIds.put(id.co.velrotro.app.R.id.textTitleInContainer, 13);
    sViewsWithIds.put(id.co.velrotro.app.R.id.textSubtitleInContainer, 14);
    sViewsWithIds.put(id.co.velrotro.app.R.id.layoutMute, 15);
    sViewsWithIds.put(id.co.velrotro.app.R.id.imageMute, 16);
    sViewsWithIds.put(id.co.velrotro.app.R.id.textMute, 17);
    sViewsWithIds.put(id.co.velrotro.app.R.id.layoutSearch, 18);
    sViewsWithIds.put(id.co.velrotro.app.R.id.imageSearch, 19);
    sViewsWithIds.put(id.co.velrotro.app.R.id.textSearch, 20);
    sViewsWithIds.put(id.co.velrotro.app.R.id.layoutAdd, 21);
    sViewsWithIds.put(id.co.velrotro.app.R.id.imageAdd, 22);
    sViewsWithIds.put(id.co.velrotro.app.R.id.textAdd, 23);
    sViewsWithIds.put(id.co.velrotro.app.R.id.groupMemberList, 24);
  }
}
