/*
 * Gson shape of a stream-list answer: the streams under "stream_list", with Lombok generating its
 * constructors and accessors.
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
public class StreamList implements Serializable {
    @SerializedName("stream_list")
    private List<Stream> streamList;
}
