/*
 * Represents one chat line parsed from JSON, with a sequence string that orders chats and a raw
 * type string that getChatType maps onto ChatType.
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
public class Chat implements Serializable, Comparable<Chat> {
    public enum ChatType  {
        /**
         * Each constant holds the exact wire string that getChatType compares against the
         * chatting_type field.
         */
        MESSAGE("message"), QUESTION("question"), REPLY("replay");

        public String getType() {
            return type;
        }

        private String type;
        ChatType(String type) {
            this.type = type;
        }
    }

    @SerializedName("chatting_seq")
    private String chatSeq;
    @SerializedName("chatting_type")
    private String chatType;
    @SerializedName("user_nickname")
    private String nickName;
    @SerializedName("chatting_text")
    private String chatText;

    @Override
    public int compareTo(Chat chat) {
        try {
            // Sequences compare as integers, so "9" sorts before "12"; if either one is not a
            // number, the pair counts as equal.
            return Integer.parseInt(chatSeq) - Integer.parseInt(chat.chatSeq);
        }catch (Exception e) {
            return 0;
        }
    }

    public String getChatSeq() {
        return chatSeq;
    }

    public String getNickName() {
        return nickName;
    }

    public String getChatText() {
        return chatText;
    }

    public ChatType getChatType() {
        if(ChatType.MESSAGE.getType().equals(chatType)) {
            return ChatType.MESSAGE;
        } else if(ChatType.QUESTION.getType().equals(chatType)) {
            return ChatType.QUESTION;
        } else if(ChatType.REPLY.getType().equals(chatType)) {
            return ChatType.REPLY;
        } else {
            // Null or unrecognised type strings fall back to MESSAGE, so callers never get null.
            return ChatType.MESSAGE;
        }
    }
}
