// Stand-in for the platform's API server (see BackendStandIn.kt): runs it alone on the port given
// as the first argument (or a free one) and prints its base URL; SMS codes appear in this output.
package bqserver

fun main(args: Array<String>) {
    val server = BackendStandIn.start(args.firstOrNull()?.toIntOrNull() ?: 0)
    println("Backend stand-in listening on ${server.baseUrl}")
    Thread.currentThread().join()
}
