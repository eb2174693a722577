/*
 * Lets the user pick a media auto-play option from a three-button radio group. onCreate attaches
 * the toolbar navigation and radio-change listeners first, then checks the button that matches the
 * option returned by getTheme(), so this preselection also reaches PelnoDexRadioListener.
 */
package id.co.velrotro.app.page.media

import android.os.Bundle
import app.base.BaseActivity
import app.binding.ActivityPelnoDexBinding
import id.co.velrotro.app.R
import app.pelnodex.PelnoDexRadioListener
import app.pelnodex.PelnoDexViewModel
import app.media.MediaAutoPlayOption as AutoPlayOption
import navigation.NavigationClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class PelnoDexActivity : BaseActivity() {

    private val binding by lazy { ActivityPelnoDexBinding.inflate(layoutInflater) }
    public override fun getMainViewModel() = mainViewModel

    @get:JvmName("mainViewModelValue")
    val mainViewModel: PelnoDexViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(14, this))
        binding.radioGroup.setOnCheckedChangeListener(PelnoDexRadioListener(this))
        binding.radioGroup.check(
            when (mainViewModel.pelnoDexUseCase.dataRepository.getTheme()) {
                AutoPlayOption.MobileWifi -> R.id.radio_mobile_wifi
                AutoPlayOption.WifiOnly -> R.id.radio_wifi_only
                AutoPlayOption.Off -> R.id.radio_disable
            }
        )
    }
}
