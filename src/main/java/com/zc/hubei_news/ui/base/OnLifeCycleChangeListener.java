/*
 * There are no default methods: an implementer must supply all six callbacks, even ones it
 * ignores.
 */
package com.zc.hubei_news.ui.base;

/**
 * 页面生命周期回调
 */
public interface OnLifeCycleChangeListener {

    void onLifeCycleCreate();

    void onLifeCycleStart();

    void onLifeCycleResume();

    void onLifeCyclePause();

    void onLifeCycleStop();

    void onLifeCycleDestroy();
}
