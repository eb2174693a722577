/*
 * Provides a base activity for the editor that owns one StateHandler per editing session. It
 * serves that handler, the asset config and themed inflaters to views through EditorContext. The
 * handler is built lazily under stateLock from one of three sources, tried in order: the instance
 * retained over a configuration change, the settings list saved in onSaveInstanceState, or the
 * settings list passed in the launch intent. Pause, resume and shutdown are forwarded to the first
 * EditorPreview in the window. startActivityForResult pairs each request code with a callback that
 * onActivityResult queues on a worker.
 */
package app.lannovo.editor

import android.content.Intent
import android.net.http.HttpResponseCache
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.state.events.SettingsList
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.state.AssetConfig
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.views.EditorPreview
import ly.img.android.lannovo.ui.model.state.UiConfigTheme
import ly.img.android.lannovo.utils.ThreadUtils
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.locks.ReentrantLock

/**
 * Base Class for EditorActivities with a implementation for [EditorContext]
 *
 * Use [getInflaterForTheme] to get a [LayoutInflater] for a theme
 */
open class EditorActivityBase : AppCompatActivity(), EditorContext {
  private var preview: EditorPreview? = null
  /**
   * Inflater for theme 0 in getInflaterForTheme and getBaseInflater; set in onCreate, replaced in
   * setTheme and cleared when the activity finishes.
   */
  private var layoutInflater: LayoutInflater? = null
  private var eventDispatcher: ActivityContextWrapper? = null
  /**
   * Last request code handed out; it starts at 0, so the first code used is 1.
   */
  private var nextRequestCode = 0
  /**
   * Pending result callbacks by request code. An entry is removed when its result arrives or its
   * start fails, and all entries are dropped when the activity finishes.
   */
  val resultCallbacks: HashMap<Int, ActivityResultCallback> = HashMap()
  private var settingsCache: EditorArgs.IntentArgs? = null
  private var stateHandlerInstance: StateHandler? = null

  /** The session's state handler, created on first use as [getStateHandler] does. */
  val stateHandler: StateHandler
    @JvmName("requireStateHandler") get() = getStateHandler()
  /**
   * Read from the BROADCAST_NAME and BROADCAST_PERMISSION intent extras in onCreate; each stays
   * null when its extra is missing.
   */
  var broadcastName: String? = null
  var broadcastPermission: String? = null
  /**
   * Fair lock around initStateHandler. Threads racing to create the handler take it in arrival
   * order, and every one after the first finds the handler already set.
   */
  val stateLock: ReentrantLock = ReentrantLock(true)

  /**
   * Theme 0 returns the shared base inflater; any other theme id gets a new inflater over a new
   * ActivityContextWrapper on every call.
   */
  override fun getInflaterForTheme(i: Int): LayoutInflater? {
    if (i == 0) {
      return layoutInflater
    } else {
      return LayoutInflater.from(ActivityContextWrapper(this, i))
    }
  }

  override fun getActivity(): EditorActivityBase {
    return this
  }

  /**
   * The result is cached only once findPreview finds one, so while the window holds no
   * EditorPreview the view tree is searched again on each call.
   */
  fun getPreview(): EditorPreview? {
    if (preview == null) {
      preview = findPreview(window.decorView.rootView as ViewGroup)
    }
    return preview
  }

  fun getEditorSettings(): EditorArgs {
    return settingsCache
      ?: run {
        // super.getIntent() bypasses the deprecated override below. Because the args are cached,
        // an intent set on the activity later is not seen here.
        val intent = super.getIntent()

        val editorSettings = EditorArgs.IntentArgs(intent)
        settingsCache = editorSettings
        return@run editorSettings
      }
  }

  /**
   * Product to create the [StateHandler] with instead of the one of the settings list.
   *
   * @return a product for the [StateHandler] or null
   */
  open fun getConfigOverride(): ly.img.android.Product? {
    return null
  }

  fun initStateHandler(savedInstanceState: Bundle?) {
    stateLock.lock()
    try {
    if (stateHandlerInstance == null) {
      // A handler returned by onRetainCustomNonConfigurationInstance survives a configuration
      // change and is reused as is. In that case no settings list is read and nothing is released.
      var stateHandler = lastCustomNonConfigurationInstance as StateHandler?

      if (stateHandler == null) {
        var settingsList: SettingsList?

        val persistedSettings =
          savedInstanceState?.getParcelable<SettingsList>("settingsList")

        if (persistedSettings != null) {
          stateHandler =
            StateHandler(
              this,
              persistedSettings.product!!,
              persistedSettings
            )
          settingsList = persistedSettings
        } else {
          settingsList = null
        }

        if (stateHandler == null) {
          val editorArgs = this.getEditorSettings()
          // Last source: the settings list parcel under key BUNDLE inside the SETTINGS_LIST bundle
          // extra. Without it there is nothing to build from, so a RuntimeException is thrown.
          settingsList =
            editorArgs.intent
              .getBundleExtra(EditorArgs.IntentKey.SETTINGS_LIST.name)
              ?.getParcelable<SettingsList>("BUNDLE")

          if (settingsList == null) {
            throw RuntimeException(
              "Editor Started without Intent, please use CameraPreviewBuilder or PhotoEditorBuilder"
            )
          }

          // A non-null product from getConfigOverride replaces the settings list's own product;
          // the settings list itself is still passed on.
          val configOverride = this.getConfigOverride()

          stateHandler =
            if (configOverride == null)
              StateHandler(this, settingsList.product!!, settingsList)
            else StateHandler(this, configOverride, settingsList)
        }

        // Runs for both the saved list and the intent list, after the handler has been built from
        // it.
        settingsList!!.release()
      }

      WeakReference(this)
      this.stateHandlerInstance = stateHandler
    }
    } finally {
      stateLock.unlock()
    }
  }

