/*
 * Outcome of a background task: OK on success, FAILED otherwise.
 */
package com.tj.huodong.utils;

/**
 * 后台任务结果
 */
public enum TaskResult {
    OK, FAILED
}
