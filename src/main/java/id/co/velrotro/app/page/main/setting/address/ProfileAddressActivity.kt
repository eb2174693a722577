/*
 * Lets the user edit a postal address made of a free-text street line, a zip code and a province,
 * city and district picked on a separate screen. The view binding is built by hand on first use
 * and the view model is resolved lazily. onCreate wires the toolbar, the fields and the observers
 * in that order. Picker results come back through onActivityResult under request code 0 and are
 * written into the matching live field of the view model. Saving passes both text fields to
 * setProfile, and each onCreate starts a fetch of the saved address list that is handed to
 * AddressListHandler.
 */
package id.co.velrotro.app.page.main.setting.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.SingleLineTransformationMethod
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.binding.SettingProfileBinding
import io.reactivex.rxkotlin.addTo
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import app.location.AddressProfile
import app.action.throttleClicks
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.address.area.AreaMode
import id.co.velrotro.app.page.main.setting.address.area.AreaSelectActivity
import id.co.velrotro.app.widget.SettingProfileItemView
import app.location.City
import app.location.District
import app.location.Province
import app.page.binding.AddressErrorLogger
import app.page.binding.AddressListHandler
import app.page.binding.ProfileAreaClickHandler
import app.page.binding.ProfileAddressBinder
import app.page.binding.ProfileAddressViewModel
import app.page.binding.ProfileAreaUpdater
import app.page.binding.ProfileContentUpdater
import app.page.binding.ProfileFinishHandler
import app.page.binding.ProfilePostalUpdater
import app.page.binding.ProvinceClickHandler
import app.page.binding.RegencyClickHandler

class ProfileAddressActivity : BaseActivity() {

