/*
 * Shows the signed-in user's profile settings and lets the user change each field and the avatar.
 * On create, the content view is set and then profile observers, row titles and click handlers are
 * wired in that order. Field values arrive through the view model's LiveData, and Rx streams for
 * addresses, profile and religions are kept in the view model's composite. The avatar flow goes
 * from the chooser sheet to a permission result, then camera or gallery, then
 * ToastUtils.handleActivityResult, then a square UCrop, then upload and updateAvatar, then
 * refreshProfile.
 */
package id.co.velrotro.app.page.main.setting.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.lifecycle.MediatorLiveData
import app.base.BaseActivity
import app.signup2.AvatarChooserSheet
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.yalantis.ucrop.UCrop
import id.co.velrotro.app.databinding.ActivitySettingProfileBinding
import app.action.addToViewModelComposite
import app.action.throttleClicksInActivityDefault
import app.model.ApiError
import id.co.velrotro.app.R
import a7.CropFiles
import f50.ImagePicker as ToastUtils
import f50.PickResultListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import app.log.Logger2
import app.model.Gender
import id.co.velrotro.app.data.remote.api.Api
import org.koin.android.ext.android.inject
import app.location.AddressProfile
import app.profile2.AddPhotoClickListener
import app.profile2.AddressClickListener
import app.profile2.AddressCompleteLogger
import app.profile2.AddressErrorLogger
import app.profile2.BirthdayClickListener
import app.profile2.CameraPermissionAction
import app.profile2.DisplayNameClickListener
import app.profile2.ErrorHandler
import app.profile2.ErrorLoggingHandler
import app.profile2.FirstAccountSelector
import app.profile2.GalleryPermissionAction
import app.profile2.GenderClickListener
import app.profile2.MatchingItemSelector
import app.profile2.MatchingItemSelector2
import app.profile2.MessagesHandler
import app.profile2.NameUpdateHandler
import app.profile2.PhotoPickerClickListener
import app.profile2.ProfileDataBinder
import app.profile2.ProfileSummaryUpdater
import app.profile2.ReligionClickListener
import app.profile2.ReligionNameUpdater
import app.profile2.SettingProfileViewModel
import app.profile2.UsernameClickListener
import ao.ViewModelResolver

class SettingProfileActivity : BaseActivity(){
    companion object {
        const val ZERO = 0
    }

    /**
     * The JvmName keeps the property getter from clashing on the JVM with the getMainViewModel()
     * override below. The view model is resolved on first access, which is the first observe call
     * in initView.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: SettingProfileViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.getViewModel(this, SettingProfileViewModel::class, null)
    }
    /**
     * Gives the base class the same lazily resolved instance, so both sides share one view model.
     */
    public override fun getMainViewModel() = mainViewModel
    val main: SettingProfileViewModel
        get() = mainViewModel

    /**
     * Null until showImageChooser first runs. It is kept so that a granted permission result can
     * dismiss the sheet after launching the camera or gallery.
     */
    var bottomSheet: AvatarChooserSheet? = null

    /** Profile fields are sent to the server through it. */
    val api: Api by inject()

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later
     * binding use sees the attached views.
     */
    val binding: ActivitySettingProfileBinding by lazy { ActivitySettingProfileBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initView()
        initTheme()
        initAction()

    }

    private fun initTheme(){
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.itemDisplayName.setTitle(getString(R.string.Btn_DisplayName))
        binding.itemUserName.setTitle(getString(R.string.Btn_UserName))
        binding.itemGender.setTitle(getString(R.string.Btn_Gender))
        binding.itemBirth.setTitle(getString(R.string.Btn_Birthday))
        binding.itemReligion.setTitle(getString(R.string.Btn_Religion))
        binding.itemLocation.setTitle(getString(R.string.Btn_Location))
    }

    private fun initView(){
        // ProfileDataBinder runs only for a non-null user, so an empty value leaves the previous
        // fields on screen.
        main.profileLiveData.observe(this) { user -> user?.let(ProfileDataBinder(this)) }

        val profileLiveData1 = main.profileLiveData
        val religionLiveData1 = main.religionsLiveData
        // Re-evaluated whenever either the profile or the religion list changes
        val combinedLiveData = MediatorLiveData<ApiError?>()

        // Each selector gets the mediator and both sources, so whichever source changes can read
        // the other's latest value.
        combinedLiveData.addSource(profileLiveData1, MatchingItemSelector(combinedLiveData, profileLiveData1, religionLiveData1))

        combinedLiveData.addSource(religionLiveData1, MatchingItemSelector2(combinedLiveData, profileLiveData1, religionLiveData1))

        // A MediatorLiveData only follows its sources while it has an active observer, so both
        // sources are read only while this activity is started.
        combinedLiveData.observe(this, ReligionNameUpdater(this)::invoke)

        main.nameLiveData.observe(this, NameUpdateHandler(this)::invoke)
    }

