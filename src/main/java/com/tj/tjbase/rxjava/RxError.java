/*
 * Groups request error types; InvalidTokenException is unchecked and carries only a message.
 */
package com.tj.tjbase.rxjava;

/**
 * 请求错误类型
 */
public class RxError {

    /**
     * 令牌无效
     */
    public static class InvalidTokenException extends RuntimeException {
        public InvalidTokenException(String message) {
            super(message);
        }
    }
}
