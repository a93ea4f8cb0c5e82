/*
 * Builds Retrofit clients for two HTTP APIs and hands them out as lazily created, process-wide
 * singletons. Base URLs come from system properties, with fixed defaults. The synchronized getters
 * create each interface once through makeRetrofit. makeRetrofit gives every client 15-second
 * timeouts, an accept-all cookie store, lenient Gson parsing and a converter that turns empty
 * bodies into null.
 */
package kr.co.lorribex.myasiatv.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import kr.co.lorribex.myasiatv.shopping.api.ShoppingApiInterface;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestfulAdapter {

    public static final int CONNECT_TIMEOUT = 15;

    public static final int WRITE_TIMEOUT = 15;

    public static final int READ_TIMEOUT = 15;

    private static ServiceInterface apiInterface;
    private static ShoppingApiInterface shoppingApiInterface;
    public static final String API_END_POINT = System.getProperty("myasiatv.api", "https://m.tvservice.example/");

    public static final String SHOPPING_API_END_POINT = System.getProperty("myasiatv.shopping.api", "https://shop.partner.example/appinterface/shopping/1.0/");

    public static synchronized ServiceInterface getInstance(){

        if(apiInterface == null){

            apiInterface = makeRetrofit(API_END_POINT).create(ServiceInterface.class);
        }

        return apiInterface;
    }

    public static synchronized ShoppingApiInterface getShoppingInstance() {
        if (shoppingApiInterface == null) {
            shoppingApiInterface = makeRetrofit(SHOPPING_API_END_POINT).create(ShoppingApiInterface.class);
        }

        return shoppingApiInterface;
    }

    /**
     * Shares its field with the no-argument overload, so whichever is called first fixes the base
     * URL and any later path value is ignored; Retrofit also requires that URL to end with '/'.
     */
    public static synchronized ShoppingApiInterface getShoppingInstance(String path) {
        if (shoppingApiInterface == null) {
            shoppingApiInterface = makeRetrofit(path).create(ShoppingApiInterface.class);
        }

        return shoppingApiInterface;
    }

    private static Retrofit makeRetrofit(String endPoint) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Each call creates its own CookieManager, so the main and shopping clients keep separate
        // cookies.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        // The hook runs before the timeouts and cookie jar are set, so those later builder calls
        // override any of the same settings made in configureClient.
        builder = configureClient(builder);

        OkHttpClient okHttpClient = builder
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Converter factories are tried in order; NullOnEmptyConverterFactory comes first so it
        // can wrap the Gson converter it obtains through nextResponseBodyConverter.
        return new Retrofit.Builder()
                .baseUrl(endPoint)
                .client(okHttpClient)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }


    public static OkHttpClient.Builder configureClient(final OkHttpClient.Builder client) {
        // The platform's default certificate and hostname verification stay in effect
        return client;
    }

    private static class NullOnEmptyConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    // Only a body whose length is known to be zero becomes null; an unknown length
                    // (-1) still goes to the Gson converter.
                    if (body.contentLength() == 0) return null;
                    return delegate.convert(body);
                }
            };
        }
    }
}
