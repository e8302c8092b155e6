package com.ralderix.duoroukeapp.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralderix.duoroukeapp.AppHost;
import com.ralderix.duoroukeapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** A search of the store type lists the stores whose name holds the keyword, a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class SearchStoreResultActivityTest {

    @Test
    public void storeSearchListsMatchingStores() throws Exception {
        AppHost.freshServer();
        Activity search = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        search.findViewById(R.id.search_type).performClick();
        SearchScreens.search(search, "园");

        Activity result = AppHost.next(search);
        RecyclerView stores = result.findViewById(R.id.result_grid_view);
        assertTrue(AppHost.await(() -> stores.getChildCount() > 0));
        assertEquals(Arrays.asList("多肉花园", "园艺工具铺"), AppHost.rowTexts(stores, R.id.store_name));
        SearchScreens.pagesEndEachLoad(result, stores, "stores", 10);
    }
}
