/*
 * Gives Gson the full type of ModelInstagramResponse for reading at runtime.
 */
package com.teltalin.allvideodownloader.activities.newUi

import com.teltalin.allvideodownloader.models.storymodels.ModelInstagramResponse
import com.google.gson.reflect.TypeToken

class InstaResponseTypeToken : TypeToken<ModelInstagramResponse>()
