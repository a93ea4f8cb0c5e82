/*
 * Carries one ad entry parsed from JSON through the Gson field names, and passes it between
 * Android components as a Parcelable; Lombok supplies the builder, constructors, accessors and
 * toString. The skip delay arrives as text, and getAdSkipTime turns it into a number.
 */
package kr.co.lorribex.myasiatv.shopping.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
@Getter
@Setter
public class AdItem implements Parcelable, Serializable {
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("ad_id")
    private String adId;
    @SerializedName("ad_url")
    private String adUrl;
    @SerializedName("ad_click_url")
    private String adClickUrl;
    @SerializedName("ad_skip_ms")
    private String adSkipMs;

    /**
     * Reads the five strings in the same order that writeToParcel writes them; changing one order
     * without the other shifts values between fields.
     */
    protected AdItem(Parcel in) {
        contentType = in.readString();
        adId = in.readString();
        adUrl = in.readString();
        adClickUrl = in.readString();
        adSkipMs = in.readString();
    }

    public static final Creator<AdItem> CREATOR = new Creator<AdItem>() {
        @Override
        public AdItem createFromParcel(Parcel in) {
            return new AdItem(in);
        }

        @Override
        public AdItem[] newArray(int size) {
            return new AdItem[size];
        }
    };

    public long getAdSkipTime() {
        // Null or blank input yields 0; otherwise spaces are trimmed and commas removed before
        // parsing, so " 1,500 " gives 1500, while "abc" lands in the catch and gives 0.
        if(adSkipMs != null && !"".equals(adSkipMs.trim())) {
            try {
                return Long.parseLong(adSkipMs.trim().replace(",", ""));
            }catch (Exception e) {
                return 0L;
            }
        }
        return 0L;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentType);
        dest.writeString(adId);
        dest.writeString(adUrl);
        dest.writeString(adClickUrl);
        dest.writeString(adSkipMs);
    }
}
