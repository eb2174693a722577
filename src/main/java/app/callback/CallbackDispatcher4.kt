/*
 * Routes several unrelated Android and library callbacks to the one object passed as target,
 * casting it to the class each callback needs. Where one interface serves several screens, type
 * picks the branch. Activity results pass a picked place to the life-style post editors or answer
 * a web page by calling a JavaScript function. Window insets pad the video player, and the Branch
 * init result opens a profile, a referral flow or an error. Tab positions get titles, and run
 * loads newer chat messages on an IO thread. If target is of the wrong class, the matching
 * callback throws ClassCastException when it fires.
 */
package app.callback

import app.alerts.WebViewFragment
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonObject
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import ads2.BranchIOResultCallback
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import id.co.velrotro.app.deeplink.branchio.BranchIOActivity
import id.co.velrotro.app.extension.toJson2
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import id.co.velrotro.app.page.player.VideoPlayerActivity
import id.co.velrotro.app.page.point.PointActivity
import id.co.velrotro.app.page.receipt.list.ReceiptListActivity
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import id.co.velrotro.app.page.sticker.gallery.StickerGalleryActivity
import id.co.velrotro.domain.model.exception.BranchIOException
import app.lifestyle.Poi
import org.json.JSONObject
import navigation.ActivityLauncher
import app.paging.MessageBoundaryCallback
import app.action.addToAppComposite
import io.reactivex.schedulers.Schedulers

/**
 * type is read only by onActivityResult and onConfigureTab; the other callbacks depend only on
 * target's class. A mismatched pair, such as type 24 with a ReceiptListActivity target, is not
 * caught at construction and fails at the cast when the tab is configured.
 */
