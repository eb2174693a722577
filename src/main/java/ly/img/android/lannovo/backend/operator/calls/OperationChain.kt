/*
 * Builds two linked chains of RoxOperation instances from lists of operation classes, one chain
 * for preview and one for export, and renders either chain. Both chains share one instance per
 * class. Each instance is wired to the state handler and uses this object as its callback. Dirty
 * notifications from any operation are forwarded to the listener.
 */
package ly.img.android.lannovo.backend.operator.calls

import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.utils.ThreadUtils
import render.RenderConfig
import threading.GlThread

class OperationChain(val stateHandler: StateHandler, val headless: Boolean) : RenderConfig(), RoxOperation.Callback {

  private var headOperation: RoxOperation? = null
  private var headExportOperation: RoxOperation? = null

  /**
   * One instance per class is kept and reused by later calls and by both chains, so each instance
   * is created, set up and registered only once.
   */
  private val operationInstances = mutableMapOf<Class<out RoxOperation>, RoxOperation>()

  var listener: OperationListener? = null

  fun setOperations(vararg operations: Class<out RoxOperation>, isExport: Boolean) {
    if(isExport) {
      headExportOperation = null
    }else {
      headOperation = null
    }
    operations.forEach {
      val op = operationInstances[it] ?: it.newInstance().also { operator ->
        operator.installStateHandler(stateHandler)
        operator.setCallback(this)
        operator.isHeadlessRendered = headless
        stateHandler.register(operator)
        operationInstances[it] = operator
      }
      // Operations are appended in argument order, and each one's link is cleared first so a
      // successor left from an earlier call is not carried over; classes A, B, C give the head A
      // and the chain A→B→C.
      if(isExport) {
        op.nextExportOperation = null
        headExportOperation?.also { head ->
          head.lastAtExport().nextExportOperation = op
        }?.let { head ->
          headExportOperation = head
        } ?: run {
          headExportOperation = op
        }
      }else {
        op.nextOperation = null
        headOperation?.also { head ->
          head.last().nextOperation = op
        }?.let { head ->
          headOperation = head
        } ?: run {
          headOperation = op
        }
      }
    }
  }

  override fun onDirtied(operation: RoxOperation) {
    listener?.onChanged()
  }

  override fun onRebound() {
    super.onRebound()
    // onRelease unregisters every cached instance, so all of them are registered again here.
    operationInstances.values.forEach {
      stateHandler.register(it)
    }
  }

  override fun onRelease() {
    // GL contexts must be released on the GL thread, so from any other thread the release is
    // posted there, while unregistering below runs at once on the calling thread.
    val isGlThread = Thread.currentThread() is GlThread
    if (!isGlThread) {
      ThreadUtils.glThread?.post {
        operationInstances.values.forEach {
          it.releaseGlContext()
        }
      }
    } else {
      operationInstances.values.forEach {
        it.releaseGlContext()
      }
    }

    operationInstances.values.forEach {
      it.onOperatorReleased()
      stateHandler.unregister(it)
    }
  }

  fun render(isPreview: Boolean) {
    val operation = if(isPreview) {
      headOperation
    }else {
      headExportOperation
    }

    operation?.render(isPreview) ?: run {
      throw RuntimeException("Operator can't render, because it has no Operations")
    }
  }


  interface OperationListener {
    fun onChanged()
  }
}
