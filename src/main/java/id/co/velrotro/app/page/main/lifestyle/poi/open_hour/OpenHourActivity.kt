/*
 * Edits a list of opening hours and returns it to the caller. onCreate reads an optional
 * OpenHourParam from the "param" extra and passes its items to the view model, which fills
 * openHourList. The adapter shows that list. A row's click launches OpenHourDailyActivity with a
 * copy of every row's bo. A successful result from that screen goes to CallbackDispatcher and then
 * to updateChange. Saving packs the current rows into an OpenHourResult under "result" and reuses
 * the caller's key.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.open_hour

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.action.throttleClicksInActivityDefault
import app.base.BaseActivity
import com.google.android.material.button.MaterialButton
import app.binding.ActivityOpenHourBinding
import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.open_hour.daily.OpenHourDailyActivity
import kotlinx.parcelize.Parcelize
import app.lifestyle.OpeningHour
import navigation.intentFor
import app.openhour.OpenHourAdapter
import app.openhour.OpenHourViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OpenHourActivity : BaseActivity() {

    /**
     * Input read from the "param" extra; its key is returned unchanged in OpenHourResult so the
     * caller can match the result to its request.
     */
    @Parcelize
    class OpenHourParam(
        val key: String,
        val selectedItems: List<OpeningHour>
    ) : Parcelable

    @Parcelize
    class OpenHourResult(
        val key: String,
        val selectedItems: List<OpeningHour>
    ) : Parcelable

    // Inflates the layout and binds the required views, failing on any missing one
    private val binding: ActivityOpenHourBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_open_hour, null, false)
        // id always holds the last view looked up, so the error names the first missing view. For
        // example, if recyclerView is absent, id is still R.id.recyclerView when the exception is
        // thrown.
        var id = R.id.buttonSave
        val buttonSave = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (buttonSave != null) {
            id = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (recyclerView != null) {
                id = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                if (toolbar != null) {
                    return@lazy ActivityOpenHourBinding(view as ConstraintLayout, buttonSave, recyclerView, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    internal val adapter: OpenHourAdapter by inject()
    public override fun getMainViewModel() = mainViewModel

    /**
     * Without this name, the property getter would be named getMainViewModel on the JVM and clash
     * with the override above.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: OpenHourViewModel by viewModel()

    /**
     * This is null when no "param" extra was passed. In that case buildItems is never called and
     * the saved key is empty.
     */
    private val param: OpenHourParam? by lazy { intent.getParcelableExtra<OpenHourParam>("param") }

    /**
     * Called with the Int given by a row. It copies the current rows' bo values into an ArrayList
     * and sends them with that Int to the daily editor.
     */
    private val dailySelectedListener: (Int) -> Unit = {
        val launcher = dailyLauncher
        val item = mainViewModel.openHourList.value!!
        val results = item.map { it.bo }
        val selection = OpenHourDailyActivity.OpenHourSelection(it, ArrayList(results))
        launcher.launch(
            intentFor(this, OpenHourDailyActivity::class.java, "param" to selection)
        )
    }

    /**
     * Registered while the activity is being constructed, as registerForActivityResult requires.
     * The listener above reads this field only when it is called, after both fields are set.
     */
    private val dailyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A cancelled daily edit changes nothing.
        if (it.resultCode != RESULT_OK) return@registerForActivityResult
        app.callback.CallbackDispatcher(25, this).onActivityResult(it)
        mainViewModel.updateChange()
    }

    override fun onBackPressed() {
        // When the view model's enabled flag is set, back asks whether to save or discard.
        // Otherwise default back handling runs.
        if (mainViewModel.enabled) {
            AlertDialog2(this) {
                message = getString(R.string.AlertsContent_SaveOrDiscard)
                positiveText = getString(R.string.Btn_Save)
                onPositive = {
                    it.dismiss()
                    saveAndFinish()
                }
                negativeText = getString(R.string.Btn_Discard)
                onNegative = { d ->
                    d.dismiss()
                    finish()
                }
            }.show()
        } else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Unlike back, the toolbar's navigation button finishes without asking.
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.recyclerView.adapter = adapter

        binding.buttonSave.throttleClicksInActivityDefault(this) { saveAndFinish() }

        mainViewModel.openHourList.observe(this) { adapter.submitList(it) }

        param?.also {
            mainViewModel.buildItems(it.selectedItems, dailySelectedListener)
        }
    }

    private fun saveAndFinish() {
        // If the list was never built, a toast is shown and the screen stays open.
        val results = mainViewModel.openHourList.value ?: run {
            Toast.makeText(this, getString(R.string.Toast_Error), Toast.LENGTH_SHORT).show()
            return
        }
        val key = param?.key ?: ""
        // Each row's bo is mapped back, so the result holds the same kind of OpeningHour items the
        // param supplied.
        val result = OpenHourResult(key, ArrayList(results.map { it.bo }))
        setResult(RESULT_OK, Intent().apply {
            putExtra("result", result)
        })
        finish()
    }

    companion object {
        const val REQUEST_CODE = 0

        /** Saves the chosen opening hours as the screen's result and closes it. */
        fun saveAndFinish(activity: OpenHourActivity) = activity.saveAndFinish()
    }

    /** The daily rows' click listener, for the result callback that rebuilds the list. */
    internal val openHours: (Int) -> Unit get() = dailySelectedListener
}
