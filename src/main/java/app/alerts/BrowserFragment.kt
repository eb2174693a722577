/*
 * Shows a web page whose URL arrives as a parcelable argument under "key_param". A null or empty
 * URL passed to loadUrl is replaced by the user info's URL, or null if loading fails; the
 * subscription is added to the fragment's composite. Title text from the view model is routed into
 * loadUrl once the view exists.
 */
package app.alerts

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.action.addToFragmentComposite
import app.restore.ActionRouter
import com.google.android.gms.internal.measurement.z8_2
import main.MainViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

internal class BrowserFragment : WebViewFragment() {

    companion object {

        internal const val DEFAULT_VALUE = 0
    }

    internal class UrlArgs(internal val url: String) : Parcelable {
        override fun describeContents(): Int = DEFAULT_VALUE

        /**
         * Only url is written, matching the single readString in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(url)

        internal companion object {
            @JvmField internal val CREATOR: Parcelable.Creator<UrlArgs> = object :
                Parcelable.Creator<UrlArgs> {
                // The !! throws if the parcel held a null string.
                override fun createFromParcel(source: Parcel): UrlArgs =
                    UrlArgs(source.readString()!!)

                override fun newArray(size: Int): Array<UrlArgs?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * requireActivity throws if first read before the fragment is attached.
     */
    private val mainViewModel: MainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        z8_2.b(requireActivity(), MainViewModel::class)
    }

    /**
     * Rebuilt on every read and throws if the arguments lack UrlArgs.
     */
    override val params: WebViewFragment.WebParams
        get() = WebViewFragment.WebParams(requireArguments().getParcelable<UrlArgs>("key_param")!!.url, false)

    override fun loadUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            // No explicit URL: fall back to the one delivered with the user info
            mainViewModel.userInfoUseCase.load().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                    {
                        // On a load error the base still receives null.
                        super.loadUrl(null)
                    }
            ) { info ->
                super.loadUrl(info.webViewUrl)
            }.addToFragmentComposite(this)
        } else {
            super.loadUrl(url)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed.
        mainViewModel.titleText.observe(viewLifecycleOwner, ActionRouter(15, ::loadUrl))
    }
}
