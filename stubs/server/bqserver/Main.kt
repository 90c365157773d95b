// Stand-in for the platform's API server (see BackendStandIn.kt): runs it alone on the port given
// as the first argument or by -Dbq.server.port (else a free one) and prints its base URL; the SMS
// codes it sends appear in this output.
package bqserver

fun main(args: Array<String>) {
    val server = BackendStandIn.start((args.firstOrNull() ?: System.getProperty("bq.server.port"))?.toIntOrNull() ?: 0)
    println("Backend stand-in listening on ${server.baseUrl}")
    Thread.currentThread().join()
}
