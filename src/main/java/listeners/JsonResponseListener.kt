package listeners

typealias JsonResponseListener = netlisteners.JsonListener
typealias ParsedResponseListener<T> = netlisteners.ParsedListener<T>
