package com.zalnera.dac.logclient;

/**
 * 定义 日志源类型
 */
public enum DataLogSourceKind {
    /**
     * 正常的日志
     */
    Normal,
    /**
     * 实时日志
     */
    RealtimeOnline
}
