/*
 * Searches goods by one keyword against a freshly reset server and waits until the result list
 * holds exactly one row. It then opens that row's find-similar screen. The grid on that screen
 * must list the two goods that share the searched item's spec value, in that order, read by their
 * special-name text.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** "similar" on a goods result lists the goods that share its spec value. */
@RunWith(RobolectricTestRunner.class)
public class SimilarityActivityTest {

    @Test
    public void similarGoodsShareTheSpecValue() throws Exception {
        AppHost.freshServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchGoodsResultActivity.class);
        intent.putExtra("keywords", "熊童子");
        Activity result = AppHost.start(intent);
        RecyclerView goods = result.findViewById(R.id.Search_goods_recyclerview);
        // Exactly one match is expected, so the row taken at index 0 below is the searched item.
        assertTrue(AppHost.await(() -> goods.getChildCount() == 1));
        View row = goods.getChildAt(0);
        // The point-detail icon is clicked before the find-similar view, the same order as on the
        // row itself.
        row.findViewById(R.id.iv_point_detail).performClick();
        row.findViewById(R.id.tv_find_similar).performClick();

        // 熊童子 and 姬秋丽 both come as 规格 单头
        Activity similar = AppHost.next(result);
        RecyclerView list = similar.findViewById(R.id.result_grid_view);
        assertTrue(AppHost.await(() -> list.getChildCount() > 0));
        // The searched item itself is listed first, followed by the other goods with the same
        // spec.
        assertEquals(Arrays.asList("熊童子 多肉植物", "姬秋丽 多肉组合"), AppHost.rowTexts(list, R.id.tv_special_name));
    }
}