class CallbackDispatcher4(@JvmField val type: Int, @JvmField val target: Any) :
    loader.PagingLoader.Request,
    io.branch.referral.Branch.BranchReferralInitListener,
    ActivityResultCallback<ActivityResult>,
    OnApplyWindowInsetsListener,
    TabLayoutMediator.TabConfigurationStrategy,
    androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {

    /** Type 19: the call menu of a chat room starts a video or a voice call. */
    override fun onMenuItemClick(item: android.view.MenuItem): Boolean {
        (target as id.co.velrotro.app.page.chat.view.ChatActivity).startCall(item.itemId == R.id.menuVideoCall)
        // Returning true marks the click as consumed.
        return true
    }

    override fun onActivityResult(o: ActivityResult) {
        // Types 21 and 22 go to the post editors; every other value, including unknown ones, is
        // treated as a WebViewFragment result.
        when (type) {
            21 -> with(target as EditLifeStylePostActivity) {
                with(o as ActivityResult) {
                    // A cancelled pick leaves the location untouched. An OK result with no extra,
                    // or with a value that is not a Poi, passes null because of the safe cast.
                    if (resultCode == Activity.RESULT_OK) {
                        setLocation(data?.getSerializableExtra("key_poi_item") as? Poi)
                    }
                }
            }

            22 -> with(target as AddLifeStylePostActivity) {
                with(o as ActivityResult) {
                    if (resultCode == Activity.RESULT_OK) {
                        setLocation(data?.getSerializableExtra("key_poi_item") as? Poi)
                    }
                }
            }

            else -> with(target as WebViewFragment) {
                with(o as ActivityResult) {
                    if (resultCode == Activity.RESULT_OK) {
                        // A missing extra is still reported as success, with a JSON null result:
                        // {"success":true,"result":null}.
                        val stringExtra = data?.getStringExtra("key_sid9")
                        val json = JsonObject().apply {
                            addProperty("success", true)
                            add(
                                "result",
                                if (stringExtra == null) JsonNull.INSTANCE else JsonPrimitive(stringExtra)
                            )
                        }
                        // The page function that asked for the scan (pendingFilePath) is called with
                        // the JSON as its argument. For example, with "onDone" and extra "x", the
                        // script is onDone({...,"result":"x"}).
                        val script = pendingFilePath + "(" + json.toJson2() + ")"
                        (binding.webView as WebView).evaluateJavascript(script, null)
                    } else {
                        // Any code other than RESULT_OK, including cancel, calls the same page
                        // function with success false and no result field.
                        val script = "$pendingFilePath({\"success\":false})"
                        (binding.webView as WebView).evaluateJavascript(script, null)
                    }
                }
            }
        }
    }

    /**
     * Uses system gesture insets rather than system bar insets. In portrait only top and bottom
     * are padded, so left 30, top 80, right 30, bottom 40 gives padding (0, 80, 0, 40). In
     * landscape all four sides are padded. The insets are returned unconsumed.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat =
        with(target as VideoPlayerActivity) {
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemGestures())
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                viewController.root.setPadding(0, insets.top, 0, insets.bottom)
            } else {
                viewController.root.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            }
            windowInsets
        }

    /**
     * Obj carries the link data and error the failure. When both are null, that also counts as a
     * failure. Each path ends in one of three ways: a new screen and finish, the referral flow, or
     * handleError.
     */
    override fun onInitFinished(Obj: JSONObject?, error: io.branch.referral.BranchError?) {
        with(target as BranchIOActivity) {
            if (Obj != null) {
                try {
                    // JSONObject.get throws JSONException when the key is absent, and the catch
                    // below turns that into handleError.
                    val data = Obj.get("\$canonical_identifier")
                    if (data is String && data.startsWith("profile")) {
                        // Keeps the text after the last slash, so "profile/abc" gives "abc". An id
                        // with no slash, such as "profile", is used whole.
                        val username = data.split("/").last()
                        startActivity(
                            ActivityLauncher.createIntent(
                                this,
                                ContactInfoV2Activity::class.java,
                                "key_username" to username,
                                "key_user_id" to -1
                            )
                        )
                        finish()
                        // The return is needed because the referral check below would throw for a
                        // profile id.
                        return
                    }
                    // Past this check, data is known to be a String starting with "referral_code",
                    // so split below can be used without a cast.
                    if (!(data is String && data.startsWith("referral_code"))) {
                        throw BranchIOException("unknown data, $data")
                    }
                    // A signed-in user gets the referral applied in place; others go to registration with the code
                    if (viewModel.isMqttConnected) {
                        // The observer is bound to this activity's lifecycle. The activity is not
                        // finished here, so BranchIOResultCallback decides what follows.
                        viewModel.adLiveData.observe(this, BranchIOResultCallback(this)::invoke)
                        viewModel.loadAds()
                        return
                    }
                    // For example, "referral_code/AB12" yields "AB12".
                    val referralCode = data.split("/").last()
                    Intent(this, RegisterPhoneActivity::class.java).apply {
                        putExtra("key_referral_code", referralCode)
                    }.run {
                        startActivity(this)
                        finish()
                    }
                } catch (e: Exception) {
                    handleError(e)
                }
            } else if (error != null) {
                // The message is wrapped so that handleError always receives a BranchIOException
                // on this path.
                handleError(BranchIOException(error.message))
            } else {
                handleError(BranchIOException("unknown"))
            }
        }
    }

    /**
     * PointActivity has titles only for positions 0 and 1 and throws for any other.
     * ReceiptListActivity labels 0 as History and every other index as Pending.
     * StickerGalleryActivity names five tabs and gives null text beyond index 4.
     */
    override fun onConfigureTab(g: TabLayout.Tab, i: Int) {
        when (type) {
            24 -> (target as PointActivity).run {
                val title = when (i) {
                    0 -> getString(R.string.Tab_Points_Earned)
                    1 -> getString(R.string.Tab_Points_Used)
                    else -> throw Exception("index not matched")
                }
                g.text = title
            }

            25 -> (target as ReceiptListActivity).run {
                g.setText(
                    if (i == 0) getString(R.string.String_History)
                    else getString(R.string.String_Pending)
                )
            }

            else -> (target as StickerGalleryActivity).run {
                g.setText(
                    when (i) {
                        0 -> getString(R.string.Tab_Home)
                        1 -> getString(R.string.Tab_Trending)
                        2 -> getString(R.string.Tab_Rank)
                        3 -> getString(R.string.Tab_Recommend)
                        4 -> getString(R.string.Tab_Creator)
                        else -> null
                    }
                )
            }
        }
    }

    /**
     * The channel lookup feeds NewerMessagesLoader. A success goes to RangeLoadHandler together
     * with the paging handle, and a failure is forwarded to the handle before reaching
     * UnignoredErrorLogger. Because of subscribeOn(Schedulers.io()), the lookup runs off the
     * calling thread.
     */
    override fun run(handle: loader.PagingLoader.Request.Callback) {
        val callback = target as MessageBoundaryCallback
        // channelRepositoryLazy.value resolves the repository on first access.
        val newerMessages = callback.channelRepositoryLazy.value.findChannelById(callback.channelId)
        val loader = MessageBoundaryCallback.NewerMessagesLoader(callback)
        val rangeHandler = MessageBoundaryCallback.RangeLoadHandler(callback, handle)
        val errorForwarder = MessageBoundaryCallback.LoadErrorForwarder(handle)
        val disposable = newerMessages.flatMap { loader(it) }
            .doOnSuccess { rangeHandler(it) }
            .doOnError { errorForwarder(it) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { MessageBoundaryCallback.UnignoredErrorLogger(it) })
        // The subscription goes to the app-wide composite rather than to the caller. App.instance
        // must be set, or the !! throws NullPointerException.
        disposable.addToAppComposite(App.instance!!)
    }
}
