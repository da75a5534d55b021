package com.teltalin.allvideodownloader.fragments

import com.google.gson.reflect.TypeToken
import com.teltalin.allvideodownloader.models.storymodels.ModelInstagramResponse

/**
 * Gson type token for [ModelInstagramResponse].
 */
class InstagramResponseTypeToken : TypeToken<ModelInstagramResponse>()
