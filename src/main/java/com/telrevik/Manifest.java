/*
 * Android permission name strings kept as constants in a nested class, so callers use fields
 * instead of literals.
 */
package com.telrevik;

public final class Manifest {
    public static final class permission {
        public static final String PROCESS_PUSH_MSG = "com.telrevik.permission.PROCESS_PUSH_MSG";
        /**
         * Unlike the other values, this one puts the package name last rather than first.
         */
        public static final String telrevik = "getui.permission.GetuiService.com.telrevik";
        public static final String MESSAGE = "com.telrevik.push.permission.MESSAGE";
        public static final String C2D_MESSAGE = "com.telrevik.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.telrevik.permission.MIPUSH_RECEIVE";
    }
}
