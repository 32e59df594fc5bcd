/*
 * Routes Glide's GlideUrl image downloads through OkHttp. During Glide setup, registerComponents
 * builds one OkHttpClient and registers an OkHttp-backed loader factory for
 * GlideUrl-to-InputStream loads.
 */
package com.fenvoro.fenvoro.utils.http;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public class OkHttpGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client = new OkHttpClient();
        OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(client);
        // replace drops the loaders already registered for this model and data pair, so OkHttp
        // handles these loads instead of being tried after them.
        registry.replace(GlideUrl.class, InputStream.class, factory);
    }

}
