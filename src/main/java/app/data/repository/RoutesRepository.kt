/*
 * Exposes the given transit repository as the RoutesDataSource that the route loaders call.
 */
package app.data.repository

import android.content.Context
import app.remote.TransitRepository
import domain.RoutesDataSource

class RoutesRepository constructor(
    context: Context,
    dataSource: TransitRepository
) {

    val dataSource: RoutesDataSource = dataSource

}
