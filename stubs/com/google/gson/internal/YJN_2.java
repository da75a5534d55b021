package com.google.gson.internal;

/** Stands in for a Gson-internal type that is only passed along. */
public class YJN_2 {
}
