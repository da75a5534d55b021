package app.futures

class FutureHolder(@JvmField val future: Any)
