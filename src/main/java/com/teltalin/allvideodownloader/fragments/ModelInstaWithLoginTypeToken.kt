package com.teltalin.allvideodownloader.fragments

import com.teltalin.allvideodownloader.models.instawithlogin.ModelInstaWithLogin

/**
 * Same supertype and type argument as the anonymous object in InstagramMediaThread.
 */
class ModelInstaWithLoginTypeToken : g4.aux_2<ModelInstaWithLogin?>()
