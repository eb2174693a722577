/*
 * Starts a Branch deep-link session on every onStart, passing the launching intent's data URI and
 * a callback listener. Errors go to handleError, which reports everything except IgnoreException
 * and then restarts into MainActivity.
 */
package id.co.velrotro.app.deeplink.branchio

import ads2.AdsViewModel
import android.content.Intent
import app.base.BaseActivity
import app.base.BaseViewModel
import app.callback.CallbackDispatcher4
import com.google.firebase.crashlytics.FirebaseCrashlytics
import id.co.velrotro.app.page.main.MainActivity
import io.branch.referral.Branch
import id.co.velrotro.domain.model.exception.IgnoreException
import app.log.Logger

class BranchIOActivity : BaseActivity() {
  internal val viewModel: AdsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    ao.ViewModelResolver.getViewModel(this, AdsViewModel::class, null)
  }

  public override fun getMainViewModel() = mainViewModel

  @get:JvmName("mainViewModelValue")
  val mainViewModel: BaseViewModel
    get() = viewModel

  // Listener for the Branch session started in onStart
  private val sessionCallback = CallbackDispatcher4(18, this)

  fun handleError(e: Exception) {
    if (e !is IgnoreException) {
      Logger.e(e)
      FirebaseCrashlytics.getInstance().recordException(e)
    }

    // NEW_TASK with CLEAR_TASK empties the existing task, so MainActivity becomes its root and
    // Back cannot return here.
    val mainIntent = Intent(this, MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
    startActivity(mainIntent)
    finish()
  }

  override fun onStart() {
    super.onStart()
    // Resetting the Branch singleton's state forces the session built below to initialise afresh
    // on each onStart.
    Branch.getInstance().initState = Branch.SESSION_STATE.UNINITIALISED
    val sessionBuilder = Branch.sessionBuilder(this)
    sessionBuilder.withCallback(sessionCallback)
    // A null intent or missing data URI passes null here.
    sessionBuilder.withData(intent?.data)
    sessionBuilder.init()
  }
}
