package app.repository

import app.ad.AdConfigRequest

interface ConfigService {
    /**
     * All inputs arrive in AdConfigRequest, so new parameters belong on that class.
     */
    fun getAdConfig(request: AdConfigRequest): mv.h_2
}
