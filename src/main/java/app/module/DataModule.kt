/*
 * Builds the Retrofit-backed TransitApi and the repository that wraps it.
 */
package app.module

import android.content.Context
import app.api.service.TransitApi
import app.remote.TransitRepository
import com.bratevio.haro.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Provides the transit server's API. Its address is the string resource transit_base_url.
 */
class DataModule(private val context: Context) {

    /**
     * Each call builds a new Retrofit client with Gson conversion. Retrofit rejects a base URL
     * that does not end in a slash.
     */
    fun provideTransitApi(): TransitApi = Retrofit.Builder()
        .baseUrl(context.getString(R.string.transit_base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(TransitApi::class.java)

    companion object {
        // The annotation lets Java call this on DataModule directly instead of through Companion.
        @JvmStatic
        fun provideTransitRepository(context: Context, api: TransitApi) = TransitRepository(context, api)
    }
}
