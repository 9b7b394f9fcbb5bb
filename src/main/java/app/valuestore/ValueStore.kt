package app.valuestore

import javax.inject.Provider

/**
 * It adds no members and is usable wherever a Provider is expected.
 */
interface ValueStore<V> : Provider<V>
