/*
 * Tells whether a trip uses theoretical times or estimated times.
 */
package com.bratevio.sae.model.domain

public enum class TripType {
    THEORETICAL_TIME, ESTIMATED_TIME
}
