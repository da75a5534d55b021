package app.tasks

typealias TypefaceCallback = androidx.core.provider.FontsContractCompat.FontRequestCallback
