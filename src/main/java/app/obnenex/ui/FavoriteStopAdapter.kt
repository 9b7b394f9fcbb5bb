/*
 * Shows a list of favorite stops, each row holding the stop's name and a nested horizontal list of
 * its routes drawn by RouteAdapter. onCreateViewHolder inflates each row into a
 * FavoriteStopViewHolder, and onBindViewHolder fills that row from the stop at its position and
 * hands row clicks to the given callback.
 */
package app.obnenex.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.favorites.StopClickCallback
import app.ui.listeners.SnackbarClickHandler
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.Stop
import app.di.BooleanConstants

class FavoriteStopAdapter(
    private val context: Context,
    private val stops: List<Stop>,
    private val onClick: StopClickCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return stops.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so this cast holds; any other holder type
        // would throw ClassCastException.
        val viewHolder = holder as FavoriteStopViewHolder
        val itemStop = stops[position]
        // The customized name shows only when BooleanConstants.falseValue is true; otherwise the
        // plain stopName is shown.
        val mShowCustomizedStopNames = BooleanConstants.falseValue == true
        viewHolder.binding.apply {
            if (mShowCustomizedStopNames) {
                textLineName.text = itemStop.customizedStopName
            } else {
                textLineName.text = itemStop.stopName
            }
            // Each bind sets a new RouteAdapter and layout manager, so a recycled row never keeps
            // the routes of an earlier stop.
            val adapter = RouteAdapter(context, itemStop.routes)
            listLines.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            listLines.adapter = adapter
            container.setOnClickListener(SnackbarClickHandler(1, onClick, itemStop))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.favorite_stop_sheet_list_row, parent, false)

        return FavoriteStopViewHolder(view)
    }
}
