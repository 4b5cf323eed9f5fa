/*
 * Two-state outcome of a background task: OK or FAILED.
 */
package com.zc.hubei_news.utils;

/**
 * 后台任务结果
 */
public enum TaskResult {
    OK,
    FAILED
}
