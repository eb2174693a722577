/*
 * Sets up the SID9 screen: stores the current user in the view model, fetches the session, turns
 * it into a token request and a mapped response, then sends the outcome on the main thread to the
 * error or result handler and shows MySid9Fragment. The subscription goes into the view model's
 * composite.
 */
package id.co.velrotro.app.page.sid9

import app.action.addToViewModelComposite
import android.os.Bundle
import app.base.BaseActivity
import app.base.BaseViewModel
import data.TokenRequestMapper
import id.co.velrotro.app.R
import io.reactivex.rxkotlin.subscribeBy
import app.fragment.FragmentShowHelper
import sid9.ErrorHandler
import sid9.MySid9Fragment
import sid9.ResponseMapper
import sid9.BitmapPublisher as ResultHandler
import sid9.Sid9ViewModel
import app.utils.makeStatusBarTransparent
import ao.ViewModelResolver

class MySid9Activity : BaseActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.resolve(this, Sid9ViewModel::class, null)
    }
    public override fun getMainViewModel() = mainViewModel

    /**
     * JvmName renames the getter so it does not clash on the JVM with the getMainViewModel()
     * override above.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: BaseViewModel? get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_sid9)

        viewModel.userInfo.value = viewModel.repository.getCurrentUser()

        // Requests the session with the current token and hands the result to the view model.
        val repository = viewModel.repository
        val sessionManager = repository.sessionManager
        // The token is read once, before the request starts, so the mapper uses the token held
        // when the screen was created.
        val token = sessionManager.getToken()
        sessionManager
                .fetchSession()
                .flatMap(TokenRequestMapper(repository, token))
                .map(ResponseMapper).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeBy(ErrorHandler(viewModel), ResultHandler(viewModel))
                .addToViewModelComposite(viewModel)

        FragmentShowHelper.show(supportFragmentManager, MySid9Fragment())
    }
    override fun emptyAction(): () -> Unit = this::makeStatusBarTransparent
}
