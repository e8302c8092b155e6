/*
 * Lists the user's saved stores page by page in a pull-to-refresh list, opens a store page on tap,
 * and cancels a saved store through the adapter's callback. Requests carry type 2 and a flag
 * string, and onSuccess and onError dispatch the reply on that flag. page and totalPage tie
 * onLoadMore to the reply handlers. A single instance lives in a static field until onDestroy
 * clears it.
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
import com.ralderix.duoroukeapp.adapter.usercenter.CollectStoreAdapter;
import com.ralderix.duoroukeapp.beans.usercenter.CollecListBean;
import com.ralderix.duoroukeapp.customview.MyListView;
import com.ralderix.duoroukeapp.pullableview.PullableLayout;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.ui.store.StoreActivity;
import com.ralderix.duoroukeapp.utils.HttpCallBack;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectStoreFragment extends Fragment implements HttpCallBack {
  @Bind(R.id.collection_good_list) MyListView collectionGoodList;
  @Bind(R.id.no_data_layout) RelativeLayout noDataLayout;
  @Bind(R.id.refresh_group) PullableLayout refreshGroup;
  private List<CollecListBean.DataBean.ListBean> collectStoreList;
  private CollectStoreAdapter collectStoreAdapter;
  private ApiClient netWorkApi;
  private int cancelPosition = -1;
  private CollecListBean.DataBean.ListBean cancelItem;
  private int page = 1;
  private int totalPage;
  private CollecListBean.DataBean collectGoodsInfo;
  private View rootView;
  private static CollectStoreFragment collectStoreFragment;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates and binds only once; a later onCreateView reuses rootView and its bound fields.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_collect_layout, container, false);
      ButterKnife.bind(this, rootView);
    }
    initView();
    return rootView;
  }

  public static Fragment getCollectStoreFragment() {
    if (collectStoreFragment == null) {
      collectStoreFragment = new CollectStoreFragment();
    }
    return collectStoreFragment;
  }

  private void initView() {
    netWorkApi = ApiClient.getInstance();
    // Unlike the goods fragment, the adapter and listeners are set up before the first request is
    // sent.
    collectStoreAdapter = new CollectStoreAdapter(getActivity(), new ArrayList<>());
    collectStoreAdapter.setInterface(new CollectStoreAdapter.CancelCollection() {
      @Override public void cancel(int position) {
        cancelPosition = position;
        // The item is saved before the request so the success reply can remove that same object.
        cancelItem = collectStoreList.get(position);
        cancelCollcetItem(collectStoreList.get(position).getId());
      }
    });
    collectionGoodList.setAdapter(collectStoreAdapter);
    collectionGoodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), StoreActivity.class);
        // The store page receives getFav_id, while cancelling sends the row's getId as
        // favorite_id.
        intent.putExtra("storeId", collectStoreList.get(position).getFav_id());
        startActivity(intent);
      }
    });
    page = 1;
    getCollectionStores(page, "com.ralderix.duoroukeappGET_COLLECTION");
    refreshGroup.setOnRefreshListener(new PullableLayout.OnRefreshListener() {
      @Override public void onRefresh(PullableLayout pullableLayout) {
        page = 1;
        getCollectionStores(page, "com.ralderix.duoroukeappGET_COLLECTION");
      }

      @Override public void onLoadMore(PullableLayout pullableLayout) {
        page++;
        // Example: with totalPage 2 and page 2, a pull raises page to 3, which is past 2, so the
        // gesture ends with code 6 and no request.
        if (totalPage < page) {
          refreshGroup.loadmoreFinish(6);
        } else {
          getCollectionStores(page, "com.ralderix.duoroukeappGET_COLLECTION_MORE");
        }
      }
    });
  }

  @Override public void onSuccess(ResponseBean responseBean) {
    if (getActivity() != null && !getActivity().isFinishing()) {
      WaitForLoadView.dismissLoading();
      // A reply whose code is not "200" only dismisses the loading dialog here.
      if ("200".equals(responseBean.code)) {
        switch (responseBean.flagId) {
          case "com.ralderix.duoroukeappGET_COLLECTION":
            refreshGroup.refreshFinish(0);
            collectGoodsInfo = ((CollecListBean) responseBean).getData();
            // A first-page reply swaps in the server's list, discarding earlier pages.
            collectStoreList = collectGoodsInfo.getList();
            if (collectStoreList.size() > 0) {
              noDataLayout.setVisibility(View.GONE);
              refreshGroup.setVisibility(View.VISIBLE);
              // totalPage is read only when the list is non-empty; a non-numeric value throws
              // NumberFormatException.
              totalPage = Integer.valueOf(collectGoodsInfo.getTotal_page());
              collectStoreAdapter.reFresh(collectStoreList);
            } else {
              noDataLayout.setVisibility(View.VISIBLE);
              refreshGroup.setVisibility(View.GONE);
            }
            break;
          case "com.ralderix.duoroukeappCANCEL_FAVORITE":
            // Removal is by the object recorded at tap time. The list refresh and empty-state
            // check run before the count-refresh event and the toast.
            collectStoreList.remove(cancelItem);
            collectStoreAdapter.reFresh(collectStoreList);
            if (collectStoreList.size() == 0) {
              noDataLayout.setVisibility(View.VISIBLE);
              refreshGroup.setVisibility(View.GONE);
            }
            RxBus.get().post("REFRESH_COLLECTTION_NUM", "REFRESH_COLLECTTION_NUM");
            Toast.makeText(MyApplication.mContext, "取消成功", Toast.LENGTH_SHORT).show();
            break;
          case "com.ralderix.duoroukeappGET_COLLECTION_MORE":
            refreshGroup.loadmoreFinish(0);
            collectGoodsInfo = ((CollecListBean) responseBean).getData();
            // The full list gets the new rows appended, and the adapter is handed only those rows
            // via udData.
            collectStoreList.addAll(collectGoodsInfo.getList());
            collectStoreAdapter.udData(collectGoodsInfo.getList());
            break;
        }
      }
    }
  }

  @Override public void onError(ResponseBean errorBean) {
    if (getActivity() != null && !getActivity().isFinishing()) {
      WaitForLoadView.dismissLoading();
      if ("com.ralderix.duoroukeappGET_COLLECTION".equals(errorBean.flagId)) {
        refreshGroup.refreshFinish(1);
      } else if ("com.ralderix.duoroukeappGET_COLLECTION_MORE".equals(errorBean.flagId)) {
        // Steps page back so a failed page is requested again: a failed page 3 leaves page at 2,
        // and the next pull asks for 3.
        page--;
        refreshGroup.loadmoreFinish(1);
      }
    }
  }

  private void getCollectionStores(int page, String flagId) {
    // params is signed over its merge with the secondary parameters, and only params is sent.
    HashMap<String, String> params = RequestParams.getCommonParams();
    params.put("page", page + "");
    params.put("type", "2");
    HashMap<String, String> secondaryParams = RequestParams.getSecondaryParams();
    secondaryParams.putAll(params);
    params.put("sign", SignUtils.sign(secondaryParams));
    netWorkApi.getCollectList2(this, params, flagId);
  }

  private void cancelCollcetItem(String favorite_id) {
    HashMap<String, String> params = RequestParams.getCommonParams();
    params.put("favorite_id", favorite_id);
    params.put("type", "2");
    HashMap<String, String> secondaryParams = RequestParams.getSecondaryParams();
    secondaryParams.putAll(params);
    params.put("sign", SignUtils.sign(secondaryParams));
    netWorkApi.cancelCollectItem2(this, params, "com.ralderix.duoroukeappCANCEL_FAVORITE");
    // Shown after the request is issued; dismissed by onSuccess or onError.
    WaitForLoadView.showLoading(getActivity(), "客官别急,正在提交中~", true);
  }

  /**
   * Only delegates to the superclass; bound views stay set until onDestroy unbinds them.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
    // Resetting the static field makes getCollectStoreFragment build a new instance next time.
    collectStoreFragment = null;
  }
}
