/*
 * Holds the ad log URL and the ad groups from one response; getAdItems picks the item list for a
 * requested ad type.
 */
package kr.co.lorribex.myasiatv.shopping.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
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
public class AdList implements Serializable {
    @SerializedName("ad_log_url")
    private String adLogUrl;
    @SerializedName("ad_list")
    private List<AdItemList> adItemList;

    /**
     * Walks the groups in order and returns the first match's own list, or null when nothing
     * matches or there are no groups. For "preroll", each visited group up to and including the
     * match loses its image items in place. adType must be non-null.
     */
    public List<AdItem> getAdItems(String adType) {
        if(adItemList != null && !adItemList.isEmpty()) {
            for(AdItemList group : adItemList) {
                if("preroll".equals(adType)) {
                    group.removeImageAD();
                }

                if(adType.equals(group.getAdType())) {
                    return group.getAdItems();
                }
            }
        }
        return null;
    }
}
