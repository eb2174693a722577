package id.co.velrotro.app.page.theme

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import app.base.BaseViewModel
import views.ViewFinder
import databinding.ActivitySelectThemeBinding
import app.action.addToActivityComposite
import extensions.debounceClicks
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.SettingActivity
import app.theme.ThemeViewModel

/**
 * Lets the user pick the default or dark theme; any theme change sends the user back to a fresh
 * SettingActivity.
 */
class SelectThemeActivity : BaseActivity() {

    private lateinit var binding: ActivitySelectThemeBinding

    val viewModel: ThemeViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ao.a_2.c(this, ThemeViewModel::class, null)
    }

    override fun getMainViewModel(): BaseViewModel = viewModel

    companion object {
        const val REQUEST_CODE = 0
    }

    // 22000 marks the default theme, 22001 the dark theme
    fun updateThemeSelection(themeType: Int) {
        // Only 22000 and 22001 are accepted; any other value from getCurrentTheme throws during
        // onCreate.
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
     * Back does not just pop this screen; it starts a new SettingActivity and finishes this one.
     */
    override fun onBackPressed() {
        val intent = Intent(this, SettingActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout's views by hand, failing on the first missing id
        val view = layoutInflater.inflate(R.layout.activity_select_theme, null, false)
        // missingId is moved forward before each lookup, so the exception below names the first id
        // that was not found.
        var missingId = R.id.imageBack
        val imageBack = ViewFinder.findChildViewById(view, R.id.imageBack) as AppCompatImageView?
        if (imageBack != null) {
            missingId = R.id.imageDarkChecked
            val imageDarkChecked = ViewFinder.findChildViewById(view, R.id.imageDarkChecked) as AppCompatImageView?
            if (imageDarkChecked != null) {
                missingId = R.id.imageDefaultChecked
                val imageDefaultChecked = ViewFinder.findChildViewById(view, R.id.imageDefaultChecked) as AppCompatImageView?
                if (imageDefaultChecked != null) {
                    missingId = R.id.layoutActionBar
                    // The action bar is only checked for presence; it is not kept in the binding.
                    if ((ViewFinder.findChildViewById(view, R.id.layoutActionBar) as ConstraintLayout?) != null) {
                        missingId = R.id.layoutDark
                        val layoutDark = ViewFinder.findChildViewById(view, R.id.layoutDark) as LinearLayout?
                        if (layoutDark != null) {
                            missingId = R.id.layoutDefault
                            val layoutDefault = ViewFinder.findChildViewById(view, R.id.layoutDefault) as LinearLayout?
                            if (layoutDefault != null) {
                                val root = view as ConstraintLayout
                                binding = ActivitySelectThemeBinding(
                                    root,
                                    imageBack,
                                    imageDarkChecked,
                                    imageDefaultChecked,
                                    layoutDark,
                                    layoutDefault
                                )
                                setContentView(root)

                                // This must run after binding is assigned, since reading a
                                // lateinit property earlier throws.
                                updateThemeSelection(viewModel.getCurrentTheme())

                                aj.a_2.a(binding.imageBack).debounceClicks()
                                    .j { onBackPressed() }
                                    .addToActivityComposite(this)

                                aj.a_2.a(binding.layoutDefault).debounceClicks()
                                    .h(fv.a_2.a())
                                    .j { viewModel.changeTheme(22000) }
                                    .addToActivityComposite(this)

                                aj.a_2.a(binding.layoutDark).debounceClicks()
                                    .h(fv.a_2.a())
                                    .j { viewModel.changeTheme(22001) }
                                    .addToActivityComposite(this)

                                // Every theme emission restarts SettingActivity and closes this
                                // screen; the zero transition ids turn off the switch animation.
                                viewModel.theme.observe(this) {
                                    startActivity(Intent(this, SettingActivity::class.java))
                                    finish()
                                    overridePendingTransition(0, 0)
                                }
                                // Reached only when all six views exist, and it skips the throw
                                // below.
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
