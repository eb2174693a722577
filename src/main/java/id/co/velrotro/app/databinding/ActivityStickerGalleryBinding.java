/*
 * Stores a ViewPager2, a TabLayout and a Toolbar with their LinearLayout root exactly as the
 * caller supplies them, and returns that root from getRoot. No code here connects the tabs to the
 * pager.
 */
package id.co.velrotro.app.databinding;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/** The views of layout/activity_sticker_gallery: the page pager, its tabs and the toolbar. */
public final class ActivityStickerGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each argument is stored as given, with no lookup or null check.
   */
  public ActivityStickerGalleryBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager,
      @NonNull TabLayout tab, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.pager = pager;
    this.tab = tab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
