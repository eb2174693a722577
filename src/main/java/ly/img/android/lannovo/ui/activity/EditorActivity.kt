/*
 * Runs the photo and video editor screen: it builds the start-up sequence of tools, routes the
 * back button to an open dialog or the menu, and applies the theme and orientation from the state
 * handler. A save goes through ExportStartTask, which reads SaveSettings to decide whether an
 * export is needed, picks the output URI (a temp file, the caller's URI or a gallery entry) and
 * starts SaveEditorAction. startExport then marks the save as running and hands it to the render
 * stage or the GL thread. Results come back through ResultSavingTask on a background thread and
 * FinishExportRunnable on the main thread, which ends export progress, sets or broadcasts the
 * result and finishes the activity. The smart sticker provider and the render operation are
 * stopped in onPause and started again in onResume.
 */
package ly.img.android.lannovo.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import broadcast.BroadcastServiceConfig
import app.lannovo.editor.EditorActivityBase
import app.lannovo.editor.ExportCompletedCallback
import editor.ExportStartCallback
import editor.PermissionHost
import app.lannovo.editor.RefreshEditorAfterResult
import app.lannovo.editor.SaveEditorAction
import app.lannovo.editor.ShowCompositionMenu
import extras.ExtraWriter
import gallery.GalleryUriFactory
import geometry.CropRectHolder
import id.co.velrotro.app.R
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import ly.img.android.Feature
import ly.img.android.Product
import ly.img.android.lannovo.backend.model.EditorSDKResult
import ly.img.android.lannovo.backend.model.constant.ExportMode
import ly.img.android.lannovo.backend.model.constant.OutputTarget
import ly.img.android.lannovo.backend.model.state.EditorSaveState
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.backend.model.state.LoadSettings
import ly.img.android.lannovo.backend.model.state.LoadState
import ly.img.android.lannovo.backend.model.state.ProgressState
import ly.img.android.lannovo.backend.model.state.SaveSettings
import ly.img.android.lannovo.backend.model.state.SmartStickerConfig
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.TrimSettings
import ly.img.android.lannovo.backend.model.state.VideoState
import ly.img.android.lannovo.backend.operator.calls.RoxSaveOperation
import ly.img.android.lannovo.ui.model.state.UIConfigScreenOrientation
import ly.img.android.lannovo.ui.model.state.UiConfigAspect
import ly.img.android.lannovo.ui.model.state.UiConfigComposition
import ly.img.android.lannovo.ui.model.state.UiConfigMainMenu
import ly.img.android.lannovo.ui.model.state.UiConfigTheme
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.widgets.AlertDialogBuilder
import ly.img.android.lannovo.ui.widgets.BooleanCallbackHolder
import ly.img.android.lannovo.ui.widgets.ConfirmCancelDialog
import ly.img.android.lannovo.ui.widgets.FunctionCallbackHolder
import ly.img.android.lannovo.utils.NamedResourceRegistry
import ly.img.android.lannovo.utils.PooledTaskRunner
import ly.img.android.lannovo.utils.ResourceUtils
import ly.img.android.lannovo.utils.ThreadUtils
import ly.img.android.lannovo.utils.UriFileCopier
import app.items.PermissionRequester
import saving.ExportResultCallback
import saving.FileCopyCallback
import saving.FinishExportRunnableHelper
import app.state.events.SettingsList

/**
 * menuState and rootView are lateinit and are first assigned in onCreate. onBackPressed, the
 * alerts and the dialogs all read them, so none of these may run before onCreate.
 */
open class EditorActivity : EditorActivityBase() {
    /**
     * Taken from the state handler in onCreate. Back-button handling reads its current item, and
     * showNextMenuItem opens tools through it.
     */
    lateinit var menuState: UiStateMenu
    /**
     * Set to the view with id rootView, or to the window's decor view when the layout has none.
     * Alerts are shown over it, and onBackPressed searches it for the confirm dialog.
     */
    lateinit var rootView: View

