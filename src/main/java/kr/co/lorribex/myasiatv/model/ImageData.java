package kr.co.lorribex.myasiatv.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An image entry parsed from JSON (intro pages, ads); holds the image URL.
 */
public class ImageData implements Serializable {

    /**
     * Gson fills this through the no-arg constructor; the name must match the JSON key.
     */
    @SerializedName("image_url")
    private String imageUrl;

    public ImageData() {
    }

    public ImageData(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
