/*
 * Public entry point for URL building. Each getLogUrl call creates a fresh Base64LogUrlGenerator
 * for the held source and returns its URL unchanged.
 */
package com.zalnera.dac.logclient;

import java.util.Map;

/**
 * 基础 日志操作类
 */
public class DataLog {

    private final DataLogSource _logSource;

    /**
     * 获取 日志源
     * @return 日志源
     */
    public DataLogSource getDataLogSource() {
        return _logSource;
    }

    public DataLog(DataLogSource logSource) {
        _logSource = logSource;
    }

    public String getLogUrl(Map.Entry<String, String>[] extraParams, Map.Entry<String, String>[] extInfo, Object... piids) {
        LogUrlGenerator generator = CreateLogUrlGenerator();
        return generator.getLogUrl(extraParams, extInfo, piids);
    }

    /**
     * A new generator per call means no generator state carries between calls.
     */
    private LogUrlGenerator CreateLogUrlGenerator() {
        return new Base64LogUrlGenerator(_logSource);
    }
}
