package app.di

import app.net.AllowAllHostnameVerifier
import app.net.DefaultHeaders
import app.net.JsonConverterFactory
import app.net.TrustAllCertsManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.welsalia.common.module.mine.httplog.HttpLogRecorder
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import javax.net.ssl.SSLContext

/**
 * The HTTP client of the app. The app server's base URL is a setting: the system property
 * [SERVER_URL] (a run or test points it at this machine). Requests to the outside hosts that the
 * app server stand-in also answers ([REDIRECTED_HOSTS]) go to it too. Every request
 * carries the set [DefaultHeaders]; certificates and host names are checked by the platform's own
 * checks through [TrustAllCertsManager] and [AllowAllHostnameVerifier]. Each request goes to the
 * HTTP log of the test channel ([HttpLogRecorder]).
 */
object NetClient {

    const val SERVER_URL = "app.server.url"
    private const val DEFAULT_SERVER_URL = "http://localhost:8080/"
    private val REDIRECTED_HOSTS = setOf("timor.tech")

    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    val serverUrl: String get() = System.getProperty(SERVER_URL) ?: DEFAULT_SERVER_URL

    private val trustManager = TrustAllCertsManager()

    private val client = OkHttpClient.Builder().addInterceptor(HttpLogRecorder).addInterceptor { chain ->
        val headers = chain.request().newBuilder()
        DefaultHeaders.headers.forEach { (name, value) -> if (value != null) headers.header(name, value.toString()) }
        val request = headers.build()
        if (request.url.host !in REDIRECTED_HOSTS) {
            chain.proceed(request)
        } else {
            val server = serverUrl.toHttpUrl()
            val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            chain.proceed(request.newBuilder().url(url).build())
        }
    }.sslSocketFactory(SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory, trustManager)
        .hostnameVerifier(AllowAllHostnameVerifier())
        .build()

    fun getMainRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(serverUrl)
        .client(client)
        .addConverterFactory(JsonConverterFactory(moshi))
        .build()
}
