/*
 * Drives a phone-number search screen: a country-code field and a number field are joined into one
 * string, which is checked and normalized through the view model's phone store before a user
 * lookup runs. Clicks and text changes arrive as streams tied to the activity lifecycle, while the
 * search stream is tied to the view model. Results come back as LiveData updates, observed in
 * onCreate and passed to handler objects built with this activity. The binding must exist before
 * init, the click subscriptions or any search run, since all of them read views through it.
 */
package id.co.velrotro.app.page.searchphone.view

import ir.AddFriendViewModel
import ir.SearchErrorHandler as SearchPhoneErrorHandler
import ir.SearchUserResultHandler as SearchPhoneResultHandler
import app.analytics.AnalyticsProvider
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import app.binding.PhoneInputBinding3 as PhoneInputBinding
import ab.KoinGetter
import id.co.velrotro.app.R
import id.co.velrotro.domain.model.exception.NoUserMeException
import com.bumptech.glide.request.RequestOptions
import app.scan.KeyboardDismisser
import kotlin.jvm.internal.Ref
import app.log.Logger2
import app.model.ContactEntry as SearchPhoneState
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import rx.ResultStream
import rxext.bindLifecycle
import rxext.bindTo
import app.action.throttleClicks
import rxoperators.ErrorHandledResult
import rxoperators.MappedResult
import fv.Schedulers
import app.searchphone.ChatNavigationHandler
import app.searchphone.SearchBackgroundColorHandler
import app.searchphone.SearchEditorActionListener
import app.searchphone.SearchPhoneTouchListener
import app.searchphone.SearchStateRenderer
import textchanges.onTextChanged
import app.analytics2.TrackingHolder as EventTracker
import usecase.SearchErrorToStateMapper
import usecase.UserToSearchStateMapper
import rxview.clicks

