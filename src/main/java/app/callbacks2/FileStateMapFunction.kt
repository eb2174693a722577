/*
 * Maps a recording result and turns a Recorded result shorter than 1 into a Failure.
 */
package app.callbacks2

import recorder.RecordingResult

internal object FileStateMapFunction : (RecordingResult) -> RecordingResult
{
	override fun invoke(p: RecordingResult): RecordingResult
	{
		var result = p
		// A Recorded result with duration 0 becomes a Failure with the same path and 0, while
		// every other result passes through unchanged.
		if (result is RecordingResult.Recorded && result.duration < 1)
		{
			result = RecordingResult.Failure(result.path, result.duration)
		}
		return result
	}
}
