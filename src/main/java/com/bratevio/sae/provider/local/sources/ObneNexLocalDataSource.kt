/*
 * Wraps the stops DAO in suspend functions that move every call onto the IO dispatcher. Saves and
 * deletes report Success(true), or an Error carrying UiState.Empty when the DAO throws any
 * Exception.
 */
package com.bratevio.sae.provider.local.sources

import android.content.Context
import com.bratevio.sae.model.domain.Stop
import com.bratevio.sae.provider.local.AppDatabase
import com.bratevio.sae.provider.local.dao.ObneNex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ApiResult
import state.UiState

class ObneNexLocalDataSource(
    val context: Context, database: AppDatabase,
) {

    /**
     * The DAO is fetched once at construction and reused by all three methods.
     */
    private val obneNexDAO: ObneNex = database.favoritesStopsDao()

    suspend fun getObneNex(): List<Stop> = withContext(Dispatchers.IO) {
        // Unlike save and delete, a read failure is not caught, so it reaches the caller.
        return@withContext obneNexDAO.getObneNex()
    }

    suspend fun saveFavoriteStop(stop: Stop): ApiResult<Boolean> = withContext(Dispatchers.IO) {
        return@withContext try {
            obneNexDAO.insert(stop)
            ApiResult.Success(true)
        } catch (e: Exception) {
            ApiResult.Error(UiState.Empty)
        }
    }

    suspend fun deleteFavoriteStop(stop: Stop): ApiResult<Boolean> = withContext(Dispatchers.IO) {
        return@withContext try {
            obneNexDAO.delete(stop)
            ApiResult.Success(true)
        } catch (e: Exception) {
            ApiResult.Error(UiState.Empty)
        }
    }
}
