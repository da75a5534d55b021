package com.teltalin.allvideodownloader.utils

import com.teltalin.allvideodownloader.models.storymodels.ModelInstagramResponse
import com.google.gson.reflect.TypeToken as aux_2

/**
 * Fixes ModelInstagramResponse as the type argument of aux_2.
 */
class InstagramResponseType : aux_2<ModelInstagramResponse>()
