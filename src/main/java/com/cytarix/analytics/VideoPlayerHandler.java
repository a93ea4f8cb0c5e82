package com.cytarix.analytics;

/**
 * Supplied through setWatchContent and polled on every player status update, so both methods
 * should return quickly.
 */
public interface VideoPlayerHandler {
    // 전송률
    String getBitrate();

    // 현재 콘텐츠 재생 위치
    int getPlaybackPosition();

}
