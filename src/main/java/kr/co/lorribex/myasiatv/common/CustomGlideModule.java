/*
 * Configures Glide through the GlideModule hook: a 10 MB disk cache named "cache" in the app's
 * external cache directory, and an in-memory LRU cache sized from the VM heap limit. No extra
 * components are registered.
 */
package kr.co.lorribex.myasiatv.common;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

public class CustomGlideModule implements GlideModule {
    private final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);  //최대 메모리(KB)의 8분의 1을 메모리 캐시로 사용
    /**
     * maxMemory is the heap limit in KB; e.g. a 262144 KB limit gives 32768.
     */
    private final int cacheSize = maxMemory / 8;

    private final int DISK_CACHE_SIZE = 10 * 1024 * 1024;       //10MB

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, "cache", DISK_CACHE_SIZE));
        builder.setMemoryCache(new LruResourceCache(cacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
