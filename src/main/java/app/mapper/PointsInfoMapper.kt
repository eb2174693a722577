/*
 * Builds a PointsInfo from the API response, copying the header and turning each content entry
 * into a title and description pair.
 */
package app.mapper

import app.points.PointsInfo
import app.points.PointsInfoContent
import id.co.velrotro.app.data.remote.response.points.ApiResponsePointsInfo

internal object PointsInfoMapper : (ApiResponsePointsInfo) -> PointsInfo {
  public override fun invoke(it: ApiResponsePointsInfo): PointsInfo {
    return PointsInfo(it.header, it.contents.map { content ->
        PointsInfoContent(content.title, content.description)
      })
  }
}
