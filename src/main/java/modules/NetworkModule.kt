package modules

import app.network.ApiService
import app.network.AuthInterceptor
import app.network.DecryptingInterceptor
import app.session.DebugConfig
import com.google.gson.Gson
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Each call here builds a new object; whether one is shared across the graph depends on how its
 * factory is scoped.
 */
object NetworkModule {

    fun provideGson(): Gson = Gson()

    /**
     * The one client of the graph: every call carries the token that the repositories set on the
     * shared AuthInterceptor.
     */
    fun provideOkHttpClient(
        authInterceptor: AuthInterceptor,
        logging: HttpLoggingInterceptor,
        builder: OkHttpClient.Builder
    ): OkHttpClient = builder
        .addInterceptor(authInterceptor)
        .addInterceptor(logging)
        .build()

    /**
     * Replies are decrypted before Gson reads them; network logs are kept only in debug runs.
     */
    fun provideApiService(
        baseUrl: HttpUrl,
        client: OkHttpClient,
        decrypting: DecryptingInterceptor,
        gson: Gson,
        debug: DebugConfig
    ): ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client.newBuilder().addInterceptor(decrypting).apply {
            // newBuilder copies the shared client's interceptor list, so dropping logging here
            // leaves the client held elsewhere unchanged.
            if (!debug.isDebugEnabled) interceptors().removeAll { it is HttpLoggingInterceptor }
        }.build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(ApiService::class.java)
}
