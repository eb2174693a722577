/*
 * Declares, as a Retrofit interface, the endpoints for web tokens, device login, registration, OTP
 * and PIN recovery. Each returns a w_2 of its response model, except fetchWebAccessToken, whose
 * untyped Gson JsonObject is read by key without a model class.
 */
package id.co.velrotro.app.data.remote.api

import com.google.gson.JsonObject

import dv.w_2

import id.co.velrotro.app.data.remote.request.CreateUserRequest
import id.co.velrotro.app.data.remote.request.ForgetPinCodeRequest
import id.co.velrotro.app.data.remote.request.LoginRequest
import id.co.velrotro.app.data.remote.request.RegisterStatusRequest
import id.co.velrotro.app.data.remote.request.WebAccessTokenRequest
import id.co.velrotro.app.data.remote.request.otp.CreateOtpRequest
import id.co.velrotro.app.data.remote.request.otp.VerifyOtpRequest
import id.co.velrotro.app.data.remote.response.ApiForgotPinCode
import id.co.velrotro.app.data.remote.response.ApiLogin
import id.co.velrotro.app.data.remote.response.ApiRegister
import id.co.velrotro.app.data.remote.response.ApiRegisterStatus
import id.co.velrotro.app.data.remote.response.otp.ApiCreateOtp
import id.co.velrotro.app.data.remote.response.otp.ApiVerifyOtp

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * login posts to /v2/users/update-device, and createUser uses /v3 while the others use /v1.
 */
interface AuthApi {

    //region web access token
    @POST("/v1/api-token/authorize-domain")
    fun fetchWebAccessToken(
        @Body request: WebAccessTokenRequest
    ): w_2<JsonObject>
    //endregion

    @POST("/v2/users/update-device")
    fun login(@Body request: LoginRequest): w_2<ApiLogin>


    @POST("/v3/users")
    fun createUser(@Body request: CreateUserRequest): w_2<ApiRegister>

    @POST("/v1/users/check-register-status")
    fun fetchRegisterStatus(@Body request: RegisterStatusRequest): w_2<ApiRegisterStatus>

    @POST("/v1/otps")
    fun createOtp(@Body request: CreateOtpRequest): w_2<ApiCreateOtp>

    @POST("/v1/users/forgot-pincode")
    fun forgotPinCode(@Body request: ForgetPinCodeRequest): w_2<ApiForgotPinCode>

    /**
     * The otp id goes in the path and VerifyOtpRequest in the body. It is a PUT on the /v1/otps
     * collection that createOtp posts to.
     */
    @PUT("/v1/otps/{otp_id}")
    fun verifyOtp(@Path("otp_id") otpId: Int, @Body request: VerifyOtpRequest):
            w_2<ApiVerifyOtp>

}
