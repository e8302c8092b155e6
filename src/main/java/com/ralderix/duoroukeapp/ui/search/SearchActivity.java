/*
 * Drives the search entry screen. Hot keywords are fetched from the server for the current search
 * type, and history keywords are kept as a JSON array in shared preferences and reloaded on every
 * resume. Typing asks the server for recommendations, which replace the hot and history panels
 * while the reply is non-empty. Each way of starting a search (the keyboard search action, or a
 * tap on a hot, recommended or history item) moves the chosen keyword to the front of the history,
 * stores that list, and opens the goods or store result screen according to typeFlag. Network
 * replies come back through onSuccess and onError and are matched by the flag string passed with
 * each request.
 */
package com.ralderix.duoroukeapp.ui.search;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.adapter.search.HistorySearchAdapter;
import com.ralderix.duoroukeapp.adapter.search.HotSearchAdapter;
import com.ralderix.duoroukeapp.adapter.search.SimpleTextWatcher;
import com.ralderix.duoroukeapp.beans.search.HotSearchBean;
import com.ralderix.duoroukeapp.customview.MyGridView;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SharedPrefsUtil;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchActivity extends BaseActivity {

	@Bind(R.id.search_type) TextView searchType;
	@Bind(R.id.search_edit) EditText searchEdit;
	@Bind(R.id.title_layout) LinearLayout titleLayout;
	@Bind(R.id.hot_search_layout) RelativeLayout hotSearchLayout;
	@Bind(R.id.clear_history) RelativeLayout clearHistory;
	@Bind(R.id.history_search_layout) RelativeLayout historySearchLayout;
	@Bind(R.id.hot_search_gridview) MyGridView hotSearchGridview;
	@Bind(R.id.recommend_search_list) ListView recommendSearchList; // 推荐
	@Bind(R.id.history_list) ListView historyList;
	private HotSearchAdapter hotSearchAdapter;
	private HistorySearchAdapter historySearchAdapter;
	private HistorySearchAdapter recommendAdapter;
	private String[] strings = new String[]{"商品", "店铺"};
	private SearchTypePopupwindow searchTypePopupwindow;
	/**
	 * Only "goods" or "store" is ever assigned. The value picks the result screen and is sent as
	 * the type in both the hot and the recommendation requests.
	 */
	private String typeFlag = "goods"; // 搜索关键字类型标示, 用于区分搜索商品和搜索店铺
	/**
	 * Replaced by the reply list in onSuccess, so the adapter built in initView starts from an
	 * empty copy and is filled later through refresh.
	 */
	private ArrayList<String> hotSearchList = new ArrayList<>(); // 热门搜索
	private ArrayList<String> historySearchList = new ArrayList<>(); // 历史记录搜索关键字
	private JSONArray historyJsonArrar; // 存放本地保存的历史记录,用于解析为list
	/**
	 * Scratch list rebuilt on every search: the chosen keyword followed by the rest of the
	 * history, which is then serialized as the new stored history.
	 */
	private ArrayList<String> curSearch = new ArrayList<>(); // 当前搜索关键字
	private String keyWords;
	private ApiClient netWorkApi;
	/**
	 * Replaced by reference on each non-null recommendation reply. recommendAdapter is refreshed
	 * with a copy of the same list, so item positions from clicks index into it correctly.
	 */
	private ArrayList<String> recommendSearch = new ArrayList<>(); // 从网络获取搜索推荐关键字

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		// The views must be bound before initView dereferences them. netWorkApi must be set before
		// initView, because initView calls getHotSearch.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		ButterKnife.bind(this);
		netWorkApi = ApiClient.getInstance();
		initView();
		setAction();
	}

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows the reordered history that was saved just before a
        // result screen opened.
        getHistorySearch();
    }

    /**
     * Adapters receive copies of the lists, so later changes reach the screen only through
     * refresh.
     */
    private void initView() {
		hotSearchAdapter = new HotSearchAdapter(this, Lists.newArrayList(hotSearchList));
		recommendAdapter = new HistorySearchAdapter(this, recommendSearch);
		recommendSearchList.setAdapter(recommendAdapter);
		recommendSearchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				/**
				 * 若手动输入/选择列表中的关键字搜索,那么重新排列历史记录.
				 * 选择的关键字位于第一项(索引为0)
				 */
				curSearch.clear();
				// Removing an existing copy first keeps each keyword in the history once. For
				// example, history [a, b, c] with a tap on b stores [b, a, c].
				if (historySearchList.contains(recommendSearch.get(position))) {
					historySearchList.remove(recommendSearch.get(position));
				}
				curSearch.add(recommendSearch.get(position));
				curSearch.addAll(historySearchList);
				// Stored as a Gson JSON array string under history_search, the key
				// getHistorySearch reads. historySearchList itself now lacks the chosen keyword
				// until onResume reloads it.
				SharedPrefsUtil.saveString(SearchActivity.this, "history_search", null, MyApplication.getmInstance().gson.toJson(curSearch));
				searchEdit.setText(recommendSearch.get(position));
				if ("goods".equals(typeFlag)) {
					Intent intent = new Intent(SearchActivity.this, SearchGoodsResultActivity.class);
					intent.putExtra("keywords", recommendSearch.get(position));
					startActivity(intent);
				} else {
					Intent intent = new Intent(SearchActivity.this, SearchStoreResultActivity.class);
					// For stores the keyword is read back from searchEdit, which was just set to
					// the same item, and trimmed.
					intent.putExtra("keywords", searchEdit.getText().toString().trim());
					startActivity(intent);
				}
			}
		});
		hotSearchGridview.setAdapter(hotSearchAdapter);
		// Uses the same reordering as the recommendation list, indexing hotSearchList, which
		// onSuccess keeps in step with the adapter's copy.
		hotSearchGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				/**
				 * 若手动输入/选择列表中的关键字搜索,那么重新排列历史记录.
				 * 选择的关键字位于第一项(索引为0)
				 */
				curSearch.clear();
				if (historySearchList.contains(hotSearchList.get(position))) {
					historySearchList.remove(hotSearchList.get(position));
				}
				curSearch.add(hotSearchList.get(position));
				curSearch.addAll(historySearchList);
				SharedPrefsUtil.saveString(SearchActivity.this, "history_search", null, MyApplication.getmInstance().gson.toJson(curSearch));
				searchEdit.setText(hotSearchList.get(position));
				if ("goods".equals(typeFlag)) {
					Intent intent = new Intent(SearchActivity.this, SearchGoodsResultActivity.class);
					intent.putExtra("keywords", hotSearchList.get(position));
					startActivity(intent);
				} else {
					Intent intent = new Intent(SearchActivity.this, SearchStoreResultActivity.class);
					intent.putExtra("keywords", searchEdit.getText().toString().trim());
					startActivity(intent);
				}
			}
		});
		// Sends the first hot keyword request for the initial goods type and shows the loading
		// view.
		getHotSearch();
		historySearchAdapter = new HistorySearchAdapter(SearchActivity.this, Lists.newArrayList(historySearchList));
		historyList.setAdapter(historySearchAdapter);
		historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped entry is removed by position, since it is known to be in the list.
				// For example, [a, b, c] with a tap at position 2 stores [c, a, b].
				curSearch.clear();
				String keyword = historySearchList.get(position);
				curSearch.add(keyword);
				historySearchList.remove(position);
				curSearch.addAll(historySearchList);
				SharedPrefsUtil.saveString(SearchActivity.this, "history_search", null, MyApplication.getmInstance().gson.toJson(curSearch));
				searchEdit.setText(keyword);
				if ("goods".equals(typeFlag)) {
					Intent intent = new Intent(SearchActivity.this, SearchGoodsResultActivity.class);
					intent.putExtra("keywords", keyword);
					startActivity(intent);
				} else {
					Intent intent = new Intent(SearchActivity.this, SearchStoreResultActivity.class);
					intent.putExtra("keywords", keyword);
					startActivity(intent);
				}
			}
		});
	}

	private void setAction() {
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action is handled. Returning false leaves the event to the
				// editor's default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// 触发搜索
					String s = searchEdit.getText().toString().trim();
					// The input is trimmed first, so text made only of spaces counts as empty and
					// shows the prompt instead of starting a search.
					if ("".equals(s)) {
						Toast.makeText(SearchActivity.this, "请输入关键字", Toast.LENGTH_SHORT).show();
					} else {
						/**
						 * 若手动输入/选择列表中的关键字搜索,那么重新排列历史记录.
						 * 输入位于第一项(索引为0)
						 */
						curSearch.clear();
						curSearch.add(s);
						if (historySearchList.contains(s)) {
							historySearchList.remove(s);
						}
						// For example, history [x, y] with input y stores [y, x].
						curSearch.addAll(historySearchList);
						SharedPrefsUtil.saveString(SearchActivity.this, "history_search", null, MyApplication.getmInstance().gson.toJson(curSearch));
						if ("goods".equals(typeFlag)) {
							Intent intent = new Intent(SearchActivity.this, SearchGoodsResultActivity.class);
							intent.putExtra("keywords", s);
							startActivity(intent);
						} else {
							Intent intent = new Intent(SearchActivity.this, SearchStoreResultActivity.class);
							intent.putExtra("keywords", s);
							startActivity(intent);
						}
					}
				}
				return false;
			}
		});
		searchEdit.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void onTextChanged (CharSequence s, int start, int before, int count) {
				// Each change that leaves non-blank text sends a recommendation request, and
				// onSuccess updates the panels from the reply.
				keyWords = searchEdit.getText().toString().trim();
				if (!TextUtils.isEmpty(keyWords)) {
					// The signature covers the common and secondary params together. sign is added
					// to params only after it is computed, so it is never part of its own input.
					HashMap params = RequestParams.getCommonParams();
					params.put("keyword", keyWords);
					params.put("type", typeFlag);
					HashMap secondaryParams = RequestParams.getSecondaryParams();
					secondaryParams.putAll(params);
					params.put("sign", SignUtils.getSign(secondaryParams));
					// onSuccess switches on this flag string to route the reply.
					netWorkApi.getRecommendSearch2(SearchActivity.this, params, "com.ralderix.duoroukeappGET_RECOMMEND_SEARCH");
				} else {
					// Blank text restores the hot and history panels from local state without
					// sending a request.
					hotSearchLayout.setVisibility(View.VISIBLE);
					recommendSearchList.setVisibility(View.GONE);
					historySearchAdapter.refresh(Lists.newArrayList(historySearchList));
					historySearchLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@OnClick({R.id.cancel_tv, R.id.clear_input, R.id.search_type, R.id.clear_history})
	public void onClick (View v) {
		switch (v.getId()) {
		case R.id.search_type:
			if ("goods".equals(typeFlag)) {
				typeFlag = "store";
				searchType.setText("店铺");
				// getHotSearch reads typeFlag, so it runs after the flag has been switched and
				// fetches hot keywords for the new type.
				getHotSearch();
				searchEdit.setHint("请输入店铺名称");
			} else {
				typeFlag = "goods";
				searchType.setText("商品");
				getHotSearch();
				searchEdit.setHint("请输入商品名称");
			}
			break;
		case R.id.clear_input:
			// 清空输入
			searchEdit.setText("");
			break;
		case R.id.cancel_tv:
			finish();
			break;
		case R.id.clear_history:
			// 清空历史记录
			if (historySearchList.size() == 0) {
				Toast.makeText(MyApplication.mContext, "还没有搜索记录,亲~", Toast.LENGTH_SHORT).show();
			} else {
				AlertDialog.Builder clearDialog = new AlertDialog.Builder(this);
				clearDialog.setTitle("删除记录");
				clearDialog.setMessage("您要删除历史记录吗,亲?");
				clearDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				clearDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Writing null under history_search makes getHistorySearch skip parsing on
						// later resumes.
						SharedPrefsUtil.saveString(SearchActivity.this, "history_search", null, null);
						historySearchAdapter.refresh(new ArrayList<String>());
                        historySearchList.clear();
						// The list stays hidden until getHistorySearch loads a non-empty history
						// and makes it visible again.
						historyList.setVisibility(View.GONE);
					}
				});
				clearDialog.create().show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Parses the stored JSON array into historySearchList. With no stored value, nothing changes.
	 * An empty array clears the list but leaves the adapter and visibility as they were. A parse
	 * failure is only logged.
	 */
	private void getHistorySearch() {
		String s = SharedPrefsUtil.getString(MyApplication.mContext, "history_search", null);
		if (s != null) {
			try {
				historyJsonArrar = new JSONArray(s);
				int length = historyJsonArrar.length();
				historySearchList.clear();
				for (int i = 0; i < length; ++i) {
					historySearchList.add(historyJsonArrar.getString(i));
				}
				if (historySearchList.size() != 0) {
					historySearchAdapter.refresh(Lists.newArrayList(historySearchList));
					historyList.setVisibility(View.VISIBLE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void getHotSearch() {
		// Builds the hot keyword request for the current typeFlag and signs it the same way as the
		// recommendation request.
		HashMap params = RequestParams.getCommonParams();
		params.put("type", typeFlag);
		HashMap secondaryParams = RequestParams.getSecondaryParams();
		secondaryParams.putAll(params);
		params.put("sign", SignUtils.getSign(secondaryParams));
		netWorkApi.getHotSearch2(this, params, "com.ralderix.duoroukeappGET_HOT_SEARCH");
		// The loading view is dismissed in onSuccess and onError.
		WaitForLoadView.showLoading(this, "获取数据中,请稍等", true);
	}

	@Override
	public void onSuccess (ResponseBean bean) {
		// Replies that arrive once the activity is finishing are ignored, so no views are touched
		// while it closes.
		if (!isFinishing()) {
			WaitForLoadView.dismissLoading();
			// With a code other than "200", only the loading view is dismissed.
			if ("200".equals(bean.code)) {
				switch (bean.flagId) {
				case "com.ralderix.duoroukeappGET_HOT_SEARCH":
					// A null payload becomes an empty list. The hot panel is made visible only
					// when the list has entries, and the grid is refreshed in both cases.
					hotSearchList = ((HotSearchBean) bean).getData();
					if (hotSearchList == null) {
						hotSearchList = new ArrayList<>();
					}
					if (hotSearchList.size() > 0) {
						hotSearchLayout.setVisibility(View.VISIBLE);
						hotSearchAdapter.refresh(Lists.newArrayList(hotSearchList));
					} else {
						hotSearchAdapter.refresh(Lists.newArrayList(hotSearchList));
					}
					break;
				case "com.ralderix.duoroukeappGET_RECOMMEND_SEARCH":
					// A null payload leaves the previous recommendations and panels unchanged. An
					// empty one hides the recommendation list and brings back the hot and history
					// panels.
					ArrayList<String> recommendData = ((HotSearchBean) bean).getData();
					if (recommendData != null) {
						recommendSearch = recommendData;
						recommendAdapter.refresh(Lists.newArrayList(recommendSearch));
						if (recommendSearch.size() > 0) {
							hotSearchLayout.setVisibility(View.GONE);
							historySearchLayout.setVisibility(View.GONE);
							recommendSearchList.setVisibility(View.VISIBLE);
						} else {
							hotSearchLayout.setVisibility(View.VISIBLE);
							historySearchLayout.setVisibility(View.VISIBLE);
							recommendSearchList.setVisibility(View.GONE);
						}
					}
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public void onError (ResponseBean bean) {
		// A failed hot or recommendation request only dismisses the loading view; lists and panels
		// keep their current state.
		WaitForLoadView.dismissLoading();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding clears the view fields that were set when the activity was bound in onCreate.
		ButterKnife.unbind(this);
	}
}
