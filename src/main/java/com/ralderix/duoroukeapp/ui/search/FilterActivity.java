/*
 * Lets the user narrow a goods search by price range, category and spec values. initView copies
 * everything from FilterCache into this screen's own fields and lists, so edits stay local until
 * Confirm writes them back, and Back discards them. The chosen value ids live in selectedTags. The
 * spec adapter's callback edits that list and then mirrors it back into the adapter. Specs for a
 * tapped category arrive through onSuccess, which replaces both the cached specs and the adapter's
 * rows.
 */
package com.ralderix.duoroukeapp.ui.search;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.adapter.search.FilterGoodsClassAdapter;
import com.ralderix.duoroukeapp.adapter.search.FilterListAdapter;
import com.ralderix.duoroukeapp.beans.search.FilterBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.Constants;
import com.ralderix.duoroukeapp.utils.FilterCache;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;

import java.util.ArrayList;

/**
 * 高级筛选. Shows the categories and specs that SearchGoodsResultActivity put in FilterCache; a
 * category tap reloads the specs (getFilter2, sent by FilterGoodsClassAdapter). Confirm stores the
 * price range and the chosen spec values in FilterCache and posts FILTER_CONDITION.
 */
public class FilterActivity extends BaseActivity {
    private EditText priceFrom;
    private EditText priceTo;
    private FilterListAdapter filterListAdapter;
    // spec_value_id of every chosen value
    private ArrayList<String> selectedTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        initView();
    }

    private void initView() {
        ImageView backImage = (ImageView) findViewById(R.id.left_img);
        backImage.setImageResource(R.mipmap.back_icon);
        ((TextView) findViewById(R.id.title_tv)).setText("筛选");
        priceFrom = (EditText) findViewById(R.id.price_from);
        priceTo = (EditText) findViewById(R.id.price_to);
        priceFrom.setText(FilterCache.priceFrom);
        priceTo.setText(FilterCache.priceTo);
        if (FilterCache.selectedTags != null) {
            // Copied, not shared, so toggles that are abandoned with Back leave the cached list
            // unchanged.
            selectedTags.addAll(FilterCache.selectedTags);
        }

        // Null cache lists become empty lists, so neither adapter is given null.
        ArrayList<FilterBean.DataBean.GoodsClassBean> goodsClasses = new ArrayList<>();
        if (FilterCache.goodsClasses != null) {
            goodsClasses.addAll(FilterCache.goodsClasses);
        }
        FilterGoodsClassAdapter classAdapter = new FilterGoodsClassAdapter(this, goodsClasses);
        classAdapter.setKeyWords(getIntent().getStringExtra("key_words"));
        // A category tap asks for that category's specs; the chosen values no longer apply
        classAdapter.setInterface(new FilterGoodsClassAdapter.ReSetInterface() {
            @Override
            public void reSet() {
                // filterListAdapter is assigned later in initView. This callback runs only on a
                // later tap, by which time it is set.
                selectedTags.clear();
                filterListAdapter.reSet(new ArrayList<String>());
            }
        });
        ((ListView) findViewById(R.id.category_list)).setAdapter(classAdapter);

        ArrayList<FilterBean.DataBean.FilterSpecBean> filterSpecs = new ArrayList<>();
        if (FilterCache.filterSpecs != null) {
            filterSpecs.addAll(FilterCache.filterSpecs);
        }
        filterListAdapter = new FilterListAdapter(this, filterSpecs);
        filterListAdapter.setInterface(new FilterListAdapter.SaveSelectItem() {
            @Override
            public void saveItem(String valuesBeanID, boolean add) {
                // Keeps selectedTags free of duplicates; removing an id that is not in the list
                // changes nothing.
                if (add) {
                    if (!selectedTags.contains(valuesBeanID)) {
                        selectedTags.add(valuesBeanID);
                    }
                } else {
                    selectedTags.remove(valuesBeanID);
                }
                // The adapter gets a copy, so it can't change selectedTags. E.g. ticking ids 5 and
                // 9 and then unticking 5 sends it [9].
                filterListAdapter.syncSelectProperty(new ArrayList<>(selectedTags));
            }
        });
        ((ListView) findViewById(R.id.filter_list)).setAdapter(filterListAdapter);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.reset_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset changes only this screen; FilterCache keeps its values until Confirm.
                priceFrom.setText("");
                priceTo.setText("");
                selectedTags.clear();
                filterListAdapter.reSet(new ArrayList<String>());
            }
        });
        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SearchGoodsResultActivity sends these as price_from and price_to; null leaves
                // the parameter out
                String from = priceFrom.getText().toString().trim();
                String to = priceTo.getText().toString().trim();
                // E.g. "  120 " is stored as "120", and an all-blank field is stored as null.
                FilterCache.priceFrom = "".equals(from) ? null : from;
                FilterCache.priceTo = "".equals(to) ? null : to;
                // A fresh copy, so edits made on a later visit don't reach the stored selection
                // before Confirm.
                FilterCache.selectedTags = new ArrayList<>(selectedTags);
                // Posted after the cache is written, so a subscriber that reads FilterCache sees
                // the new values.
                RxBus.get().post("FILTER_CONDITION", "FILTER_CONDITION");
                finish();
            }
        });
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        // Answers that arrive after the screen began finishing are dropped. A non-200 code shows
        // nothing on this screen.
        if (!isFinishing()) {
            WaitForLoadView.dismissLoading();
            if ("200".equals(responseBean.code)) {
                switch (responseBean.flagId) {
                    case Constants.GET_FILTER_DATA:
                        // Specs of the category just tapped
                        ArrayList<FilterBean.DataBean.FilterSpecBean> specs = ((FilterBean) responseBean).getData().getFilter_spec();
                        // A null list becomes empty, so the cache and the adapter drop the
                        // previous category's specs.
                        if (specs == null) {
                            specs = new ArrayList<>();
                        }
                        // Kept so that reopening the screen shows this category's specs.
                        FilterCache.filterSpecs = specs;
                        filterListAdapter.reFresh(specs);
                        break;
                }
            }
        }
    }

    @Override
    public void onError(ResponseBean responseBean) {
        // Only the spinner goes away; the spec list keeps what it showed.
        WaitForLoadView.dismissLoading();
    }
}
