/*
 * Base for fragments sharing a blocking loading dialog, a network-availability stream and
 * subscription cleanup. onCreate builds loadingDialog and feeds the view model's loadingState into
 * LoadingObserver, which shows or dismisses it. load maps ReactiveNetwork connectivity to distinct
 * availability flags for a callback. disposables is cleared in onDestroyView, which ends the
 * subscriptions added to it along with the view.
 */
package app.base

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import app.chat2.MapperAdapter
import app.mapper.ListenerAdapter
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import app.selection.AlertDialog2
import id.co.velrotro.app.R
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFragment : Fragment() {

    /**
     * Cleared rather than disposed, so it keeps accepting subscriptions for a later view.
     */
    val disposables = CompositeDisposable()
    abstract fun getViewModel(): BaseViewModel?
    open fun onRetry() {}

    private val progressDialog: Dialog by lazy {
        AlertDialog2(requireContext(), NoConnectDialogConfigurator(this))
            .apply {
                setOnDismissListener(DismissListener(0, this@BaseFragment))
            }
    }

    open fun onDialogCreated(dialog: AlertDialog2) {}

    /** Called when the no-connection dialog closes; a screen that waits on it overrides this. */
    open fun onDialogDismissed() {}

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var loadingDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept so LoadingObserver can change its loading text.
        val loadingView = LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null)
        // The user cannot cancel it; LoadingObserver dismisses it.
        loadingDialog = AlertDialog.Builder(activity)
            .setCancelable(false)
            .setView(loadingView)
            .create()

        // With a null view model no loading state is observed.
        getViewModel()?.loadingState?.observe(this, ListenerAdapter(2, LoadingObserver(loadingView, this) as (Any) -> Any))

    }

    fun showToast(message: String?) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    internal class LoadingObserver(
        private val view: View, private val fragment: BaseFragment
    ) : (Pair<Boolean, CharSequence>) -> Unit {
        override fun invoke(it: Pair<Boolean, CharSequence>) {
            // An empty message falls back to String_Loading; show and dismiss are skipped when the
            // fragment is not added.
            if (it.first) {
                view.findViewById<AppCompatTextView>(R.id.textLoading)!!.text =
                    it.second.ifEmpty { fragment.getString(R.string.String_Loading) }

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
    fun load(callback: (Boolean) -> Unit): LambdaObserver<Boolean> {
        val upstream = ReactiveNetwork.observeNetworkConnectivity(requireContext())
        // distinctUntilChanged drops repeats, so connectivity flags true, true, false reach the
        // callback as true, false.
        val source = upstream.map(MapperAdapter<Connectivity, Boolean>(1, ItemSelector)).distinctUntilChanged()
            .subscribeOn(bw.a_2.c).observeOn(fv.a_2.a())
        // The caller owns the returned observer and disposes it to stop listening, because it is
        // not added to disposables. Errors go to ErrorLogger2.
        @Suppress("UNCHECKED_CAST")
        val observer = LambdaObserver<Boolean>(
            LambdaConsumer(1, BooleanCallbackAdapter(callback) as (Any?) -> Any?),
            LambdaConsumer(1, ErrorLogger2 as (Any?) -> Any?),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        source.subscribe(observer)
        return observer
    }

    /**
     * Does nothing once the fragment is detached and activity is null.
     */
    fun runOnUi(runnable: Runnable?) {
        activity?.runOnUiThread(runnable)
    }

}
