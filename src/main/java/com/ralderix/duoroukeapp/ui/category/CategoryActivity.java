/*
 * Shows a two-pane category browser: a list of top-level categories beside a three-column grid of
 * the selected category's children. Creation requests the top-level list; when that succeeds, the
 * first entry's children are requested, and tapping an entry requests that entry's children. Each
 * request carries a flag id string that onSuccess and onError switch on to tell the two responses
 * apart. A failed top-level request hides the content and shows a no-data layout whose reload
 * button retries.
 */
package com.ralderix.duoroukeapp.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.adapter.category.ChildCategoryRecyclerAdapter;
import com.ralderix.duoroukeapp.adapter.category.ParentCategoryRecyclerAdapter;
import com.ralderix.duoroukeapp.beans.category.CategoryBean;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.ui.search.SearchActivity;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.ralderix.duoroukeapp.utils.RecyclerViewDivider;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.google.common.collect.Lists;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryActivity extends BaseActivity {

    @Bind(R.id.parent_category)
    RecyclerView parentCategory;
    @Bind(R.id.child_category)
    RecyclerView childCategory;
    @Bind(R.id.no_data_layout)
    RelativeLayout no_data_layout;
    @Bind(R.id.reload)
    TextView reload;
    @Bind(R.id.content_layout)
    LinearLayout content_layout;
    private ParentCategoryRecyclerAdapter parentCategoryRecyclerAdapter;
    private ChildCategoryRecyclerAdapter childCategoryRecyclerAdapter;
    /**
     * Latest lists from the server; the adapters receive copies made with Lists.newArrayList, and
     * the item click reads gc_id from parentCategoryList by position.
     */
    private List<CategoryBean.DataBean> childCategoryList = new ArrayList<>();
    private List<CategoryBean.DataBean> parentCategoryList = new ArrayList<>();
    private ApiClient netWorkApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_category);
        ButterKnife.bind(this);
        RxBus.get().register(this);
        initView();
    }

    @OnClick({R.id.search_text, R.id.reload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_text:
                startActivity(new Intent(CategoryActivity.this, SearchActivity.class));
                break;
            case R.id.reload:
                // Retries only while no parent categories are loaded; otherwise the tap does
                // nothing.
                if (parentCategoryList.size() == 0) {
                    getCategory("", "com.ralderix.duoroukeappGET_PARENT_CATEGORY");
                }
                break;
        }
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        // Skips all UI work once the activity is finishing, including dismissing the loading view.
        if (!isFinishing()) {
            WaitForLoadView.dismissLoading();
            // Any code other than "200" only dismisses the loading view and leaves both layouts as
            // they are.
            if ("200".equals(responseBean.code)) {
                no_data_layout.setVisibility(View.GONE);
                content_layout.setVisibility(View.VISIBLE);
                switch (responseBean.flagId) {
                    case "com.ralderix.duoroukeappGET_PARENT_CATEGORY":
                        parentCategoryList = ((CategoryBean) responseBean).getData();
                        parentCategoryRecyclerAdapter.refreshData(Lists.newArrayList(parentCategoryList));
                        // An empty parent list requests no children, so the grid keeps its
                        // previous content.
                        if (!parentCategoryList.isEmpty()) {
                            getCategory(parentCategoryList.get(0).getGc_id(), "com.ralderix.duoroukeappGET_CHILD_CATEGORY");
                        }
                        break;
                    case "com.ralderix.duoroukeappGET_CHILD_CATEGORY":
                        childCategoryList = ((CategoryBean) responseBean).getData();
                        childCategoryRecyclerAdapter.refreshData(Lists.newArrayList(childCategoryList));
                        break;
                }
            }
        }
    }

    @Override
    public void onError(ResponseBean responseBean) {
        WaitForLoadView.dismissLoading();
        // Only a failed parent request swaps to the no-data layout; a failed child request just
        // dismisses the loading view.
        switch (responseBean.flagId) {
            case "com.ralderix.duoroukeappGET_PARENT_CATEGORY":
                no_data_layout.setVisibility(View.VISIBLE);
                content_layout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * An empty gc_id asks for top-level categories by leaving the key out. The sign is computed
     * over the secondary params merged with the common ones, gc_id included, but only the common
     * map plus sign is sent with flagId.
     */
    private void getCategory(String gc_id, String flagId) {
        HashMap<String, String> map = RequestParams.getCommonParams();
        if(!"".equals(gc_id)) {
            map.put("gc_id", gc_id);
        }
        HashMap<String, String> secondParams = RequestParams.getSecondaryParams();
        secondParams.putAll(map);
        map.put("sign", SignUtils.sign(secondParams));
        netWorkApi.getCategory2(this, map, flagId);
    }

    private void initView() {
        parentCategory.setHasFixedSize(true);
        parentCategory.setLayoutManager(new LinearLayoutManager(this));
        //设置item之间的间隔
        parentCategory.addItemDecoration(new RecyclerViewDivider(
                MyApplication.mContext, LinearLayoutManager.HORIZONTAL, DisplayUtils.dpToPx(this, 0.5f), "#e1e1e5"));
        //设置动画
        parentCategory.setItemAnimator(new DefaultItemAnimator());
        // netWorkApi must be set before the first getCategory call below.
        netWorkApi = ApiClient.getInstance();
        getCategory("", "com.ralderix.duoroukeappGET_PARENT_CATEGORY");
        WaitForLoadView.showLoading(this, "正在获取数据中,请稍候~", true);

        parentCategoryRecyclerAdapter = new ParentCategoryRecyclerAdapter(
                this, Lists.newArrayList(parentCategoryList)) {
            @Override
            public void onItemClickListener(int position) {
                // Marks the tapped row as checked and redraws the list, asks for that category's
                // children, then scrolls the tapped row to the top.
                parentCategoryRecyclerAdapter.updateCheckPosition(position);
                parentCategoryRecyclerAdapter.notifyDataSetChanged();
                getCategory(parentCategoryList.get(position).getGc_id(), "com.ralderix.duoroukeappGET_CHILD_CATEGORY");
                WaitForLoadView.showLoading(CategoryActivity.this, "正在获取数据中,请稍候~", true);
                ((LinearLayoutManager) parentCategory.getLayoutManager())
                        .scrollToPositionWithOffset(position, 0);
            }
        };
        parentCategory.setAdapter(parentCategoryRecyclerAdapter);
        parentCategoryRecyclerAdapter.notifyDataSetChanged();

        childCategory.setHasFixedSize(true);
        // Child categories are laid out three per row.
        childCategory.setLayoutManager(new GridLayoutManager(this, 3));
        childCategory.setItemAnimator(new DefaultItemAnimator());
        childCategoryRecyclerAdapter = new ChildCategoryRecyclerAdapter(
                this, Lists.newArrayList(childCategoryList));
        childCategory.setAdapter(childCategoryRecyclerAdapter);
    }

}
