/*
 * Singleton whose log writes the message to standard output.
 */
package logging

object Logger {
    fun log(message: String) = println(message)
}
