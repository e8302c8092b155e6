/*
 * Loads the user's saved goods page by page into a pull-to-refresh list, opens a goods page on
 * tap, and cancels a saved item through the adapter's cancel callback. Each request goes through
 * ApiClient with this fragment as the callback and a flag string, and onSuccess and onError route
 * the reply by that flag. page and totalPage are shared by onLoadMore, the reply handlers and
 * finishPending. One instance is kept in a static field and reused until onDestroy clears it.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.adapter.usercenter.CollectGoodsAdapter;
import com.ralderix.duoroukeapp.beans.usercenter.CollecListBean;
import com.ralderix.duoroukeapp.customview.MyListView;
import com.ralderix.duoroukeapp.pullableview.PullableLayout;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.ralderix.duoroukeapp.utils.HttpCallBack;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectGoodsFragment extends Fragment implements HttpCallBack {
  @Bind(R.id.collection_good_list) MyListView collectionGoodList;
  private static CollectGoodsFragment collectGoodsFragment;
  @Bind(R.id.no_data_layout) RelativeLayout noDataLayout;
  @Bind(R.id.refresh_group) PullableLayout refreshGroup;
  private List<CollecListBean.DataBean.ListBean> collectGoodsList;
  private CollectGoodsAdapter collectGoodsAdapter;
  private ApiClient netWorkApi;
  private int cancelPosition = -1;
  private CollecListBean.DataBean.ListBean cancelItem;
  /**
   * page is the last page asked for; totalPage comes from the first-page reply and caps load-more.
   */
  private int page = 1;
  private int totalPage;
  private CollecListBean.DataBean collectGoodsInfo;
  private View rootView;

  /**
   * Lazily creates the shared instance; callers get the same object until onDestroy resets the
   * field.
   */
  public static Fragment getCollectGoodsFragment() {
    if (collectGoodsFragment == null) {
      collectGoodsFragment = new CollectGoodsFragment();
    }
    return collectGoodsFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view is inflated and bound only once and is reused if onCreateView runs again, so the
    // bound fields keep pointing at the returned view.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_collect_layout, container, false);
      ButterKnife.bind(this, rootView);
    }
    // initView runs on every onCreateView, so each call restarts from page 1 and installs a new
    // adapter and listeners.
    initView();
    return rootView;
  }

  private void initView() {
    netWorkApi = ApiClient.getInstance();
    page = 1;
    getCollectionGoods(page, "com.ralderix.duoroukeappGET_COLLECTION");
    collectGoodsAdapter = new CollectGoodsAdapter(getActivity(), new ArrayList<>());
    collectGoodsAdapter.setInterface(new CollectGoodsAdapter.CancelCollection() {
      @Override public void cancel(int position) {
        cancelPosition = position;
        // The tapped item is kept so that the success reply removes that same object from the
        // list.
        cancelItem = collectGoodsList.get(position);
        cancelCollcetItem(collectGoodsList.get(position).getId());
      }
    });
    collectionGoodList.setAdapter(collectGoodsAdapter);
    collectionGoodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), GoodsMessageActivity.class);
        // Taps open the goods page with getFav_id, whereas cancel sends the row's getId as
        // favorite_id.
        intent.putExtra("goodsId", collectGoodsList.get(position).getFav_id());
        startActivity(intent);
      }
    });
    refreshGroup.setOnRefreshListener(new PullableLayout.OnRefreshListener() {
      @Override public void onRefresh(PullableLayout pullableLayout) {
        page = 1;
        getCollectionGoods(page, "com.ralderix.duoroukeappGET_COLLECTION");
      }

      @Override public void onLoadMore(PullableLayout pullableLayout) {
        // Example: with totalPage 3 and page 3, a pull makes page 4, which exceeds 3, so no
        // request is sent and load-more ends with code 6.
        page++;
        if (totalPage < page) {
          refreshGroup.loadmoreFinish(6);
        } else {
          getCollectionGoods(page, "com.ralderix.duoroukeappGET_COLLECTION_MORE");
        }
      }
    });
  }

  /**
   * Responses are routed by flagId. Codes other than "200" only end the pending refresh or
   * load-more, and nothing runs once the host activity is gone or finishing.
   */
  @Override public void onSuccess(ResponseBean responseBean) {
    if (getActivity() != null && !getActivity().isFinishing()) {
      WaitForLoadView.dismissLoading();
      if ("200".equals(responseBean.code)) {
        switch (responseBean.flagId) {
          case "com.ralderix.duoroukeappGET_COLLECTION":
            // A first-page reply replaces the list reference with the server's list, so any pages
            // loaded earlier are dropped.
            refreshGroup.refreshFinish(0);
            collectGoodsInfo = ((CollecListBean) responseBean).getData();
            collectGoodsList = collectGoodsInfo.getList();
            if (collectGoodsList.size() > 0) {
              noDataLayout.setVisibility(View.GONE);
              refreshGroup.setVisibility(View.VISIBLE);
              // totalPage is parsed only for a non-empty reply; a non-numeric value makes
              // Integer.valueOf throw NumberFormatException.
              totalPage = Integer.valueOf(collectGoodsInfo.getTotal_page());
              collectGoodsAdapter.reFresh(collectGoodsList);
            } else {
              noDataLayout.setVisibility(View.VISIBLE);
              refreshGroup.setVisibility(View.GONE);
            }
            break;
          case "com.ralderix.duoroukeappCANCEL_FAVORITE":
            // Uses the item recorded at tap time. The count-refresh event is posted on RxBus
            // after the row is gone.
            collectGoodsList.remove(cancelItem);
            collectGoodsAdapter.reFresh(collectGoodsList);
            if (collectGoodsList.size() == 0) {
              noDataLayout.setVisibility(View.VISIBLE);
              refreshGroup.setVisibility(View.GONE);
            }
            Toast.makeText(MyApplication.mContext, "取消成功", Toast.LENGTH_SHORT).show();
            RxBus.get().post("REFRESH_COLLECTTION_NUM", "REFRESH_COLLECTTION_NUM");
            break;
          case "com.ralderix.duoroukeappGET_COLLECTION_MORE":
            refreshGroup.loadmoreFinish(0);
            collectGoodsInfo = ((CollecListBean) responseBean).getData();
            // The model list gets the new page appended, while the adapter receives only the new
            // rows through upData.
            collectGoodsList.addAll(collectGoodsInfo.getList());
            collectGoodsAdapter.upData(collectGoodsInfo.getList());
            break;
        }
      } else {
        finishPending(responseBean.flagId);
      }
    }
  }

  @Override public void onError(ResponseBean errorBean) {
    if (getActivity() != null && !getActivity().isFinishing()) {
      WaitForLoadView.dismissLoading();
      finishPending(errorBean.flagId);
    }
  }

  /**
   * Ends whichever pull gesture the failed request belonged to; a cancel reply matches neither
   * branch.
   */
  private void finishPending(String flagId) {
    if ("com.ralderix.duoroukeappGET_COLLECTION".equals(flagId)) {
      refreshGroup.refreshFinish(1);
    } else if ("com.ralderix.duoroukeappGET_COLLECTION_MORE".equals(flagId)) {
      // Undoes onLoadMore's increment so the same page is asked for next time: a failed page 2
      // puts page back to 1, and the next pull requests 2 again.
      page--;
      refreshGroup.loadmoreFinish(1);
    }
  }

  private void getCollectionGoods(int page, String flagId) {
    // The sign is computed over the secondary parameters merged with the request ones and is then
    // added to params only; the secondary map itself is not passed to getCollectList2.
    HashMap<String, String> params = RequestParams.getCommonParams();
    // This fragment sends type 1, and CollectStoreFragment sends 2.
    params.put("type", "1");
    params.put("page", page + "");
    HashMap<String, String> secondaryParams = RequestParams.getSecondaryParams();
    secondaryParams.putAll(params);
    params.put("sign", SignUtils.sign(secondaryParams));
    netWorkApi.getCollectList2(this, params, flagId);
  }

  private void cancelCollcetItem(String favorite_id) {
    HashMap<String, String> params = RequestParams.getCommonParams();
    params.put("favorite_id", favorite_id);
    params.put("type", "1");
    HashMap<String, String> secondaryParams = RequestParams.getSecondaryParams();
    secondaryParams.putAll(params);
    params.put("sign", SignUtils.sign(secondaryParams));
    netWorkApi.cancelCollectItem2(this, params, "com.ralderix.duoroukeappCANCEL_FAVORITE");
    // The loading dialog appears once the request is issued and is dismissed by onSuccess or
    // onError.
    WaitForLoadView.showLoading(getActivity(), "客官别急,正在提交中~", true);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
    // Clearing the static field makes the next getCollectGoodsFragment call build a fresh
    // instance.
    collectGoodsFragment = null;
  }
}
