/*
 * Hosts AppServiceHomeFragment in a bare FragmentActivity and checks its rows. The first holder
 * must be AppFindMyServiceHolder. Once the list is scrolled to its end, a group's sixth service
 * must sit fully inside its grid. Taps on services must open the screen for their kind. tap clicks
 * a grid item through the GridView, and opened waits for the next started activity and takes its
 * class name.
 */
package com.zc.hubei_news.ui.service;

import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;

import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.service.viewHolder.AppFindMyServiceHolder;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.testing.MediaTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J112, J116: the service home lists the stand-in's services; a tap opens a service by its kind. */
public class AppServiceHomeFragmentTest extends AppTestCase {

    private static void tap(FragmentActivity host, String service) {
        // The title's parent is the grid item view, and that item's parent must be the GridView,
        // or the cast fails.
        View item = (View) shown(host, service).getParent();
        GridView grid = (GridView) item.getParent();
        // performItemClick goes through the grid's item-click handling like a tap, using the
        // position the grid reports for the item.
        grid.performItemClick(item, grid.getPositionForView(item), 0);
    }

    private static String opened(FragmentActivity host) {
        waitUntil("a screen opened", () -> shadowOf(host).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so the next call to opened sees only the
        // following start.
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void listsTheServicesAndOpensThem() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, AppServiceHomeFragment.newInstance()).commitNow();
        shown(host, "政务服务");
        shown(host, "社保查询");
        // "我的服务" leads the list
        RecyclerView rows = ((SmartRefreshView) host.findViewById(R.id.app_service_refresh_view)).getRecyclerView();
        assertTrue(rows.findViewHolderForAdapterPosition(0) instanceof AppFindMyServiceHolder);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        // the group's sixth service shows whole inside its grid
        View sixth = (View) shown(host, "水电缴费").getParent();
        // A positive height shows the item was laid out. A bottom within the grid's height shows
        // it is not cut off.
        assertTrue(sixth.getHeight() > 0 && sixth.getBottom() <= ((View) sixth.getParent()).getHeight());
        tap(host, "媒体号");
        assertEquals(MediaCategoryActivity.class.getName(), opened(host));
        tap(host, "我要报料");
        // No sign-in happens in this test, so this service's tap leads to the login screen.
        assertEquals(UserLoginActivity.class.getName(), opened(host));
    }
}
