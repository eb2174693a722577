/*
 * Shows the LorreDex list for the URL passed as the "key_sid9" extra. onCreate binds the views by
 * hand and registers observers on the view model's items and failure LiveData. It then derives the
 * request arguments from the URL path: two path segments, plus a year taken from the time-based
 * UUID encoded in the third segment. The fetched result passes through SignatureVerifier,
 * CertDetailFetcher and LorreDexItemsMapper before ErrorHandler or ListHandler receives it on the
 * main thread. The adapter's URL callback opens CustomWebActivity.
 */
package id.co.velrotro.app.page.lorredex

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxkotlin.subscribeBy
import views.ViewLookup as ViewFinder
import app.binding.ActivityLorreDexBinding
import id.co.velrotro.app.R
import id.co.velrotro.app.page.web.activity.CustomWebActivity
import java.net.URI
import java.nio.ByteBuffer
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import app.action.addToViewModelComposite
import app.action.show
import app.action.hide as visible
import lorredex.LorreDexAdapter
import lorredex.LorreDexViewModel
import lorredex.ErrorHandler
import lorredex.ListHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.DimensionUtils
import app.base.BaseActivity
import ss.SpacingItemDecoration
import app.chat2.CertDetailFetcher
import app.chat2.LorreDexItemsMapper
import app.chat2.SignatureVerifier

class LorreDexActivity : BaseActivity() {

    /**
     * Assigned in onCreate only after all three views are found.
     */
    lateinit var binding: ActivityLorreDexBinding
    public override fun getMainViewModel() = mainViewModel

    @get:JvmName("mainViewModelValue")
    val mainViewModel: LorreDexViewModel by viewModel()
    private val adapter = LorreDexAdapter(::onClickUrl)

    /**
     * Nullable, but onCreate dereferences it with !!, so the activity cannot start without this
     * extra.
     */
    private val sidExtra by lazy { intent.getStringExtra("key_sid9") }

    private fun onClickUrl(url: String) {
        // The clicked URL is passed to CustomWebActivity as the "url" extra.
        val intent = Intent(this, CustomWebActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // activity_code_cert is inflated and bound by hand, and the exception at the end names the
        // first view that was not found.
        val view = layoutInflater.inflate(R.layout.activity_code_cert, null, false)
        // Tracks the id of the view currently being looked up, for the error message below
        var missingId = R.id.listLorreDex
        val listLorreDex = ViewFinder.findChildViewById(view, R.id.listLorreDex) as RecyclerView?
        if (listLorreDex != null) {
            missingId = R.id.textFailToLoad
            val textFailToLoad = ViewFinder.findChildViewById(view, R.id.textFailToLoad) as TextView?
            if (textFailToLoad != null) {
                missingId = R.id.toolbar
                val toolbar = ViewFinder.findChildViewById(view, R.id.toolbar) as Toolbar?
                if (toolbar != null) {
                    val layout = view as ConstraintLayout
                    binding = ActivityLorreDexBinding(layout, listLorreDex, textFailToLoad, toolbar)
                    setContentView(layout)

                    binding.listLorreDex
                        .adapter = adapter
                    // The item spacing is 14 dp, converted to pixels for this device.
                    binding
                        .listLorreDex
                        .addItemDecoration(
                            SpacingItemDecoration(DimensionUtils.dpToPx(this, 14)),
                        )

                    binding
                        .toolbar
                        .setNavigationOnClickListener { finish() }

                    // LiveData
                    mainViewModel
                        .items
                        .observe(this) { it ->
                            adapter.submitList(it)
                        }

                    // Any failure value, including the true set by the path check below, hides the
                    // list through visible(false) and shows the failure text. Registering this
                    // observer before the check puts it in place when that value is set.
                    mainViewModel
                        .failureLiveData
                        .observe(this) {
                            binding
                                .listLorreDex
                                .visible(false)
                            binding
                                .textFailToLoad
                                .show()
                        }

                    // Fetch LorreDex
                    val viewModel = mainViewModel
                    val url = sidExtra!!
                    val repository = viewModel.lorreDexRepository
                    // The path starts with "/", so parts[0] is empty and indices 1 to 3 are the
                    // first three segments. For example, "/a/b/c" gives ["", "a", "b", "c"]. Fewer
                    // than three segments show the failure text.
                    val parts = URI(url).path.split("/")
                    if (parts.size < 4) {
                        viewModel.failureLiveData.value = true
                        return
                    }
                    val firstPart = parts[1]
                    val secondPart = parts[2]
                    val encodedId = URI(url).path.split("/")[3]
                    // The decoded bytes are read below as two big-endian longs, so they must hold
                    // at least 16 bytes or the buffer read throws.
                    val byteArray = repository.idCodec.decode(encodedId)

                    // UUID timestamps count 100-ns intervals since the Gregorian calendar reform
                    val gregorianCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    // clear() also zeroes the milliseconds. Month 9 is October, because Calendar
                    // months start at 0.
                    gregorianCalendar.clear()
                    gregorianCalendar.set(1582, 9, 15, 0, 0, 0)
                    val gregorianStart = gregorianCalendar.time.time
                    val buffer = ByteBuffer.wrap(byteArray)
                    val mostSigBits = buffer.long
                    val leastSigBits = buffer.long
                    // UUID.timestamp() works only for version 1 UUIDs and throws for any other
                    // version. Dividing by 10 000 turns 100-ns units into milliseconds, and adding
                    // the negative gregorianStart shifts the count to the Unix epoch. For example,
                    // a timestamp of 10 000 gives 1 ms after midnight UTC on 15 October 1582.
                    val createdAt = UUID(mostSigBits, leastSigBits).timestamp() / 10000 + gregorianStart
                    val createdDate = Date(createdAt)
                    // The year is read in the device's default time zone, so an id created near
                    // New Year can give a different year than in UTC.
                    val yearCalendar = Calendar.getInstance()
                    yearCalendar.time = createdDate
                    val year = yearCalendar.get(Calendar.YEAR)

                    // ErrorHandler is the onError handler and ListHandler the success handler. The
                    // disposable is held by the view model's composite rather than the activity's.
                    repository.api
                        .fetch(year, firstPart, secondPart)
                        .map(SignatureVerifier(repository, url, firstPart, secondPart, encodedId))
                        .flatMap(CertDetailFetcher(repository, firstPart, secondPart))
                        .map(LorreDexItemsMapper(repository, url, encodedId))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeBy(ErrorHandler(viewModel), ListHandler(viewModel))
                        .addToViewModelComposite(viewModel)
                    // This return skips the throw, which runs only when a view lookup failed.
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
