package app.oa.profile

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.lifecycle.Observer
import app.analytics2.ProfileTracker
import app.base.BaseFragment
import com.google.gson.Gson
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.OfficialAccountProfile

/**
 * The details of an official account's profile page (phone, address, web site, opening hours),
 * for the profile its opener puts in the arguments under "key_param".
 */
class OfficialAccountProfileFragment : BaseFragment() {

    /** What the page is opened with. */
    @Parcelize
    class Param(val profile: @WriteWith<ProfileJson> OfficialAccountProfile) : Parcelable

    /** The profile travels as JSON, as its type is not parcelable. */
    object ProfileJson : Parceler<OfficialAccountProfile> {
        override fun create(parcel: Parcel): OfficialAccountProfile =
            Gson().fromJson(parcel.readString(), OfficialAccountProfile::class.java)

        override fun OfficialAccountProfile.write(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))
    }

    @get:JvmName("viewModelValue")
    val viewModel: ProfileViewModel by viewModel()
    val tracker: ProfileTracker by inject()
    lateinit var binding: OaProfileBinding

    override fun getViewModel() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OaProfileBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.profileLiveData.observe(viewLifecycleOwner, Observer(ProfileInfoBinder(this)))
        BundleCompat.getParcelable(requireArguments(), "key_param", Param::class.java)?.let {
            viewModel.profileLiveData.value = it.profile
        }
    }
}
