/*
 * Acts as the static entry point of an analytics SDK that reports sessions, video watching and
 * downloads. initSDK builds the shared KCPAData, sets its os from the platform and starts a token
 * request. Session and WatchLog then write user and content fields into that shared object before
 * handing off to request classes or StatusTimerSingleton. WatchLog keeps playback state in a
 * separate PlayData that setWatchContent creates, so it must run before startWatch and the status
 * updates. Download builds its own KCPAData on each call. All state lives in static fields shared
 * by every caller.
 */
package com.cytarix.analytics;

import android.content.Context;

import com.cytarix.analytics.common.CLog;
import com.cytarix.analytics.common.Common;
import com.cytarix.analytics.itemdata.KCPAData;
import com.cytarix.analytics.itemdata.PlayData;
import com.cytarix.analytics.request.Request_auth;
import com.cytarix.analytics.request.Request_downloadLog;
import com.cytarix.analytics.request.Request_sessionLog;
import com.cytarix.analytics.request.Request_watchLog;
import com.cytarix.analytics.timer.StatusTimerSingleton;

/**
 * initSDK hands out the one instance held in LazyHolder, while every operation is a static method
 * or a static nested class.
 */
public class KCPA {
    /**
     * Must run before any other call here: it replaces KcpaData, and the Session and WatchLog calls
     * write into it. Each call makes a fresh KCPAData and requests a new token, but always returns
     * the same single KCPA instance.
     */
    public static KCPA initSDK(Context _context, String _project_id, PLATFORM _platform, String _admin_id, String _admin_password) {
        // Any user or content fields set before a repeated initSDK call are lost with the previous
        // object.
        KcpaData = new KCPAData();

        // A null platform matches no branch and gets ANDROID_UNKNOWN, because the == comparisons
        // do not throw.
        if(_platform == PLATFORM.ANDROID_MOBILE) {
            KcpaData.os = "ANDROID";
        }else if(_platform == PLATFORM.ANDROID_TV) {
            KcpaData.os = "ANDROIDTV";
        }else if(_platform == PLATFORM.ANDROID_STB) {
            KcpaData.os = "ANDROIDSTB";
        }else {
            KcpaData.os = "ANDROID_UNKNOWN";
        }

        Request_auth request_auth = new Request_auth();
        // The token request is passed the os string set just above, so the platform branch must
        // run first.
        request_auth.getToken(_context, _project_id, KcpaData.os, _admin_id, _admin_password);

        // LazyHolder is initialized by the JVM on first access, so the instance is created once,
        // during the first initSDK call.
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final KCPA INSTANCE = new KCPA();
    }

    // Enum
    public enum PLATFORM { ANDROID_MOBILE, ANDROID_TV, ANDROID_STB };
    /**
     * Null until initSDK runs, so any write to it before then throws NullPointerException;
     * startSession, updateSession and setWatchContent catch and log it.
     */
    public static KCPAData KcpaData;
    /**
     * Inside this class the name PlayData refers to this field rather than the type, so PlayData.x
     * writes reach the current instance. It is null until the first setWatchContent call.
     */
    public static PlayData PlayData;

    /**
     * Set by setWatchContent and read by updateWatchPlayerStatus to poll bitrate and position; the
     * same handler is also given to StatusTimerSingleton.
     */
    private static VideoPlayerHandler mVideoPlayerHandler;
    /**
     * Holds the last action string reported, used to turn a repeated PLAY into PLAYING; it starts
     * empty, so the first PLAY is sent as PLAY.
     */
    private static String mBeforeActionStatus = "";

    // 서비스 상태 SESSION_TYPE
    public enum SESSION_TYPE {
        SIGNIN,
        SIGNOUT,
        EXIT
    };

    // 플레이어 상태 ACTION_TYPE
    public enum ACTION_TYPE {
        BUFFER,
        PLAY,
        SEEK,
        PAUSE,
        STOP,
        EXIT
    }

