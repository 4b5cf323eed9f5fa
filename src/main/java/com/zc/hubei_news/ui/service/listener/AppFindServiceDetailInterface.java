/*
 * Callbacks for opening service detail or more by button id, or editing.
 */
package com.zc.hubei_news.ui.service.listener;

public interface AppFindServiceDetailInterface {
    void openServiceDetailCallback(int buttonId);

    void openServiceEdit();

    void openServiceMore(int buttonId);
}
