/*
 * The three states a recording emits: in progress, finished and failed, each with the file path
 * and an integer.
 */
package recorder

sealed class RecordingResult {
  data class Recording(
    val path: String,
    val duration: Int
  ) : RecordingResult()


  data class Recorded(
    val path: String,
    val duration: Int
  ) : RecordingResult()


  data class Failure(
    val path: String,
    val duration: Int
  ) : RecordingResult()


}
