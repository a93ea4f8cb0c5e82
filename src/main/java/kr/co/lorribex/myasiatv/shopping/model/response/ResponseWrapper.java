package kr.co.lorribex.myasiatv.shopping.model.response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;


import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Gson body of every shopping call: the result code, the server's message, and the payload in
 * "data", read as the type that each call asks for.
 */
@NoArgsConstructor
@ToString
@Setter
public class ResponseWrapper {
    /**
     * Shopping calls succeed on "0000", unlike the "200" that ResponseHeader checks for.
     */
    public static final String RESULT_SUCCESS = "0000";

    @SerializedName("result_code")
    private String resultCode;
    @SerializedName("message")
    private String message;
    /**
     * Kept as raw JSON so one wrapper serves every call; each getter parses it into the type that
     * call expects.
     */
    @SerializedName("data")
    private JsonElement data;

    public boolean isSuccess() {
        return RESULT_SUCCESS.equals(resultCode);
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    /** SetInitialize.asp answers the stream's ad lists and the ad log URL. */
    public AdList getShoppingInitializer() {
        return getData(AdList.class);
    }

    public StreamList getStreamList() {
        return getData(StreamList.class);
    }

    public ProductList getProductList() {
        return getData(ProductList.class);
    }

    public ChatResult getChatResult() {
        return getData(ChatResult.class);
    }

    /** The sync URL answers the current state of the streams, in the stream-list shape. */
    public StreamList getSyncList() {
        return getData(StreamList.class);
    }

    private <T> T getData(Class<T> type) {
        // A missing or JSON-null data gives null; every call parses anew, so read it once and keep
        // the result.
        return data == null || data.isJsonNull() ? null : new Gson().fromJson(data, type);
    }
}
