/*
 * Filters the fragment's route adapter as the search text changes and tells accessibility services
 * whether anything matched. It always filters the full list from the ShowRoutesList snapshot it
 * was built with, not the adapter's current items. So deleting characters widens the results
 * again. onTextChanged rewrites the adapter's items and refreshes it. afterTextChanged then
 * repeats the same name test to pick the announcement.
 */
package com.bratevio.sae.ui.routes.routesList

import app.ui.routes.RoutesAdapter
import android.text.Editable
import android.text.TextWatcher
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.RouteDomain

class SearchTextWatcher(
    private val fragment: RoutesFragment,
    private val routeState: RoutesViewModel.RoutesListState.ShowRoutesList
) :
    TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // A null list counts as empty, so every search clears the adapter.
        val routes: List<RouteDomain> = routeState.routes ?: arrayListOf()
        val adapter: RoutesAdapter = fragment.routesAdapter
        // Empty or whitespace-only text restores the full, unfiltered list.
        if (text.isNullOrBlank()) {
            adapter.items.clear()
            adapter.items.addAll(routes)
        } else {
            // Case-insensitive substring match on either name, e.g. "x1" matches a route whose
            // short name is "X12".
            val newList: List<RouteDomain> = routes.filter { routeDomain ->
                routeDomain.routeLongName.lowercase().contains(text.toString().lowercase()) ||
                    routeDomain.routeShortName.lowercase().contains(text.toString().lowercase())
            }
            adapter.items.clear()
            adapter.items.addAll(newList)
        }
        // The whole list is redrawn, because items were replaced rather than changed one by one.
        adapter.notifyDataSetChanged()
    }

    override fun afterTextChanged(editable: Editable?) {
        val text = editable.toString().lowercase()
        // Empty text is contained in every name, so it counts as matching. A null list gives false
        // (the matches message), while an empty list gives true (the no-matches message).
        val notMatches = routeState.routes?.none { routeDomain ->
            routeDomain.routeLongName.lowercase().contains(text) ||
                routeDomain.routeShortName.lowercase().contains(text)
        } ?: false

        with(fragment.binding.searchText) {
            if (notMatches) {
                announceForAccessibility(
                    fragment.getString(R.string.not_matches_results_description)
                )
            } else {
                announceForAccessibility(
                    fragment.getString(R.string.show_matches_results_description, editable)
                )
            }
        }
    }
}
