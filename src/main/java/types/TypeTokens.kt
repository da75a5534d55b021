package types

typealias TypeReference<T> = com.google.gson.reflect.TypeToken<T>
typealias TypeCapture<T> = com.google.gson.reflect.TypeToken<T>
