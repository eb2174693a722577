/*
 * Runs the splash screen. It records a start time on its view model, styles the window, tracks an
 * app-open event, and connects the login and block-status LiveData to observers. It then runs a
 * chain of root checks that stops at the first hit: listed packages, an su binary, getprop values,
 * read-write system mounts, test-keys build tags, which su, a native su probe, and finally a
 * magisk binary. On a hit it logs an event and shows a non-cancelable dialog whose OK button
 * starts status polling; otherwise polling starts at once. Last, it stores the screen size in
 * preferences.
 */
package id.co.velrotro.app.page

import ab.KoinGetter
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.platform.e0_2
import ao.ViewModelResolver
import c0.Const
import com.scottyab.rootbeer.RootBeerNative
import app.analytics.AnalyticsProvider
import app.analytics2.InAppUpdateTracker
import app.security.RootDetector
import id.co.velrotro.app.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.NoSuchElementException
import java.util.Scanner
import o2.ResourceUtils
import app.selection.AlertDialog2
import app.base.BaseActivity
import app.base.ObserverDispatcher
import app.base.ObserverRouter
import app.splash.SplashLoginCheck
import app.splash.SplashStateObserver
import app.splash.SplashViewModel

class SplashActivity : BaseActivity() {
    /**
     * Resolved under a lock on first access, so mainViewModel and getMainViewModel always share
     * this one instance.
     */
    private val viewModelLazy: Lazy<SplashViewModel> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.getViewModel(this, SplashViewModel::class, null)
    }
    public override fun getMainViewModel() = mainViewModel

    /**
     * JvmName keeps this getter's JVM name apart from the getMainViewModel override above, which
     * would otherwise have the same signature.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: SplashViewModel get() = viewModelLazy.value
    private val eventTrackingLazy: Lazy<AnalyticsProvider> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, AnalyticsProvider::class, null)
    }
    /**
     * False when the launching intent lacks the extra, so a plain launch counts as direct.
     */
    private val fromNotificationLazy by lazy {
        intent.getBooleanExtra("key_from_notification", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mainViewModel.run {
            startTime = System.currentTimeMillis()
        }

        val window = window
        // SYSTEM_UI_FLAG_VISIBLE clears any earlier system UI flags on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
        window.statusBarColor = ResourceUtils.getColor(this, R.color.colorPrimary)
        window.setBackgroundDrawable(
            ResourceUtils.Drawables.getDrawable(
                this,
                id.co.velrotro.app.R.drawable.bg_splash_screen
            )
        )

        // Analytics Event
        eventTrackingLazy.value.run {
            val isFromScratch = !fromNotificationLazy
            // Example: a launch with key_from_notification set to true sends Source
            // "notification"; without it, "direct".
            val source = if (isFromScratch) "direct" else "notification"
            trackerComposite.trackEventWithProperties(
                "admin_app_open", mapOf(
                    "Source" to source
                )
            )
        }

        // Both observers are bound to this activity's lifecycle, so they get updates only while it
        // is at least started and are removed when it is destroyed.
        mainViewModel.loginState.observe(this, ObserverDispatcher(1, SplashLoginCheck(this)))

        mainViewModel.blockStatus.observe(this, ObserverRouter(3, SplashStateObserver(this)))

        // Root Detection
        val rootUtils = RootDetector(application)
        val knownRootAppsPackages = Arrays.asList(*Const.KNOWN_ROOT_APPS_PACKAGES)

        // Branches are tried from top to bottom and evaluation stops at the first true one. The
        // process-spawning checks therefore run only when the package and binary checks above them
        // found nothing.
        val rootDetected: Boolean = when {
            // Known root management apps
            rootUtils.hasRootManagementApp(ArrayList(knownRootAppsPackages)) -> true
            // Known dangerous apps
            rootUtils.hasRootManagementApp(ArrayList<String>().apply {
                addAll(Arrays.asList(*Const.KNOWN_DANGEROUS_APPS_PACKAGES))
            }) -> true
            RootDetector.isBinaryInstalled("su") -> true
            // System properties with insecure values
            run {
                // Each key maps to the value that marks an insecure build.
                val dangerousProps = HashMap<String, String>()
                dangerousProps["ro.debuggable"] = "1"
                dangerousProps["ro.secure"] = "0"
                var getpropProcess: Process? = null
                val lines: Array<String>? = try {
                    val inputStream = Runtime.getRuntime().exec("getprop").also { getpropProcess = it }.inputStream
                    if (inputStream != null) {
                        // The \A delimiter makes next() return the whole output as one token.
                        // Empty output throws NoSuchElementException, which yields null and so no
                        // hit.
                        Scanner(inputStream).use { it.useDelimiter("\\A").next() }
                            .split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()
                    } else {
                        null
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                } catch (e: NoSuchElementException) {
                    e.printStackTrace()
                    null
                } finally {
                    // The process is destroyed whether reading succeeded or failed.
                    getpropProcess?.destroy()
                }
                var found = false
                if (lines != null) {
                    for (line in lines) {
                        for (key in dangerousProps.keys) {
                            // getprop prints lines such as [ro.secure]: [0]; that line contains
                            // both the key and the bracketed bad value [0], so it counts as a hit.
                            // Matching is by substring, so any line holding both strings matches.
                            if (line.contains(key)) {
                                val badValue = "[" + dangerousProps[key] + "]"
                                if (line.contains(badValue)) {
                                    StringBuilder().append(key).append(" = ").append(badValue)
                                        .append(" detected!")
                                    e0_2.d()
                                    found = true
                                }
                            }
                        }
                    }
                }
                found
            } -> true
            // System paths mounted read-write
            run {
                var mountProcess: Process? = null
                val lines: Array<String>? = try {
                    val inputStream = Runtime.getRuntime().exec("mount").also { mountProcess = it }.inputStream
                    if (inputStream != null) {
                        Scanner(inputStream).use { it.useDelimiter("\\A").next() }
                            .split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()
                    } else {
                        null
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                } catch (e: NoSuchElementException) {
                    e.printStackTrace()
                    null
                } finally {
                    mountProcess?.destroy()
                }
                var found = false
                if (lines != null) {
                    val sdkVersion = Build.VERSION.SDK_INT
                    for (line in lines) {
                        val args = line.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
                        // Newer releases print device on mountpoint type fs (options), which needs
                        // six fields; older ones print device mountpoint fs options, which needs
                        // four. Shorter lines are passed to e0_2.c and skipped.
                        if (sdkVersion <= 23 && args.size < 4 || sdkVersion > 23 && args.size < 6) {
                            e0_2.c("Error formatting mount line: $line")
                        } else {
                            val mountPoint: String
                            var mountOptions: String
                            // Example above SDK 23: /dev/block/sda /system type ext4 (rw,seclabel)
                            // gives mount point /system at index 2 and options (rw,seclabel) at
                            // index 5.
                            if (sdkVersion > 23) {
                                mountPoint = args[2]
                                mountOptions = args[5]
                            } else {
                                mountPoint = args[1]
                                mountOptions = args[3]
                            }
                            val notWritablePaths = Const.NOT_WRITABLE_PATHS
                            // Only the first seven entries of Const.NOT_WRITABLE_PATHS are
                            // compared, ignoring case.
                            for (i in 0 until 7) {
                                val path = notWritablePaths[i]
                                if (mountPoint.equals(path, ignoreCase = true)) {
                                    if (Build.VERSION.SDK_INT > 23) {
                                        // Removing the parentheses lets (rw,seclabel) split into
                                        // rw and seclabel.
                                        mountOptions = mountOptions.replace("(", "").replace(")", "")
                                    }
                                    val options = mountOptions.split(",").dropLastWhile { it.isEmpty() }
                                    for (option in options) {
                                        if (option.equals("rw", ignoreCase = true)) {
                                            StringBuilder().append(path)
                                                .append(" path is mounted with rw permissions! ").append(line)
                                            e0_2.d()
                                            found = true
                                            // break leaves only the options loop, so the remaining
                                            // paths and lines are still scanned.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                found
            } -> true
            // Check BUILD_TAGS
            Build.TAGS?.contains("test-keys") == true -> true
            // su reachable on the PATH
            run {
                var process: Process? = null
                val suFound = try {
                    process = Runtime.getRuntime().exec(arrayOf("which", "su"))
                    // Any line printed by which means su was found on the PATH.
                    BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
                } catch (e: Throwable) {
                    process?.destroy()
                    process = null
                    false
                }
                process?.destroy()
                suFound
            } -> true
            // Native su check
            run {
                // If the native library did not load, this check counts as a miss.
                if (!RootBeerNative().wasNativeLibraryLoaded()) {
                    e0_2.c("We could not load the native library to test for root")
                    false
                } else {
                    val paths = Const.binaryPaths()
                    val suPaths = arrayOfNulls<String>(paths.size)
                    for (i in paths.indices) {
                        // su is appended directly, so each entry from Const.binaryPaths needs a
                        // trailing separator; for example, /system/bin/ becomes /system/bin/su.
                        suPaths[i] = paths[i] + "su"
                    }
                    val rootBeerNative = RootBeerNative()
                    try {
                        rootBeerNative.setLogDebugMessages(true)
                        // Any positive result from the native check counts as root; a link failure
                        // counts as a miss.
                        rootBeerNative.checkForRoot(suPaths) > 0
                    } catch (e: UnsatisfiedLinkError) {
                        false
                    }
                }
            } -> true
            else -> RootDetector.isBinaryInstalled("magisk")
        }

        when {
            rootDetected -> {

                // track event root
                val inAppUpdateTracker: InAppUpdateTracker =
                    KoinGetter.getScope(this).get(null, InAppUpdateTracker::class, null)
                inAppUpdateTracker.eventLogger.trackEvent("Admin_RootDeviceDetected")

                // show dialog
                AlertDialog2(this) {
                    message = getString(R.string.AlertContent_RootUnsupported)
                    positiveText = getString(R.string.AlertsBtn_Ok)
                    // Polling waits for OK, and the dialog cannot be dismissed with back or
                    // outside taps, so the user must acknowledge it before anything continues.
                    onPositive = { mainViewModel.run { startStatusPolling() } }
                }.run {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    show()
                }
            }

            else -> mainViewModel.run { startStatusPolling() }
        }
        // as? yields null when the service is not a WindowManager, and in that case no screen size
        // is stored.
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (windowManager != null) {
            mainViewModel.run {
                val metrics = DisplayMetrics()
                // The default display's pixel width and height are written to the view model's
                // device preferences.
                windowManager.defaultDisplay.getMetrics(metrics)
                val widthPixels = metrics.widthPixels
                val heightMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(heightMetrics)
                val heightPixels = heightMetrics.heightPixels
                deviceRepository.preferences.setScreenSize(widthPixels, heightPixels)
            }
        }
    }

    companion object {
        internal const val INITIAL_STATE: Int = 0
    }
}
