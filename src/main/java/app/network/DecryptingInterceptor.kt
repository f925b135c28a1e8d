/*
 * Rewrites each response body by parsing it as JSON. When the body's status field is true, it
 * swaps the encrypted data string for the JSON that string decrypts to. It then hands the request
 * and the resulting JSON to a callback.
 */
package app.network

import app.session.AesCipher
import app.session.debugLog
import com.google.gson.Gson
import com.google.gson.JsonElement
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class DecryptingInterceptor(
    private val cipher: AesCipher,
    private val gson: Gson
) : Interceptor  {
    private var responseCallback: ((request: Request, json: JsonElement) -> Unit) = { _, _ -> }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Any failure while reading or decrypting returns the response as the server sent it
        val response = chain.proceed(chain.request())
        // A body can be read only once, so the text is kept here for both the rewrite and the
        // fallback rebuild.
        val responseStr = response.body?.string() ?: ""
        return runCatching {
            val json = gson.fromJson(responseStr, JsonElement::class.java)
            val status = json.asJsonObject["status"].asBoolean
            if (response.code != 200){
                debugLog(responseStr)
            }
            if (status) {
                val data = json.asJsonObject["data"]
                // A JSON null data field is passed to the cipher as an empty string.
                val encrypted = if (data.isJsonNull) "" else data.asString
                val decrypted = cipher.decrypt(encrypted)
                json.asJsonObject.remove("data")
                json.asJsonObject.add("data", gson.fromJson(decrypted, JsonElement::class.java) )
            }
            responseCallback(chain.request(), json)
            return response.newBuilder()
                .body(json.toString().toResponseBody("application/json".toMediaType()))
                .build()
        }.getOrElse {
            // The original body was consumed above, so a new one is built from the saved text with
            // the server's content type.
            response.newBuilder().body(responseStr.toResponseBody(response.body?.contentType())).build()
        }
    }

}
