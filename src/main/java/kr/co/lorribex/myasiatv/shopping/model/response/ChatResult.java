/*
 * Wraps one chat poll response: a sync interval, the notice list with its popup title, and the
 * chat list in the order it was received.
 */
package kr.co.lorribex.myasiatv.shopping.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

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
public class ChatResult implements Serializable {
    @SerializedName("chatting_sync_interval")
    private long syncInterval;
    @SerializedName("notice_list")
    private List<Notice> noticeList;
    @SerializedName("chatting_list")
    private List<Chat> chatList;
    @SerializedName("notice_list_name")
    private String noticePopupTitle;

    public long getSyncInterval() {
        return syncInterval;
    }

    public List<Notice> getNoticeList() {
        return noticeList;
    }

    public List<Chat> getChatList() {
        return chatList;
    }

    public String getNoticePopupTitle() {
        return noticePopupTitle;
    }

    /**
     * Returns null when there are no notices; otherwise index goes straight to List.get, so it
     * must be below the list size.
     */
    public Notice getNoticeAt(int index) {
        if(noticeList != null && !noticeList.isEmpty()) {
            return noticeList.get(index);
        }else {
            return null;
        }
    }

    public Chat getLastChatItem() {
        if(chatList != null && !chatList.isEmpty()) {
            // Returns the final element of chatList as delivered, or null when the list is missing
            // or empty.
            return chatList.get(chatList.size() - 1);
        }else {
            return null;
        }
    }
}
