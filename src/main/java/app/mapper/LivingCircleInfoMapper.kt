/*
 * Exposes ApiLivingCircleInfo.toLivingCircleInfo as a function object turning one API response
 * into a LivingCircleInfo.
 */
package app.mapper

import app.lifestyle.LivingCircleInfo
import id.co.velrotro.app.data.remote.response.lifestyle.ApiLivingCircleInfo

object LivingCircleInfoMapper : (ApiLivingCircleInfo) -> LivingCircleInfo {
    override operator fun invoke(it: ApiLivingCircleInfo): LivingCircleInfo {
        return it.toLivingCircleInfo()
    }
}
