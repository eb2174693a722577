/*
 * Turns an uploaded file's URL into a feedback request through playlistRenameMessage, with the
 * current address attached.
 */
package app.chat2

import app.model.ValidImageResult
import app.model.ValidResult
import app.model.ValidVideoResult

/**
 * Sends feedback with the uploaded file as image or video, depending on [filter].
 */
class FeedbackSubmitter(
    private val dependencies: FeedbackDependencies,
    private val title: String,
    private val message: String,
    private val filter: ValidResult?
) : (String) -> Any {
    override fun invoke(result: String): Any {
        // Only one of imageUrl and videoUrl gets the result; for a null filter or any other filter
        // type, both stay empty.
        val imageUrl = if (filter is ValidImageResult) result else ""
        val videoUrl = if (filter is ValidVideoResult) result else ""
        val userAddress = dependencies.userRepository.getCurrentAddress()!!
        
        return dependencies.feedbackRepository.playlistRenameMessage(
            title, message, imageUrl, videoUrl, userAddress
        )
    }
}
