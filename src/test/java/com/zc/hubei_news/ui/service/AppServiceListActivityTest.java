/*
 * Builds the service list screen, taps a group's tab and checks a service in that group is shown,
 * then checks that the search entry starts AppServiceSearchActivity. Robolectric records a start
 * but does not run the started screen, so the search screen is built on its own to check that
 * searching part of a name keeps the matching service and drops another one.
 */
package com.zc.hubei_news.ui.service;

import android.view.View;
import android.widget.EditText;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.testing.MediaTestSupport.frame;
import static com.zc.hubei_news.testing.MediaTestSupport.shown;
import static com.zc.hubei_news.testing.MediaTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J113, J114: all services by group; the search box finds services by name. */
public class AppServiceListActivityTest extends AppTestCase {

    @Test
    public void listsAllServicesAndSearchesThem() {
        // setup() runs the activity up to resumed, so the groups and the search entry exist before
        // any click.
        AppServiceListActivity a = Robolectric.buildActivity(AppServiceListActivity.class).setup().get();
        // the group's tab scrolls the list to it
        ((View) shown(a, "生活服务").getParent()).performClick();
        shown(a, "积分商城");
        a.findViewById(R.id.ll_search).performClick();
        // The search entry only records an intent, which is checked by its target class name
        // alone.
        assertEquals(AppServiceSearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        AppServiceSearchActivity s = Robolectric.buildActivity(AppServiceSearchActivity.class).setup().get();
        ((EditText) s.findViewById(R.id.et_search)).setText("公积");
        s.findViewById(R.id.search_commit).performClick();
        shown(s, "公积金");
        frame();
        // A null result means no view in the whole window still shows 社保查询 after searching 公积, so
        // the search filtered the list rather than only adding matches.
        assertEquals(null, text(s.getWindow().getDecorView(), "社保查询"));
    }
}
