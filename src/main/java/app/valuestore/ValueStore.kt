package app.valuestore

import javax.inject.Provider as ValueSource

/**
 * It adds no members and is usable wherever a ValueSource is expected.
 */
interface ValueStore<V> : ValueSource<V>