    private fun initAction(){
        // Each handler gets the activity, so it can call back into methods like showImageChooser
        // or updateGenderUi.
        binding.imageAvatar.throttleClicksInActivityDefault(this, AddPhotoClickListener(this))
        binding.imageCamera.throttleClicksInActivityDefault(this, PhotoPickerClickListener(this))
        binding.itemDisplayName.throttleClicksInActivityDefault(this, DisplayNameClickListener(this))
        binding.itemUserName.throttleClicksInActivityDefault(this, UsernameClickListener(this))
        binding.itemGender.throttleClicksInActivityDefault(this, GenderClickListener(this))
        binding.itemBirth.throttleClicksInActivityDefault(this, BirthdayClickListener(this))
        binding.itemReligion.throttleClicksInActivityDefault(this, ReligionClickListener(this))
        binding.itemLocation.throttleClicksInActivityDefault(this, AddressClickListener(this))

        main.accountLiveData.observe(this, ProfileSummaryUpdater(this)::invoke)

        // These subscriptions are added to the view model's composite, not tied to the activity's
        // lifecycle.
        // The region service keeps the address list: observeAddresses follows the stored list,
        // loadAddresses refreshes it from the server.
        val regions = main.profileUseCase.profileRepository
        // The cast is unchecked: element types are not verified at runtime, and a wrong element
        // would only fail where it is used.
        @Suppress("UNCHECKED_CAST")
        regions.observeAddresses()
            .subscribeBy(onError = ErrorLoggingHandler, onNext = { FirstAccountSelector(main)(it as List<AddressProfile>) })
            .addToViewModelComposite(main)

        // With positional arguments, rxkotlin's subscribeBy takes onError first and then
        // onComplete. Emitted profiles are therefore ignored here, and only failure and completion
        // are logged.
        main.profileUseCase.observeProfile()
            .subscribeBy(AddressErrorLogger, AddressCompleteLogger)
            .addToViewModelComposite(main)

        // Results are moved to the main thread before the handlers touch the view model.
        regions.fetchReligions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ MessagesHandler(main)(it as List<Any?>) }, { ErrorHandler(main)(it) })
            .addToViewModelComposite(main)
    }

    /**
     * The placeholder shows while loading, and the circle crop is applied to the loaded image. The
     * method accepts both remote URLs and the local crop path.
     */
    fun loadAvatar(url: String?){
        Glide.with(this)
            .load(url)
            .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
            .apply(RequestOptions.circleCropTransform())
            .into(binding.imageAvatar);
    }

    override fun onResume() {
        super.onResume()
        // The profile reloads on every resume. Android delivers onActivityResult before onResume,
        // so the profile is also reread after returning from the picker or the crop screen.
        main.refreshProfile()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is offered to the picker first. When it yields a file, UCrop opens with a
        // square frame. For example, a 1200×900 photo is cropped to a square and scaled down to at
        // most 480×480.
        ToastUtils.handleActivityResult(requestCode, resultCode, data, this, object : PickResultListener {
            override fun onPicked(file: File) {
                UCrop.of(Uri.fromFile(file), Uri.fromFile(CropFiles.createOutputFile(file)))
                    .withMaxResultSize(480, 480)
                    .withAspectRatio(1.0F, 1.0F)
                    .start(this@SettingProfileActivity, UCrop.REQUEST_CROP)
            }
        })

        // Only a successful UCrop result is uploaded. The error branch below checks RESULT_ERROR
        // for any request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                data?.run {
                    UCrop.getOutput(data)?.path?.let { path->
                        val file = File(path)
                        // Loading shows while the new avatar uploads; once stored, the profile is
                        // read again so the saved avatar replaces the local file.
                        main.userInfoUseCase.uploadFile(file).flatMap { main.userInfoUseCase.userRepository.updateAvatar(it) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { main.showLoading() }
                            .doFinally { main.hideLoading() }
                            .subscribe({ main.refreshProfile() }, { main.handleThrowable(it) })
                            .addToViewModelComposite(main)
                        // The local crop shows at once, before the asynchronous upload finishes.
                        // On success, refreshProfile then replaces it with the stored avatar.
                        loadAvatar(path)
                    }
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            data?.run {
                // The log call is skipped when the error result has no Intent.
                Logger2.forest.error(UCrop.getError(data), "crop failed")
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 100 is the camera request and 200 is the storage request. Any other code is
        // ignored.
        when (requestCode) {
            // A result code of 0 is a grant. An empty grantResults, as from a cancelled request,
            // takes the denied branch.
            100 -> if (grantResults.isNotEmpty() && grantResults.all { it == 0 }) {
                ToastUtils.openCamera(this, 2000)
                // The sheet is dismissed only after the camera has been launched. On denial it
                // stays open so the user can pick the other source.
                bottomSheet?.dismiss()
            } else {
                Toast.makeText(this, "Need camera permission to take picture", Toast.LENGTH_SHORT).show()
            }
            200 -> if (grantResults.isNotEmpty() && grantResults.all { it == 0 }) {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                // The picked image comes back through onActivityResult, which hands every result
                // to ToastUtils.handleActivityResult.
                startActivityForResult(intent, 7458)
                bottomSheet?.dismiss()
            } else {
                Toast.makeText(this, "Need storage permission to choose file", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun showImageChooser() {
        // A new sheet is created only when there is none or the current one is hidden, so repeated
        // taps do not stack sheets. The `!!` cannot throw, because the null check short-circuits
        // first.
        if (bottomSheet == null || !(bottomSheet?.isVisible!!)) {
            bottomSheet = AvatarChooserSheet()
            bottomSheet?.onCameraClick = CameraPermissionAction(this)
            bottomSheet?.onGalleryClick = GalleryPermissionAction(this)
            bottomSheet?.show(supportFragmentManager, "Chooser")
        }
    }

    fun updateGenderUi(gender: Gender?) {
        // Only MALE and FEMALE change the row. Once either is set, the icon is hidden and the row
        // stops taking clicks. Null and any other value leave the row as it was.
        when (gender) {
            Gender.MALE -> {
                binding.itemGender.setContent(getString(R.string.Btn_Gender_Male))
                binding.itemGender.setIconVisibility(false)
                binding.itemGender.setClickable(false)
            }
            Gender.FEMALE -> {
                binding.itemGender.setContent(getString(R.string.Btn_Gender_Female))
                binding.itemGender.setIconVisibility(false)
                binding.itemGender.setClickable(false)
            }
        }
    }
}