    /**
     * Each call stores user fields on the shared KcpaData first and only then creates a
     * Request_sessionLog.
     */
    public static class Session {
        // 세션 시작 요청
        public static void startSession(Context _context,
                                        String _user_id,      // 유저아이디
                                        String _email,
                                        String _user_type,
                                        String _app_ver,      // 어플리케이션 버전명
                                        String _gender,       // 성별
                                        String _birth_date,   // 생일
                                        String _household_id  // 가구 아이디
        ){
            // Exceptions here, including a null KcpaData before initSDK, are logged through
            // CLog.log_debug and not rethrown.
            try {
                KcpaData.userId         = _user_id;
                KcpaData.email          = _email;
                KcpaData.userType       = _user_type;
                KcpaData.appVer         = _app_ver;
                KcpaData.gender         = _gender;
                KcpaData.birthDate      = _birth_date;
                KcpaData.householdId    = _household_id;

                Request_sessionLog request_sessionLog = new Request_sessionLog();
                request_sessionLog.start(_context);

            }catch(Exception e) {
                CLog.log_debug("Start session\nUnknown exception error.\n" + e.getMessage());
            }
        }

        /**
         * Unlike startSession, this leaves appVer unchanged. SIGNIN goes to signin(), while
         * SIGNOUT and EXIT go to update() with the matching string.
         */
        public static void updateSession(Context _context,
                                         SESSION_TYPE session_type,
                                         String _user_id,
                                         String _email,
                                         String _user_type,
                                         String _gender,         // 성별
                                         String _birth_date,     // 생일
                                         String _household_id    // 가구 아이디
        ) {
            // A null session_type leaves actionType empty and takes the update() branch with that
            // empty string.
            String actionType = "";
            if(session_type == SESSION_TYPE.SIGNIN) actionType = "SIGNIN";
            else if(session_type == SESSION_TYPE.SIGNOUT) actionType = "SIGNOUT";
            else if(session_type == SESSION_TYPE.EXIT) actionType = "EXIT";

            try {
                KcpaData.userId         = _user_id;
                KcpaData.email          = _email;
                KcpaData.userType       = _user_type;
                KcpaData.gender         = _gender;
                KcpaData.birthDate      = _birth_date;
                KcpaData.householdId    = _household_id;

                if(session_type == SESSION_TYPE.SIGNIN) {
                    Request_sessionLog sessionLog = new Request_sessionLog();
                    sessionLog.signin(_context);
                }else{
                    Request_sessionLog sessionLog = new Request_sessionLog();
                    sessionLog.update(_context, actionType);
                }
            } catch (Exception e) {
                CLog.log_debug("Update session :: "+ actionType +"\nUnknown exception error..\n" + e.getMessage());
            }
        }

        // 세션 일반 에러 관련
        public static void errorSession(Context _context,
                                        String _error_code, // 에러코드
                                        String _error_msg   // 에러메시지
        ){
            // There is no try/catch here, so any exception from the request reaches the caller.
            Request_sessionLog request_sessionLog = new Request_sessionLog();
            request_sessionLog.error(_context, _error_code, _error_msg);
        }

        public static String getAccessSession(Context _context) {
            return Common.getAccessSession(_context);
        }
    }

