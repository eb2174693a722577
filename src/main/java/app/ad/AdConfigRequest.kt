package app.ad

/** The request for the ad configuration (ConfigService.getAdConfig). */
class AdConfigRequest
