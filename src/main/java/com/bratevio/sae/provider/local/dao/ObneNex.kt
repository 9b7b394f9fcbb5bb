/*
 * Lists, inserts and deletes stored Stop records for the local data source.
 */
package com.bratevio.sae.provider.local.dao

import com.bratevio.sae.model.domain.Stop

interface ObneNex {
    fun getObneNex(): List<Stop>

    fun insert(stop: Stop)

    fun delete(stop: Stop)
}
