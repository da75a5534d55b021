package app.compat

typealias SharedHelper = serial.SharedHelper
