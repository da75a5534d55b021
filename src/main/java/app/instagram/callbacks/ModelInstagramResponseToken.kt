package app.instagram.callbacks

import com.teltalin.allvideodownloader.models.storymodels.ModelInstagramResponse
import types.TypeReference

/**
 * Subclassing keeps the ModelInstagramResponse type argument available at runtime for parsing.
 */
class ModelInstagramResponseToken : TypeReference<ModelInstagramResponse>() {
}
