package app.callbacks2

import android.media.MediaRecorder
import app.action.addToViewModelComposite
import app.event.DataEvent
import io.reactivex.rxkotlin.subscribeBy
import kotlin.jvm.internal.Ref
import recorder.AmplitudeUpdater
import recorder.LongToIntMapper
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A tick of the recording timer (every 500 ms). The first tick ([started] still true) starts the
 * recorder on [path] and watches the session's results, keeping that watch in [ref]; every tick
 * tells the session how many whole seconds have been recorded.
 */
class ChatTimerTickAction(
    private val started: AtomicBoolean,
    private val owner: ChatViewModel2,
    private val ref: Ref.ObjectRef<DataEvent>,
    private val path: String,
) : (Long) -> Unit {
    override fun invoke(tick: Long) {
        val session = owner.recordingSession
        if (started.getAndSet(false)) {
            File(path).parentFile?.mkdirs()
            val recorder = MediaRecorder()
            try {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                recorder.setOutputFile(path)
                recorder.prepare()
                recorder.start()
            } catch (e: Exception) {
                recorder.release()
                started.set(true)
                throw e
            }
            session.path = path
            session.recorder = recorder
            ref.element = session.subject
                .map { FileStateMapFunction(it) }
                .subscribeBy(onError = ShowErrorConsumer(owner), onNext = RecordStateConsumer(owner))
                .also { it.addToViewModelComposite(owner) }
            owner.isRecording.postValue(true)
        }
        // Ticks 0, 1, 2, 3 are 0.5 s, 1 s, 1.5 s, 2 s of recording: 0, 1, 1, 2 whole seconds.
        AmplitudeUpdater(session).invoke(LongToIntMapper.invoke(tick) / 2)
    }
}
