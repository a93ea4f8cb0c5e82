/*
 * Groups ad items under one ad type as parsed from JSON, and can strip image items from the
 * group's own list so later readers of adItems no longer see them.
 */
package kr.co.lorribex.myasiatv.shopping.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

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
public class AdItemList implements Serializable {
    @SerializedName("ad_type")
    private String adType;
    @SerializedName("ad_items")
    private List<AdItem> adItems;

    /**
     * Removes, in place, every item whose content type is "image". Null or empty lists are left
     * alone.
     */
    public void removeImageAD() {
        if(adItems != null && !adItems.isEmpty()) {
            // The iterator's remove lets items be dropped during the walk; removing through the
            // list inside a for-each would throw ConcurrentModificationException.
            Iterator<AdItem> iteratorAdItem = adItems.iterator();
            while (iteratorAdItem.hasNext()) {
                AdItem adItem = iteratorAdItem.next();
                // Comparing from the literal side keeps items whose content type is null instead
                // of throwing.
                if("image".equals(adItem.getContentType())) {
                    iteratorAdItem.remove();
                }
            }
        }
    }
}
