/*
 * Defers one of three UI jobs until run(): the constructor stores owner, kind and arg, and run()
 * casts owner and arg to the types that kind expects. A mismatched pair fails with
 * ClassCastException only when the task runs, not when it is built, and kinds other than 21, 22
 * and 23 do nothing.
 */
package app.callback

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.presentation.ActionRunnable as IndexedAction
import app.chat2.ConversationSaveAction
import app.chat2.LookupByKeyAction
import scan.IndexedConsumer
import scan.IndexedConsumer as IndexedFunction
import app.model.Contact
import app.model.SearchPhone
import android.widget.PopupWindow
import scan.ContactsErrorHandler
import scan.ScanFragment
import scan.SearchPhoneResultHandler
import scan.ShowLoadingAction
import app.sticker.list.HomeViewHolder
import app.action.addToViewModelComposite
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.single.SingleDoOnSuccess

class TaskRunnable : Runnable {
    val kind: Int
    val arg: Any?
    val owner: Any?

    constructor(owner: Any?, kind: Int, arg: Any?) {
        this.kind = kind
        this.arg = arg
        this.owner = owner
    }

    override fun run() {
        when (kind) {
            21 -> {
                val ins = owner as PopupWindow
                val target = arg as View
                ins.showAtLocation(target, 0, 0, 0)
            }
          22 -> {
            val ins = owner as ScanFragment
            val phones = arg as List<*>
            val viewModel = ins.viewModel
            // first() throws NoSuchElementException on an empty list, so callers must pass at
            // least one number.
            val phoneNumber = phones.first() as String

            // Looks up the contact for the first phone number and subscribes on the main thread
            val contactUseCase = viewModel.contactInfoUseCase
            val lookup = contactUseCase.userRepository.addFriendByPhone(phoneNumber)
            val mapped = rv.s_2(lookup, io.reactivex.functions.Function<SearchPhone, Contact> { LookupByKeyAction(phoneNumber)(it) as Contact })
            val saved = SingleDoOnSuccess(mapped, IndexedFunction(28, ConversationSaveAction(contactUseCase)))
              .observeOn(fv.a_2.a())
            // doOnSubscribe wraps the chain after observeOn, so ShowLoadingAction fires as soon as
            // the subscription starts, and doFinally then runs IndexedAction after either success
            // or error.
            val withLoading = SingleDoOnSubscribe(saved, IndexedConsumer(9, ShowLoadingAction(viewModel)))
            val withFinish = SingleDoFinally(withLoading, IndexedAction(8, viewModel))
            addToViewModelComposite(
              aw.d_2.e(
                withFinish,
                ContactsErrorHandler(viewModel),
                SearchPhoneResultHandler(viewModel)
              ),
              viewModel
            )
          }
          23 -> {
            val innerHolder = owner as View
            val holder = arg as HomeViewHolder
            // Measures the owner at its exact current width with unbounded height to learn its
            // natural height; content that needs 600 px while the pager is 400 px tall leads to
            // the pager being set to 600.
            innerHolder.measure(
              View.MeasureSpec.makeMeasureSpec(innerHolder.width, View.MeasureSpec.EXACTLY),
              View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val cl = holder.trendingPager
            // Layout params are reassigned only when the height differs, so an unchanged height
            // does not trigger another layout request.
            if (cl.getLayoutParams()
                .height != innerHolder.measuredHeight
            ) {
              val params = cl.layoutParams as ConstraintLayout.LayoutParams
              params.height = innerHolder.measuredHeight
              cl.setLayoutParams(params)
            }
          }
        }
    }
}
