/*
 * A Gson type token that carries ModelInstagramResponse, so parsing keeps the full type at run
 * time.
 */
package app.instagram.callbacks

import com.teltalin.allvideodownloader.models.storymodels.ModelInstagramResponse
import com.google.gson.reflect.TypeToken

class ModelInstagramResponseToken : TypeToken<ModelInstagramResponse>() {
}
