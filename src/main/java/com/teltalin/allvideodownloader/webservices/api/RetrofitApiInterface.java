/*
 * A Retrofit interface for two Instagram GET calls, a user search and a paged post list. Both pass
 * the session cookie as a Cookie header. create builds the client against
 * Endpoints.instagramApiBase and parses answers with Gson into JsonObject.
 */
package com.teltalin.allvideodownloader.webservices.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.teltalin.allvideodownloader.utils.Endpoints;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The Instagram calls of the bulk downloader; answers are delivered on the main thread. */
public interface RetrofitApiInterface {
    @GET("web/search/topsearch/")
    Call<JsonObject> searchUsers(@Query("query") String query, @Header("Cookie") String cookie);

    /**
     * Passing a null cursor leaves out the after parameter, which asks for the first page.
     */
    @GET("users/{pk}/posts/")
    Call<JsonObject> userPosts(@Path("pk") String pk, @Query("after") String cursor, @Header("Cookie") String cookie);

    /**
     * Reads Endpoints.instagramApiBase at call time, so that value must be set first; Retrofit
     * rejects a base URL that does not end in a slash.
     */
    static RetrofitApiInterface create() {
        Handler handler = new Handler(Looper.getMainLooper());
        // handler::post routes the callbacks of enqueue to the main thread; a synchronous execute
        // call is not affected.
        return new Retrofit.Builder().baseUrl(Endpoints.instagramApiBase).callbackExecutor(handler::post)
                .addConverterFactory(GsonConverterFactory.create()).build().create(RetrofitApiInterface.class);
    }
}
