package com.ralderix.duoroukeapp.ui.search;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralderix.duoroukeapp.AppHost;
import com.ralderix.duoroukeapp.R;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** What the search area's tests share: typing a search, and paging through two pages of results. */
class SearchScreens {

    /** Types the keyword into SearchActivity and presses the keyboard's search key. */
    static void search(Activity search, String keyword) {
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * With copies of the first row of the server's table, twelve rows match: two pages of ten.
     * A pull-down loads the first page, a pull-up the second; once the footer has shown that, a
     * pull-down loads the first page again; a pull-up that reaches no server ends as failed, and the
     * next pull-up loads the second page.
     */
    static void pagesEndEachLoad(Activity result, RecyclerView list, String table, int copies) throws Exception {
        addCopiesOfFirstRow(table, copies);
        View layout = result.findViewById(R.id.pull_refresh_layout);
        AppHost.pull(layout, false);
        assertTrue(AppHost.await(() -> list.getAdapter().getItemCount() == 10));
        list.scrollToPosition(9);
        AppHost.pull(layout, true);
        assertTrue(AppHost.await(() -> list.getAdapter().getItemCount() == 12));
        list.scrollToPosition(0);
        AppHost.pull(layout, false);
        assertTrue(AppHost.await(() -> list.getAdapter().getItemCount() == 10));

        System.setProperty("app.base.url", "http://127.0.0.1:1/");  // nothing answers on this port
        list.scrollToPosition(9);
        AppHost.pull(layout, true);
        assertTrue(AppHost.await(() -> shows(layout, "加载失败")));
        // the page that failed is asked for again
        AppHost.server();
        AppHost.pull(layout, true);
        assertTrue(AppHost.await(() -> list.getAdapter().getItemCount() == 12));
    }

    /** Adds copies of the first row of the server's table. */
    static void addCopiesOfFirstRow(String table, int copies) {
        JsonArray rows = ReflectionHelpers.<JsonObject>getField(AppHost.server(), "db").getAsJsonArray(table);
        for (int i = 0; i < copies; i++) {
            rows.add(rows.get(0).deepCopy());
        }
    }

    /** Whether the layout shows the text. */
    static boolean shows(View layout, String text) {
        ArrayList<View> found = new ArrayList<>();
        layout.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
