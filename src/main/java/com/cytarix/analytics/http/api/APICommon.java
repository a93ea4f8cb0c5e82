/*
 * Builds Retrofit proxies of HttpRequest bound to a caller-given base URL, each backed by a new
 * OkHttpClient, so nothing is cached or shared between calls. The three public factories differ
 * only in the body converter (Gson or ToStringConverterFactory) and in whether an extra header
 * interceptor is attached. All of them pass through getOkHttpClient, which picks the TLS setup by
 * API level. On older devices it delegates to getUnsafeOkHttpClient.
 */
package com.cytarix.analytics.http.api;

import android.os.Build;

import com.cytarix.analytics.KCPA;
import com.cytarix.analytics.utils.ToStringConverterFactory;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APICommon {

    public static final HttpRequest getHttpRequest(String url) {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Bodies are logged only when the log level equals DEBUG. At any other level the
        // interceptor is still installed but set to NONE.
        loggingInterceptor.setLevel((KCPA.Log.level == KCPA.Log.LEVEL.DEBUG) ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = getOkHttpClient(loggingInterceptor, null);

        // Retrofit requires the base URL to end in '/', otherwise build() throws
        // IllegalArgumentException. The relative paths in HttpRequest, such as ".", then resolve
        // against it.
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
        return retrofit.create(HttpRequest.class);
    }

    /**
     * Same as getHttpRequest(url), but every request also carries Content-Type: application/json
     * and one caller-chosen header. For example, key "X" and value "v" adds X: v.
     */
    public static final HttpRequest getHttpRequest(String url, final String key, final String value) {


        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel((KCPA.Log.level == KCPA.Log.LEVEL.DEBUG) ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // This interceptor is added after the logging interceptor, so it runs second. The logged
        // request therefore does not show the headers added here.
        OkHttpClient okHttpClient = getOkHttpClient(loggingInterceptor, new Interceptor() {
            @Override public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();

                // header() replaces any existing value of the same name, so the interface's
                // Content-Type annotation and any earlier value of key are overwritten rather than
                // duplicated. The method and body are copied over unchanged.
                Request.Builder builder = request.newBuilder()
                    .header("Content-Type", "application/json")
                    .header(key, value)
                    .method(request.method(), request.body());
                request = builder.build();

                return chain.proceed(request);
            }
        });

        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
        return retrofit.create(HttpRequest.class);
    }

    /**
     * Differs from getHttpRequest(url) only in using ToStringConverterFactory instead of Gson.
     */
    public static final HttpRequest getHttpRequest_get(String url) {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel((KCPA.Log.level == KCPA.Log.LEVEL.DEBUG) ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = getOkHttpClient(loggingInterceptor, null);

        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient)
            .addConverterFactory(new ToStringConverterFactory())
            .build();
        return retrofit.create(HttpRequest.class);
    }

    /*
     * SSL対応のOkHttpClientを取得します。
     *
     * @param loggingInterceptor インターセプタ
     * @param interceptor applicationインターセプタ(header)
     * @return OkHttpClient
     */
    private static OkHttpClient getOkHttpClient(HttpLoggingInterceptor loggingInterceptor, Interceptor interceptor) {
        // KITKAT is API 19. At or above it, OkHttp's default SSL socket factory is used; below it,
        // the explicitly built factory from getUnsafeOkHttpClient is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            client.addInterceptor(loggingInterceptor);
            // A null interceptor means no extra headers are added. The logging interceptor is
            // always added first in both branches.
            if (interceptor != null)
                client.addInterceptor(interceptor);
            return client.build();
        } else
            return getUnsafeOkHttpClient(loggingInterceptor, interceptor);
    }

    // Builds a client with an explicitly configured SSL socket factory (used on older API levels)
    public static OkHttpClient getUnsafeOkHttpClient (HttpLoggingInterceptor loggingInterceptor, Interceptor interceptor) {

        OkHttpClient okHttpClient = null;
        try {
            // Initialising with a null KeyStore makes the factory use the platform's default trust
            // anchors.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // Key managers are passed as null, so no client certificate is configured.
            sslContext.init(null, trustManagers, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp needs the X509TrustManager that matches the socket factory, so index 0 is
            // cast to that type. If the array is empty or that element is of another type, the
            // exception lands in the catch below.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            builder.addInterceptor(loggingInterceptor);
            if (interceptor != null)
                builder.addInterceptor(interceptor);
            okHttpClient = builder.build();
        } catch (Exception e) {
            // Every failure, such as an unknown algorithm, an init error or a bad cast, is
            // rethrown unchecked, so this method never returns null.
            throw new RuntimeException(e);
        }
        return okHttpClient;
    }

}
