/*
 * Tests the goods result screen for one keyword: sorting by price from the composite popup,
 * narrowing by a spec value and by class plus price range on the filter screen, and paging with
 * pull gestures. Filter choices live in FilterCache statics, so setup clears them before opening
 * the screen. A spec choice must survive pause and resume, while the class choice must be gone
 * once the screen is left and opened anew. The h1500dp qualifier makes the screen tall enough for
 * all six first-page rows to be laid out, so names reads every row without scrolling.
 */
package com.ralderix.duoroukeapp.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralderix.duoroukeapp.AppHost;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.utils.FilterCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Goods results for a keyword, a page at a time, sorted by price, narrowed by the filter screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class SearchGoodsResultActivityTest {

    /**
     * Kept so a test can drive the screen's lifecycle, as pause and resume do.
     */
    private ActivityController<SearchGoodsResultActivity> controller;
    private Activity result;
    private RecyclerView goods;

    @Before
    public void searchSucculents() throws Exception {
        AppHost.freshServer();
        // These statics last across tests in one process; clearing them gives each test the
        // unfiltered list.
        FilterCache.priceFrom = FilterCache.priceTo = FilterCache.searchCategory = null;
        FilterCache.selectedTags = null;
        open();
    }

    /**
     * Starts the screen with the keyword extra and waits until the six matching goods of the fresh
     * server are laid out.
     */
    private void open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchGoodsResultActivity.class);
        intent.putExtra("keywords", "多肉");
        controller = Robolectric.buildActivity(SearchGoodsResultActivity.class, intent).setup();
        result = controller.get();
        goods = result.findViewById(R.id.Search_goods_recyclerview);
        assertTrue(AppHost.await(() -> goods.getChildCount() == 6));
    }

    @Test
    public void priceLowToHighIsTheReverseOfHighToLow() throws Exception {
        // Row 1 sorts high to low, putting the 25.00 goods first.
        sortBy(1);
        assertTrue(AppHost.await(() -> names().get(0).equals("金琥 仙人球")));
        List<String> highToLow = names();
        // Row 2 sorts low to high, putting the cheapest goods first.
        sortBy(2);
        assertTrue(AppHost.await(() -> names().get(0).equals("多肉专用营养土")));
        // Reversing the high-to-low list must give the low-to-high list row for row.
        Collections.reverse(highToLow);
        assertEquals(highToLow, names());
    }

    @Test
    public void specValueNarrowsTheList() throws Exception {
        Activity filter = openFilter();
        // The value grid of the first spec row; one value is picked from it by its text.
        ViewGroup values = ((ListView) filter.findViewById(R.id.filter_list)).getChildAt(0).findViewById(R.id.gv);
        childWithText(values, "群生").performClick();
        filter.findViewById(R.id.confirm_btn).performClick();
        // Two goods carry that spec value.
        assertTrue(AppHost.await(() -> names().equals(Arrays.asList("熊童子 多肉植物", "姬秋丽 多肉组合"))));

        // still narrowed when the screen comes back from another one and is pulled again
        controller.pause().resume();
        // false pulls down for a refresh, the same gesture SearchScreens uses to reload the first
        // page.
        AppHost.pull(result.findViewById(R.id.pull_refresh_layout), false);
        // settle, not await, because the list is expected to stay as it was.
        AppHost.settle();
        assertEquals(Arrays.asList("熊童子 多肉植物", "姬秋丽 多肉组合"), names());
    }

    @Test
    public void classAndPriceRangeNarrowTheListUntilTheScreenIsLeft() throws Exception {
        Activity filter = openFilter();
        ListView classes = filter.findViewById(R.id.category_list);
        ListView specs = filter.findViewById(R.id.filter_list);
        // Picking a class reloads the spec list for that class, which the wait below checks as one
        // spec with two values.
        childWithText(classes, "景天科").performClick();
        // the specs of that class only
        assertTrue(AppHost.await(() -> specs.getChildCount() == 1
                && ((ViewGroup) specs.getChildAt(0).findViewById(R.id.gv)).getChildCount() == 2));
        // That class together with prices 16 to 30 leaves a single goods.
        AppHost.type(filter, R.id.price_from, "16");
        AppHost.type(filter, R.id.price_to, "30");
        filter.findViewById(R.id.confirm_btn).performClick();
        assertTrue(AppHost.await(() -> names().equals(Arrays.asList("熊童子 多肉植物"))));

        // Back leaves the screen and open starts a new one; this is the point where the class
        // choice must be dropped.
        result.onBackPressed();
        open();
        filter = openFilter();
        AppHost.type(filter, R.id.price_to, "20");
        filter.findViewById(R.id.confirm_btn).performClick();
        // the class chosen before is gone: all but 金琥 (25.00)
        assertTrue(AppHost.await(() -> names().size() == 5));
    }

    @Test
    public void pullUpLoadsTheNextPageAndEndsEachTime() throws Exception {
        // Six copies of the first goods added to the six matches make twelve, two pages of ten.
        SearchScreens.pagesEndEachLoad(result, goods, "goods", 6);
    }

    /**
     * Reads only laid-out rows, which is why the tall screen qualifier matters.
     */
    private List<String> names() {
        return AppHost.rowTexts(goods, R.id.tv_special_name);
    }

    /** Picks a row of the composite sort popup: 1 price high to low, 2 low to high. */
    private void sortBy(int row) throws Exception {
        // The tap opens the sort popup, whose list is then taken from the latest popup window's
        // content.
        AppHost.tap(result.findViewById(R.id.composite_table_id));  // the popup's rows are laid out
        ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pop_listView);
        // The row index also serves as the click's position and id.
        rows.performItemClick(rows.getChildAt(row), row, row);
        // Idling 200 ms lets the work posted by the click run before the caller reads names.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
    }

    /**
     * Waits until the click has recorded a started activity, then takes that activity.
     */
    private Activity openFilter() throws Exception {
        result.findViewById(R.id.filtrate_table_id).performClick();
        assertTrue(AppHost.await(() -> shadowOf(result).peekNextStartedActivity() != null));
        return AppHost.next(result);
    }

    /**
     * Searches each direct child's whole subtree for the text, returns the first child that holds
     * it, and fails the test when no child does.
     */
    private static View childWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ArrayList<View> out = new ArrayList<>();
            row.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
            if (!out.isEmpty()) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
