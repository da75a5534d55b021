package networking

typealias JsonResponseListener = netlisteners.JsonListener
