/*
 * Exercises the search screen opened from the home tab's search box. The hot word grid fills from
 * the server, a keyword shows suggestions that each contain it and opens a result screen listing
 * only matching goods, and the keyword is kept in history for the next time the screen opens. A
 * keyword of spaces is refused with a toast and starts no screen. SearchScreens.search types the
 * keyword and submits it with the keyboard's search key.
 */
package com.ralderix.duoroukeapp.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.ralderix.duoroukeapp.AppHost;
import com.ralderix.duoroukeapp.MainActivity;
import com.ralderix.duoroukeapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Search from the home tab with hot words, suggestions and history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Main screen started fresh before each test; its search box opens the search screen.
     */
    private Activity home;

    @Before
    public void openHome() {
        AppHost.freshServer();
        home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void keywordListsOnlyMatchingGoodsAndStaysInHistory() throws Exception {
        Activity search = openSearch();
        GridView hot = search.findViewById(R.id.hot_search_gridview);
        // The fresh server offers five hot words.
        assertTrue(AppHost.await(() -> hot.getAdapter().getCount() == 5));

        ListView suggestions = search.findViewById(R.id.recommend_search_list);
        // One submit both shows the suggestion list and starts the result screen, and the test
        // checks each in turn.
        SearchScreens.search(search, "盆");
        assertTrue(AppHost.await(() -> suggestions.getVisibility() == View.VISIBLE));
        // Every suggestion is checked, not just the first.
        for (int i = 0; i < suggestions.getAdapter().getCount(); i++) {
            assertTrue(((String) suggestions.getAdapter().getItem(i)).contains("盆"));
        }

        Activity result = AppHost.next(search);
        RecyclerView goods = result.findViewById(R.id.Search_goods_recyclerview);
        assertTrue(AppHost.await(() -> goods.getChildCount() > 0));
        assertEquals(Arrays.asList("手工粗陶花盆", "白瓷多肉盆"), AppHost.rowTexts(goods, R.id.tv_special_name));

        // Opening search again from home shows the history saved by the first search, with the
        // keyword just used at position 0.
        ListView history = openSearch().findViewById(R.id.history_list);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("盆", history.getAdapter().getItem(0));
    }

    @Test
    public void emptyKeywordIsRefused() throws Exception {
        Activity search = openSearch();
        // Spaces alone count as an empty keyword.
        SearchScreens.search(search, "  ");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // A refused keyword must not have started any screen.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    private Activity openSearch() throws Exception {
        AppHost.tap(home.findViewById(R.id.search_text));
        return AppHost.next(home);
    }
}
