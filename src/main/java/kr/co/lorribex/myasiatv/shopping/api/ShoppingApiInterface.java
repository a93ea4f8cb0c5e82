/*
 * Declares the shopping service for Retrofit. Each GET sends its arguments as query parameters,
 * each POST is form-encoded with its arguments as fields, and every call yields a ResponseWrapper
 * whose payload accessor depends on the endpoint. Fixed paths such as SetLike.asp are resolved
 * against the base URL the instance was built with.
 */
package kr.co.lorribex.myasiatv.shopping.api;

import kr.co.lorribex.myasiatv.shopping.model.response.ResponseWrapper;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ShoppingApiInterface {

    @GET("SetInitialize.asp")
    Call<ResponseWrapper> setShoppingInitialize(
            @Query("cuid") String cuid,
            @Query("ucn") String ucn,
            @Query("stream_id") String streamId
    );

    @GET("GetStreamList.asp")
    Call<ResponseWrapper> getStreamList(
            @Query("cuid") String cuid,
            @Query("ucn") String ucn
    );

    /**
     * Uses the same GetStreamList.asp path as getStreamList and differs only by also sending
     * stream_id.
     */
    @GET("GetStreamList.asp")
    Call<ResponseWrapper> getStream(
            @Query("cuid") String cuid,
            @Query("ucn") String ucn,
            @Query("stream_id") String streamId
    );

    @GET("GetProductList.asp")
    Call<ResponseWrapper> getProductList(
            @Query("cuid") String cuid,
            @Query("stream_id") String streamId
    );

    @GET("GetChattingList.asp")
    Call<ResponseWrapper> getChatList(
            @Query("stream_id") String streamId,
            @Query("chatting_seq") String chattingSeq
    );

    @FormUrlEncoded
    @POST("SetLike.asp")
    Call<ResponseWrapper> setLike(
            @Field("cuid") String cuid,
            @Field("ucn") String ucn,
            @Field("stream_id") String streamId,
            @Field("like_yn") String likeYn
    );

    @FormUrlEncoded
    @POST("SetSubscription.asp")
    Call<ResponseWrapper> setSubscription(
            @Field("cuid") String cuid,
            @Field("ucn") String ucn,
            @Field("stream_id") String streamId,
            @Field("subscription_yn") String subscriptionYn
    );

    @FormUrlEncoded
    @POST("SetChatting.asp")
    Call<ResponseWrapper> setChat(
            @Field("cuid") String cuid,
            @Field("ucn") String ucn,
            @Field("stream_id") String streamId,
            @Field("chatting_type") String chattingType,
            @Field("chatting_text") String chattingText
    );

    /**
     * Takes a whole relative URL instead of a fixed path. A value that starts with / replaces the
     * path of the base URL, keeping only its scheme and host.
     */
    @GET
    Call<ResponseWrapper> getSyncList(
            @Url String url
    );

    /**
     * Works the same way as getSyncList: the caller supplies the full path and query string.
     */
    @GET
    Call<ResponseWrapper> sendLog(
            @Url String url
    );
}
