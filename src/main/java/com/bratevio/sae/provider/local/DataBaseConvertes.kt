package com.bratevio.sae.provider.local

import com.bratevio.sae.model.domain.Route
import com.bratevio.sae.model.domain.TimetableRoute
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Date

/**
 * Converts complex data types to formats that can be stored in the database
 * and vice versa. This class handles the conversion to JSON String and
 * Date to Long formats.
 */
class DataBaseConvertes {

    /**
     * Converts a list of strings to a JSON-formatted string.
     */
    fun listStringToJson(list: List<String>): String =
        Gson().toJson(list, object : TypeToken<List<String>>() {}.type) // JSON

    /**
     * Converts a JSON-formatted string back into a list of strings.
     * Used when retrieving data from the database.
     */
    fun jsonStringToList(json: String): List<String> =
        Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)

    /**
     * Converts a list of Route objects to a JSON-formatted string (or null if list is empty).
     */
    fun listRoutesToJson(list: List<Route>?): String? {
        if (list == null) {
            return null
        }

        // An empty list is stored as null, so it reads back as null, not as an empty list.
        return if (list.isNotEmpty()) Gson().toJson(list) else null
    }

    /**
     * Converts a JSON-formatted string back into a List<Route>.
     * Throws JsonSyntaxException if JSON is malformed.
     */
    fun listRoutesFromJson(jsonString: String?): List<Route>? {
        if (jsonString == null) {
            return null
        }
        // TypeToken keeps the generic element type at runtime, so Gson builds Route objects rather
        // than maps.
        val listType: Type = object : TypeToken<ArrayList<Route?>?>() {}.type
        return Gson().fromJson<List<Route>?>(jsonString, listType)
    }

    /**
     * Converts a list of schedule routes to a JSON string (or null if list is empty).
     */
    fun listTimetableRouteToJson(list: List<TimetableRoute>?): String? {
        if (list == null) {
            return null
        }

        // As with routes, an empty list is stored as null and returns as null.
        return if (list.isNotEmpty()) Gson().toJson(list) else null
    }
    /**
     * Converts a JSON-formatted string back into a List<TimetableRoute>.
     */
    fun listTimetableRouteFromJson(jsonString: String?): List<TimetableRoute>? {
        if (jsonString == null) {
            return null
        }
        // The runtime element type lets Gson build TimetableRoute objects instead of generic maps.
        val listType: Type = object : TypeToken<ArrayList<TimetableRoute?>?>() {}.type
        return Gson().fromJson<List<TimetableRoute>?>(jsonString, listType)
    }

    /**
     * Converts a list of Doubles to a JSON-formatted string.
     */
    fun listDoubleToJson(list: List<Double>): String =
        Gson().toJson(list, object : TypeToken<List<Double>>() {}.type) // JSON

    /**
     * Converts a JSON-formatted string back into a list of Doubles.
     */
    fun jsonDoubleToList(json: String): List<Double> =
        Gson().fromJson(
            json,
            object : TypeToken<List<Double>>() {}.type
        )

    /**
     * Converts a java.util.Date object to a Long (timestamp) for storage.
     */
    fun dateToTimestamp(date: java.util.Date?): Long? {
        // Milliseconds since the epoch in UTC; a null date is stored as null.
        return date?.time // Convert Date to its millisecond timestamp
    }

    /**
     * Converts a Long timestamp from the database back into a java.util.Date object.
     */
    fun fromTimestamp(value: Long?): java.util.Date? {
        // A null column stays null instead of becoming the epoch.
        return value?.let { java.util.Date(it) }
    }
}
