/*
 * Carries the parameters exchanged between the web page and the app as JSON. parseParams and
 * parseMapParam build objects from a JSON string with Gson. getJsonString turns an object back
 * into JSON, optionally stamping a WebResult code first. Lombok supplies the accessors, the
 * builder and both constructors.
 */
package kr.co.lorribex.myasiatv.shopping.ui.web;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@ToString
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class WebParams implements Serializable {

    // 0: 실패, 1: 성공, 9: 취소
    public enum WebResult {
        FAIL (0),
        SUCCESS (1),
        CANCEL (9);

        private int code;

        WebResult(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public class MapParam implements Serializable {
        /**
         * Gson reads and writes this field under the key "x-coordinate", so {"x-coordinate":37.5}
         * sets latitude to 37.5.
         */
        @Getter @Setter
        @SerializedName("x-coordinate")
        private double latitude;

        /**
         * Mapped to the JSON key "y-coordinate".
         */
        @Getter @Setter
        @SerializedName("y-coordinate")
        private double longitude;

        @Getter @Setter
        private String type;

        @Getter @Setter
        private String title;

        @Getter @Setter
        private String markerTitle;

        @Getter @Setter
        private String url;
    }

    /**
     * Holds the numeric code of a WebResult, set by getJsonString(WebResult); for example, CANCEL
     * stores 9.
     */
    private int result;

    private String position;

    private String accountSeq;

    private String callback;

    private String status;

    private String certType;

    private String language;

    private String action;

    private String scanData;

    private String imgData;

    private String url;

    private String resetFlag;

    private boolean nfcAction;

    private MapParam mapParam;

    private String passportNo;

    private String birthday;

    private String expireDate;


    public static WebParams parseParams(String params) {
        Type type = new TypeToken<WebParams>() {}.getType();
        return new Gson().fromJson(params, type);
    }

    public static MapParam parseMapParam(String params) {
        Type type = new TypeToken<MapParam>() {}.getType();
        return new Gson().fromJson(params, type);
    }

    public String getJsonString() {
        // Clears callback and accountSeq on this object itself, so they stay null afterwards. Gson
        // skips null fields by default, so neither key appears in the output.
        callback = null;
        accountSeq = null;
        return new Gson().toJson(this);
    }

    public String getJsonString(WebResult result) {
        this.result = result.getCode();
        return getJsonString();
    }

    /**
     * Comparing from the literal makes a null position return false instead of throwing.
     */
    public boolean isJoinPosition(){
        return "join".equals(position);
    }
}
