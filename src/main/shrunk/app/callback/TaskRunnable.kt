/*
 * Defers one of many unrelated jobs until run(): a constructor stores owner, kind and arg, and
 * run() casts owner and arg to the types that kind expects. It then does that kind's single piece
 * of work, such as detaching camera use cases, forwarding camera callbacks, delivering a
 * Callable's result, scheduling a delayed task or resizing a view. Every branch casts, so a
 * mismatched kind and pair fails with ClassCastException only when the task runs, not when it is
 * built.
 */
package app.callback

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.profileinstaller.ProfileInstallerInitializer
import app.action.IndexedAction
import app.chat2.ConversationSaveAction
import app.chat2.FunctionWrapper
import app.chat2.LookupByKeyAction
import app.consumer.IndexedConsumer
import app.function.IndexedFunction
import app.popup.AnchoredPopupWindow
import scan.ContactsErrorHandler
import scan.ScanFragment
import scan.SearchPhoneResultHandler
import scan.ShowLoadingAction
import app.ui.HeightAdjuster
import app.util.DisposableUtils
import app.util.tasks.ResultTask
import java.util.Objects
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.utils.ThreadUtils
import org.webrtc.EglRenderer
import app.callback.f2_2
import app.callback.i2_2
import app.callback.p_2
import app.callback.q_2
import app.callback.z_2

class TaskRunnable : Runnable {
    val kind: Int
    val arg: Any?
    val owner: Any?

    constructor(owner: Any?, kind: Int, arg: Any?) {
        this.kind = kind
        this.arg = arg
        this.owner = owner
    }

    /**
     * Fixes kind to 1, so run() calls c on arg with owner.
     */
    constructor(arg: androidx.camera.core.impl.k_2, owner: androidx.camera.core.impl.m_2) {
        this.kind = 1
        this.arg = arg
        this.owner = owner
    }

