/*
 * Lets one lambda serve as an RxJava map step (apply), an RxJava filter (test) or a LiveData
 * observer (onChanged). Each method switches on tag, but every branch ends by passing the incoming
 * value to function, so the outcome depends only on function and the value; some branches first
 * read a static value from another class. The object keeps no state besides its two constructor
 * values, so the three methods can be called in any order.
 */
package app.mapper

import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.chat2.ChatInteractor
import chatlist.ChatListFragment
import id.co.velrotro.app.deeplink.DeeplinkActivity
import id.co.velrotro.app.page.call.view.CallActivity
import id.co.velrotro.app.page.changename.ChangeDisplayNameActivity
import id.co.velrotro.app.page.chat.info.OfficialAccountChatInfoActivity
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.chat.view.EditCaptionActivity
import id.co.velrotro.app.page.chat.view.RequestMessagesActivity
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity
import id.co.velrotro.app.page.group.addmember.AddMemberActivity
import id.co.velrotro.app.page.group.editor.GroupNameEditorActivity
import id.co.velrotro.app.page.group.list.GroupMemberListActivity
import id.co.velrotro.app.page.main.healthcard.HealthCardListActivity
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity
import id.co.velrotro.app.service.call.LiveKitService
import io.reactivex.functions.Predicate
import io.reactivex.functions.Function

/**
 * Wraps [function] for use as a mapper, a filter or a LiveData observer;
 * [tag] tells the call sites apart.
 */