    /**
     * Index into menuItems of the next tool showNextMenuItem will open. It starts at NO_VALUE (0),
     * so the first call opens the first item, and it only ever grows.
     */
    var menuItemIndex = NO_VALUE
    /**
     * Inflated as the content view in onCreate, after the theme is set.
     */
    val layoutId = R.layout.imgly_activity_photo_editor

    /**
     * Built on its first read, in showNextMenuItem, so it reflects the state at that moment. Items
     * are added in a fixed order: the trim tool, then the transform tool, then the configured
     * initial tool. For example, trim in IF_NEEDED mode with a video longer than maxDuration, the
     * transform tool set to SHOW_TOOL_ALWAYS and an initial tool set gives three items.
     */
    val menuItems = lazy<MutableList<String>> {
        val menuItems = arrayListOf<String>()
        try {
            if (stateHandler.hasFeature(Feature.TRIM)) {
                // Wrapped in lazy so the provider is only created once a trim mode actually asks
                // for its value.
                val trimToolId = lazy(InitialToolProvider(this))
                val trimSettings = stateHandler[TrimSettings::class]
                // In ALWAYS mode the trim tool is added whenever the provider yields an id; a null
                // id adds nothing.
                if (trimSettings.saveMode === TrimSettings.Mode.ALWAYS) {
                    trimToolId.value?.let { menuItems.add(it) }
                } else if (trimSettings.saveMode === TrimSettings.Mode.IF_NEEDED) {
                    // In IF_NEEDED mode the tool is added only when the video duration is strictly
                    // greater than maxDuration. A duration equal to the maximum adds nothing.
                    trimToolId.value
                        ?.takeIf { stateHandler[VideoState::class].duration > trimSettings.maxDuration }
                        ?.let { menuItems.add(it) }
                }
            }
        } catch (err: NoClassDefFoundError) {
            // Skipped when the trim module is not available
        }

        try {
            if (stateHandler.hasFeature(Feature.TRANSFORM)) {
                val uiConfigAspect = stateHandler[UiConfigAspect::class]

                val crop = uiConfigAspect.toolVisibility
                // SHOW_TOOL_ALWAYS adds the transform tool with no check of the crop.
                if (crop === UiConfigAspect.ToolVisibility.SHOW_TOOL_ALWAYS) {
                    menuItems.add(UiConfigMainMenu.TRANSFORM_TOOL_ID)
                } else if (crop === UiConfigAspect.ToolVisibility.SHOW_TOOL_WHEN_CROP_UNMATCHED) {
                    // The SHOW_TOOL_WHEN_CROP_UNMATCHED path compares the current crop's aspect
                    // with the locked aspect.
                    val transformSettings = stateHandler.getStateModel(TransformSettings::class.java)
                    var lockState = transformSettings.aspect
                    if (lockState == null) {
                        // With no aspect set on the settings, the aspect resolved from the
                        // settings is used in its place.
                        lockState = transformSettings.resolveAspect()
                    }

                    // The rect is obtained, filled by fitCropRect against the image rect, read
                    // once for its aspect and then recycled. It must not be used after recycle().
                    val cropRect = CropRectHolder.obtain()
                    transformSettings.fitCropRect(cropRect, transformSettings.getImageRect(), false)

                    // The aspect is width divided by height, so a 1920×1080 crop gives 1.7778.
                    val aspectCurrent = cropRect.width() / cropRect.height()

                    cropRect.recycle()

                    // A crop counts as matching when its aspect is within 0.01 of the lock aspect.
                    // For example, a 1.78 lock against a 1920×1080 crop (1.7778) differs by 0.0022
                    // and matches. The transform tool is added only for a fixed (not free) aspect
                    // that does not match.
                    val isEqual = !(Math.abs(lockState.value.toFloat() - aspectCurrent) > 0.01)
                    if (lockState.isFixed && !isEqual) {
                        menuItems.add(UiConfigMainMenu.TRANSFORM_TOOL_ID)
                    }
                }
            }
        } catch (err: NoClassDefFoundError) {
            // Skipped when the transform module is not available
        }

        // The configured initial tool, if any, always comes last, after trim and transform.
        val menuList = stateHandler[UiConfigMainMenu::class]
        menuList.initialToolValue?.let { menuItems.add(it) }

        return@lazy menuItems
    }

