package kr.co.lorribex.myasiatv.shopping.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * The products of a stream: the page that lists them, their count, and the main product that the
 * product button shows.
 */
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
@Getter
@Setter
public class ProductList implements Serializable {
    /**
     * Lombok makes the accessors and constructors from these fields, so renaming a field renames
     * its getter and setter.
     */
    @SerializedName("product_title")
    private String productTitle;
    /**
     * Stays 0 when the key is missing.
     */
    @SerializedName("product_count")
    private int productCount;
    @SerializedName("product_page_url")
    private String productPageUrl;
    @SerializedName("main_product_name")
    private String mainProductName;
    @SerializedName("main_product_price")
    private String mainProductPrice;
    @SerializedName("main_product_image_url")
    private String mainProductImageUrl;
}
