/*
 * Wraps each shopping endpoint of the Retrofit service from RestfulAdapter in a static method that
 * enqueues the call asynchronously. Methods that take a listener report through
 * OnResultListener.response(object, message), following one convention. A non-200 status gives
 * null and "code - message". A successful body gives its payload with a null message. An
 * unsuccessful body gives its result code and message. A failed call gives null with a message.
 * getSyncList and sendLog build their request from a caller-supplied URL, and sendLog only logs
 * its outcome.
 */
package kr.co.lorribex.myasiatv.shopping.api;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.util.List;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.api.RestfulAdapter;
import kr.co.lorribex.myasiatv.shopping.model.response.ResponseWrapper;
import kr.co.lorribex.myasiatv.shopping.model.response.Stream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingAPI {
    private static final String TAG = "ShoppingAPI";
    /**
     * The type of object depends on the method: the initializer, a stream list, a single Stream, a
     * product list, a chat result, a sync list, an empty string for the set calls, or the server's
     * result code for an unsuccessful body. Callers cast accordingly. Every success path passes a
     * null message.
     */
    public interface OnResultListener{
        void response(Object object, String message);
    }

    /**
     * Only exactly 200 counts as success. Any other code, including other 2xx codes such as 204,
     * is reported as an error built from the status code and the reason text, for example "404 -
     * Not Found".
     */
    private static final int HTTP_OK = 200;



    /**
     * 쇼핑 인이셜라이즈
     *
     */
    public static void setShoppingInitialize(final Context context, String ucn, String cuid, String streamId, final OnResultListener onResultListener){
        // The service receives cuid, ucn and streamId in that order, which differs from this
        // method's ucn-then-cuid parameter order.
        Call<ResponseWrapper> call = RestfulAdapter.getShoppingInstance().setShoppingInitialize(cuid, ucn, streamId);

        call.enqueue(new Callback<ResponseWrapper>() {
            @Override
            public void onResponse(Call<ResponseWrapper> call, Response<ResponseWrapper> response) {
                // The status is checked before the body because Retrofit leaves body() null for
                // non-2xx responses. The error body is never read.
                if(response.code() != HTTP_OK) {
                    onResultListener.response(null, response.code() + " - " + response.message());
                    return;
                }

                // When the status is 200 but the body is null, neither branch runs and the
                // listener is never called. Callers cannot rely on receiving exactly one callback.
                if(response.body() != null) {
                    if(response.body().isSuccess()){
                        onResultListener.response(response.body().getShoppingInitializer(), null);
                    } else {
                        // On an unsuccessful body the object is the server's result code, not
                        // null. Callers must therefore tell success by a null message, not by a
                        // non-null object.
                        onResultListener.response(response.body().getResultCode(), response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseWrapper> call, Throwable t) {
                // An IOException covers connection, timeout and read failures, and it is shown to
                // the user as the app's network_error_message string. Any other throwable, such as
                // a response that could not be converted, passes getLocalizedMessage, which can
                // itself be null.
                if(t instanceof IOException) {
                    onResultListener.response(null, context.getString(R.string.network_error_message));
                } else {
                    onResultListener.response(null, t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * 쇼핑라이브 스트림 리스트
     *
     */
    public static void getStreamList(final Context context, String ucn, String cuid, final OnResultListener onResultListener){
        // cuid and ucn are swapped relative to this method's parameters here as well, to match the
        // service's parameter order.
        Call<ResponseWrapper> call = RestfulAdapter.getShoppingInstance().getStreamList(cuid, ucn);

        call.enqueue(new Callback<ResponseWrapper>() {
            @Override
            public void onResponse(Call<ResponseWrapper> call, Response<ResponseWrapper> response) {
                if(response.code() != HTTP_OK) {
                    onResultListener.response(null, response.code() + " - " + response.message());
                    return;
                }

                if(response.body() != null) {
                    if(response.body().isSuccess()){
                        // Logs the list object's toString at debug level before passing the same
                        // object on.
                        Log.d(TAG, "쇼핑 스트림 > " + response.body().getStreamList());
                        onResultListener.response(response.body().getStreamList(), null);
                    } else {
                        onResultListener.response(response.body().getResultCode(), response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseWrapper> call, Throwable t) {
                if(t instanceof IOException) {
                    onResultListener.response(null, context.getString(R.string.network_error_message));
                } else {
                    onResultListener.response(null, t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Calls the same GetStreamList.asp endpoint as getStreamList, adding stream_id. Instead of the
     * whole wrapper, it passes on a single Stream taken from the returned list.
     */
    public static void getStream(final Context context, String ucn, String cuid, String streamId, final OnResultListener onResultListener){
        Call<ResponseWrapper> call = RestfulAdapter.getShoppingInstance().getStream(cuid, ucn, streamId);

        call.enqueue(new Callback<ResponseWrapper>() {
            @Override
            public void onResponse(Call<ResponseWrapper> call, Response<ResponseWrapper> response) {
                if(response.code() != HTTP_OK) {
                    onResultListener.response(null, response.code() + " - " + response.message());
                    return;
                }

                if(response.body() != null) {
                    if(response.body().isSuccess()){
                        Log.d(TAG, "쇼핑 스트림 >>> " + response.body().getStreamList());
                        // An empty list has no first entry, so it reaches the listener as a failure.
                        List<Stream> streams = response.body().getStreamList().getStreamList();
                        if (streams.isEmpty()) {
                            onResultListener.response(null, context.getString(R.string.shopping_no_stream));
                        } else {
                            // Only the entry at index 0 is delivered, and any further entries are
                            // dropped.
                            onResultListener.response(streams.get(0), null);
                        }
                    } else {
                        onResultListener.response(response.body().getResultCode(), response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseWrapper> call, Throwable t) {
                if(t instanceof IOException) {
                    onResultListener.response(null, context.getString(R.string.network_error_message));
                } else {
                    onResultListener.response(null, t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * 쇼핑 라이브 상품리스트
     *
     */
    public static void getProductList(final Context context, String cuid, String streamId, final OnResultListener onResultListener){
        // Unlike the stream calls, this one sends no ucn, only cuid and the stream id.
        Call<ResponseWrapper> call = RestfulAdapter.getShoppingInstance().getProductList(cuid, streamId);

        call.enqueue(new Callback<ResponseWrapper>() {
            @Override
            public void onResponse(Call<ResponseWrapper> call, Response<ResponseWrapper> response) {
                if(response.code() != HTTP_OK) {
                    onResultListener.response(null, response.code() + " - " + response.message());
                    return;
                }

                if(response.body() != null) {
                    if(response.body().isSuccess()){
                        onResultListener.response(response.body().getProductList(), null);
                    } else {
                        onResultListener.response(response.body().getResultCode(), response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseWrapper> call, Throwable t) {
                if(t instanceof IOException) {
                    onResultListener.response(null, context.getString(R.string.network_error_message));
                } else {
                    onResultListener.response(null, t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * 쇼핑 라이브 채팅 가져오기
     *
     */
    public static void getChatList(final Context context, String streamId, String chattingSeq, final OnResultListener onResultListener){
        // Only streamId and chattingSeq are sent. No cuid or ucn is attached to this request.
        Call<ResponseWrapper> call = RestfulAdapter.getShoppingInstance().getChatList(streamId, chattingSeq);

        call.enqueue(new Callback<ResponseWrapper>() {
            @Override
            public void onResponse(Call<ResponseWrapper> call, Response<ResponseWrapper> response) {
                if(response.code() != HTTP_OK) {
                    onResultListener.response(null, response.code() + " - " + response.message());
                    return;
                }

                if(response.body() != null) {
                    if(response.body().isSuccess()){
                        onResultListener.response(response.body().getChatResult(), null);
                    } else {
                        onResultListener.response(response.body().getResultCode(), response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseWrapper> call, Throwable t) {
                if(t instanceof IOException) {
                    onResultListener.response(null, context.getString(R.string.network_error_message));
                } else {
                    onResultListener.response(null, t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * 쇼핑 좋아요 등록
     *
     */
    public static void setLike(final Context context, String ucn, String cuid, String streamId, boolean like, final OnResultListener onResultListener) {
        // The boolean becomes the like_yn form value: true sends "y" and false sends "n".
        Call<ResponseWrapper> call = RestfulAdapter.getShoppingInstance().setLike(cuid, ucn, streamId, like ? "y" : "n");
        call.enqueue(new Callback<ResponseWrapper>() {
            @Override
            public void onResponse(Call<ResponseWrapper> call, Response<ResponseWrapper> response) {
                if(response.code() != HTTP_OK) {
                    onResultListener.response(null, response.code() + " - " + response.message());
                    return;
                }

                if(response.body() != null) {
                    if(response.body().isSuccess()){
                        // Success carries an empty string instead of data, so the object is
                        // non-null while the message stays null.
                        onResultListener.response("", null);
                    } else {
                        onResultListener.response(response.body().getResultCode(), response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseWrapper> call, Throwable t) {
                if(t instanceof IOException) {
                    onResultListener.response(null, context.getString(R.string.network_error_message));
                } else {
                    onResultListener.response(null, t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * 쇼핑 구독 등록
     *
     */
    public static void setSubscribe(final Context context, String ucn, String cuid, String streamId, boolean subscribe, final OnResultListener onResultListener) {
        // Uses the same y/n mapping as setLike, sent as the subscription_yn field.
        Call<ResponseWrapper> call = RestfulAdapter.getShoppingInstance().setSubscription(cuid, ucn, streamId, subscribe ? "y" : "n");
        call.enqueue(new Callback<ResponseWrapper>() {
            @Override
            public void onResponse(Call<ResponseWrapper> call, Response<ResponseWrapper> response) {
                if(response.code() != HTTP_OK) {
                    onResultListener.response(null, response.code() + " - " + response.message());
                    return;
                }

                if(response.body() != null) {
                    if(response.body().isSuccess()){
                        onResultListener.response("", null);
                    } else {
                        onResultListener.response(response.body().getResultCode(), response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseWrapper> call, Throwable t) {
                if(t instanceof IOException) {
                    onResultListener.response(null, context.getString(R.string.network_error_message));
                } else {
                    onResultListener.response(null, t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * 쇼핑 채팅 등록
     *
     */
    public static void setChat(final Context context, String ucn, String cuid, String streamId, String chattingType, String chattingText, final OnResultListener onResultListener) {
        // chattingType and chattingText travel as form fields that Retrofit form-encodes, so the
        // text may contain spaces or & without breaking the request.
        Call<ResponseWrapper> call = RestfulAdapter.getShoppingInstance().setChat(cuid, ucn, streamId, chattingType, chattingText);
        call.enqueue(new Callback<ResponseWrapper>() {
            @Override
            public void onResponse(Call<ResponseWrapper> call, Response<ResponseWrapper> response) {
                if(response.code() != HTTP_OK) {
                    onResultListener.response(null, response.code() + " - " + response.message());
                    return;
                }

                if(response.body() != null) {
                    if(response.body().isSuccess()){
                        onResultListener.response("", null);
                    } else {
                        onResultListener.response(response.body().getResultCode(), response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseWrapper> call, Throwable t) {
                if(t instanceof IOException) {
                    onResultListener.response(null, context.getString(R.string.network_error_message));
                } else {
                    onResultListener.response(null, t.getLocalizedMessage());
                }
            }
        });
    }


    /**
     * 싱크 리스트 조회 (전달받은 url 의 호스트와 경로로 요청)
     *
     */
    public static void getSyncList(final Context context, String url, String cuid, String streamId, final OnResultListener onResultListener){
        // Only the scheme and host of url become the base of the service instance, and the path of
        // url is sent again as the request URL. For a url whose path is /sync/list.asp, with
        // streamId 7 and cuid c1, the request goes to /sync/list.asp?stream_id=7&cuid=c1 on that
        // host.
        Uri uri = Uri.parse(url);
        // streamId and cuid are joined into the query without encoding here, so a value containing
        // & or # changes the query, and a null value becomes the text "null".
        Call<ResponseWrapper> call = RestfulAdapter.getShoppingInstance(uri.getScheme() + "://" + uri.getHost() + "/").getSyncList(uri.getPath() + "?stream_id="+streamId+"&cuid=" + cuid);

        call.enqueue(new Callback<ResponseWrapper>() {
            @Override
            public void onResponse(Call<ResponseWrapper> call, Response<ResponseWrapper> response) {
                if(response.code() != HTTP_OK) {
                    onResultListener.response(null, response.code() + " - " + response.message());
                    return;
                }

                if(response.body() != null) {
                    if(response.body().isSuccess()){
                        onResultListener.response(response.body().getSyncList(), null);
                    } else {
                        onResultListener.response(response.body().getResultCode(), response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseWrapper> call, Throwable t) {
                if(t instanceof IOException) {
                    onResultListener.response(null, context.getString(R.string.network_error_message));
                } else {
                    onResultListener.response(null, t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * 플레이어 로그쌓기
     *
     */
    public static void sendLog(final Context context, String url, String cuid, String ucn, String streamId){
        // Builds the request in the same way as getSyncList, with ucn added as a third query
        // parameter.
        Uri uri = Uri.parse(url);
        // The query of url is discarded; the parameters form the request's query, as in
        // "/log.asp?stream_id=7&...".
        Call<ResponseWrapper> call = RestfulAdapter.getShoppingInstance(uri.getScheme() + "://" + uri.getHost() + "/").sendLog(uri.getPath() + "?stream_id="+streamId+"&cuid="+cuid+"&ucn="+ucn);

        // No listener is taken. A non-200 status, an unsuccessful body and a failed call are each
        // only written to the debug log, and a successful body is ignored.
        call.enqueue(new Callback<ResponseWrapper>() {
            @Override
            public void onResponse(Call<ResponseWrapper> call, Response<ResponseWrapper> response) {
                if(response.code() != HTTP_OK) {
                    Log.d(TAG, "ERROR : " + response.code() + " - " + response.message());
                    return;
                }

                if(response.body() != null) {
                    if(!response.body().isSuccess()){
                        Log.d(TAG, "ERROR : " + response.body().getResultCode() + " - " + response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseWrapper> call, Throwable t) {
                // Unlike the listener-based methods, this method does not treat IOException
                // separately; every failure is logged the same way.
                Log.d(TAG, "ERROR : " + t.getLocalizedMessage());
            }
        });
    }
}
