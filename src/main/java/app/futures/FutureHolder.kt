/*
 * Holds a Guava settable future whose value may be any object or null.
 */
package app.futures

class FutureHolder(@JvmField val future: com.google.common.util.concurrent.SettableFuture<Any?>)
