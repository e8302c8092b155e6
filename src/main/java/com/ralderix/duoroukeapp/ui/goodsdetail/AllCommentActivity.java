/*
 * Lists a product's reviews, filtered by one of five tabs and paged through a pull-to-refresh
 * layout. onCreate binds the views and registers with RxBus. initView then reads goodsId and the
 * starting tab from the intent and requests the first page. Each request goes through getComment
 * with a flag string. onSuccess switches on that flag either to replace the list and tab counts or
 * to append a further page. onError rolls back the page counter after a failed load-more. The
 * page, totalPage and commentType fields are shared between tab clicks, the refresh listener and
 * these response handlers.
 */
package com.ralderix.duoroukeapp.ui.goodsdetail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.adapter.goodsmessage.AllCommentAdapter;
import com.ralderix.duoroukeapp.beans.goodsmessage.AllCommentListBean;
import com.ralderix.duoroukeapp.customview.MyListView;
import com.ralderix.duoroukeapp.pullableview.PullableLayout;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.google.common.collect.Lists;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 全部评价
 */
public class AllCommentActivity extends BaseActivity {
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.commentlist)
    MyListView commentlist;
    @Bind(R.id.no_order_layout)
    RelativeLayout no_order_layout;
    @Bind(R.id.refresh_group)
    PullableLayout pullableLayout;
    @Bind(R.id.all_comment_text)
    TextView all_comment_text;
    @Bind(R.id.good_commment_text)
    TextView good_commment_text;
    @Bind(R.id.medium_comment_text)
    TextView medium_comment_text;
    @Bind(R.id.cha_ping_text)
    TextView cha_ping_text;
    @Bind(R.id.comment_with_pic)
    TextView comment_with_pic;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Current 1-based page. Tab clicks and pull-to-refresh reset it to 1, onLoadMore raises it,
     * and a failed load-more lowers it again. getComment sends whatever value it holds.
     */
    private int page=1;
    /**
     * Page count reported by the last full load, which onLoadMore compares against page.
     */
    private int totalPage;
    private ApiClient netWorkApi;
    private List<AllCommentListBean.DataBean.ListBean> commentList=new ArrayList<>();
    private AllCommentAdapter allCommentAdapter;
    /**
     * Active filter as a code string: "0" all, "1" good, "2" medium, "3" bad, "4" with pictures.
     * The codes match the typeTexts indexes.
     */
    private String commentType="";
    private AllCommentListBean.DataBean.GoodsStatisticalBean commentInfo;
    private String goodsId;
    private TextView typeTexts[];
/**
 * Starting tab taken from the intent extra "index", 0 when the extra is absent.
 */
