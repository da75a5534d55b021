package com.teltalin.allvideodownloader.utils

import com.teltalin.allvideodownloader.models.storymodels.ModelInstagramResponse
import com.google.gson.reflect.TypeToken

/**
 * Fixes ModelInstagramResponse as the type argument of TypeToken.
 */
class InstagramResponseType : TypeToken<ModelInstagramResponse>()
