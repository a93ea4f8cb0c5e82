/*
 * Describes one file variant of a video as Gson maps it from an entry of the video_file array. The
 * URL, ids, source code, bit rate and size are all kept as raw strings without parsing, so a
 * missing key gives null and numeric text stays text.
 */
package kr.co.lorribex.myasiatv.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoFile implements Serializable {
    @SerializedName("vod_file_url")
    private String vodFileUrl;

    @SerializedName("vod_file_id")
    private String vodFileId;

    @SerializedName("vod_source_code")
    private String vodSourceCode;

    /**
     * Unlike the time values in VideoData, no getter converts this or fileSize to a number.
     * Callers parse the text and handle malformed values themselves.
     */
    @SerializedName("bit_rate")
    private String bitRate;

    @SerializedName("file_size")
    private String fileSize;

    public String getVodFileUrl() {
        return vodFileUrl;
    }

    public void setVodFileUrl(String vodFileUrl) {
        this.vodFileUrl = vodFileUrl;
    }

    public String getVodFileId() {
        return vodFileId;
    }

    public void setVodFileId(String vodFileId) {
        this.vodFileId = vodFileId;
    }

    public String getVodSourceCode() {
        return vodSourceCode;
    }

    public void setVodSourceCode(String vodSourceCode) {
        this.vodSourceCode = vodSourceCode;
    }

    public String getBitRate() {
        return bitRate;
    }

    public void setBitRate(String bitRate) {
        this.bitRate = bitRate;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
