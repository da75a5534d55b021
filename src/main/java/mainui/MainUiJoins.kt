package mainui

typealias UiActionRunnable = app.instagram.callbacks.MainUiTask
typealias MainInstagramResponseToken = com.teltalin.allvideodownloader.fragments.InstagramResponseTypeToken