class SearchPhoneActivity : BaseActivity() {
    /**
     * Resolved once through Koin on first access, with the screen's default country code string
     * passed as the view model's construction parameter; getMainViewModel and mainViewModel both
     * return this same instance.
     */
    val viewModel: AddFriendViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<AddFriendViewModel>(parameters = { parametersOf(getString(R.string.country_code_id)) })
    }

    private val sessionStore: AnalyticsProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, AnalyticsProvider::class, null)
    }
    /**
     * Unlike the lazy fields, this initializer runs when the activity object is constructed, so it
     * forces the Koin lookup of sessionStore at that point, before onCreate.
     */
    private val tracker = EventTracker(sessionStore.trackerComposite)

    public override fun getMainViewModel() = mainViewModel

    @get:JvmName("mainViewModelValue")
    val mainViewModel: AddFriendViewModel
        get() = viewModel

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    lateinit var binding: PhoneInputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on each onCreate call, so an activity recreated by the system logs another page
        // view.
        tracker.eventTracker.track("Contact_AddFriend_PageView")

        // The binding is assigned first because init and every subscription below read views
        // through it; the layout gets this activity and the view model as variables.
        binding = DataBindingUtil.setContentView<PhoneInputBinding>(
            this,
            R.layout.activity_search_phone
        ).apply {
            activity = this@SearchPhoneActivity
            viewModel = mainViewModel
        }
        init()

        // Each click stream is disposed with the activity lifecycle through bindLifecycle.
        binding.searchPhoneBtnSearch.clicks().throttleClicks().subscribe { searchPhone() }
            .bindLifecycle(this)
        binding.searchPhoneIdImgClear.clicks().throttleClicks().subscribe {
            hideResultViews()
        }.bindLifecycle(this)
        binding.searchPhoneBtnBack.clicks().throttleClicks().subscribe {
            finish()
        }.bindLifecycle(this)
        binding.searchPhoneLayoutUserAdd.clicks()
            .throttleClicks()
            .subscribe {
                // Adds whatever getFullPhoneNumber returns at tap time, even if the fields were
                // edited after the last search.
                mainViewModel.addContacts(getFullPhoneNumber())
            }.bindLifecycle(this)

        binding.searchPhoneIdInputPhone.setOnEditorActionListener(SearchEditorActionListener(this))

        val searchStateRenderer = SearchStateRenderer(this)
        mainViewModel.stateSearchProgress.observe(this) { searchStateRenderer(it) }
        val chatNavigationHandler = ChatNavigationHandler(this)
        mainViewModel.serviceDataObserver.observe(this) { chatNavigationHandler(it) }
        val backgroundColorHandler = SearchBackgroundColorHandler(this)
        mainViewModel.backgroundColor.observe(this) { backgroundColorHandler(it) }

        // State shared with the country code touch listener; the press time starts unset
        val isTouchHandled = Ref.BooleanRef()
        val pressTime = Ref.LongRef()
        pressTime.element = -1L
        // The picker's code is written into the country code field, which getFullPhoneNumber
        // reads, so picking a country changes the next search.
        binding.searchPhoneCountryPicker.setOnCountryChangeListener {
            binding.searchPhoneIdInputCountryCode.text = getString(R.string.phone_number_prefix)
                .format(binding.searchPhoneCountryPicker.selectedCountryCode)
        }
        binding.searchPhoneIdInputCountryCode.setOnTouchListener(
            SearchPhoneTouchListener(isTouchHandled, pressTime, this)
        )
    }

    fun init() {
        binding.searchPhoneIdInputPhone.requestFocus()
        hideResultViews()

        // Every edit stores the raw text in the view model and sets the result to Loading,
        // replacing whatever result state was set before.
        binding.searchPhoneIdInputPhone.onTextChanged()
            .subscribe {
                val phone = it.toString()
                mainViewModel.phoneInput.value = phone
                mainViewModel.searchResult.value = SearchPhoneState.Loading
            }.bindLifecycle(this)

        // A pasted number is split into country code and local number when it is valid
        binding.searchPhoneIdInputPhone.onTextPaste = {
            val phoneInput = binding.searchPhoneIdInputPhone.text.toString()
            val phoneStore = mainViewModel.searchUserByPhone.phoneStore
            val countries = (if (phoneStore.isValidPhone(phoneInput)) {
                phoneStore.splitPhone(phoneStore.normalizePhone(phoneInput))
            } else {
                null
            }) ?: Pair(null, null)
            val countryCode = countries.first
            val number = countries.second

            Logger2.log("$phoneInput -> ($countryCode, $number)")
            if (countryCode != null && number != null) {
                binding.searchPhoneIdInputCountryCode.text =
                    getString(R.string.phone_number_prefix).format(countryCode)
                binding.searchPhoneIdInputPhone.setText(number)
                binding.searchPhoneIdInputPhone.setSelection(number.length)
            }
            else
            {
                binding.searchPhoneIdInputPhone.setText(phoneInput)
                binding.searchPhoneIdInputPhone.setSelection(phoneInput.length)
            }
        }

        // The clear button comes back whenever the keyboard is shown
        val colorChangeListener = object : KeyboardDismisser.ColorChangeListener {
            override fun onKeyboardHidden() {}
            override fun onKeyboardShown() {
                binding.searchPhoneIdImgClear.visibility = View.VISIBLE
            }
        }

        KeyboardDismisser(binding.root).setListener(colorChangeListener)
    }

    fun hideResultViews() {
        binding.searchPhoneIdImgAva.visibility = View.GONE
        binding.searchPhoneLayoutUserInfo.visibility = View.GONE
        binding.searchPhoneLayoutUserAdd.visibility = View.GONE
        binding.searchPhoneSeparatorView.visibility = View.GONE
    }

    fun searchPhone() {
        c2_2.z(this, null)
        binding.searchPhoneIdInputPhone.clearFocus()
        binding.searchPhoneIdImgClear.visibility = View.GONE
        val searchViewModel = mainViewModel
        val phone = getFullPhoneNumber()
        val searchTracker = EventTracker(searchViewModel.analyticsProvider.trackerComposite)
        val useCase = searchViewModel.searchUserByPhone
        val phoneStore = useCase.phoneStore
        // Picks one of three sources: Empty for an invalid number, Me when the normalized number
        // equals the current user's phone, else a repository lookup whose users and errors are
        // both mapped into search states.
        val search: ResultStream<SearchPhoneState> = if (!phoneStore.isValidPhone(phone)) {
            ResultStream.just(SearchPhoneState.Empty)
        } else {
            val normalizedPhone = phoneStore.normalizePhone(phone)
            val userRepository = useCase.userRepository
            // This throw happens while the stream is being built, not inside it, so it leaves
            // searchPhone directly and never reaches errorHandler.
            val me = userRepository.getCurrentUser() ?: throw NoUserMeException()
            // Searching for one's own number needs no lookup
            if (me.phone == normalizedPhone) {
                ResultStream.just(SearchPhoneState.Me(me))
            } else {
                val lookup = userRepository.findUserByPhone(normalizedPhone)
                val mapped = MappedResult(lookup) { UserToSearchStateMapper(it) }
                ErrorHandledResult(mapped) { SearchErrorToStateMapper(it) }
            }
        }
        // Handlers run on the main thread; the subscription is bound to the view model rather than
        // the activity, so its lifetime follows the view model.
        val observed = search.observeOn(Schedulers.mainThread())
        val resultHandler = SearchPhoneResultHandler(searchTracker, searchViewModel)
        val errorHandler = SearchPhoneErrorHandler(searchViewModel)
        observed.subscribe({ resultHandler(it) }, { errorHandler(it) })
            .bindTo(searchViewModel)
    }

    /**
     * Plain concatenation with no separator: a country code field reading "+62" and a number field
     * reading "81234" give "+6281234", which searchPhone then validates and normalizes.
     */
    fun getFullPhoneNumber(): String {
        return binding.searchPhoneIdInputCountryCode.text.toString() + binding.searchPhoneIdInputPhone.text.toString()
    }

    /**
     * Shows the placeholder while the image loads and crops the result to a circle in the avatar
     * view.
     */
    fun loadAvatar(url: String?) {
        Glide.with(this).load(url)
            .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
            .apply(RequestOptions.circleCropTransform())
            .into(binding.searchPhoneIdImgAva)
    }
}
