/*
 * Routes taps in the composition trim panel's option list by ListItem type. A tap on anything that
 * is not a ListItem counts as -1 and matches neither branch. The removal runs under partLock's
 * write lock, and the accept is sent even when videoState.G is null.
 */
package ly.img.android.lannovo.ui.panels

import ly.img.android.lannovo.backend.model.state.VideoCompositionSettings
import ly.img.android.lannovo.backend.model.state.VideoState
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.panels.item.ListItem
import ly.img.android.lannovo.ui.adapter.AdapterItem

/**
 * Option click listener of the composition trim panel: option 2 toggles playback,
 * option 3 removes the selected part from the composition and accepts.
 */
class b1_2 constructor(val panel: VideoCompositionTrimToolPanel) : OptionAdapter.OnItemClickListener<ly.img.android.lannovo.ui.adapter.AdapterItem?> {
  override fun onItemClick(adapterItem: AdapterItem?) {
    val trimPanel = panel
    val item = (adapterItem as? ListItem)?.type ?: -1
    val videoState: VideoState = trimPanel.videoState
    if (item == 2) {
      if (videoState.isPlaying){
        videoState.pause()
      }else{
        videoState.play()
      }
    } else if (item == 3) {
      val part = videoState.G
      val compositionSettings: VideoCompositionSettings = trimPanel.videoCompositionSettings
      if (part != null) {
        val lock = compositionSettings.partLock
        val readLock = lock.readLock()
        // A ReentrantReadWriteLock can't upgrade a read hold to a write hold, so this thread's
        // read holds are released first. If the thread already owns the write lock, none are
        // released, because it can re-enter. For example, 2 read holds are unlocked twice here and
        // locked twice below.
        val readHoldCount = if (lock.writeHoldCount == 0) lock.readHoldCount else 0
        for (i in 0 until readHoldCount) {
          readLock.unlock()
        }
        val writeLock = lock.writeLock()
        writeLock.lock()
        try {
          compositionSettings.N().remove(part)
        } finally {
          // Read holds are taken back before the write lock is released, a downgrade the lock
          // allows, so the thread leaves with the holds it came in with.
          for (i in 0 until readHoldCount) {
            readLock.lock()
          }
          writeLock.unlock()
        }
        // Both events go out after the write lock is released.
        compositionSettings.dispatchEvent("VideoCompositionSettings.VIDEO_REMOVED", false)
        compositionSettings.dispatchEvent("VideoCompositionSettings.VIDEO_LIST_CHANGED", false)
        id.co.velrotro.app.R()
      }
      trimPanel.uiStateMenu.dispatchEvent("UiStateMenu.ACCEPT_CLICKED", false)
    }
  }
}
