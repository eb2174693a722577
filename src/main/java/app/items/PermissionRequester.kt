/*
 * Checks a set of runtime permissions and, when any are not granted, asks the activity for the
 * missing ones under a request code not yet present in pendingCallbacks. The caller's callback is
 * kept in pendingCallbacks under that code. The check and the request run through
 * ThreadUtils.runOnMainThread. When nothing is missing, or the device is below API level 23,
 * onGranted is called and no request is made. The answer arrives in the activity's
 * onRequestPermissionsResult under the chosen code.
 */
package app.items

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.lannovo.editor.EditorArgs
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.utils.ThreadUtils

object PermissionRequester {
  /**
   * Holds the callback for each request code handed to the activity. containsKey on this map keeps
   * a new code from repeating one that is still pending.
   */
  @JvmField
  val pendingCallbacks = ConcurrentHashMap<Int, PendingCallback>()

  @JvmField
  val notificationPermissions = arrayOf(
    Manifest.permission.POST_NOTIFICATIONS
  )

  @JvmStatic
  fun requestPermissions(
    owner: EditorArgs.ActivityHost,
    permissions: Array<String>,
    callback: ResultCallback
  ) {
    // Below API 23 nothing is requested and the callback gets onGranted().
    if (Build.VERSION.SDK_INT < 23) {
      callback.onGranted()
    } else {
      ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
          val permissionset = HashSet<String>()
          // owner.activity has to be non-null here, because the !! throws otherwise.
          val context: Activity = owner.activity!!
          val activity = owner.activity

          for (permission in permissions) {
            // Only permissions not yet granted are collected, so an already granted permission is
            // not requested again.
            if (ContextCompat.checkSelfPermission(context, permission)
              != PackageManager.PERMISSION_GRANTED
            ) {
              permissionset.add(permission)
            }
          }

          if (permissionset.size > 0) {
            var requestCode = 42167
            // The request starts from a fixed code. If that code is already pending, random values
            // between 0 and Integer.MAX_VALUE are drawn until a free one turns up.
            while (pendingCallbacks.containsKey(requestCode)) {
              requestCode = Math.round(Math.random() * Integer.MAX_VALUE).toInt()
            }

            val pendingCallback = PendingCallback(callback)
            this@PermissionRequester.pendingCallbacks[requestCode] = pendingCallback

            try {
              StateHandler.findInViewContext(activity!!).getStateModel(EditorShowState::class.java)
            } catch (e: StateHandler.StateHandlerNotFoundException) {
              e.printStackTrace()
            }

            val permissions = permissionset.toTypedArray()
            if (Build.VERSION.SDK_INT >= 23) {
              // Activity.requestPermissions exists only from API level 23, hence the repeated
              // version check.
              activity!!.requestPermissions(permissions, requestCode)
            }
          } else {
            callback.onGranted()
          }

        }
      })
    }
  }

  class PendingCallback(val callback: ResultCallback)

  interface ResultCallback {
    fun onGranted()
    fun onDenied()
  }

  /** Asks for [permissions] at once; the answer comes to the activity under [requestCode]. */
  @JvmStatic
  fun request(activity: android.app.Activity, permissions: Array<String>, requestCode: Int) =
    androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode)

  /** As [request]: the activity's onRequestPermissionsResult gets the answer under [requestCode]. */
  @JvmStatic
  fun requestPermissions(activity: android.app.Activity, permissions: Array<String>, requestCode: Int) =
    request(activity, permissions, requestCode)
}
