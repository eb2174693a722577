package app.base

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import app.mapper.ListenerAdapter
import app.selection.AlertDialog2
import id.co.velrotro.app.R

/**
 * Base for fragments whose view model exposes loadingState; that state drives a non-cancelable
 * loading dialog built in onCreate.
 */
abstract class BaseFragment : Fragment() {

    val disposables = gv.b_2()
    abstract fun getViewModel(): BaseViewModel?
    open fun onRetry() {}

    /**
     * Built on first access; requireContext throws if the fragment is not attached at that point.
     */
    private val progressDialog: Dialog by lazy {
        AlertDialog2(requireContext(), NoConnectDialogConfigurator(this))
            .apply {
                setOnDismissListener(DismissListener(0, this@BaseFragment))
            }
    }

    open fun onDialogCreated(dialog: AlertDialog2) {}

    private lateinit var loadingDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loadingView = LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null)
        // Not cancelable, so back presses cannot close it; only a false loadingState emission
        // dismisses it.
        loadingDialog = AlertDialog.Builder(activity)
            .setCancelable(false)
            .setView(loadingView)
            .create()

        // Observed with the fragment as owner, so it lasts across view recreation and reuses the
        // one inflated loadingView. A null view model means no loading dialog at all.
        getViewModel()?.loadingState?.observe(this, ListenerAdapter(2, LoadingObserver(loadingView, this) as (Any) -> Any))

    }

    fun showToast(message: String?) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        // Disposed before super so subscriptions never outlive the view.
        disposables.clear()
        super.onDestroyView()
    }

    internal class LoadingObserver(
        private val view: View, private val fragment: BaseFragment
    ) : (Pair<Boolean, CharSequence>) -> Unit {
        override fun invoke(it: Pair<Boolean, CharSequence>) {
            if (it.first) {
                view.findViewById<AppCompatTextView>(R.id.textLoading)!!.text =
                    it.second.ifEmpty { fragment.getString(R.string.String_Loading) }

                // Show and dismiss are skipped while the fragment is not added; the label text is
                // still updated.
                if (fragment.isAdded) {
                    fragment.loadingDialog.show()
                }
            } else {
                if (fragment.isAdded) {
                    fragment.loadingDialog.dismiss()
                }
            }
        }

    }

    // Maps each emitted item to its availability flag and hands it to [callback]; errors are logged.
    fun load(callback: (Boolean) -> Unit): lv.j_2<Boolean> {
        val upstream = com.google.gson.internal.b_2.r(requireContext())
        val source = qv.e_2(qv.s_2(upstream, MapperAdapter(1, ItemSelector)))
            .m(bw.a_2.c).h(fv.a_2.a())
        // Returned so the caller can cancel; failures go to ErrorLogger2, which keeps
        // IgnoreException silent.
        val observer = lv.j_2<Boolean>(
            SuccessConsumer(1, BooleanCallbackAdapter(callback)),
            ErrorConsumer(1, ErrorLogger2),
            jv.a_2.c
        )
        source.a(observer)
        return observer
    }

    /**
     * No-op when the fragment has no activity.
     */
    fun runOnUi(runnable: Runnable?) {
        activity?.runOnUiThread(runnable)
    }

}
