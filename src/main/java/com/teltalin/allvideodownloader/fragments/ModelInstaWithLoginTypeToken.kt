/*
 * Names a Gson TypeToken for a nullable ModelInstaWithLogin as a reusable class.
 */
package com.teltalin.allvideodownloader.fragments

import com.teltalin.allvideodownloader.models.instawithlogin.ModelInstaWithLogin

class ModelInstaWithLoginTypeToken : com.google.gson.reflect.TypeToken<ModelInstaWithLogin?>()