    /**
     * Inflates the layout without a parent, then checks the required views one at a time, each
     * lookup nested inside the success of the one before. The first missing view ends the chain,
     * and its ID names the exception. layoutInfo, textAddress and textZipCode must exist but are
     * not kept in the binding. The block runs on first access, which setContentView in onCreate
     * triggers.
     */
    val binding: SettingProfileBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_profile_address, null, false)
        // The ID of the view being looked up, reported if it is missing
        var id = R.id.editAddress
        val editAddress = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.editAddress)
        if (editAddress != null) {
            id = R.id.editZipCode
            val editZipCode = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.editZipCode)
            if (editZipCode != null) {
                id = R.id.itemCity
                val itemCity = ViewBindings.findChildViewById<SettingProfileItemView>(view, R.id.itemCity)
                if (itemCity != null) {
                    id = R.id.itemDistrict
                    val itemDistrict = ViewBindings.findChildViewById<SettingProfileItemView>(view, R.id.itemDistrict)
                    if (itemDistrict != null) {
                        id = R.id.itemProvince
                        val itemProvince = ViewBindings.findChildViewById<SettingProfileItemView>(view, R.id.itemProvince)
                        if (itemProvince != null) {
                            id = R.id.layoutInfo
                            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.layoutInfo) != null) {
                                id = R.id.lineAddress
                                val lineAddress = ViewBindings.findChildViewById<View>(view, R.id.lineAddress)
                                if (lineAddress != null) {
                                    id = R.id.lineZipCode
                                    val lineZipCode = ViewBindings.findChildViewById<View>(view, R.id.lineZipCode)
                                    if (lineZipCode != null) {
                                        id = R.id.textAddress
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textAddress) != null) {
                                            id = R.id.textZipCode
                                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textZipCode) != null) {
                                                id = R.id.toolbar
                                                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                                                if (toolbar != null) {
                                                    return@lazy SettingProfileBinding(
                                                            view as ConstraintLayout, editAddress, editZipCode, itemCity,
                                                            itemDistrict, itemProvince, lineAddress, lineZipCode, toolbar
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id holds that view's ID; a layout lacking
        // lineZipCode, for example, reports lineZipCode's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Hands BaseActivity the lazily resolved view model.
     */
    public override fun getMainViewModel() = mainViewModel

    /**
     * The JvmName stops the property getter from clashing on the JVM with the getMainViewModel
     * override, which would otherwise compile to the same method name. The synchronized lazy
     * resolves the view model once, on first use.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: ProfileAddressViewModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ao.ViewModelResolver.resolve(this, ProfileAddressViewModel::class, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Request code 0 is the one AreaSelectNavigator.start uses. A cancelled picker or any
            // other request changes nothing.
            requestCode == 0 && resultCode == Activity.RESULT_OK -> {
                // The runtime type of the "area" extra decides which live field receives it. A
                // null or any other type is ignored.
                val result = data?.getSerializableExtra("area")
                when (result) {
                    is Province -> (mainViewModel.provinceLive as MutableLiveData<Province>).value = result
                    is City     -> (mainViewModel.regencyLive as MutableLiveData<City>).value = result
                    is District -> (mainViewModel.districtLive as MutableLiveData<District>).value = result
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here inflates and checks the layout, so every later init step can rely
        // on its views.
        setContentView(binding.root)
        initToolbar()
        initField()
        initObserver()
        // Shows the address on a single line without altering the text that is read back on save.
        binding.editAddress.apply {
            transformationMethod = SingleLineTransformationMethod()
        }
    }

    private fun initToolbar() {
        binding.toolbar.apply {
            // Back goes through the back dispatcher, so any registered back callbacks still run.
            setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
            inflateMenu(R.menu.menu_check)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    // Sends the current text of both fields. A null Editable becomes a null
                    // argument, not an empty string. Returning true marks the click as handled.
                    R.id.check -> {
                        mainViewModel.setProfile(
                                address = binding.editAddress.text?.toString(),
                                zipcode = binding.editZipCode.text?.toString()
                        )
                        true
                    }
                    else       -> false
                }
            }
        }
    }

    private fun initField() {
        // Each area item opens the picker through a throttled click, with a 500L window per item.
        // The province item opens the province list, the city item the cities of the chosen
        // province, the district item the districts of the chosen city.
        throttleClicks(binding.itemProvince, this, 500L, ProfileAreaClickHandler(this))
        throttleClicks(binding.itemCity, this, 500L, ProvinceClickHandler(this))
        throttleClicks(binding.itemDistrict, this, 500L, RegencyClickHandler(this))
        // Mirrors focus onto the underline view's selected state: selected on focus, cleared on
        // blur. The address field below does the same with its own line.
        binding.editZipCode.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.lineZipCode.isSelected = hasFocus
        }
        binding.editAddress.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.lineAddress.isSelected = hasFocus
        }
    }

    private fun initObserver() {
        // Every observer is tied to this activity's lifecycle, so it stops on destroy, and
        // LiveData hands the latest value to the new observers after recreation.
        mainViewModel.profileLive.observe(this, ProfileAddressBinder(this))
        mainViewModel.provinceLive.observe(this, ProfileContentUpdater(this)::invoke)
        mainViewModel.regencyLive.observe(this, ProfileAreaUpdater(this)::invoke)
        mainViewModel.districtLive.observe(this, ProfilePostalUpdater(this)::invoke)
        mainViewModel.loadingLive.observe(this, ProfileFinishHandler(this)::invoke)
        val viewModel = mainViewModel
        // The repository result is cast unchecked, so the element type of the list is not verified
        // at runtime.
        @Suppress("UNCHECKED_CAST")
        val address = viewModel.profileUseCase.profileRepository.fetchAddressList() as Single<List<AddressProfile>>
        val handler = AddressListHandler(viewModel)
        // Results are delivered on the main thread to AddressListHandler, and errors go to
        // AddressErrorLogger. Subscribing here starts the fetch, so every onCreate issues a new
        // one. Its disposable is collected in the view model's disposables.
        address.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeBy(onError = AddressErrorLogger, onSuccess = handler).addTo(viewModel.disposables)
    }
}
