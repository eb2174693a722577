package scan

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.analytics.AnalyticsProvider
import app.base.BaseFragment
import app.callback.TaskRunner
import app.callback.TaskRunnable
import app.call.ui.ClickDispatcher
import app.selection.AlertDialog2
import app.base.DismissListener
import id.co.velrotro.app.R
import id.co.velrotro.app.databinding.FragmentScanBinding
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.processors.PublishProcessor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import sid9.NameViewModel

/**
 * The SID9 scan tab: a camera preview whose frames are decoded into [resultSubject]; each code
 * read while the scan line sweeps is handled by [ScanResultHandler] according to [scanMode].
 */
class ScanFragment : BaseFragment() {

    /** SCANNER hands the raw code back to the hosting screen; the others parse it. */
    enum class Sid9Mode { SCAN_AND_PARSE, SCANNER, MY_SID9 }

    @get:JvmName("viewModelValue")
    val viewModel: ScanViewModel by viewModel()
    override fun getViewModel() = viewModel

    val scanMode = lazy { requireArguments().getSerializable(KEY_MODE) as Sid9Mode }
    val sessionStore = activityViewModel<NameViewModel>()
    val analytics = inject<AnalyticsProvider>()
    val unsupportedFormatDialog = lazy {
        AlertDialog2(requireContext(), UnsupportedFormatDialogBuilder(this)).apply {
            setOnDismissListener(DismissListener(2, this@ScanFragment))
        }
    }

    var _binding: FragmentScanBinding? = null
    val binding get() = _binding
    val resultSubject: PublishProcessor<String> = PublishProcessor.create()
    var scanDisposable: Disposable? = null
    val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    var camera: Camera? = null
    var hasFlash = false
    val cameraActive get() = camera != null
    var bottomSheet: Fragment? = null
    var secondBottomSheet: Fragment? = null

    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startCamera() else DialogActionConsumer(this, 0).accept(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScanBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val flashClick = View.OnClickListener { ClickDispatcher(18, this).accept(it) }
        binding!!.icon2.setOnClickListener(flashClick)
        binding!!.icon3.setOnClickListener(flashClick)
        viewModel.scanState.observe(viewLifecycleOwner, Observer(ScanStateObserver(this)))
        viewModel.torchEnabled.observe(viewLifecycleOwner, Observer(FlashToggleObserver(this)))
        // The save-receipt sheet hands its outcome to the result sheet; a sheet closed without one resumes scanning.
        parentFragmentManager.setFragmentResultListener("key_invoice_info_result", viewLifecycleOwner) { _, result ->
            viewModel.scanState.value = ScanState.BindInvoiceResult(result.getSerializable("key_bind_invoice_vo") as app.invoice.bindresult.BindResult)
        }
        parentFragmentManager.setFragmentResultListener("key_fragment_dismiss", viewLifecycleOwner) { _, _ -> viewModel.startScanAnimation() }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    /** Binds preview and frame analysis to this fragment once the camera provider is ready. */
    private fun startCamera() {
        val future = ProcessCameraProvider.getInstance(requireContext())
        future.addListener(TaskRunner(future, 25, this), ContextCompat.getMainExecutor(requireContext()))
    }

    override fun onResume() {
        super.onResume()
        viewModel.startScanAnimation()
    }

    override fun onPause() {
        viewModel.scanState.value = ScanState.Idle
        super.onPause()
    }

    override fun onDestroyView() {
        scanDisposable?.dispose()
        camera = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        cameraExecutor.shutdown()
        super.onDestroy()
    }

    /** Runs [action] on the main thread; codes arrive on the analyzer's thread. */
    fun runAction(action: () -> Unit) = runOnUi(Runnable(action))

    /** Looks the scanned contact code up by its phone fields (all after the type). */
    fun searchSid9Contact(scannedResult: String) {
        TaskRunnable(this, 22, scannedResult.split("{?}").drop(1)).run()
    }

    fun loadSid9Invoice(dataSet: List<String>) {
        app.dispatch.TaskRunnable(this, 25, dataSet.joinToString("{?}")).run()
    }

    /**
     * Brings the scan line and the result stream in line with the state: while scanning the line
     * shows; in any other state it stops and codes are no longer taken.
     */
    fun ScanReleaseCallback() {
        val b = binding ?: return
        val scanning = viewModel.scanState.value == ScanState.ScanAnimating
        b.viewScanLine.visibility = if (scanning) View.VISIBLE else View.INVISIBLE
        if (!scanning) {
            b.viewScanLine.clearAnimation()
            // Once the code that ended the scan has reached its handler (this runs between the two).
            scanDisposable?.let { b.viewScanLine.post(it::dispose) }
        }
    }

    /** The camera permission was refused: offer the app settings. */
    class DialogCallback(fragment: ScanFragment, private val context: Context) : (AlertDialog2.DialogParams) -> Unit {
        override fun invoke(params: AlertDialog2.DialogParams) {
            params.message = context.getString(R.string.AlertsContent_CameraPermission)
            params.positiveText = context.getString(R.string.Btn_Settings)
            params.onPositive = DialogContextAction(context)
            params.negativeText = context.getString(R.string.AlertsBtn_Cancel)
            params.onNegative = EmptyDialogAction
        }
    }

    companion object {
        private const val KEY_MODE = "key_mode"

        @JvmStatic
        fun newInstance(mode: Sid9Mode) = ScanFragment().apply {
            arguments = Bundle().apply { putSerializable(KEY_MODE, mode) }
        }
    }
}
