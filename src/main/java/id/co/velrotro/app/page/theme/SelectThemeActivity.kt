/*
 * Shows a two-option theme picker with default and dark choices, and marks the current one from
 * the theme use case when the screen opens. Tapping an option asks the view model to apply that
 * theme. When the view model's theme live data emits, the activity opens the settings screen again
 * and finishes without a transition animation. Back navigation, from the toolbar image or the
 * system, also opens a fresh SettingActivity instead of returning to the previous screen.
 */
package id.co.velrotro.app.page.theme

import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.base.BaseViewModel
import id.co.velrotro.app.databinding.ActivitySelectThemeBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import app.action.addToActivityComposite
import app.action.debounceOneSecond
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.SettingActivity
import app.theme.ThemeViewModel

class SelectThemeActivity : BaseActivity() {

    private lateinit var binding: ActivitySelectThemeBinding

    /**
     * Resolved on first access, under a lock, so both getMainViewModel and the click handlers
     * share one instance.
     */
    val viewModel: ThemeViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ao.ViewModelResolver.getViewModel(this, ThemeViewModel::class, null)
    }

    public override fun getMainViewModel(): BaseViewModel = viewModel

    companion object {
        const val REQUEST_CODE = 0
    }

    // 22000 marks the default theme, 22001 the dark theme
    fun updateThemeSelection(themeType: Int) {
        // Any value other than these two throws, so the theme use case must return one of them or
        // onCreate fails.
        when (themeType) {
            22000 -> {
                binding.imageDefaultChecked.setImageResource(R.drawable.ic_radio_button_checked)
                binding.imageDarkChecked.setImageResource(R.drawable.ic_radio_button_unchecked)
            }
            22001 -> {
                binding.imageDefaultChecked.setImageResource(R.drawable.ic_radio_button_unchecked)
                binding.imageDarkChecked.setImageResource(R.drawable.ic_radio_button_checked)
            }
            else -> throw IllegalArgumentException("No This Theme Type")
        }
    }

    /**
     * Starts a new SettingActivity and finishes this one, rather than popping back to whatever
     * screen lies below.
     */
    override fun onBackPressed() {
        val intent = Intent(this, SettingActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectThemeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // binding is lateinit and must be assigned before this call, which is why inflation comes
        // first.
        updateThemeSelection(viewModel.themeUseCase.getTheme())

        RxView.clicks(binding.imageBack).debounceOneSecond()
            .subscribe { onBackPressed() }
            .addToActivityComposite(this)

        RxView.clicks(binding.layoutDefault).debounceOneSecond()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.applyTheme(22000) }
            .addToActivityComposite(this)

        RxView.clicks(binding.layoutDark).debounceOneSecond()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.applyTheme(22001) }
            .addToActivityComposite(this)

        viewModel.theme.observe(this) {
            startActivity(Intent(this, SettingActivity::class.java))
            finish()
            // Passing zeros after finish suppresses the exit animation, so the switch back to
            // settings shows no transition.
            overridePendingTransition(0, 0)
        }
    }
}