    /**
     * The expected order is setWatchContent, then startWatch, then language and status updates,
     * with EXIT closing the content.
     */
    public static class WatchLog {
        public static void setWatchContent(Context _context,
                                           String _user_type,
                                           String _server_name,     // 서버 이름
                                           String _cp,              // 컨텐츠 공급 업체
                                           String _category,        // 카테고리
                                           String _series_name,     // 시리즈 이름
                                           String _season_name,     // 시즌 이름
                                           String _episode_name,    // 에피소드 이름
                                           int _episode_num,        // 에피소드 번호 (회차)
                                           String _asset_id,        // 에셋 아이디
                                           String _collection_name, // 컬렉션 이름
                                           String _service_type,    // 재생 서비스 타입
                                           VideoPlayerHandler videoPlayerHandler
        ){
            try {
                // This runs before the assignments below, so whatever it sets for these fields is
                // overwritten by the new values.
                KcpaData.initContentInfo(_context);
                KcpaData.userType = _user_type;
                KcpaData.serverName = _server_name;
                KcpaData.cp = _cp;
                KcpaData.category = _category;
                KcpaData.seriesName = _series_name;
                KcpaData.seasonName = _season_name;
                KcpaData.episodeName = _episode_name;
                KcpaData.episodeNum = _episode_num;
                KcpaData.assetId = _asset_id;
                KcpaData.collectionName = _collection_name;
                KcpaData.serviceType = _service_type;
                // The timer gets the handler before PlayData is replaced, so both see the same
                // player for this content.
                StatusTimerSingleton.getInstance(_context).setVideoPlayerHandler(videoPlayerHandler);

                // 콜백 처리
                mVideoPlayerHandler = videoPlayerHandler;
                // Each content gets a fresh PlayData, so position and languages from earlier
                // content do not carry over.
                PlayData = new PlayData();
            } catch (Exception e) {
                CLog.log_debug("Set watch content\nUnknown exception error..\n" + e.getMessage());
            }
        }

        public static void startWatch(Context _context,
                                      int _playback_position,       // 현재 재생 시간 위치
                                      String _subtitle_lang,        // subtitle language
                                      String _audio_lang
        ){
            try {
                // If setWatchContent was never called, PlayData is null, and this first write
                // throws the NullPointerException caught below.
                PlayData.playbackPosition = _playback_position;
                PlayData.subtitle_lang = _subtitle_lang;
                PlayData.audio_lang = _audio_lang;
                // START is set only here; ACTION_TYPE has no START value, so
                // updateWatchPlayerStatus never produces it.
                PlayData.actionType = "START";

                // The timer is notified only after all four fields are written.
                StatusTimerSingleton.getInstance(_context).changeActionStatus(_context);
            } catch (NullPointerException e) {
                CLog.log_debug("The setWatchContent method was not called.");
            } catch (Exception e) {
                CLog.log_debug("Start watch\nUnknown exception error..\n" + e.getMessage());
            }
        }

        // 자막언어변경시
        public static void updateWatchSubtitleLang(Context _context, String _subtitle_lang){
            try {
                // This only stores the value; no request or timer call is made.
                PlayData.subtitle_lang = _subtitle_lang;
            }catch(Exception e) {
                CLog.log_debug("Update watch subtitle language\nUnknown exception error..\n" + e.getMessage());
            }
        }

        // 다국어 변경시
        public static void updateWatchAudioLang(Context _context, String _audio_lang){
            try {
                // Like the subtitle update, this stores the value without notifying the timer.
                PlayData.audio_lang = _audio_lang;
            }catch(Exception e) {
                CLog.log_debug("Update watch audio language\nUnknown exception error..\n" + e.getMessage());
            }
        }