    override fun run() {
        // Any kind not listed, including 14 or anything above 24, reaches the final EglRenderer
        // branch, so arg must then be a Looper.
        when (kind) {
            0 -> {
                val camera = owner as q_2
                val callback = arg as androidx.camera.core.impl.k_2
                val registry = camera.x
                registry.a.remove(callback)
                registry.b.remove(callback)
            }

            1 -> {
                (arg as androidx.camera.core.impl.k_2).c(owner as androidx.camera.core.impl.m_2)
            }

            2 -> {
                val ins = owner as z_2
                val id = arg as String
                ins.s("Use case $id INACTIVE")
                ins.a.e(id)
                ins.K()
            }

            3 -> {
                val ins = owner as z_2
                val useCaseInfoList = arg as List<*>
                // removed collects the d() of every detached info, so a single message can list
                // them all.
                val removed = ArrayList<Any?>()
                var isVideoUseCaseRemoved = false
                // Only infos whose d() ins.a.d accepts are detached and listed; if none match,
                // nothing else in this branch runs. With two infos of which only the first is
                // attached, ins.s receives "Use cases [first] now DETACHED for camera".
                for (info in useCaseInfoList as Collection<z_2.h_2>) {
                    if (ins.a.d(info.d())) {
                        ins.a.a.remove(info.d())
                        removed.add(info.d())
                        // The flag is set only when e() is exactly a0.r0's class object; a
                        // subclass does not match.
                        if (info.e() == a0.r0::class.java) isVideoUseCaseRemoved = true
                    }
                }
                if (removed.isNotEmpty()) {
                    ins.s(
                        "Use cases [" + TextUtils.join(
                            ", ",
                            removed
                        ) + "] now DETACHED for camera"
                    )
                    if (isVideoUseCaseRemoved) ins.E.h
                    ins.p()
                    if (ins.a.c().isEmpty()) {
                        ins.E.l.e(false)
                    } else {
                        ins.L()
                    }
                    // When ins.a.b() is empty the branch heads to closing, and what it does next
                    // depends on the current state ins.s.
                    if (ins.a.b().isEmpty()) {
                        ins.E.k()
                        ins.D()
                        ins.E.s(false)
                        ins.J = ins.y()
                        ins.s("Closing camera.")
                        when (ins.s) {
                            z_2.f.OPENED -> {
                                ins.E(z_2.f.CLOSING)
                                ins.q()
                            }

                            // F.a() is called before the state moves to CLOSING, and t() runs only
                            // when that call returned true.
                            z_2.f.OPENING, z_2.f.REOPENING -> {
                                val cancelled = ins.F.a()
                                ins.E(z_2.f.CLOSING)
                                if (cancelled) {
                                    c0.r_2.o(null, ins.x())
                                    ins.t()
                                }
                            }

                            z_2.f.PENDING_OPEN -> {
                                c0.r_2.o(null, ins.H == null)
                                ins.E(z_2.f.INITIALIZED)
                            }

                            z_2.f.CONFIGURED -> {
                                ins.E(z_2.f.CLOSING)
                                ins.q()
                            }

                            else -> ins.s("close() ignored due to being in state: " + ins.s)
                        }
                    } else {
                        // Use cases remain, so K and D run, and A is called only while the state
                        // is OPENED.
                        ins.K()
                        ins.D()
                        if (ins.s == z_2.f.OPENED) ins.A()
                    }
                }
            }

            4 -> {
                val ins = owner as i2_2
                val closedEvent = arg as f2_2
                // A null f_3 fails here with NullPointerException instead of at the call below.
                Objects.requireNonNull(ins.f_3)
                ins.f_3.q(closedEvent)
            }

            5 -> {
                val ins = owner as u.g_2.c_2
                val sessionClosed = arg as CameraCaptureSession
                ins.a.onClosed(sessionClosed)
            }

            6 -> {
                val ins = owner as u.u_2.b_2
                val device = arg as CameraDevice
                ins.a.onDisconnected(device)
            }

            7 -> {
                val imageProxy = owner as androidx.camera.core.f
                // arg is nullable: a() is called on owner first and on arg only when it is
                // present.
                val listenerCopy = arg as androidx.camera.core.f?
                imageProxy.a()
                listenerCopy?.a()
            }

            8 -> {
                val factory = arg as androidx.camera.core.impl.x0_2.a_2
                val analyzer = owner as androidx.camera.core.e_2
                factory.a(analyzer)
            }

            9 -> {
                val ins = owner as a0.d1_2.e_2
                val imageProxy = arg as a0.d1_2.d_2
                ins.a(imageProxy)
            }

            10 -> {
                val ins = owner as c0.w_2
                val imageProxy = arg as androidx.camera.core.d_2
                val result = ins.e as c0.x_2
                d0.p_2.a()
                // Nothing happens once result.g is set; otherwise the work is handed to the
                // executor from result.a.a() as a p_2 of kind 6 carrying the image.
                if (!result.g) {
                    c0.r_2.o(
                        "onImageCaptured() must be called before onFinalResult()",
                        result.c.isDone
                    )
                    result.a()
                    result.a.a().execute(
                        p_2(
                            result.a,
                            6,
                            imageProxy
                        )
                    )
                }
            }

            11 -> {
                val ins = owner as c0.h0_2
                val canceller = ins.d() != null
                val asBool = ins.f() != null
                // Exactly one of d() and f() must be non-null, and both or neither throws
                // IllegalStateException; when only d() is set, nothing beyond the null check runs.
                if (canceller && !asBool) {
                    Objects.requireNonNull(ins.d())
                } else if (asBool && !canceller) {
                    val completer = ins.f()
                    Objects.requireNonNull(completer)
                    completer.a()
                } else {
                    throw IllegalStateException("One and only one callback is allowed.")
                }
            }

            12 -> {
                val ins = owner as l0.j_2
                val useCase = arg as a0.w0_2
                // The surface from Q is entered in ins.a.b with l0.m_2.t only when absent, so an
                // existing entry is kept; it is then mapped from the use case in ins.E.
                val surface = useCase.Q(ins.c, l0.g_2(ins, useCase))
                ins.a.d(true)
                ins.a.c()
                if (!ins.a.b.containsKey(surface)) {
                    ins.a.b.put(surface, l0.m_2.t)
                }
                ins.E.put(useCase, surface)
            }

            13 -> {
                val ins = owner as l0.s_2
                val atomicRef = arg as AtomicReference<*>
                // The reference is read when run() executes, so the value set most recently before
                // then is the one used.
                val imgRef = atomicRef.get()
                (imgRef as y2.a_2).accept(a0.g_2(ins))
            }

            15 -> {
                owner as ProfileInstallerInitializer
                val context = arg as Context
                val handler: Handler
                handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                val random = Random()
                // Math.max(1000, 1) is 1000, so the jitter is 0 to 999 ms and the posted task runs
                // 5000 to 5999 ms later.
                val randomUniformJitterMillis =
                    random.nextInt(Math.max(1000, 1))
                handler.postDelayed(
                    androidx.appcompat.widget.k2(11, context),
                    (5000 + randomUniformJitterMillis).toLong()
                )
            }

            16 -> {
                val ins = owner as com.google.android.exoplayer2.audio.b_2.a_2
                val ae = arg as Exception
                ins.b.t(ae)
            }

            17 -> {
                val ins = owner as sa.p_2.a_2
                val registration = arg as w8.e_2
                synchronized(registration) {}
                ins.b.b(registration)
            }

            18 -> {
                val ins = owner as Callable<*>
                val callbackWithHolder = arg as ResultTask.ResultCallback
                try {
                    // Any Exception thrown inside the try, from call() or from setResult, goes to
                    // setError instead of propagating; Errors are not caught.
                    val result = ins.call()
                    (callbackWithHolder as ResultTask.ResultCallbackHolder).callback.setResult(result)
                } catch (e: Exception) {
                    (callbackWithHolder as ResultTask.ResultCallbackHolder).callback.setError(e)
                }
            }

            19 -> {
                val ins = owner as zg.a_2
                val cpuMetric = arg as com.google.firebase.perf.util.l_2
                val buildCpuMetricReading =
                    ins.b(cpuMetric)
                if (buildCpuMetricReading != null) {
                    ins.a.add(buildCpuMetricReading)
                }
            }

            20 -> {
                val ins = owner as ah.d_2
                val state = arg as ah.b_2
                ins.d(state.a, state.b)
            }
            21 -> {
                val ins = owner as AnchoredPopupWindow
                val target = arg as View
                ins.showAtLocation(target, 0, 0, 0)
            }
          22 -> {
            val ins = owner as ScanFragment
            val phones = arg as List<*>
            val viewModel = ins.viewModel
            val phoneNumber = mw.u_2.D0(phones) as String

            // Looks up the contact for the first phone number and subscribes on the main thread
            val contactUseCase = viewModel.contactInfoUseCase
            val lookup = contactUseCase.service.contact(phoneNumber)
            val mapped = rv.s_2(lookup, FunctionWrapper(11, LookupByKeyAction(phoneNumber)))
            val saved = rv.j_2(mapped, IndexedFunction(28, ConversationSaveAction(contactUseCase)))
              .h(fv.a_2.a())
            val withLoading = rv.i_2(saved, IndexedConsumer(9, ShowLoadingAction(viewModel)))
            val withFinish = rv.f(withLoading, IndexedAction(10, viewModel))
            DisposableUtils.addTo(
              aw.d_2.e(
                withFinish,
                SearchPhoneResultHandler(viewModel),
                ContactsErrorHandler(viewModel)
              ),
              viewModel
            )
          }
          23 -> {
            val innerHolder = owner as View
            val holder = arg as HeightAdjuster
            // Measures the owner at its exact width with unbounded height; holder.view is resized
            // only when its height differs, for example from 400 to a measured 600.
            innerHolder.measure(
              View.MeasureSpec.makeMeasureSpec(innerHolder.width, View.MeasureSpec.EXACTLY),
              View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val cl = holder.view
            if (cl.getLayoutParams()
                .height != innerHolder.measuredHeight
            ) {
              val params = cl.layoutParams as ConstraintLayout.LayoutParams
              params.height = innerHolder.measuredHeight
              cl.setLayoutParams(params)
            }
          }
          24 -> {
            ImageSource.a(owner as ImageSource, arg as ThreadUtils.e_2)
          }
          else -> EglRenderer.g(owner as EglRenderer, arg as Looper)
        }
    }
}
