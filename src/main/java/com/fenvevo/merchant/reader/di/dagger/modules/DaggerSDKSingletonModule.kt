package com.fenvevo.merchant.reader.di.dagger.modules

import android.content.Context
import com.fenvevo.base.common.config.BuildConfiguration
import com.fenvevo.base.common.config.UserDetailsProvider
import com.fenvevo.merchant.reader.identitylib.helpers.IdentityModelUserDetailsProvider
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import dagger.Module
import dagger.Provides
import java.io.InputStream
import okhttp3.OkHttpClient
import okhttp3.Request

@Module
class DaggerSDKSingletonModule {
    companion object {
        @Provides
        fun provideBuildConfiguration(): BuildConfiguration =
            BuildConfiguration("com.fenvevo.merchant.reader", false, false, "production", true, false)

        /** Images of the payment screens (card schemes, signatures) are loaded through the SDK's OkHttp client. */
        @Provides
        fun provideImageLoader(context: Context, okHttpClient: OkHttpClient): ImageLoader {
            val imageLoader = ImageLoader.getInstance()
            if (!imageLoader.isInited) {
                val downloader = object : BaseImageDownloader(context) {
                    override fun getStreamFromNetwork(imageUri: String, extra: Any?): InputStream =
                        okHttpClient.newCall(Request.Builder().url(imageUri).build()).execute().body!!.byteStream()
                }
                imageLoader.init(ImageLoaderConfiguration.Builder(context).imageDownloader(downloader).build())
            }
            return imageLoader
        }

        @Provides
        fun provideUserDetailsProvider(identityModel: IdentityModel): UserDetailsProvider =
            IdentityModelUserDetailsProvider(identityModel)
    }
}