class TaggedFunctionAdapter(
  private val tag: Int,
  private val function: (Any?) -> Any?) :
  Function<Any?, Any?>, Predicate<Any?>, Observer<Any?> {

  /**
   * The value sent downstream is exactly what function returns for o, in every branch.
   */
  override fun apply(o: Any): Any? {
    // Tags 4 and 16 have no case here and, like any tag outside 0 to 28, take the else branch.
    return when(tag) {
      0 -> function.invoke(o)
      1 -> {
        // Tag 1 reads LiveKitService.lazyInstance first; function still gets only o.
        val d = LiveKitService.lazyInstance
        function.invoke(o)
      }
      2-> function.invoke(o)
      3 -> function.invoke(o)
      5 -> function.invoke(o)
      6 -> function.invoke(o)
      7 -> {
        // Tags 7 to 24, skipping 16, read ChatInteractor.PATTERN before the call and then return
        // the same as tag 0 would.
        val pattern = ChatInteractor.PATTERN
        function.invoke(o)
      }
      8 -> {
        val pattern = ChatInteractor.PATTERN
        function.invoke(o)
      }
      9 -> {
        val pattern = ChatInteractor.PATTERN
        function.invoke(o)
      }
      10 -> {
        val pattern = ChatInteractor.PATTERN
        function.invoke(o)
      }
      11 -> {
        val pattern = ChatInteractor.PATTERN
        function.invoke(o)
      }
      12 -> {
        val pattern = ChatInteractor.PATTERN
        function.invoke(o)
      }
      13 -> {
        val pattern = ChatInteractor.PATTERN
        function.invoke(o)
      }
      14 -> {
        val pattern = ChatInteractor.PATTERN
        function.invoke(o)
      }
      15 -> {
        val pattern = ChatInteractor.PATTERN
        function.invoke(o)
      }
      17 -> {
        val pattern = ChatInteractor.PATTERN
        function.invoke(o)
      }
      18 -> {
        val pattern = ChatInteractor.PATTERN
        function.invoke(o)
      }
      19 -> {
        val pattern = ChatInteractor.PATTERN
        function.invoke(o)
      }
      20 -> {
        val pattern = ChatInteractor.PATTERN
        function.invoke(o)
      }
      21 -> {
        val pattern = ChatInteractor.PATTERN
        function.invoke(o)
      }
      22 -> {
        val pattern = ChatInteractor.PATTERN
        function.invoke(o)
      }
      23 -> {
        val pattern = ChatInteractor.PATTERN
        function.invoke(o)
      }
      24 -> {
        val pattern = ChatInteractor.PATTERN
        function.invoke(o)
      }
      // Tags 25 to 28 call function straight away, like tags 0, 2, 3, 5 and 6.
      25 -> function.invoke(o)
      26 -> function.invoke(o)
      27 -> function.invoke(o)
      28 -> function.invoke(o)
      else -> function.invoke(o)
    }
  }

  /**
   * As a filter, an item passes when function returns true for it. The cast to Boolean comes after
   * the when, so a null or non-Boolean result throws instead of filtering.
   */
  override fun test(value: Any): Boolean {
    return when (tag) {
      // Only tag 4 skips the ChatInteractor.PATTERN read; all other tags, e.g. 0 or 16, read it
      // first and return the same result.
      4 -> function.invoke(value)
      else -> {
        val pattern = ChatInteractor.PATTERN
        function.invoke(value)
      }
    } as Boolean
  }

  /**
   * Runs function for each observed value, which LiveData may deliver as null, and discards what
   * function returns, so the lambda acts only through side effects.
   */
  override fun onChanged(value: Any?) {
    // Here every tag from 0 to 28 has its own branch; anything else takes else, which reads the
    // same constant as tag 28.
    when (tag) {
      0 -> function.invoke(value)
      1 -> {
        // Tags 1 to 28 each read one static value from a UI class, e.g. tag 17 reads
        // ContactInfoV2Activity.IntentLauncher.REQUEST_CODE; function still receives only value.
        val i = BaseActivity.INITIAL_STATE
        function.invoke(value)
      }
      2 -> {
        val i = DeeplinkActivity.defaultId
        function.invoke(value)
      }
      3 -> {
        val i = CallActivity.DEFAULT_VALUE
        function.invoke(value)
      }
      4 -> {
        val i = ChangeDisplayNameActivity.INITIAL_VALUE
        function.invoke(value)
      }
      5 -> {
        val i = OfficialAccountChatInfoActivity.DEFAULT_POSITION
        function.invoke(value)
      }
      6 -> {
        val i = ChatActivity.DEFAULT_FLAG
        // Tags 6 to 14 all read ChatActivity.DEFAULT_FLAG.
        function.invoke(value)
      }
      7 -> {
        val i = ChatActivity.DEFAULT_FLAG
        function.invoke(value)
      }
      8 -> {
        val i = ChatActivity.DEFAULT_FLAG
        function.invoke(value)
      }
      9 -> {
        val i = ChatActivity.DEFAULT_FLAG
        function.invoke(value)
      }
      10 -> {
        val i = ChatActivity.DEFAULT_FLAG
        function.invoke(value)
      }
      11 -> {
        val i = ChatActivity.DEFAULT_FLAG
        function.invoke(value)
      }
      12 -> {
        val i = ChatActivity.DEFAULT_FLAG
        function.invoke(value)
      }
      13 -> {
        val i = ChatActivity.DEFAULT_FLAG
        function.invoke(value)
      }
      14 -> {
        val i = ChatActivity.DEFAULT_FLAG
        function.invoke(value)
      }
      15 -> {
        val i = EditCaptionActivity.REQUEST_CODE
        function.invoke(value)
      }
      16 -> {
        val i = RequestMessagesActivity.DEFAULT_TAB
        function.invoke(value)
      }
      17 -> {
        val i = ContactInfoV2Activity.IntentLauncher.REQUEST_CODE
        function.invoke(value)
      }
      18 -> {
        val i = OfficialAccountProfileActivity.DEFAULT_STATE
        function.invoke(value)
      }
      19 -> {
        val i = AddMemberActivity.DEFAULT_FLAG
        function.invoke(value)
      }
      20 -> {
        val i = GroupNameEditorActivity.DEFAULT_VALUE
        function.invoke(value)
      }
      21 -> {
        val i = GroupMemberListActivity.NO_FLAGS
        function.invoke(value)
      }
      22 -> {
        // Tags 21 and 22 share GroupMemberListActivity.NO_FLAGS, as 26 and 27 share
        // LifeStylePostDetailActivity.DEFAULT_INT.
        val i = GroupMemberListActivity.NO_FLAGS
        function.invoke(value)
      }
      23 -> {
        val i = ChatListFragment.INITIAL_INDEX
        function.invoke(value)
      }
      24 -> {
        val i = HealthCardListActivity.DEFAULT_INDEX
        function.invoke(value)
      }
      25 -> {
        val i = CameraCaptureActivity.INITIAL_VALUE
        function.invoke(value)
      }
      26 -> {
        val i = LifeStylePostDetailActivity.DEFAULT_INT
        function.invoke(value)
      }
      27 -> {
        val i = LifeStylePostDetailActivity.DEFAULT_INT
        function.invoke(value)
      }
      28 -> {
        val i = EditLifeStylePostActivity.INITIAL_VALUE
        function.invoke(value)
      }
      else -> {
        // A tag such as 29 or -1 ends here and behaves as tag 28.
        val i = EditLifeStylePostActivity.INITIAL_VALUE
        function.invoke(value)
      }
    }
  }
}
