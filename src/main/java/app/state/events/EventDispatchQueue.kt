/*
 * Delivers one named event to subscribers on two paths. dispatchToMain walks mainListeners and
 * calls each subscriber's mainThreadCallbacks entry for the event. dispatchToWorker walks
 * workerListeners and uses workerCallbacks the same way. Four prebuilt tasks wrap these calls, two
 * as main-thread runnables and two as ThreadUtils.h_2 tasks. Each task passes a fixed boolean that
 * picks which of the four AtomicBoolean flags the dispatch clears.
 */
package app.state.events

import ly.img.android.lannovo.utils.ThreadUtils
import ly.img.android.lannovo.utils.i1_2
import java.util.concurrent.atomic.AtomicBoolean

class EventDispatchQueue(val event: String) {

  val listeners: i1_2<StateSubscriber> = i1_2()
  val mainListeners: i1_2<StateSubscriber> = i1_2()
  val workerListeners: i1_2<StateSubscriber> = i1_2()
  val mainScheduled: AtomicBoolean = AtomicBoolean(false)
  val workerScheduled: AtomicBoolean = AtomicBoolean(false)
  val mainDispatchScheduled: AtomicBoolean = AtomicBoolean(false)
  val workerDispatchScheduled: AtomicBoolean = AtomicBoolean(false)

  val dispatchMainTask =
    object : ThreadUtils.MainThreadRunnable() {
      override fun run() {
        dispatchToMain(false)
      }
    }

  val dispatchWorkerTask =
    object : ThreadUtils.MainThreadRunnable() {
      override fun run() {
        dispatchToMain(true)
      }
    }

  val dispatchMainListeners =
    object : ThreadUtils.h_2("callWorkerEventsFromMainThread") {
      override fun run() {
        dispatchToWorker(false)
      }
    }

  val dispatchWorkerListeners =
    object : ThreadUtils.h_2("callWorkerEventsFromMainThread") {
      override fun run() {
        dispatchToWorker(true)
      }
    }

  fun dispatchToMain(fromWorker: Boolean) {
    // true clears workerScheduled and false clears mainScheduled. The flag drops before the walk,
    // so it is already false while the callbacks run.
    if (fromWorker) {
      workerScheduled.set(false)
    } else {
      mainScheduled.set(false)
    }

    mainListeners.apply {
      if (d()) {
        try {
          // Walks the listeners until the set returns no further entry
          var i = 0
          while (
            c(i++)?.let {
              val callback = it.mainThreadCallbacks[event] ?: return@let true
              // The let yields false for a subscriber whose object is gone, which is still
              // non-null, so that subscriber is skipped and the walk goes on; only a null from c
              // ends it.
              val state = it.getObject() ?: return@let false
              callback.invoke(it, state, fromWorker)
              return@let true
            } != null
          );
        } finally {
          e()
        }
      }
    }
  }

  fun dispatchToWorker(fromMain: Boolean) {
    if (fromMain) {
      // true clears workerDispatchScheduled and false clears mainDispatchScheduled;
      // dispatchWorkerListeners passes true, dispatchMainListeners false.
      workerDispatchScheduled.set(false)
    } else {
      mainDispatchScheduled.set(false)
    }

    workerListeners.apply {
      if (d()) {
        try {
          var i = 0
          while (
            c(i++)?.let {
              val callback = it.workerCallbacks[event] ?: return@let true
              val state = it.getObject() ?: return@let false
              callback.invoke(it, state, fromMain)
              return@let true
            } != null
          );
        } finally {
          e()
        }
      }
    }
  }
}
