/*
 * Holds one notice parsed from JSON, with its numeric id, title and body content, read through
 * explicit getters; Lombok generates the builder, constructors, setters and toString.
 */
package kr.co.lorribex.myasiatv.shopping.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
@Setter
public class Notice implements Serializable {
    /**
     * A missing notice_id leaves this int at 0.
     */
    @SerializedName("notice_id")
    private int noticeId;
    @SerializedName("notice_title")
    private String noticeTitle;
    @SerializedName("notice_content")
    private String content;

    public int getNoticeId() {
        return noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getContent() {
        return content;
    }
}
