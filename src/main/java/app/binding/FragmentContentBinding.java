/*
 * Gathers the views of a screen with a search field, a toolbar, three RecyclerViews and an empty
 * state into one object, so code using the screen can refer to them by field. It is built from
 * views that were already found, through its constructor, and does no lookup or checking of its
 * own. getRoot returns the outer ConstraintLayout. The two Group fields let a caller switch the
 * empty-state views and the list views as sets, since a ConstraintLayout Group applies its
 * visibility to every view it references.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentContentBinding implements ViewBinding {
   public final AppCompatImageView attachIcon;
   public final View bottomBar;
   public final AppCompatImageView closeIcon;
   public final AppCompatImageView emojiIcon;
   public final AppCompatTextView emptyMessage;
   /**
    * Changing visibility here changes every view the layout lists in this group at once.
    */
   public final Group emptyGroup;
   public final AppCompatTextView emptyTitle;
   /**
    * A Guideline is an invisible layout anchor, and holding it lets code move the point other
    * views are constrained to, for example through setGuidelinePercent.
    */
   public final Guideline guideline;
   public final Group listGroup;
   public final View pickerLineBottom;
   public final View pickerLineLeft;
   public final View pickerLineRight;
   public final View pickerLineTop;
   public final AppCompatTextView recentLabel;
   public final ConstraintLayout root;
   public final NestedScrollView scrollView;
   /**
    * An AppCompatEditText, so a caller reads the query through getText and can react to typing
    * with a TextWatcher.
    */
   public final AppCompatEditText searchInput;
   public final AppCompatImageView sendIcon;
   public final RecyclerView stickerList;
   public final RecyclerView stickerListEmpty;
   public final RecyclerView stickerListRecent;
   public final RelativeLayout stickerViewEmpty;
   public final ConstraintLayout toolbarLayout;
   public final AppCompatImageView toolbarNavigateBackIcon;
   public final AppCompatTextView toolbarSubtitle;
   public final AppCompatTextView toolbarTitle;

   /**
    * Parameters are ordered by view type rather than by field order, so positional callers must
    * follow this list. Every argument is stored as is, with no null check.
    */
   public FragmentContentBinding(
      ConstraintLayout root,
      AppCompatEditText searchInput,
      Group emptyGroup,
      Group listGroup,
      Guideline guideline,
      AppCompatImageView attachIcon,
      AppCompatImageView closeIcon,
      AppCompatImageView emojiIcon,
      AppCompatImageView sendIcon,
      AppCompatImageView toolbarNavigateBackIcon,
      ConstraintLayout toolbarLayout,
      RelativeLayout stickerViewEmpty,
      NestedScrollView scrollView,
      RecyclerView stickerList,
      RecyclerView stickerListEmpty,
      RecyclerView stickerListRecent,
      AppCompatTextView toolbarSubtitle,
      AppCompatTextView toolbarTitle,
      AppCompatTextView emptyTitle,
      AppCompatTextView emptyMessage,
      AppCompatTextView recentLabel,
      View bottomBar,
      View pickerLineBottom,
      View pickerLineLeft,
      View pickerLineRight,
      View pickerLineTop
   ) {
      this.root = root;
      this.searchInput = searchInput;
      this.emptyGroup = emptyGroup;
      this.listGroup = listGroup;
      this.guideline = guideline;
      this.attachIcon = attachIcon;
      this.closeIcon = closeIcon;
      this.emojiIcon = emojiIcon;
      this.sendIcon = sendIcon;
      this.toolbarNavigateBackIcon = toolbarNavigateBackIcon;
      this.toolbarLayout = toolbarLayout;
      this.stickerViewEmpty = stickerViewEmpty;
      this.scrollView = scrollView;
      this.stickerList = stickerList;
      this.stickerListEmpty = stickerListEmpty;
      this.stickerListRecent = stickerListRecent;
      this.toolbarSubtitle = toolbarSubtitle;
      this.toolbarTitle = toolbarTitle;
      this.emptyTitle = emptyTitle;
      this.emptyMessage = emptyMessage;
      this.recentLabel = recentLabel;
      this.bottomBar = bottomBar;
      this.pickerLineBottom = pickerLineBottom;
      this.pickerLineLeft = pickerLineLeft;
      this.pickerLineRight = pickerLineRight;
      this.pickerLineTop = pickerLineTop;
   }

   /**
    * Returns the outer ConstraintLayout given first to the constructor.
    */
   @Override
   public final View getRoot() {
      return this.root;
   }
}
