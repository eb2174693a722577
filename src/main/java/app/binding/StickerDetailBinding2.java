/*
 * Data binding for a sticker pack detail screen. It shows a loading shimmer until a pack is
 * present, then fills the icon, name, creator and info text, and it drives a download button and
 * progress bar from the download state. Two LiveData values from the view model are observed in
 * registration slots 0 and 1. Their changes, setViewModel and invalidateAll each set one bit in
 * dirtyFlags and request a rebind. executeBindings then reads and clears those bits under the
 * lock, recomputes only the values whose inputs changed, pushes them to the views and finally
 * rebinds the included skeleton layout.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.action.KoinImageHelper;
import app.sticker3.StickerPack;
import id.co.velrotro.app.R;
import id.co.velrotro.app.page.sticker.packdetail.StickerDetailRecyclerView;
import androidx.appcompat.content.res.AppCompatResources;
import sticker.detail.DownloadState;
import sticker.detail.StickerDetailViewModel;

public final class StickerDetailBinding2 extends StickerDetailBinding {
   /**
    * Slot 8, the shimmer container, holds the included skeleton layout, whose binding lands at
    * index 9 of the mapped array.
    */
   public static final ViewDataBinding.IncludedLayouts includedLayouts;
   /**
    * These views are found by id rather than by binding tag, and each is mapped to its slot in the
    * 18-entry array built by mapBindings.
    */
   public static final SparseIntArray viewIds;
   public final View overlayView;
   public final ProgressBar progressBar;
   public final BaseSheetBinding skeletonBinding;
   /**
    * Bits: 1 means the pack LiveData changed, 2 the download state changed, 4 the view model was
    * replaced and 8 a full invalidation. Higher bits are set inside executeBindings for derived
    * values. The initial -1 marks everything dirty until the constructor's invalidateAll resets it
    * to 8.
    */
   public long dirtyFlags = -1L;

   static {
      includedLayouts = new ViewDataBinding.IncludedLayouts(18);
      includedLayouts.layouts[8] = new String[] {"view_sticker_detail_skeleton"};
      includedLayouts.indexes[8] = new int[] {9};
      includedLayouts.layoutIds[8] = new int[] {R.layout.view_sticker_detail_skeleton};
      viewIds = new SparseIntArray();
      viewIds.put(R.id.toolbar, 10);
      viewIds.put(R.id.guideline2, 11);
      viewIds.put(R.id.guideline3, 12);
      viewIds.put(R.id.barrier, 13);
      viewIds.put(R.id.recyclerViewStickers, 14);
      viewIds.put(R.id.viewPreviewBackground, 15);
      viewIds.put(R.id.imageStickerPreview, 16);
      viewIds.put(R.id.textStickerDetailHint, 17);
   }

   public StickerDetailBinding2(DataBindingComponent component, View root) {
      // mapBindings walks the view tree once and returns the found views, indexed by binding tag
      // or by the viewIds table, before the private constructor casts them.
      this(component, root, ViewDataBinding.mapBindings(component, root, 18, includedLayouts, viewIds));
   }

   private StickerDetailBinding2(DataBindingComponent component, View root, Object[] bindings) {
      // Tagged slots 1, 2, 3, 4, 6 and 8 and id slots 10, 14, 15 and 16 go to the superclass in
      // its constructor order.
      super(
         component,
         root,
         (Button)bindings[6],
         (ImageView)bindings[1],
         (ImageView)bindings[16],
         (ShimmerFrameLayout)bindings[8],
         (StickerDetailRecyclerView)bindings[14],
         (TextView)bindings[2],
         (TextView)bindings[4],
         (TextView)bindings[3],
         (Toolbar)bindings[10],
         (View)bindings[15]
      );
      Barrier barrier = (Barrier)bindings[13];
      Guideline guideline2 = (Guideline)bindings[11];
      Guideline guideline3 = (Guideline)bindings[12];
      TextView hintText = (TextView)bindings[17];
      // Clearing the tags removes the binding markers the layout placed on these views once they
      // have been mapped.
      this.button.setTag(null);
      this.imageStart.setTag(null);
      this.loadingView.setTag(null);
      ((ConstraintLayout)bindings[0]).setTag(null);
      this.overlayView = (View)bindings[5];
      this.overlayView.setTag(null);
      this.progressBar = (ProgressBar)bindings[7];
      this.progressBar.setTag(null);
      this.skeletonBinding = (BaseSheetBinding)bindings[9];
      // Registers the included skeleton as a child binding of this one.
      if (this.skeletonBinding != null) {
         this.setContainedBinding(this.skeletonBinding);
      }

      this.text1.setTag(null);
      this.text2.setTag(null);
      this.text3.setTag(null);
      // Lets DataBindingUtil find this binding object from the root view.
      root.setTag(R.id.dataBinding, this);
      // Marks every input dirty through bit 8 and schedules the first executeBindings.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      // Flags are copied and cleared under the lock, so a change arriving during binding sets new
      // bits for the next pass instead of being lost.
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      StickerDetailViewModel viewModel = this.viewModel;
      String creatorName;
      String iconUrl;
      String name;
      String infoText;
      int shimmerVisibility;
      int contentVisibility;
      boolean hasPack;
      MutableLiveData<DownloadState> downloadStateLiveData;
      int buttonVisibility;
      DownloadState downloadState;
      int progressVisibility;
      String buttonText;
      bindPack: {
         // 15 covers every input bit (1, 2, 4 and 8). When none is set, neither the pack work nor
         // the state work runs.
         if ((dirty & 15L) != 0L) {
            MutableLiveData<StickerPack> packLiveData;
            if (viewModel != null) {
               packLiveData = viewModel.getPackLiveData();
            } else {
               packLiveData = null;
            }

            // Slot 0 observes the pack LiveData. Passing null when there is no view model drops
            // any earlier observer. Later changes arrive in onFieldChange with localFieldId 0.
            this.updateLiveDataRegistration(0, packLiveData);
            StickerPack pack;
            if (packLiveData != null) {
               pack = packLiveData.getValue();
            } else {
               pack = null;
            }

            // 13 is bits 1, 4 and 8: the pack changed, the view model changed or everything was
            // invalidated. A download-state change alone (bit 2) skips this block.
            long packDirty = dirty & 13L;
            if (packDirty != 0L) {
               String size;
               int stickerCount;
               if (pack != null) {
                  size = pack.getSize();
                  stickerCount = pack.getStickerCount();
                  creatorName = pack.getCreatorName();
                  iconUrl = pack.getIconUrl();
                  name = pack.getName();
               } else {
                  size = null;
                  stickerCount = 0;
                  creatorName = null;
                  iconUrl = null;
                  name = null;
               }

               boolean packMissing = pack == null;
               if (packDirty != 0L) {
                  if (packMissing) {
                     dirty = dirty | 32L | 32768L;
                  } else {
                     dirty = dirty | 16L | 16384L;
                  }
               }

               // The info text is formatted from the sticker count and the size; with no pack
               // these are 0 and null.
               infoText = this.text2.getResources().getString(R.string.String_Stickers_Info, stickerCount, size);
               if (packMissing) {
                  // 0 and 8 are View.VISIBLE and View.GONE: the shimmer shows while the pack is
                  // null, and the content views take the opposite visibility.
                  shimmerVisibility = 0;
               } else {
                  shimmerVisibility = 8;
               }

               if (packMissing) {
                  contentVisibility = 8;
               } else {
                  contentVisibility = 0;
               }
            } else {
               // These values are defaults only, because the views that use them are updated under
               // mask 13, which is clear in this branch.
               infoText = null;
               shimmerVisibility = 0;
               contentVisibility = 0;
               creatorName = null;
               iconUrl = null;
               name = null;
            }

            // A present pack is recorded as bit 512, which later makes the code re-read the
            // download state to decide whether the button is enabled.
            hasPack = pack != null;
            if ((dirty & 15L) != 0L) {
               if (hasPack) {
                  dirty |= 512L;
               } else {
                  dirty |= 256L;
               }
            }

            // 14 is bits 2, 4 and 8: the download state changed, the view model changed or
            // everything was invalidated.
            long stateDirty = dirty & 14L;
            if (stateDirty != 0L) {
               if (viewModel != null) {
                  downloadStateLiveData = viewModel.getDownloadStateLiveData();
               } else {
                  downloadStateLiveData = null;
               }

               // Slot 1 observes the download state, and its changes come back through
               // onChangeStickerLiveData.
               this.updateLiveDataRegistration(1, downloadStateLiveData);
               if (downloadStateLiveData != null) {
                  downloadState = downloadStateLiveData.getValue();
               } else {
                  downloadState = null;
               }

               boolean downloaded = downloadState == DownloadState.Downloaded;
               boolean downloading = downloadState == DownloadState.Downloading;
               if (stateDirty != 0L) {
                  if (downloaded) {
                     dirty |= 8192L;
                  } else {
                     dirty |= 4096L;
                  }
               }

               if ((dirty & 14L) != 0L) {
                  if (downloading) {
                     dirty = dirty | 128L | 2048L;
                  } else {
                     dirty = dirty | 64L | 1024L;
                  }
               }

               // Once downloaded, the button is gone. While downloading, the progress bar shows
               // and the button takes a different string resource.
               if (downloaded) {
                  buttonVisibility = 8;
               } else {
                  buttonVisibility = 0;
               }

               if (downloading) {
                  buttonText = this.button.getResources().getString(R.string.empty);
               } else {
                  buttonText = this.button.getResources().getString(R.string.Btn_Download);
               }

               if (downloading) {
                  progressVisibility = 0;
               } else {
                  progressVisibility = 8;
               }

               // Leaving the labeled block here skips the resets below, which run only when no
               // state bit is set, so these computed values survive.
               break bindPack;
            }
         } else {
            infoText = null;
            shimmerVisibility = 0;
            hasPack = false;
            contentVisibility = 0;
            creatorName = null;
            iconUrl = null;
            name = null;
         }

         // Reached when the state mask is clear. The state views never receive these defaults,
         // because the update under mask 14 is skipped in that case.
         buttonText = null;
         buttonVisibility = 0;
         progressVisibility = 0;
         downloadStateLiveData = null;
         downloadState = null;
      }

      // The button is enabled only while a pack is loaded and no download state is known yet
      boolean stateMissing;
      // Example: if only the pack changed (dirty 1) and the pack is not null, bit 512 is set, so
      // the state is read here even though mask 14 was clear. If the state value is null,
      // stateMissing stays true and the button becomes enabled.
      if ((dirty & 512L) != 0L) {
         if (viewModel != null) {
            downloadStateLiveData = viewModel.getDownloadStateLiveData();
         }

         stateMissing = true;
         this.updateLiveDataRegistration(1, downloadStateLiveData);
         // When there is no LiveData, the value from the state block, or its null reset, is used
         // instead.
         if ((downloadStateLiveData != null ? downloadStateLiveData.getValue() : downloadState) != null) {
            stateMissing = false;
         }
      } else {
         stateMissing = false;
      }

      long packFlags = 15L & dirty;
      // Applied whenever any input bit is set, so every pack, state or view model change
      // re-evaluates whether the button is enabled.
      boolean buttonEnabled = packFlags != 0L && hasPack ? stateMissing : false;
      if (packFlags != 0L) {
         this.button.setEnabled(buttonEnabled);
      }

      if ((14L & dirty) != 0L) {
         // Text and both visibilities are written only when a state-related bit (mask 14) is set,
         // so a pack change alone leaves them as they were.
         TextViewBindingAdapter.setText(this.button, buttonText);
         this.button.setVisibility(buttonVisibility);
         this.progressBar.setVisibility(progressVisibility);
      }

      if ((dirty & 13L) != 0L) {
         this.imageStart.setVisibility(contentVisibility);
         ImageView image = this.imageStart;
         // A placeholder drawable is resolved from the image's context on each pack update and
         // handed to the image loader with the icon URL, which is null when there is no pack.
         Drawable placeholder = AppCompatResources.getDrawable(image.getContext(), R.drawable.sticker_placeholder);
         KoinImageHelper.loadImageSimple(image, iconUrl, placeholder);
         this.loadingView.setVisibility(shimmerVisibility);
         this.overlayView.setVisibility(contentVisibility);
         TextViewBindingAdapter.setText(this.text1, creatorName);
         this.text1.setVisibility(contentVisibility);
         TextViewBindingAdapter.setText(this.text2, infoText);
         this.text2.setVisibility(contentVisibility);
         TextViewBindingAdapter.setText(this.text3, name);
         this.text3.setVisibility(contentVisibility);
      }

      // The included skeleton is rebound on every pass, whichever bits were dirty here.
      executeBindingsOn(this.skeletonBinding);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      return this.skeletonBinding.hasPendingBindings() ? true : false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Assignment rather than OR: bit 8 falls in both mask 13 and mask 14, so every value is
         // recomputed and narrower bits add nothing.
         this.dirtyFlags = 8L;
      }

      this.skeletonBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            return false;
         } else {
            LiveData stateData = (LiveData)object;
            return this.onChangeStickerLiveData(fieldId);
         }
      } else {
         LiveData packData = (LiveData)object;
         if (fieldId != 0) {
            return false;
         } else {
            synchronized(this) {
               this.dirtyFlags |= 1L;
            }

            return true;
         }
      }
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      this.skeletonBinding.setLifecycleOwner(owner);
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      if (7 == variableId) {
         this.setViewModel((StickerDetailViewModel)variable);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void setViewModel(StickerDetailViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(7);
      this.requestRebind();
   }

   /**
    * Sets bit 2 for a download-state change, which triggers only the state work under mask 14 plus
    * the enabled check under mask 15.
    */
   public final boolean onChangeStickerLiveData(int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 2L;
         }

         return true;
      }
   }
}
