/*
 * Copies each outgoing request and, when a token is set, adds its value as the Authorization
 * header before passing it on.
 */
package app.network

import com.welbera.dataprovider.models.AccessToken
import okhttp3.Interceptor
import okhttp3.Response

open class AuthInterceptor : Interceptor {
    /**
     * Read on every request, so a change applies to the next call; null sends requests without the
     * header.
     */
    var token: AccessToken? = null

    override fun intercept(chain: Interceptor.Chain): Response {

        val requestBuilder = chain.request().newBuilder()

        token?.let {
            requestBuilder.header("Authorization", it.token)
        }
        return chain.proceed(requestBuilder.build())
    }
}
