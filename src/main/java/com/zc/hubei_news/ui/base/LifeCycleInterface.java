/*
 * Pages implement it to accept an OnLifeCycleChangeListener through a single setter.
 */
package com.zc.hubei_news.ui.base;

/**
 * 可注册生命周期监听的页面
 */
public interface LifeCycleInterface {

    void setOnLifeCycleChangeListener(OnLifeCycleChangeListener onLifeCycleChangeListener);
}
