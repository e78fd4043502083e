/*
 * Lists the log sources, each holding a collector base URL, an encoding key and a kind. Generators
 * read the URL and the key bytes to build encoded log URLs. The key bytes are computed once in the
 * constructor, and getKeyBytes returns that same array on every call.
 */
package com.zalnera.dac.logclient;

import java.io.UnsupportedEncodingException;

/**
 * 定义 日志源
 */
public enum DataLogSource {
    /**
     * Android手机端
     */
    AndroidApp("http://ios.applog.example/1.html?", "<ANDROID_APP_KEY>", DataLogSourceKind.Normal),
    /**
     * Android手机端 --- 电影短视频版
     */
    AndroidShortVideoApp("http://shortvideo.applog.example/1.html?","<ANDROID_SHORT_VIDEO_APP_KEY>",DataLogSourceKind.Normal),
    /**
     * vas
     */
    ZalneraVAS("http://vas.applog.example/%s/1.html?","<VAS_KEY>", DataLogSourceKind.Normal),
    /**
     * 盒子数据源
     */
    Box("http://box.applog.example/1.html?", "<BOX_KEY>", DataLogSourceKind.Normal),
    /**
     * live4+ 数据后台
     */
    LivePlatform("http://live.applog.example/1.html?", "<LIVE_PLATFORM_KEY>",DataLogSourceKind.Normal),

    /**
     * Android手机端
     */
    ATN_AndroidApp("http://app.partnerlog.example/1.html?", "<ATN_ANDROID_APP_KEY>", DataLogSourceKind.Normal);

    /**
     * May contain a %s placeholder, as ZalneraVAS does, which the generator fills from piids with
     * String.format.
     */
    private final String _baseUrl;
    private final String _key;
    private final byte[] _keyBytes;
    private final DataLogSourceKind _kind;

    /**
     * 在日志采集服务器上面对应的URL
     * @return URL
     */
    public String getBaseUrl() {
        return _baseUrl;
    }

    /**
     * 日志加密用的 Key
     * @return 加密用Key
     */
    public String getKey(){
        return this._key;
    }
    /**
     * 日志加密用的 Key
     * @return 加密用Key的字节
     */
    public byte[] getKeyBytes(){
        return this._keyBytes;
    }
    /**
     * 日志所属日志源类型
     * @return 日志源类型
     */
    public DataLogSourceKind getKind() {
        return _kind;
    }
    /**
     * ISO-8859-1 maps each character from U+0000 to U+00FF to exactly one byte, so for such keys
     * the byte count equals the character count used by the modulo cycling.
     */
    private DataLogSource(String baseUrl, String key, DataLogSourceKind kind) {
        _baseUrl = baseUrl;
        _kind = kind;
        _key = key;

        byte[] keyBytes;
        try {
            keyBytes = key.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            //won't happen
            keyBytes = key.getBytes();
        }
        this._keyBytes = keyBytes;
    }

    /**
     * 是否属于正常的日志
     * @return 正常的日志, 返回true
     */
    public boolean isSourceKindNormal(){
        // Every constant shown is built with DataLogSourceKind.Normal, so this returns true for
        // each of them.
        return this._kind == DataLogSourceKind.Normal;
    }

    /**
     * 是否属于实时日志
     * @return 实时日志，返回true
     */
    public boolean isSourceKindRealtimeOnline(){
        // Returns false for every constant shown, since none uses RealtimeOnline.
        return this._kind == DataLogSourceKind.RealtimeOnline;
    }
}
