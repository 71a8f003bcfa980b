/*
 * Aliases ProcessServiceConn as AppService and declares ServiceBinder, which hands back a service
 * typed T.
 */
package service

typealias AppService = com.ralveto.libmemory.ProcessServiceConn

interface ServiceBinder<T> {
    fun getService(): T
}
