/*
 * Holds a layer type string parsed from the layer_type JSON field, exposed read-only through
 * getLayerType, while Lombok adds a builder, constructors, setters and toString.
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
public class Layer implements Serializable {
    @SerializedName("layer_type")
    private String layerType;

    public String getLayerType() {
        return layerType;
    }
}
