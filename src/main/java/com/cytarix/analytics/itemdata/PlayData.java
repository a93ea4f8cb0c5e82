/*
 * Serializable holder of the playback position, the action type, and the selected subtitle
 * language, audio language and bitrate.
 */
package com.cytarix.analytics.itemdata;

import java.io.Serializable;

public class PlayData implements Serializable {

    public  int playbackPosition = 0;
    public  String actionType = "";

    public String subtitle_lang = ""; // 字幕
    public String audio_lang = ""; // 音声
    public String bitrate = ""; // bitrate
}