  override fun getAssetConfig(): AssetConfig {
    return getStateHandler().getStateModel(AssetConfig::class.java)
  }

  override fun getEventDispatcher(): ActivityContextWrapper? {
    return eventDispatcher
  }

  @java.lang.Deprecated
  override fun getIntent(): Intent {
    return super.getIntent()
  }

  override fun getStateHandler(): StateHandler {
    // Creates the handler on first use with no saved state, so only the retained instance or the
    // intent can feed it here; initStateHandler sets the field, which is then read back.
    return this.stateHandlerInstance ?: this.initStateHandler(null).let { stateHandlerInstance!! }
  }

  override fun getBaseInflater(): LayoutInflater? {
    return layoutInflater
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    super.onActivityResult(requestCode, resultCode, intent)
    // remove makes each callback fire at most once; request codes not registered here only reach
    // super.
    val callback = resultCallbacks.remove(requestCode)
    if (callback !== null) {
      // The callback runs later as a task on the ThreadUtils worker, not inside this main-thread
      // call.
      ThreadUtils.getWorker().addTask(ActivityResultTask(callback, resultCode, intent))
    }
  }

  protected override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    try {
      val dir = ly.img.android.IMGLY.getAppContext().externalCacheDir
      val cacheDir: File?
      if (dir != null && dir.exists()) {
        cacheDir = dir
      } else {
        cacheDir = ly.img.android.IMGLY.getAppContext().cacheDir
      }

      val httpCacheDirectory = File(cacheDir, "http")
      // 12582912 bytes is 12 × 1024 × 1024, a 12 MiB cap for the response cache.
      val httpCacheSize = 12582912L
      HttpResponseCache.install(httpCacheDirectory, httpCacheSize)
    } catch (ex: IOException) {
      // An IOException only prints a stack trace; the editor goes on without an HTTP response
      // cache.
      ex.printStackTrace()
    }

    // Replaces any inflater and dispatcher set by an earlier setTheme call with ones for this
    // context and theme 0.
    layoutInflater = LayoutInflater.from(this)

    q.a_2(this)

    eventDispatcher = ActivityContextWrapper(this, 0)

