/*
 * Reacts to each recording state for ChatViewModel2. While Recording it posts the formatted
 * duration, on Recorded it posts the file path, and on Failure it starts deleting the file. Both
 * Recorded and Failure then call unwrapState once their own work has been posted or started.
 */
package app.callbacks2

import app.action.addToViewModelComposite
import recorder.RecordingResult

internal class RecordStateConsumer(private val owner: ChatViewModel2) : (RecordingResult) -> Unit
{
	override fun invoke(p: RecordingResult)
	{
		g50.a_2.a.a("record state: $p")
		when
		{
			p is RecordingResult.Recording -> {
				owner.recordingDuration.postValue(androidx.compose.ui.platform.r_2.s(p.duration))
			}

			p is RecordingResult.Recorded  -> {
				owner.recordedPath.postValue(p.path)
				owner.unwrapState()
			}

			p is RecordingResult.Failure   -> {
				val path = p.path
				// The failed recording's file is removed; the result is ignored, and errors go to handleError with false.
				owner.chatUseCase.fileRepository.removeFile(path)
					.observeOn(fv.a_2.a())
					.subscribe(
						ConsumerDispatch2(1, IgnoreBooleanFunction),
						ConsumerDispatch(4, ShowErrorConsumer(owner))
					)
					.addToViewModelComposite(owner)
				owner.unwrapState()
				// A failure with duration 0 also shows the record tip, while longer failures only
				// clean up.
				if (p.duration < 1)
				{
					owner.showRecordTip()
				}
			}
		}
	}
}
