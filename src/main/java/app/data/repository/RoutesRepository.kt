package app.data.repository

import android.content.Context
import app.data.source.RoutesDataSource
import app.data.source.impl.RoutesDataSourceImpl

class RoutesRepository constructor(
    context: Context,
    dataSource: RoutesDataSourceImpl
) {

    /**
     * Typed as the RoutesDataSource interface, though the constructor requires the concrete
     * implementation.
     */
    val dataSource: RoutesDataSource = dataSource

}
