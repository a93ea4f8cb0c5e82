package com.cytarix.analytics.listener;

/**
 * Every method here has an empty body, so calls have no effect. Each value arrives as a plain
 * string, such as "playing" or "x1".
 */
public class VideoPlayerEventListener {
    /**
     * 재생 상태 (Playing, Paused, Buffering, Stopped)
     * @param state playing, paused, buffering, stopped
     */
    public void updatePlaybackStatus(String state){}

    /**
     * 재생 속도 (x0.25, x0.5, ... , x1, ...)
     * @param rate
     */
    public void updatePlaybackSpeed(String rate){}

    /**
     * 재생 중 선택된 오디오 언어 (EN, KR, etc.)
     * @param language language
     */
    public void updateAudioLanguage(String language){}

    /**
     * 재생 중 선택된 자막 언어 (EN, KR, etc.)
     * @param language language
     */
    public void updateSubtitleLanguage(String language){}

    /**
     * 재생 오류 (error code, error message)
     * @param code error code
     * @param message error message
     */
    public void updatePlaybackError(String code, String message){}
}