private int index=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
        ButterKnife.bind(this);
        RxBus.get().register(this);
        netWorkApi=ApiClient.getInstance();
        initView();
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        // While the activity is finishing, the response is dropped and no view is touched, not
        // even the loading dialog.
        if (!isFinishing()) {
            WaitForLoadView.dismissLoading();
            // Only code "200" updates the screen. Other codes just dismiss the loading dialog.
            if ("200".equals(responseBean.code)) {
                switch (responseBean.flagId) {
                    case "com.ralderix.duoroukeappGET_ALL_COMMENT":
                        // A full load scrolls back to the top, replaces the list and then fills in
                        // the tab counts. initData must run after reFreshUI, because it reads the
                        // commentInfo that reFreshUI stores.
                        scrollview.scrollTo(0,0);
                        reFreshUI(responseBean);
                         //评价统计数(0:全部评价,1=>好评,2=>中评,3=>差评)
                         initData();
                        break;
                    case "com.ralderix.duoroukeappGET_ALL_COMMENT_MORE":
                        // Load-more appends the new page to commentList and gives the adapter a
                        // separate copy of it made with Lists.newArrayList.
                        pullableLayout.loadmoreFinish(0);
                        commentList.addAll(((AllCommentListBean)responseBean).getData().getList());
                        allCommentAdapter.upData(Lists.newArrayList(((AllCommentListBean)responseBean).getData().getList()));
                        break;
                }
            }
        }
    }

    @Override
    public void onError(ResponseBean errorBean) {
        WaitForLoadView.dismissLoading();
        // A failed load-more undoes the increment made in onLoadMore. For example, page 3 fails
        // and drops back to 2, so the next pull asks for page 3 again. Any other failure ends the
        // refresh with status 1.
        if ("com.ralderix.duoroukeappGET_ALL_COMMENT_MORE".equals(errorBean.flagId)) {
            pullableLayout.loadmoreFinish(1);
            page--;
        } else {
            pullableLayout.refreshFinish(1);
        }
    }

    private void reFreshUI(ResponseBean responseBean) {
        pullableLayout.refreshFinish(0);
        commentList.clear();
        commentList = ((AllCommentListBean)responseBean).getData().getList();
        // total_page is parsed from its string form with Integer.valueOf.
        totalPage = Integer.valueOf(((AllCommentListBean)responseBean).getData().getTotal_page());
        commentInfo=((AllCommentListBean)responseBean).getData().getGoods_statistical();
        // A null or empty list hides the pull layout and shows no_order_layout, and the adapter is
        // not updated.
        if (commentList != null && commentList.size() > 0) {
            allCommentAdapter.reFresh(commentList);
            pullableLayout.setVisibility(View.VISIBLE);
            no_order_layout.setVisibility(View.GONE);
        } else {
            pullableLayout.setVisibility(View.GONE);
            no_order_layout.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        leftImg.setImageResource(R.mipmap.back_icon);
        titleTv.setText("全部评价");
        goodsId=getIntent().getStringExtra("goodsId");
         index=getIntent().getIntExtra("index",0);
        // The slots follow the comment_type codes, so typeTexts[i] is the tab for code i and
        // changeEffect(index) highlights the matching tab.
        typeTexts=new TextView[5];
        typeTexts[0]=all_comment_text;
        typeTexts[1]=good_commment_text;
        typeTexts[2]=medium_comment_text;
        typeTexts[3]=cha_ping_text;
        typeTexts[4]=comment_with_pic;
        // An intent index of 2, for example, makes commentType "2", so the first request asks for
        // medium reviews.
        commentType=index+"";
        getComment(index+"","com.ralderix.duoroukeappGET_ALL_COMMENT");
        changeEffect(index);
        allCommentAdapter = new AllCommentAdapter(this,commentList);
        commentlist.setAdapter(allCommentAdapter);

        pullableLayout.setOnRefreshListener(new PullableLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullableLayout pullableView) {
                AllCommentActivity.this.page = 1;
                getComment(commentType,"com.ralderix.duoroukeappGET_ALL_COMMENT");
            }

            @Override
            public void onLoadMore(PullableLayout pullableView) {
                // The pre-increment raises page by one. With totalPage 3 and page 3, page becomes
                // 4, and since 3 < 4 no request is sent and loadmoreFinish(6) is reported.
                AllCommentActivity.this.page = ++AllCommentActivity.this.page;
                if (totalPage < AllCommentActivity.this.page) {
                    pullableView.loadmoreFinish(6);
                } else {
                    getComment(commentType,"com.ralderix.duoroukeappGET_ALL_COMMENT_MORE");
                }
            }
        });
    }

    private void initData() {
        all_comment_text.setText("全部("+commentInfo.getTotalNum()+")");
        good_commment_text.setText("好评("+commentInfo.getGood()+")");
        medium_comment_text.setText("中评("+commentInfo.getMiddle()+")");
        cha_ping_text.setText("差评("+commentInfo.getDifference()+")");
        comment_with_pic.setText("有图("+commentInfo.getHas_img()+")");
    }

    /**
     * Each tab resets page to 1 and issues a full load, so the list and counts are replaced rather
     * than appended to. The picture tab uses code "4" and the bad tab "3", whatever their order in
     * the switch.
     */
    @OnClick({R.id.all_comment_text, R.id.good_commment_text, R.id.medium_comment_text, R.id.comment_with_pic, R.id.cha_ping_text, R.id.left_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_comment_text:
                page=1;
                commentType="0";
                getComment(commentType,"com.ralderix.duoroukeappGET_ALL_COMMENT" );
                changeEffect(0);
                break;
            case R.id.good_commment_text:
                page=1;
                commentType="1";
                getComment(commentType,"com.ralderix.duoroukeappGET_ALL_COMMENT" );
                changeEffect(1);

                break;
            case R.id.medium_comment_text:
                page=1;
                commentType="2";
                getComment(commentType,"com.ralderix.duoroukeappGET_ALL_COMMENT" );
                changeEffect(2);
                break;
            case R.id.comment_with_pic:
                page=1;
                commentType="4";
                getComment(commentType,"com.ralderix.duoroukeappGET_ALL_COMMENT" );
                changeEffect(4);
                break;
            case R.id.cha_ping_text:
                page=1;
                commentType="3";
                getComment(commentType,"com.ralderix.duoroukeappGET_ALL_COMMENT" );
                changeEffect(3);
                break;
            case R.id.left_img:
                finish();
                break;
        }
    }

    //获取评论
    private void getComment(String commentType,String  url) {
        HashMap<String, String> params = RequestParams.getCommonParams();
        // Code "0" removes comment_type so that reviews of every kind come back. Codes "1" to "4"
        // are sent as given, and any other string leaves comment_type as the common params had it.
        switch (commentType){
            case "0":
                params.remove("comment_type");
                break;
            case "1":
                params.put("comment_type", "1");
                break;
            case "2":
                params.put("comment_type", "2");
                break;
            case "3":
                params.put("comment_type", "3");
                break;
            case "4":
                params.put("comment_type", "4");
                break;
        }
        params.put("eg_goods_id", goodsId);
        // Reads the page field, so callers set page before calling.
        params.put("page", "" + page);


        // The sign is computed over the secondary params merged with the request params, where
        // putAll lets request values replace duplicate keys. Only the resulting sign is added to
        // the params that are sent.
        HashMap<String, String> signparams = RequestParams.getSecondaryParams();
        signparams.putAll(params);
        params.put("sign", SignUtils.generateSign(signparams));

        // The url argument is the flag string that onSuccess and onError switch on, and it is
        // handed to getAllComment2 together with the params.
        netWorkApi.getAllComment2(this, params,url);
        WaitForLoadView.showLoading(this, "客官请稍后~", true);
    }

    private void changeEffect(int position) {
        // Only the tab at position is drawn as selected, and a position outside 0 to 4 leaves all
        // five unselected. An unselected tab 3 gets the gray background and darker text, unlike
        // the other tabs.
        for (int i=0;i<typeTexts.length;i++){
            if (i==position){
                typeTexts[i].setBackgroundResource(R.drawable.comment_tags_select_bck);
                typeTexts[i].setTextColor(getResources().getColor(R.color.white));
            }else{
                if(i==3){
                    typeTexts[i].setBackgroundResource(R.drawable.gray_btn_bck);
                    typeTexts[i].setTextColor(Color.parseColor("#444444"));
                }else {
                    typeTexts[i].setBackgroundResource(R.drawable.comment_tags_bck1);
                    typeTexts[i].setTextColor(Color.parseColor("#333333"));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the view binding and the RxBus registration made in onCreate.
        super.onDestroy();
        ButterKnife.unbind(this);
        RxBus.get().unregister(this);
    }

}
