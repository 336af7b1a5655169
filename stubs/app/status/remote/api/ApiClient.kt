// Stand-in for the app-status client (app.status.remote.api), which is not served: a Retrofit
// service for the list of app statuses. The base URL comes from the system property
// "app.status.url" (default http://127.0.0.1:8080/), so a server on this machine answers it.
package app.status.remote.api

import android.os.Handler
import android.os.Looper
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

data class AppStatus(val appId: String, val version: String, val status: String)

interface AppStatusService {
    @GET("app-statuses")
    fun getAppStatuses(): Call<List<AppStatus>>
}

object ApiClient {
    const val BASE_URL_PROPERTY = "app.status.url"

    /** Built for the base URL set at the time of the call. */
    val service: AppStatusService
        get() = Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/"))
            .addConverterFactory(GsonConverterFactory.create())
            // Answers reach the main thread, as Retrofit does on Android by itself.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(AppStatusService::class.java)
}
