/*
 * Handles deep links that carry a MIME type and a contact data URI. The intent's type picks a
 * message, voice-call or video-call flow, and the URI is read for a phone number. If the contacts
 * permissions are missing, onCreate requests them with code 1001, and the answer comes back
 * through onRequestPermissionsResult. handleDeeplink then attaches LiveData observers and
 * subscribes one RxJava chain keyed by that number.
 */
package id.co.velrotro.app.deeplink

import app.action.addToViewModelComposite
import app.action.getThemeColor
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract.CommonDataKinds.Phone
import asset.PermissionGroups
import app.base.BaseActivity
import app.base.BaseViewModel
import app.chat2.FirstContactAction
import app.chat2.FirstContactSelector
import app.chat2.FirstItemResult
import app.chat2.IntegerToResultMapper
import app.chat2.ListToSingleMapper
import app.chat2.LoadByIdMapper
import app.chat2.NetworkGatedStringFetch
import deeplink.ChatErrorForwarder
import deeplink.ChatErrorHandler
import deeplink.ChatStateForwarder
import deeplink.ChatUpdateForwarder
import deeplink.ChatViewModel
import deeplink.DeeplinkErrorHandler
import deeplink.DeeplinkNavigator
import id.co.velrotro.app.R
import app.log.Logger
import app.model.BlockedContacts as Message
import app.model.Idle as Unknown
import app.model.EmptyState as VideoCall
import app.model.AllContacts as VoiceCall
import app.utils.showContactPermissionDialog
import app.selection.AlertDialog2
import app.util.DimensionUtils
import io.reactivex.schedulers.Schedulers
import repository.FlatMapAdapter as SingleFlatMapper
import app.model.ChannelDetail

class DeeplinkActivity : BaseActivity() {
  /**
   * Resolved once, under a lock, on first access, and shared by mainViewModel and both chains in
   * handleDeeplink.
   */
  private val viewModel: ChatViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    ao.ViewModelResolver.getViewModel(this, ChatViewModel::class, null)
  }

  public override fun getMainViewModel() = mainViewModel

  /**
   * Renamed on the JVM because the property's default getter name, getMainViewModel, would clash
   * with the overriding function above.
   */
  @get:JvmName("mainViewModelValue")
  val mainViewModel: BaseViewModel
    get() = viewModel

  private val permissions = PermissionGroups.CONTACTS

  // Phone number of the contact row the intent points at, or "" when there is none
  private val phoneLookup by lazy {
    val uri = intent.data ?: return@lazy ""
    // Evaluated on first access inside handleDeeplink, so this query runs on the calling thread
    // before any chain is subscribed. A null cursor or zero rows leave the result empty.
    val cursor = contentResolver.query(uri, arrayOf(Phone.NUMBER), null, null, null)
    var phoneNumber: String? = null
    if (cursor != null) {
      if (cursor.moveToFirst()) {
        phoneNumber = cursor.getString(0)
      }
      cursor.close()
    }
    phoneNumber ?: ""
  }

  val deeplinkType by lazy {
    // A null or unmatched MIME type becomes Unknown, and onCreate does nothing further for it.
    when (intent.type) {
      getString(R.string.mimetype_message) -> Message
      getString(R.string.mimetype_voice_call) -> VoiceCall
      getString(R.string.mimetype_video_call) -> VideoCall
      else -> Unknown
    }
  }

  override fun showNoConnectDialog() {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Logger.v("deeplink: $deeplinkType")

    if (deeplinkType == Message || deeplinkType == VoiceCall || deeplinkType == VideoCall) {
      // Only the three known types continue. With every contacts permission held, the flow starts
      // at once; otherwise the dialog's callback asks for them.
      if (DimensionUtils.hasPermissions(this, *permissions)) {
        handleDeeplink()
      } else {
        showContactPermissionDialog {
          androidx.core.app.ActivityCompat.requestPermissions(this, permissions, 1001)
        }
      }
    }
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray,
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Results for any code other than the 1001 used in onCreate are ignored.
    if (requestCode != 1001) return
    // An empty array, as on a cancelled request, counts as refused. Otherwise a single non-granted
    // entry is enough, e.g. [GRANTED, DENIED] gives false.
    var hasPermission = grantResults.isNotEmpty()
    for (result in grantResults) {
      if (PackageManager.PERMISSION_GRANTED != result) {
        hasPermission = false
        break
      }
    }
    if (hasPermission) {
      handleDeeplink()
    } else {
      // Both buttons finish the activity; Settings first opens the app's system settings screen.
      AlertDialog2(this) {
        message = getString(R.string.Content_ContactsNoPerm)
        positiveText = getString(R.string.AlertsBtn_Settings)
        positiveColor = getThemeColor(R.attr.alertErrorRed)
        onPositive = OpenAppSettingsAction(this@DeeplinkActivity)
        negativeText = getString(R.string.AlertsBtn_Cancel)
        onNegative = DismissAction(this@DeeplinkActivity)
      }.show()
    }
  }

  fun handleDeeplink() {
    // Observers follow this activity's lifecycle and are attached before either chain is
    // subscribed.
    viewModel.stateLiveData.observe(this, DeeplinkNavigator(this))
    viewModel.errorLiveData.observe(this, DeeplinkErrorHandler(this))

    // Each branch builds a chain from the phone number and hands its result to the view model
    when (deeplinkType) {
      Message -> {
        val input = phoneLookup
        val chatUseCase = viewModel.chatUseCase
        // Starts from userRepository.findByPhone. The result is cast to ChannelDetail, so a value
        // of another type reaches ChatErrorHandler as a ClassCastException.
        rv.l_2(
          rv.l_2(
            rv.l_2(chatUseCase.userRepository.findByPhone(input), SingleFlatMapper(0, FirstContactAction(chatUseCase))),
            SingleFlatMapper(1, LoadByIdMapper(chatUseCase)),
          ),
          SingleFlatMapper(2, ListToSingleMapper),
        )
          .subscribeOn(Schedulers.io()).cast(ChannelDetail::class.java)
          .subscribe(ChatUpdateForwarder(viewModel), ChatErrorHandler(viewModel))
          .addToViewModelComposite(viewModel)
      }
      VoiceCall, VideoCall -> {
        val input = phoneLookup
        val chatUseCase = viewModel.chatUseCase
        // Starts from systemRepository.testApiUrlAvailable and passes the phone number to the
        // NetworkGatedStringFetch step. Results go to ChatStateForwarder and errors to
        // ChatErrorForwarder.
        rv.l_2(
          rv.l_2(
            rv.l_2(
              rv.l_2(chatUseCase.systemRepository.testApiUrlAvailable(), SingleFlatMapper(3, NetworkGatedStringFetch(chatUseCase, input))),
              SingleFlatMapper(4, FirstContactSelector(chatUseCase)),
            ),
            SingleFlatMapper(5, IntegerToResultMapper(chatUseCase)),
          ),
          SingleFlatMapper(6, FirstItemResult),
        )
          .subscribeOn(Schedulers.io()).cast(ChannelDetail::class.java)
          .subscribe(ChatStateForwarder(viewModel), ChatErrorForwarder(viewModel))
          .addToViewModelComposite(viewModel)
      }
      else -> {}
    }
  }

    companion object {
        const val defaultId = 0
    }
}