        // actionType : BUFFER, PLAY(이전 상태가 PLAY/PLAYING이면 PLAYING), SEEK, PAUSE, STOP, EXIT
        public static void updateWatchPlayerStatus(Context _context, ACTION_TYPE actionType){
            // Without a handler, bitrate and position keep their previous values, but the status
            // change below still takes place.
            if(null == mVideoPlayerHandler) {
                CLog.log_debug("VideoPlayerHandler is null.");
            } else {
                try {
                    // The player is polled on every status change, so each one carries the current
                    // bitrate and position.
                    PlayData.bitrate = mVideoPlayerHandler.getBitrate();
                    PlayData.playbackPosition = mVideoPlayerHandler.getPlaybackPosition();
                }catch(NullPointerException e) {
                    CLog.log_debug("The setWatchContent method was not called.");
                }catch(Exception e) {
                    CLog.log_debug("Update watch player status\nUnknown exception error..\n" + e.getMessage());
                }
            }

            try {
                if(ACTION_TYPE.BUFFER == actionType)      { PlayData.actionType = "BUFFER";
                }else if(ACTION_TYPE.PLAY == actionType)  {
                    // Example: PLAY, PLAY, PLAY yields PLAY, PLAYING, PLAYING, while PLAY after
                    // PAUSE yields PLAY again. The comparison ignores case.
                    if("PLAY".equalsIgnoreCase(mBeforeActionStatus) || "PLAYING".equalsIgnoreCase(mBeforeActionStatus)) {
                        PlayData.actionType = "PLAYING";
                    }else {
                        PlayData.actionType = "PLAY"; }
                }else if(ACTION_TYPE.SEEK == actionType)  { PlayData.actionType = "SEEK";
                }else if(ACTION_TYPE.PAUSE == actionType) { PlayData.actionType = "PAUSE";
                }else if(ACTION_TYPE.STOP == actionType)  { PlayData.actionType = "STOP";
                                                            mBeforeActionStatus = "";
                }else if(ACTION_TYPE.EXIT == actionType)  { PlayData.actionType = "EXIT";
                                                            mBeforeActionStatus = "";
                }

                // Records the status just set, for the PLAY/PLAYING decision on the next call.
                mBeforeActionStatus = PlayData.actionType;
                // The timer is notified for every action, including a null actionType, which
                // leaves PlayData.actionType unchanged.
                StatusTimerSingleton.getInstance(_context).changeActionStatus(_context);

                // EXIT calls initContentInfo only after the timer has been told of the EXIT
                // status.
                if(ACTION_TYPE.EXIT == actionType) {
                    KcpaData.initContentInfo(_context);
                }
            }catch(Exception e) {
                CLog.log_debug("Update watch player status\nUnknown exception error..\n" + e.getMessage());
            }
        }

        // 동영상 재생 오류 요청
        public static void errorWatch(Context _context, String _error_code, String _error_msg){
            // Like errorSession, this has no try/catch, so exceptions reach the caller.
            Request_watchLog request_watchLog = new Request_watchLog();
            request_watchLog.error(_context, _error_code, _error_msg);
        }

        public static String getWatchSession(Context _context) {
            return Common.getWatchSession(_context);
        }
    }

    /**
     * Uses neither KcpaData nor PlayData, so it can run without setWatchContent.
     */
    public static class Download {
         public static void completeDownload(Context _context,
                                              String _asset_id,        // 에셋 아이디
                                              String _server_name,     // 서버 이름
                                              String _valid_until
         ){
             // Download reports carry their own content fields, so the content set by
             // setWatchContent and its watch session stay for the watch reports.
             KCPAData content = new KCPAData();
             content.assetId    = _asset_id;
             content.serverName = _server_name;

             // _valid_until is passed to complete() and is not stored on the content object.
             Request_downloadLog request_downloadLog = new Request_downloadLog(content);
             request_downloadLog.complete(_context, _valid_until);
        }

        public static void errorDownload(Context _context,
                                          String _asset_id,        // 에셋 아이디
                                          String _error_code,      // 에러코드
                                          String _error_msg        // 에러메시지
        ){
            // Only assetId is set; the error code and message are passed as arguments to error().
            KCPAData content = new KCPAData();
            content.assetId    = _asset_id;

            Request_downloadLog request_downloadLog = new Request_downloadLog(content);
            request_downloadLog.error(_context, _error_code, _error_msg);
        }
    }

    public static class Log {
        public enum LEVEL { NONE, DEBUG };
        /**
         * NONE by default, and setLevel replaces it for every caller, since the field is static.
         */
        public static LEVEL level = LEVEL.NONE;
        public static void setLevel(LEVEL level) {
            Log.level = level;
        }
    }
}
