/*
 * Lets Retrofit hand back a response body as plain text, for calls whose declared response type is
 * exactly String.
 */
package com.cytarix.analytics.utils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter factory that reads a response body as a String.
 */
public class ToStringConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws java.io.IOException {
                    return value.string();
                }
            };
        }
        // Null tells Retrofit this factory does not handle the type, so it asks the next
        // registered converter factory.
        return null;
    }
}
