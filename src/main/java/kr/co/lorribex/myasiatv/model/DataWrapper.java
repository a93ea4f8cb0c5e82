/*
 * Gives typed views of the response's data element: each getter parses that same element into one
 * target type with a new Gson instance. Repeated calls re-parse and return new objects, and a null
 * data yields null. Data whose shape does not fit the requested type makes Gson throw
 * JsonSyntaxException.
 */
package kr.co.lorribex.myasiatv.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import kr.co.lorribex.myasiatv.ui.payment.BuyInfo;
import kr.co.lorribex.myasiatv.ui.payment.UserInfoBuyInfo;

public class DataWrapper extends ResponseData {

	public AppInitializer getAppInitializer() {
		Type type = new TypeToken<AppInitializer>() {}.getType();
		return new Gson().fromJson(data, type);
	}

	public VideoData getPlayVideo() {
		Type type = new TypeToken<VideoData>() {}.getType();
		return new Gson().fromJson(data, type);
	}

	/**
	 * Expects data to be a JSON array; a single object here fails to parse as Advertise[].
	 */
	public Advertise[] getAdvertise() {
		Type type = new TypeToken<Advertise[]>() {}.getType();
		return new Gson().fromJson(data, type);
	}

	public TopMenus getTopMenus() {
		Type type = new TypeToken<TopMenus>() {}.getType();
		return new Gson().fromJson(data, type);
	}

	public String getStringData() {
		Type type = new TypeToken<String>() {}.getType();
		return new Gson().fromJson(data, type);
	}

	public BuyInfo getBuyInfoData() {
		Type type = new TypeToken<BuyInfo>() {}.getType();
		return new Gson().fromJson(data, type);
	}

	public UserInfoBuyInfo getUserInfoBuyInfoData() {
		Type type = new TypeToken<UserInfoBuyInfo>() {}.getType();
		return new Gson().fromJson(data, type);
	}
}
