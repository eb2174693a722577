package id.co.velrotro.app.repository

import com.google.gson.reflect.TypeToken

import id.co.velrotro.app.data.remote.response.lorredex.ApiLorreDexFormat

/**
 * Type token for a Map<String, ApiLorreDexFormat> of code cert formats.
 */
class LorreDexFormatMapToken : TypeToken<Map<String, ApiLorreDexFormat>>()