    broadcastName = this.getEditorSettings().intent.getStringExtra("BROADCAST_NAME")
    broadcastPermission =
      this.getEditorSettings().intent.getStringExtra("BROADCAST_PERMISSION")
    val rendererInstance = this.lastCustomNonConfigurationInstance
    // No retained instance means a fresh start rather than a configuration change. So the GL
    // renderer is acquired once per session, and onDestroy releases it only when finishing.
    if (rendererInstance == null) {
      ThreadUtils.acquireGlRender()
    }
  }

  override fun onDestroy() {
    // Runs on every destroy, configuration changes included, and the handler must exist by then or
    // !! throws. The value read from UiConfigTheme becomes the theme of a new wrapper around the
    // application context, which is given to ImageSource.
    val theme =
      this.stateHandlerInstance!!
        .getStateModel(UiConfigTheme::class.java)
        .D()
    ImageSource.setContextThemeWrapper(ContextThemeWrapper(ly.img.android.IMGLY.getAppContext(), theme))

    // Teardown below runs only when the activity is finishing, not when it is about to be
    // recreated.
    if (this.isFinishing()) {
      val editorPreview = this.getPreview()
      if (editorPreview != null) {
        editorPreview.showState.dispatchEvent("EditorShowState.SHUTDOWN", false)
      }

      // Flushing forces the cache's buffered operations to the file system; the cache stays
      // installed.
      val cache = HttpResponseCache.getInstalled()
      if (cache != null) {
        cache.flush()
      }

      ThreadUtils.saveReleaseGlRender()
      this.resultCallbacks.clear()
      this.settingsCache = null
      this.stateHandlerInstance = null
      this.eventDispatcher = null
      this.layoutInflater = null
    }

    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()

    // Without an EditorPreview in the window nothing is forwarded; otherwise the PAUSE event goes
    // out before Q is set to false.
    val editorPreview = this.getPreview()
    if (editorPreview != null) {
      val showState = editorPreview.showState
      showState.dispatchEvent("EditorShowState.PAUSE", false)
      showState.Q = false
    }
  }

  override fun onResume() {
    super.onResume()

    // Mirrors onPause: the RESUME event goes out before Q is set to true.
    val editorPreview = this.getPreview()
    if (editorPreview != null) {
      val showState = editorPreview.showState
      showState.dispatchEvent("EditorShowState.RESUME", false)
      showState.Q = true
    }
  }

  final override fun onRetainCustomNonConfigurationInstance(): Any {
    // This retained handler is what initStateHandler reuses in the recreated activity; !! throws
    // if no handler was ever created.
    val oldHandler = this.stateHandlerInstance!!
    WeakReference<Any>(null)
    return oldHandler
  }

  protected override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    // On a configuration change the handler itself is retained. So the dump is written only for
    // other saves, and initStateHandler reads it back under the key settingsList.
    if (!this.isChangingConfigurations()) {
      outState.putParcelable("settingsList", this.getStateHandler().createSettingsListDump())
    }
  }

  override fun onStop() {
    super.onStop()
  }

  override fun setTheme(resid: Int) {
    super.setTheme(resid)
    // Each call makes four separate ActivityContextWrapper instances with the same theme: for the
    // inflater, q.a_2, the event dispatcher and ImageSource.
    this.layoutInflater = LayoutInflater.from(ActivityContextWrapper(this, resid))

    q.a_2(ActivityContextWrapper(this, resid))

    this.eventDispatcher = ActivityContextWrapper(this, resid)

    ImageSource.setContextThemeWrapper(ActivityContextWrapper(this, resid))
  }

  class ActivityContextWrapper(activity: EditorActivityBase, theme: Int) :
    ContextThemeWrapper(activity, theme), EditorContext {
    /**
     * Every EditorContext call below goes through this reference to the activity; each uses !! and
     * throws a NullPointerException once the reference is cleared.
     */
    private val activityRef: WeakReference<EditorActivityBase>

    init {
      activityRef = WeakReference(activity)
    }

    override fun getInflaterForTheme(i: Int): LayoutInflater? {
      return activityRef.get()!!.getInflaterForTheme(i)
    }

    override fun getActivity(): EditorActivityBase {
      return activityRef.get()!!
    }

    override fun getAssetConfig(): AssetConfig {
      return activityRef.get()!!.getAssetConfig()
    }

    override fun getEventDispatcher(): ActivityContextWrapper? {
      return activityRef.get()!!.getEventDispatcher()
    }

    override fun getStateHandler(): StateHandler {
      return activityRef.get()!!.getStateHandler()
    }

    override fun getBaseInflater(): LayoutInflater? {
      return activityRef.get()!!.getBaseInflater()
    }
  }

  class ActivityResultTask(
    private val callback: ActivityResultCallback,
    private val resultCode: Int,
    private val intent: Intent?
  ) : ThreadUtils.h_2("onActivityResult") {
    /**
     * The callback receives the intent first and the result code second, the reverse of the order
     * in onActivityResult.
     */
    override fun run() {
      this.callback.deliverResult(this.intent, this.resultCode)
    }
  }

  interface ActivityResultCallback {
    fun deliverResult(intent: Intent?, resultCode: Int)
  }

  companion object {
    const val DEFAULT_VALUE: Int = 0

    /** Depth-first search for the first [EditorPreview] below [viewGroup]. */
    @JvmStatic
    fun findPreview(viewGroup: ViewGroup): EditorPreview? {
      // Each child is tested before its own subtree is searched, in child order. For children
      // [FrameLayout holding preview P1, preview P2], the result is P1.
      var i = 0
      val childCount = viewGroup.getChildCount()

      while (i < childCount) {
        val child = viewGroup.getChildAt(i)
        if (child is EditorPreview) {
          return child
        }
        if (child is ViewGroup) {
          val preview = findPreview(child)
          if (preview != null) {
            return preview
          }
        }

        ++i
      }

      return null
    }
  }

  /**
   * Starts [intent] for a result under a request code of its own; [callback] gets the result
   * ([onActivityResult]). Where no activity answers the intent, the callback is dropped and the
   * [android.content.ActivityNotFoundException] is thrown on.
   */
  fun startActivityForResult(intent: Intent, callback: ActivityResultCallback) {
    // Request codes of a ComponentActivity must fit in 16 bits.
    nextRequestCode = (nextRequestCode + 1) and 0xFFFF
    val requestCode = nextRequestCode
    // Registered before the start so the callback is in place when onActivityResult looks it up;
    // codes run 1, 2, … 65535, then 0 again.
    resultCallbacks[requestCode] = callback
    try {
      startActivityForResult(intent, requestCode)
    } catch (e: android.content.ActivityNotFoundException) {
      resultCallbacks.remove(requestCode)
      throw e
    }
  }
}
