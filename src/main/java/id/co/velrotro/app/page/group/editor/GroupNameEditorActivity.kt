/*
 * Runs a screen for editing a group name. It inflates a view binding, lets the toolbar close the
 * screen, and sends text edits and save clicks through Rx streams into handler objects. The view
 * model's chat use case loads members for the channel id taken from the launching intent, and its
 * results and errors go to handlers that receive the view model. The activity then reacts to the
 * view model's selectedGroup and savedEvent live data. The binding must be assigned first, because
 * every stream and observer set up after it reads views from it.
 */
package id.co.velrotro.app.page.group.editor

import app.call.ui.ActionConsumer
import app.analytics.AnalyticsProvider
import android.os.Bundle
import androidx.lifecycle.Observer
import app.base.BaseActivity
import com.jakewharton.rxbinding3.widget.textChanges
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.debounceOneSecond
import app.groupname.GroupNameBinder
import app.groupname.GroupNameCounterUpdater
import app.groupname.GroupNameErrorHandler
import app.groupname.GroupNameSavedHandler
import app.groupname.GroupNameSelectionObserver
import app.groupname.GroupNameViewModel
import id.co.velrotro.app.databinding.ActivityGroupNameEditorBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class GroupNameEditorActivity : BaseActivity() {

    public override fun getMainViewModel() = mainViewModel

    /**
     * The JvmName rename is needed because the property's default getter would also compile to
     * getMainViewModel(), the same JVM signature as the override above.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: GroupNameViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<GroupNameViewModel>()
    }

    val service: AnalyticsProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AnalyticsProvider>()
    }

    /**
     * Read from the intent once, on first access. When the extra is missing this is -1, and that
     * value is still passed to getChannelMembers.
     */
    val channelId: Int by lazy { intent.getIntExtra("channel_id", DEFAULT_VALUE) }
    lateinit var binding: ActivityGroupNameEditorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupNameEditorBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // The counter handler runs only after typing has paused for 300 ms, and it runs on the
        // main thread, where views may be touched.
        binding.editGroupName.textChanges()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GroupNameCounterUpdater(this))
            .addToActivityComposite(this)

        aj.a_2.a(binding.buttonSave)
            .debounceOneSecond()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionConsumer(6, this))
            .addToActivityComposite(this)

        // This subscription goes into the view model's composite, not the activity's like the two
        // streams above.
        mainViewModel
            .chatUseCase.getChannelMembers(channelId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GroupNameSelectionObserver(mainViewModel), GroupNameErrorHandler(mainViewModel))
            .addToViewModelComposite(mainViewModel)

        mainViewModel.selectedGroup.observe(this, Observer(GroupNameBinder(this)))
        mainViewModel.savedEvent.observe(this, Observer(GroupNameSavedHandler(this)))
    }
    companion object {
        const val DEFAULT_VALUE = -1
    }
}
