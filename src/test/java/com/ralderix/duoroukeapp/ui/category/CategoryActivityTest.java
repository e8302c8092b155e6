/*
 * Drives the home tab into the category screen and checks its two lists against the fresh server's
 * data. The first parent's children show on arrival, tapping the second parent swaps in its
 * children, and tapping a child opens a goods result screen for it. Each step waits on list
 * contents through AppHost.await, because rows arrive from server answers and not at once.
 */
package com.ralderix.duoroukeapp.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralderix.duoroukeapp.AppHost;
import com.ralderix.duoroukeapp.MainActivity;
import com.ralderix.duoroukeapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The home tab's category entry, a parent's children, and a child's goods. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    /**
     * Main screen started fresh before every test; its category entry is the first thing tapped.
     */
    private Activity home;

    @Before
    public void openHome() {
        AppHost.freshServer();
        home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void childOfAParentOpensItsGoods() throws Exception {
        home.findViewById(R.id.type_category_layout).performClick();
        // The category screen can only be taken from home after the click has asked for it.
        Activity category = AppHost.next(home);
        RecyclerView parents = category.findViewById(R.id.parent_category);
        RecyclerView children = category.findViewById(R.id.child_category);
        // The children are awaited first; once they are in, the parent list is expected to be
        // filled too, so it is compared without waiting.
        assertTrue(AppHost.await(() -> AppHost.rowTexts(children, R.id.name).equals(Arrays.asList("景天科", "番杏科", "仙人掌"))));
        assertEquals(Arrays.asList("多肉植物", "花盆器具", "园艺用品"), AppHost.rowTexts(parents, R.id.name));

        // Index 1 is the second parent; its two children replace the first parent's three, so the
        // wait compares the whole new list.
        parents.getChildAt(1).performClick();
        assertTrue(AppHost.await(() -> AppHost.rowTexts(children, R.id.name).equals(Arrays.asList("陶瓷盆", "塑料盆"))));

        // The tap lands on the parent_layout view inside the first child row.
        children.getChildAt(0).findViewById(R.id.parent_layout).performClick();
        Activity result = AppHost.next(category);
        RecyclerView goods = result.findViewById(R.id.Search_goods_recyclerview);
        // Goods arrive after the screen opens, so a row count is awaited before the names are
        // compared.
        assertTrue(AppHost.await(() -> goods.getChildCount() > 0));
        assertEquals(Arrays.asList("手工粗陶花盆", "白瓷多肉盆"), AppHost.rowTexts(goods, R.id.tv_special_name));
    }
}
