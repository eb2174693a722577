/*
 * Runs one of twenty fixed side effects chosen by an integer kind, so one RxJava Action class can
 * act as a completion or cleanup callback for many unrelated screens and for the recording
 * session. Both kind and target are fixed at construction. At each run, run casts target to the
 * type its kind expects and makes one call on it. A kind outside 0 through 19 does nothing. A
 * target of the wrong type for its kind throws ClassCastException only when run is called, not
 * when the object is built.
 */
package recorder

import androidx.lifecycle.i
import androidx.lifecycle.k
import app.action.setHiddenOrInvisible
import app.chat.searchdetail.SearchChatViewModel
import app.contacts.SearchContactNetworkViewModel
import app.area.select.AreaSelectViewModel
import app.healthcard.HealthCardDetailViewModel
import app.image.ImageViewModel
import app.invoice.detail.InvoiceViewModel
import app.invoice.detail.InvoiceViewModel2
import app.lifestyle2.PostFeedViewModel
import app.preview.media.PreviewMediaMessageViewModel
import app.search.SearchViewModel
import app.setting.listener.SettingViewModel
import app.theme.ThemeViewModel
import id.co.velrotro.app.page.scannedfile.ScannedFileActivity
import ui.chatgroup.NewGroupViewModel
import profile.ProfileViewModel
import app.pin.PinViewModel
import app.chat2.TypingRepositories
import ir.AddFriendViewModel
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action

class ActionRunnable(
  private val kind: Int,
  private val target: Any
) : Action {
  override fun run() {
    when (kind) {
      0 -> {
        val session = target as RecordingSession
        // Kind 0 disposes every subscription the session has collected; under RxJava's rules,
        // anything added to that CompositeDisposable afterwards is disposed at once.
        session.disposables.dispose()
      }

      1 -> (target as ImageViewModel).savingState.i(false)
      2 -> (target as HealthCardDetailViewModel).dismissLoadingLiveData.k(false)
      3 -> (target as PostFeedViewModel).hideLoading()
      4 -> (target as SettingViewModel)._notificationEnabled.k(true)
      5 -> (target as AreaSelectViewModel).hideLoading()
      6 -> (target as ProfileViewModel).hideLoading()
      7 -> (target as NewGroupViewModel).hideLoading()
      8 -> (target as PinViewModel).hideLoading()
      9 -> (target as PreviewMediaMessageViewModel).mutableVideoSaved.i(true)
      10 -> (target as InvoiceViewModel).mutableLoading.k(false)
      11 -> (target as InvoiceViewModel2).mutableError.k(false)
      12 -> {
        val activity = target as ScannedFileActivity
        // Kind 12 passes false to both the progress view and the loading text; what false means is
        // up to setHiddenOrInvisible.
        activity.binding.progress.setHiddenOrInvisible(false)
        activity.binding.textLoading.setHiddenOrInvisible(false)
      }

      13 -> (target as SearchViewModel).hideLoading()
      14 -> (target as SearchChatViewModel).hideLoading()
      15 -> (target as SearchContactNetworkViewModel).hideLoading()
      16 -> (target as AddFriendViewModel).hideLoading()
      17 -> (target as ThemeViewModel).theme.k(true)
      18 -> {
        @Suppress("UNCHECKED_CAST")
        val progressState = target as PublishSubject<Int>
        // Kind 18 emits 100 once; a PublishSubject does not replay, so only observers already
        // subscribed at this moment see it.
        progressState.onNext(100)
      }
      19 -> {
        val disposables = target as CompositeDisposable
        // Unlike kind 0, the target here is the container itself rather than an object that owns
        // one.
        disposables.dispose()
      }

    }
  }
}
