/*
 * Tests the store result screen reached by switching the search type and searching one character.
 * It covers the matching stores listed, paging through pull gestures, a sort tab going back to its
 * first page, failed answers ending a pull with a failure label, and an error delivered after the
 * screen is gone. storesFound sets up a fresh server with copies of the first store and waits for
 * the first page of ten. The class has no @Before, so each test resets the server itself.
 */
package com.ralderix.duoroukeapp.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralderix.duoroukeapp.AppHost;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** A search of the store type lists the stores whose name holds the keyword, a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class SearchStoreResultActivityTest {

    @Test
    public void storeSearchListsMatchingStores() throws Exception {
        AppHost.freshServer();
        Activity search = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        // The type switch must come before the keyword is sent, so the search goes for stores.
        search.findViewById(R.id.search_type).performClick();
        SearchScreens.search(search, "园");

        Activity result = AppHost.next(search);
        RecyclerView stores = result.findViewById(R.id.result_grid_view);
        assertTrue(AppHost.await(() -> stores.getChildCount() > 0));
        // Two stores in the fresh data hold the keyword.
        assertEquals(Arrays.asList("多肉花园", "园艺工具铺"), AppHost.rowTexts(stores, R.id.store_name));
        // Ten copies of the first store join the two matches to make twelve, two pages of ten.
        SearchScreens.pagesEndEachLoad(result, stores, "stores", 10);
    }

    @Test
    public void aSortTabShowsItsFirstPage() throws Exception {
        Activity result = storesFound(10);
        RecyclerView stores = result.findViewById(R.id.result_grid_view);
        // From the last row of page one, the pull-up loads page two: 10 + 2 = 12.
        stores.scrollToPosition(9);
        AppHost.pull(result.findViewById(R.id.pull_refresh_layout), true);
        assertTrue(AppHost.await(() -> stores.getAdapter().getItemCount() == 12));
        // Tapping the rank tab reloads from the first page, so the count falls back from 12 to 10.
        AppHost.tap(result, R.id.rank_text_table_id);
        AppHost.settle();
        assertEquals(10, stores.getAdapter().getItemCount());
    }

    @Test
    public void failedAnswersEndThePull() throws Exception {
        Activity result = storesFound(10);
        View layout = result.findViewById(R.id.pull_refresh_layout);
        // The live server's base URL; the two bases built from it reach the server with paths it
        // does not serve.
        String server = AppHost.server().baseUrl();
        // no server, an HTTP error status, and the server's refusal of an unknown path
        for (String base : new String[]{"http://127.0.0.1:1/", server + "files/none/", server + "none/"}) {
            System.setProperty("app.base.url", base);
            AppHost.pull(layout, false);
            // The base is the assertion message, so a failing case names itself.
            assertTrue(base, AppHost.await(() -> SearchScreens.shows(layout, "刷新失败")));
        }
        // a refused load-more gives its page back
        RecyclerView stores = result.findViewById(R.id.result_grid_view);
        // The base is still the last refusing one from the loop, so this load-more fails.
        stores.scrollToPosition(9);
        AppHost.pull(layout, true);
        assertTrue(AppHost.await(() -> SearchScreens.shows(layout, "加载失败")));
        AppHost.server();
        AppHost.pull(layout, true);
        // The page asked for again brings the count to 12.
        assertTrue(AppHost.await(() -> stores.getAdapter().getItemCount() == 12));
    }

    @Test
    public void aFailureAfterLeavingIsIgnored() throws Exception {
        AppHost.freshServer();
        ActivityController<SearchStoreResultActivity> screen = Robolectric.buildActivity(SearchStoreResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchStoreResultActivity.class).putExtra("keywords", "园")).setup();
        // Lets the first search answer arrive before the screen is torn down.
        AppHost.settle();
        // finish followed by pause, stop and destroy leaves the activity fully gone.
        screen.get().finish();
        screen.pause().stop().destroy();
        ResponseBean failed = new ResponseBean();
        failed.flagId = "com.ralderix.duoroukeappGET_SEARCH_RESULT";
        // There is no assertion, so the test passes only if onError returns without throwing on
        // the destroyed screen.
        screen.get().onError(failed);
    }

    /** The store search for 园 with copies of the first store, its first page shown. */
    private static Activity storesFound(int copies) throws Exception {
        AppHost.freshServer();
        SearchScreens.addCopiesOfFirstRow("stores", copies);
        Activity result = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SearchStoreResultActivity.class)
                .putExtra("keywords", "园"));
        RecyclerView stores = result.findViewById(R.id.result_grid_view);
        // Ten rows is a full first page, whatever the number of copies beyond it.
        assertTrue(AppHost.await(() -> stores.getAdapter().getItemCount() == 10));
        return result;
    }
}