    /**
     * One task instance is shared by every save; N and orientationTask both return this same
     * object.
     */
    val exportTask = ExportStartTask("startExport${System.identityHashCode(null)}", this)

    /**
     * Catch the android back button.
     * At first it try to handle the click to any opened dialog, then to the menu
     * if there is no dialog.
     */
    override fun onBackPressed() {
        // Try to execute the onBackClick of any dialog
        val backClickCalled = (rootView as ViewGroup).findViewById<View>(R.id.confirmCancelDialogId)
            .let { it as? ConfirmCancelDialog }
            ?.apply {
                // The dialog's own cancel listener handles the back press, so the menu is left
                // untouched while a confirm dialog is open.
                cancelClickListener.onClick(this)
            } != null

        // Only when no confirm dialog was found does the back press reach the menu.
        if (!backClickCalled) {
            // Try to execute the onBackClick of the menu
            if (menuState.currentItem.id == menuState.currentToolId) {
                menuState.dispatchEvent("UiStateMenu.CLOSE_CLICKED", false)
            } else if (menuState.currentItem.toolPanel.isCancelable()) {
                menuState.dispatchEvent("UiStateMenu.CANCEL_CLICKED", false)
            } else {
                menuState.dispatchEvent("UiStateMenu.ACCEPT_CLICKED", false)
            }
        }
    }

