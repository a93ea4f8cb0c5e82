/*
 * Holds one shopping broadcast as Gson reads it from JSON, with Lombok generating its builder,
 * constructors, getters and setters. The type code and the like and subscription flags stay raw
 * strings. getStreamType, isLike and isSubscription turn them into an enum and booleans, and
 * getWideTimeFormatToStart turns the start date into a countdown.
 */
package kr.co.lorribex.myasiatv.shopping.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import kr.co.lorribex.myasiatv.shopping.model.StreamType;
import kr.co.lorribex.myasiatv.shopping.utils.DateUtil;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One shopping broadcast as GetStreamList.asp answers it.
 */
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
@Getter
@Setter
public class Stream implements Serializable {
    /**
     * startDate must follow this pattern; text in any other shape fails to parse, and the
     * countdown then reads zero.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    @SerializedName("stream_id")
    private String streamId;
    /** "live", "prepare", "finish" or "review". */
    @SerializedName("stream_type")
    private String streamTypeCode;
    @SerializedName("stream_url")
    private String streamUrl;
    @SerializedName("stream_title")
    private String streamTitle;
    @SerializedName("splash_image_url")
    private String splashImageUrl;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("channel_name")
    private String channelName;
    @SerializedName("channel_image_url")
    private String channelImageUrl;
    @SerializedName("view_count")
    private int viewCount;
    @SerializedName("like_yn")
    private String likeYn;
    @SerializedName("like_count")
    private int likeCount;
    @SerializedName("subscription_yn")
    private String subscriptionYn;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("sync_url")
    private String syncUrl;
    @SerializedName("log_url")
    private String logUrl;

    /** Unknown codes count as finished, so nothing is played for them. */
    public StreamType getStreamType() {
        if ("live".equals(streamTypeCode)) {
            return StreamType.LIVE;
        } else if ("prepare".equals(streamTypeCode)) {
            return StreamType.LIVE_PREPARE;
        } else if ("review".equals(streamTypeCode)) {
            return StreamType.LIVE_REVIEW;
        }
        return StreamType.LIVE_FINISH;
    }

    public boolean isLike() {
        // Case-insensitive, so "Y" and "y" both count as liked; null or any other text means not
        // liked.
        return "y".equalsIgnoreCase(likeYn);
    }

    public boolean isSubscription() {
        return "y".equalsIgnoreCase(subscriptionYn);
    }

    /** Time left until the start as "HH : mm : ss", e.g. "01 : 02 : 03"; "00 : 00 : 00" once started. */
    public String getWideTimeFormatToStart() {
        // A null or unparsable start date gives a null Date here, which is treated as no time
        // left.
        Date start = DateUtil.stringToDate(startDate, DATE_FORMAT);
        // The gap is measured against the device clock on each call, so repeated calls count down.
        long left = start == null ? 0 : Math.max(0, start.getTime() - System.currentTimeMillis());
        // withHour true keeps the hours field even under one hour, so 59 000 ms gives "00 : 00 :
        // 59". More than 99 hours widens the first field, so 100 hours gives "100 : 00 : 00".
        return DateUtil.convertPlayerTimeFormat(left, true).replace(":", " : ");
    }
}
