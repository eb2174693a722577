/*
 * Ignores its Unit input and forwards the stored position, query, category, limit and optional
 * filters to createLocationPost, returning that call's result.
 */
package app.chat2

import app.lifestyle.Choice

class LocationQueryLambda(
    private val viewModel: PostUseCase,
    private val latitude: Double,
    private val longitude: Double,
    private val query: String,
    private val category: String,
    private val limit: Int,
    private val filters: Map<String, Choice?>?
) : (Unit) -> Any {
    override fun invoke(it: Unit): Any {
        return viewModel.lifeStyleRepository.createLocationPost(latitude, longitude, query, 
            category, limit, filters)
    }
}
