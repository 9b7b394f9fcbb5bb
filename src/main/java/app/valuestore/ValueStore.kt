package app.valuestore

/**
 * It adds no members and is usable wherever a ValueSource is expected.
 */
interface ValueStore<V> : ValueSource<V>