    /**
     * Android lifecycle onCreate
     *
     * @param savedInstanceState The bundle that holds the current instance data
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The state handler is set up first, because applyScreenOrientation reads
        // UIConfigScreenOrientation from it straight afterwards.
        initStateHandler(savedInstanceState)

        applyScreenOrientation()

        super.onCreate(savedInstanceState)

        // The theme is set before setContentView, so the layout is inflated with the configured
        // theme.
        setTheme(stateHandler[UiConfigTheme::class].themeId)

        stateHandler[LayerListSettings::class].refresh()

        setContentView(layoutId)

        // Falls back to the window's decor view when the layout has no view with id rootView.
        rootView = findViewById<View?>(R.id.rootView) ?: window.decorView
        menuState = stateHandler[UiStateMenu::class]

        // Paired with detachStateHandler in onDestroy.
        stateHandler.attachStateHandler(this)

        // lastCustomNonConfigurationInstance is null on a fresh start, so IS_READY is raised only
        // then and not when the activity is recreated with a retained instance.
        if (lastCustomNonConfigurationInstance == null) {
            stateHandler[EditorShowState::class].apply {
                isReady = true
                notifyChange("EditorShowState.IS_READY", false)
            }
        }
    }

    /**
     * Android lifecycle onDestroy
     */
    override fun onDestroy() {
        // The state handler is detached before super.onDestroy, mirroring the attach done in
        // onCreate.
        stateHandler.detachStateHandler(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The smart sticker provider is stopped while paused and started again in onResume
        try {
            stateHandler[SmartStickerConfig::class].stopProvider()
        } catch (err: NoClassDefFoundError) {
            // Ignore when SmartStickerSDK is not available
        } catch (err: Exception) {
            // Ignored
        }

        // Rendering and pooled tasks stop while paused; onResume restarts only the render
        // operation.
        RoxSaveOperation.stopRenderOperation()
        PooledTaskRunner.getInstance().stopPooledTasks()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The callback is removed from the map before it runs, so each request code is answered at
        // most once. Request codes with no pending callback are ignored.
        PermissionRequester.pendingCallbacks.remove(requestCode)?.let { postAction ->
            var allPermissionsGranted = false
            // An empty grantResults array, as when the request is interrupted, leaves
            // allPermissionsGranted false and counts as a denial.
            if (grantResults.isNotEmpty()) {
                allPermissionsGranted = true
                for (grantResult in grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        allPermissionsGranted = false
                        break
                    }
                }
            }

            // A single denied permission makes the whole request count as denied.
            if (allPermissionsGranted) {
                postAction.callback.onGranted()
            } else {
                postAction.callback.onDenied()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the render operation that onPause stopped.
        RoxSaveOperation.startRenderOperation()

        try {
            stateHandler[SmartStickerConfig::class].startProvider()
        } catch (err: NoClassDefFoundError) {
            // Ignore when SmartStickerSDK is not available
        } catch (err: Exception) {
            // Ignored
        }
    }

    /**
     * Opens the next tool of the menu item list.
     */
    fun showNextMenuItem() {
        // In single-tool mode the start-up sequence never advances.
        if (stateHandler[UiConfigMainMenu::class].isSingleToolUse()) return
        // getOrNull returns null past the end, so the sequence stops once every item has been
        // opened. With two items, calls open item 0, then item 1, and the third call does nothing.
        menuItems.value.getOrNull(menuItemIndex)?.let {
            menuState.openTool(it)
            menuItemIndex++
        }
    }

    /**
     * Sets the result of the Activity, or sends it as broadcast if a broadcast action is set.
     *
     * @param result The result to return to the caller activity
     */
    fun setActivityResult(result: EditorSDKResult.Builder) {
        // When a broadcast name is set, the result intent is broadcast under that action with the
        // broadcast permission, and no activity result is set.
        val broadcastAction = broadcastName
        val intent = result.intent
        if (broadcastAction != null) {
            intent.action = broadcastAction
            sendBroadcast(intent, broadcastPermission)
            return
        }
        // Statuses other than the three named ones set no result at all.
        when (result.status) {
            EditorSDKResult.ResultStatus.CANCELED -> setResult(RESULT_CANCELED, intent)
            EditorSDKResult.ResultStatus.DONE_WITHOUT_EXPORT, EditorSDKResult.ResultStatus.EXPORT_DONE -> setResult(RESULT_OK, intent)
            else -> {}
        }
    }

    /**
     * On its first call it records the manifest's orientation and checks it against the settings.
     * Every call then applies the orientation chosen by the mode.
     */
    fun applyScreenOrientation() {
        val uiConfigScreenOrientation = stateHandler[UIConfigScreenOrientation::class]
        val mode = uiConfigScreenOrientation.mode

        // manifestValue is stored only once. Later calls, such as W, compare against the recorded
        // manifest value and not against an orientation a save may have set since.
        if (uiConfigScreenOrientation.manifestValue == null) {
            uiConfigScreenOrientation.manifestValue = requestedOrientation

            // The call throws when the manifest fixes an orientation, the mode is not MANIFEST,
            // and the mode's orientation differs from the manifest's.
            if (uiConfigScreenOrientation.manifestValue != SCREEN_ORIENTATION_UNSPECIFIED && mode !== UIConfigScreenOrientation.Mode.MANIFEST
                && mode.activityInfoId != uiConfigScreenOrientation.manifestValue
            ) {
                throw RuntimeException("You have specified an orientation in the manifest, that differs the value in the settings. Please remove the orientation from the manifest")
            }
        }

        // In MANIFEST mode the recorded manifest value is used, falling back to the current
        // requested orientation. Every other mode uses its own activityInfoId.
        val newOrientation =
            if (mode === UIConfigScreenOrientation.Mode.MANIFEST) uiConfigScreenOrientation.manifestValue ?: this.requestedOrientation
            else mode.activityInfoId

        // requestedOrientation is assigned only when it differs from the current value.
        if (newOrientation != this.requestedOrientation) this.requestedOrientation = newOrientation
    }

    /**
     * Shows an alert dialog if the video is shorter than the minimum duration
     * defined in [TrimSettings] and adding video clips is not possible.
     *
     * @return true if the dialog has been shown
     */
    fun showVideoTooShortAlert(): Boolean {
        // The check applies only to the VESDK product with a video loaded; in every other case the
        // method returns false.
        if (getProduct() === Product.VESDK && stateHandler[LoadState::class].isVideo) {
            val trimSettings = stateHandler[TrimSettings::class]
            val videoState = stateHandler[VideoState::class]
            if (videoState.duration < trimSettings.minDuration) {
                // Compositing counts as allowed only when the COMPOSITION feature is present and
                // the config allows adding clips. If the composition module is missing, it counts
                // as not allowed.
                val allowCompositing = try {
                    val uiConfigComposition = stateHandler[UiConfigComposition::class]
                    stateHandler.hasFeature(Feature.COMPOSITION) && uiConfigComposition.allowAddVideoClips
                } catch (err: NoClassDefFoundError) {
                    false
                }
                if (!allowCompositing) {
                    AlertDialogBuilder(this).also { dialog ->
                        dialog.callback = FunctionCallbackHolder(RefreshEditorAfterResult(this))
                        dialog.show(
                            this.getString(R.string.lannovo_editor_title_videoTooShortAlert),
                            this.getString(
                                R.string.lannovo_editor_text_videoTooShortAlert,
                                ResourceUtils.formatNanos(trimSettings.minDuration, TimeUnit.NANOSECONDS)
                            ),
                            rootView
                        )
                    }
                    // True only when the alert was actually shown. checkCompositionDuration uses
                    // this to skip its own dialog.
                    return true
                }
            }
        }
        return false
    }

    /**
     * Shows an alert that is informing that something went wrong; if confirmed, the editor gets cancelled.
     */
    fun showErrorAlert() {
        // A confirmed alert cancels the editor. A declined one does nothing, so the editor stays
        // open.
        AlertDialogBuilder(this).also { dialog ->
            dialog.callback = FunctionCallbackHolder { answer: Boolean ->
                if (answer) {
                    cancelEditor()
                }
            }
            dialog.show(
                this.getString(R.string.lannovo_editor_title_somethingWentWrongAlert),
                this.getString(R.string.lannovo_editor_text_somethingWentWrongAlert),
                rootView
            )
        }
    }

    /**
     * Close this editor and call the [EditorActivity.setActivityResult] method
     */
    fun cancelEditor() {
        // Builds a CANCELED result carrying the product, the settings list and, when one was
        // loaded, the source URI.
        val stateHandler = stateHandler
        val settingsList = stateHandler[LoadSettings::class]
        val result = EditorSDKResult.Builder(EditorSDKResult.ResultStatus.CANCELED).also {
            val product = stateHandler.product
            val sdkResult = it.result
            ExtraWriter.put(sdkResult.extras, sdkResult.productKey.id, Product::class, product)

            settingsList.source2?.let { value -> ExtraWriter.put(sdkResult.extras, sdkResult.sourceUriKey.id, Uri::class, value) }
            ExtraWriter.put(sdkResult.extras, sdkResult.settingsListKey.id, SettingsList::class, stateHandler.fileIndex)
        }
        // Release the state handler when it is no longer used
        if (!stateHandler.released && stateHandler.usageCount.decrementAndGet() <= 0) {
            // released is set first, so a later call skips the decrement. The registered names are
            // then released and cleared, so they are not released twice.
            stateHandler.released = true
            val registeredNames = stateHandler.registeredNames
            NamedResourceRegistry.releaseAll(registeredNames)
            registeredNames.clear()
        }
        // The result is set or broadcast before finish(), so the caller receives it.
        setActivityResult(result)
        finish()
    }

    /**
     * Sets the result of the editor and finishes it.
     *
     * @param sourceUri The source URI of the image before the editor starts
     * @param resultUri The target URI where the image is saved, if there was an export.
     * @param exportDone is set true if there was a export Done.
     */
    fun saveResult(sourceUri: Uri?, resultUri: Uri?, exportDone: Boolean) {
        // The result is built on a named background task; the activity is finished later on the
        // main thread.
        ResultSavingTask("OnResultSaving${System.identityHashCode(null)}", exportDone, this, sourceUri, resultUri).start()
    }

    /**
     * Builds the result extras off the main thread, marks the export as done, then posts
     * FinishExportRunnable to the main thread.
     */
    private class ResultSavingTask(
        name: String, private val exportDone: Boolean, private val activity: EditorActivity, private val sourceUri: Uri?, private val resultUri: Uri?
    ) : ThreadUtils.NamedTask(name) {
        override fun run() {
            val result = EditorSDKResult.Builder(
                if (exportDone) EditorSDKResult.ResultStatus.EXPORT_DONE
                else EditorSDKResult.ResultStatus.DONE_WITHOUT_EXPORT
            )
            val stateHandler = activity.stateHandler
            // The settings list is always written; the source and result URIs are written only
            // when they are non-null.
            val settingsListDump = stateHandler.fileIndex
            result.result.apply {
                ExtraWriter.put(extras, settingsListKey.id, SettingsList::class, settingsListDump)
                this@ResultSavingTask.sourceUri?.let { ExtraWriter.put(extras, sourceUriKey.id, Uri::class, it) }
                this@ResultSavingTask.resultUri?.let { ExtraWriter.put(extras, resultUriKey.id, Uri::class, it) }
            }
            // isExportDone is set before the finish is posted, so it is already true when the
            // activity finishes.
            stateHandler[EditorShowState::class].isExportDone = true

            ThreadUtils.runOnMainThread(FinishExportRunnable(activity, result))
        }

    }

    /**
     * Ends export progress, then sets the result and finishes. It runs both after a real export
     * and for DONE_WITHOUT_EXPORT.
     */
    private class FinishExportRunnable(private val activity: EditorActivity, private val result: EditorSDKResult.Builder) : () -> Unit {
        override fun invoke() {
            val progressState = activity.stateHandler[ProgressState::class]
            synchronized(progressState) {
                // compareAndSet inside the lock lets only one caller move isExporting from true to
                // false, so EXPORT_FINISH and the listener fire once per export. When no export
                // had started, both are skipped, but the result is still set.
                if (progressState.isExporting.compareAndSet(true, false)) {
                    progressState.dispatchEvent("ProgressState.EXPORT_FINISH", false)
                    progressState.exportListener.notifyExportFinished()
                }
            }
            activity.setActivityResult(result)
            activity.finish()
        }
    }

    /**
     * Decides whether a save exports at all, then picks where the output goes and starts the save.
     */
    class ExportStartTask internal constructor(name: String, private val activity: EditorActivity) : ThreadUtils.NamedTask(name) {
        override fun run() {
            val stateHandler = activity.stateHandler

            // Returns without doing anything while a save is already running; startExport sets
            // saving to true.
            if (stateHandler[EditorSaveState::class].saving) return

            // Decides if the image or video gets exported
            val withExport = Ref.BooleanRef()
            val editorSaveState = stateHandler[EditorSaveState::class]
            // With a broadcast name set, the export mode is not consulted and withExport stays
            // false, yet the method goes on to start a save below.
            if (activity.broadcastName == null) {
                val saveSettings = stateHandler[SaveSettings::class]
                withExport.element = when (saveSettings.exportMode) {
                    ExportMode.EXPORT_ALWAYS -> true
                    ExportMode.EXPORT_ONLY_SETTINGS_LIST -> false
                    ExportMode.EXPORT_IF_NECESSARY -> editorSaveState.isExportNeeded(false)
                }

                if (!withExport.element) {
                    // finish with DONE_WITHOUT_EXPORT
                    val initialSource = stateHandler[LoadSettings::class].source2

                    // Nothing is exported, so the loaded source is reported as both the source and
                    // the result URI.
                    activity.saveResult(initialSource, initialSource, exportDone = false)
                }
            }

            // Without a broadcast, a save that needs no export ends here, after saveResult has
            // been queued.
            if (activity.broadcastName == null && !withExport.element) {
                return
            }

            // This callback is used only by the gallery branch.
            val activityExportStartCallback = ExportStartCallback(activity)

            val exportStarter = SaveEditorAction(activity, editorSaveState, withExport)
            // outputUri and exportListener are cleared so nothing from a previous save carries
            // over into this one.
            editorSaveState.apply {
                outputUri = null
                exportListener = null
            }

            val saveSettings = editorSaveState[SaveSettings::class]
            // Each branch sets outputUri and starts the save, or, for the gallery, hands that to
            // FileCopyCallback.
            when (saveSettings.outputTarget) {
                OutputTarget.TEMP -> {
                    val fileExtension = editorSaveState.outputFormat.fileExtension
                    // If the temp file cannot be created, the stack trace is printed, the export is
                    // not started and an error alert is shown.
                    try {
                        // File.createTempFile creates an empty file in the default temp directory,
                        // named with the "imgly_" prefix and the format's extension as suffix.
                        editorSaveState.outputUri = Uri.fromFile(File.createTempFile("imgly_", fileExtension))
                        exportStarter()
                    } catch (error: IOException) {
                        error.printStackTrace()
                        ThreadUtils.runOnMainThread { activity.showErrorAlert() }
                    }
                }

                OutputTarget.USER_URI -> {
                    // The caller's URI is used as given.
                    editorSaveState.outputUri = saveSettings.userUri
                    exportStarter()
                }

                OutputTarget.GALLERY_URI -> {
                    val format = editorSaveState.outputFormat
                    // A missing gallery name becomes an empty directory name. A missing file name
                    // becomes the current millisecond timestamp, and either name then passes
                    // through fileNameFormatter.
                    val directory: String = saveSettings.galleryName ?: ""
                    val filename: String = saveSettings.fileName ?: System.currentTimeMillis().toString()
                    val filenameReal = SaveSettings.fileNameFormatter(filename)

                    // Called with the gallery URI once one exists, and carries the state, the
                    // start callback and the save starter.
                    val filesAddedCallback = FileCopyCallback(editorSaveState, activityExportStartCallback, exportStarter)

                    // From Android Q on, the gallery URI is created at once with no permission
                    // request. Below Q, WRITE_EXTERNAL_STORAGE is requested first, and
                    // UriFileCopier is given the directory, name, format and callback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        filesAddedCallback(GalleryUriFactory.createUri(activity, format, directory, filenameReal))
                    } else {
                        PermissionRequester.requestPermissions(
                            PermissionHost.PostPermissionCheckAction(activity),
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            UriFileCopier(activity, directory, filenameReal, filesAddedCallback, format)
                        )
                    }
                }
            }
        }
    }

    /** The editor this activity is: the product its state handler was made for. */
    open fun getProduct(): Product = stateHandler.product

    companion object {
        /**
         * Start index for menuItemIndex, so the start-up sequence begins at its first item.
         */
        const val NO_VALUE = 0

        /**
         * When the broadcast service is enabled, it is started with the state handler id (-1 when
         * there is none) and the broadcast action and permission. It runs as a foreground service
         * from Android O on. With allowUiChange set, the save is then started on the render stage
         * or the GL thread.
         */
        fun startExport(activity: EditorActivity, editorSaveState: EditorSaveState, allowUiChange: Boolean) {
            val stateHandler = activity.stateHandler
            val broadcastName = activity.broadcastName
            val broadcastPermission = activity.broadcastPermission
            if (BroadcastServiceConfig.isEnabled) {
                val intent = Intent(activity, BroadcastServiceConfig.serviceClass)

                intent.apply {
                    putExtra("STATE_HANDLER_ID", stateHandler.id ?: -1)
                    putExtra("BROADCAST_ACTION", broadcastName)
                    putExtra("BROADCAST_PERMISSION", broadcastPermission)
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.startForegroundService(intent)
                } else {
                    activity.startService(intent)
                }
            }
            if (allowUiChange) {
                val progressState = activity.stateHandler[ProgressState::class]
                // Moving isExporting from false to true fires EXPORT_START only once.
                // FinishExportRunnable performs the reverse move.
                if (progressState.isExporting.compareAndSet(false, true)) {
                    progressState.dispatchEvent("ProgressState.EXPORT_START", false)
                }
                val onExportStartCallback = ExportCompletedCallback(activity)

                val saveCallback = ExportResultCallback(onExportStartCallback)
                // Start the save Callback, that will start the next part of the save operation
                editorSaveState.apply {
                    // Setting saving to true makes any further ExportStartTask run return early.
                    saving = true
                    notifyChange("EditorSaveState.EXPORT_START", false)
                }
                // With a live stage, the callback is stored and rendering may continue in the
                // background. With no stage, the callback is cleared and the work is posted to the
                // GL render thread.
                editorSaveState.getStateModel(EditorShowState::class.java).stage.get()?.also {
                    editorSaveState.saveCallback = saveCallback
                    it.allowBackgroundRender = true
                } ?: run {
                    editorSaveState.saveCallback = null
                    // The GL supervisor's pending-task count is raised before the helper is
                    // posted.
                    ThreadUtils.glSupervisorInstance.pendingTasks.getAndIncrement()
                    val action = FinishExportRunnableHelper(editorSaveState, activity, saveCallback)
                    ThreadUtils.getGlRender().post(action)
                }
            }
        }

        /**
         * Returns false when a loaded video is shorter than the trim minimum; images and other
         * load states always pass. The duration used is the trimmed duration when it is positive,
         * otherwise the full video duration, minus the start time. For example, a trim duration of
         * 0, a 10 s video and a start at 2 s give 8 s, which fails against a 10 s minimum.
         */
        fun checkCompositionDuration(editor: EditorActivity): Boolean {
            val loadState = editor.stateHandler[LoadState::class]
            if (loadState.loadState === LoadState.LoadStateType.VIDEO) {
                val trimSettings = editor.stateHandler[TrimSettings::class]
                val duration = (trimSettings.getDuration().takeIf { it > 0 } ?: trimSettings[VideoState::class].duration) - trimSettings.startTime
                if (duration < trimSettings.minDuration) {
                    // If the video alert is not shown, the composition dialog is shown instead
                    if (!editor.showVideoTooShortAlert()) {
                        // The confirm dialog passes its answer to ShowCompositionMenu through
                        // BooleanCallbackHolder.
                        ConfirmCancelDialog(editor).also { dialog ->
                            dialog.callback = BooleanCallbackHolder(ShowCompositionMenu(editor))
                            dialog.show(
                                editor.rootView,
                                editor.getString(R.string.lannovo_editor_title_compositionTooShort),
                                editor.getString(
                                    R.string.lannovo_editor_text_compositionTooShort,
                                    ResourceUtils.formatNanos(trimSettings.minDuration, TimeUnit.NANOSECONDS)
                                ),
                                editor.getString(R.string.lannovo_editor_compositionToShort_ok),
                                editor.getString(R.string.lannovo_editor_compositionToShort_cancel)
                            )
                        }
                    }
                    // Returns false whenever the video is too short, whichever dialog was shown.
                    return false
                }
            }
            return true
        }

        /** The companion itself, under the name the editor's callbacks read. */
        val O get() = this

        /** Whether a save may start (the composition is long enough), as [checkCompositionDuration]. */
        fun Q(editor: EditorActivity) = checkCompositionDuration(editor)

        /**
         * Returns the same answer as checkCompositionDuration.
         */
        fun shouldLockOrientation(editor: EditorActivity) = checkCompositionDuration(editor)
    }

    /** The screen's root view, which the editor's prompts cover. */
    val J: View get() = rootView

    /** The export task that a save click queues. */
    val N: ExportStartTask get() = exportTask

    /**
     * Returns the same task instance as N.
     */
    val orientationTask: ExportStartTask get() = exportTask

    /** Closes the editor without a result, as [cancelEditor]. */
    fun S() = cancelEditor()

    /** Puts the screen back in its configured orientation (a save locks it), as [applyScreenOrientation]. */
    fun W() = applyScreenOrientation()

    /** The source can't be read: the editor says so and closes on confirm ([showErrorAlert]). */
    fun U() = showErrorAlert()

    /** The source is loaded: a video shorter than the trim minimum is reported ([showVideoTooShortAlert]). */
    fun X() {
        // The Boolean result telling whether the alert was shown is dropped here.
        showVideoTooShortAlert()
    }

    /** The image rect is known or a tool was left: the next tool of the start sequence opens ([showNextMenuItem]). */
    fun Y() = showNextMenuItem()

    /** The source turned out unsupported: the editor says so and closes on confirm ([showErrorAlert]). */
    fun onStateChanged() = showErrorAlert()
}
