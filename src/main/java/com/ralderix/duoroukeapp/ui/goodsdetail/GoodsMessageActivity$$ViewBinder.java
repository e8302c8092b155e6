/*
 * Connects GoodsMessageActivity to its layout. bind finds each required view in source, stores it
 * in the matching field of the target, and gives the clickable views a debounced listener that
 * forwards to target.onClick; unbind later clears those fields. Every lookup is required, so
 * binding must run after the activity has set its content view. All 23 click listeners call the
 * same handler, and the activity tells them apart by view id in its own switch. Listeners stay on
 * the views after unbind; only the field references are dropped.
 */
package com.ralderix.duoroukeapp.ui.goodsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

/**
 * The bound T lets this binder serve GoodsMessageActivity or a subclass, since it only touches
 * fields and the onClick method that a subclass inherits. ButterKnife.bind(this) in the activity's
 * onCreate locates this class by name and calls bind with the activity as both target and source.
 */
public class GoodsMessageActivity$$ViewBinder<T extends GoodsMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Works through the views one id at a time, reusing the local view. findRequiredView throws with
   * the quoted description when an id is absent, and the description names the field and method so
   * the error points at the right member. If the layout's view class does not match the field
   * type, the assignment fails at that step. An exception partway through leaves earlier fields
   * set and later ones null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds only the latest lookup; each setOnClickListener below must come straight after its
    // lookup, before the next id overwrites this variable.
    View view;
    view = finder.findRequiredView(source, R.id.goods_message_all, "field 'goodsMessageAllRelativelayout'");
    // This root layout is later the parent for the flying image in AddToCart and the anchor for
    // the share popup, so the view must be a RelativeLayout, the type AddToCart's anim_mask_layout
    // parameter takes.
    target.goodsMessageAllRelativelayout = finder.castView(view, R.id.goods_message_all, "field 'goodsMessageAllRelativelayout'");
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg' and method 'onClick'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // handling the previous one, across every view that uses it. A quick double tap therefore
    // reaches onClick once. Subclasses implement doClick, and the library's own onClick does the
    // gating.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so onClick can switch on its id; target is captured
        // here, which is why bind's parameters are final.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onClick'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager gets its adapter, and the activity as its page listener, only in fillData after
    // the detail response arrives; until then it has no adapter.
    view = finder.findRequiredView(source, R.id.goods_image_viewpager, "field 'goodsImageViewpager'");
    target.goodsImageViewpager = finder.castView(view, R.id.goods_image_viewpager, "field 'goodsImageViewpager'");
    // currentPageNum and totalPageNum form the image counter. fillData writes the page count into
    // totalPageNum, and onPageScrolled writes position plus one into currentPageNum, so the first
    // image reads 1 of N.
    view = finder.findRequiredView(source, R.id.current_page_num, "field 'currentPageNum'");
    target.currentPageNum = finder.castView(view, R.id.current_page_num, "field 'currentPageNum'");
    view = finder.findRequiredView(source, R.id.total_page_num, "field 'totalPageNum'");
    target.totalPageNum = finder.castView(view, R.id.total_page_num, "field 'totalPageNum'");
    view = finder.findRequiredView(source, R.id.goods_introduce, "field 'goodsIntroduce'");
    target.goodsIntroduce = finder.castView(view, R.id.goods_introduce, "field 'goodsIntroduce'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'goodsPrice'");
    target.goodsPrice = finder.castView(view, R.id.goods_price, "field 'goodsPrice'");
    view = finder.findRequiredView(source, R.id.goods_parameter, "field 'goodsParameter' and method 'onClick'");
    target.goodsParameter = finder.castView(view, R.id.goods_parameter, "field 'goodsParameter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // initview installs the activity's scroll listener on this field; that listener fades the
    // title bar and shows or hides the back-to-top button.
    view = finder.findRequiredView(source, R.id.scrollview_container, "field 'scrollview_container'");
    target.scrollview_container = finder.castView(view, R.id.scrollview_container, "field 'scrollview_container'");
    view = finder.findRequiredView(source, R.id.goods_store_star_linear, "field 'goodsStoreStarLinear'");
    target.goodsStoreStarLinear = finder.castView(view, R.id.goods_store_star_linear, "field 'goodsStoreStarLinear'");
    view = finder.findRequiredView(source, R.id.favorite_tv, "field 'favoriteTv'");
    target.favoriteTv = finder.castView(view, R.id.favorite_tv, "field 'favoriteTv'");
    // fillData may relabel this view for original-price buying, and AddToCart uses its size and
    // window position as the start of the flying image.
    view = finder.findRequiredView(source, R.id.add_cart_layout, "field 'addCartLayout' and method 'onClick'");
    target.addCartLayout = finder.castView(view, R.id.add_cart_layout, "field 'addCartLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_now_layout, "field 'buyNowLayout' and method 'onClick'");
    target.buyNowLayout = finder.castView(view, R.id.buy_now_layout, "field 'buyNowLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.express_fee, "field 'express_fee'");
    target.express_fee = finder.castView(view, R.id.express_fee, "field 'express_fee'");
    view = finder.findRequiredView(source, R.id.good_details, "field 'goodDetails' and method 'onClick'");
    target.goodDetails = finder.castView(view, R.id.good_details, "field 'goodDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_store_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.goods_store_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.goods_store_location, "field 'shopLocation'");
    target.shopLocation = finder.castView(view, R.id.goods_store_location, "field 'shopLocation'");
    view = finder.findRequiredView(source, R.id.choice_message, "field 'choice_message'");
    target.choice_message = finder.castView(view, R.id.choice_message, "field 'choice_message'");
    view = finder.findRequiredView(source, R.id.original_price, "field 'original_price'");
    target.original_price = finder.castView(view, R.id.original_price, "field 'original_price'");
    view = finder.findRequiredView(source, R.id.goods_store_img, "field 'goods_store_img'");
    target.goods_store_img = finder.castView(view, R.id.goods_store_img, "field 'goods_store_img'");
    view = finder.findRequiredView(source, R.id.show_allcomment, "field 'showAllComment' and method 'onClick'");
    target.showAllComment = finder.castView(view, R.id.show_allcomment, "field 'showAllComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grade_num, "field 'gradeNum'");
    target.gradeNum = finder.castView(view, R.id.grade_num, "field 'gradeNum'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tv_source'");
    target.tv_source = finder.castView(view, R.id.tv_source, "field 'tv_source'");
    view = finder.findRequiredView(source, R.id.tv_express, "field 'tv_express'");
    target.tv_express = finder.castView(view, R.id.tv_express, "field 'tv_express'");
    view = finder.findRequiredView(source, R.id.goods_comment, "field 'goodsComment'");
    target.goodsComment = finder.castView(view, R.id.goods_comment, "field 'goodsComment'");
    view = finder.findRequiredView(source, R.id.service_after_sale, "field 'serviceAfterSale' and method 'onClick'");
    target.serviceAfterSale = finder.castView(view, R.id.service_after_sale, "field 'serviceAfterSale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sales_num, "field 'sales_num'");
    target.sales_num = finder.castView(view, R.id.sales_num, "field 'sales_num'");
    // Receives the goods body HTML, with the image-width style prefixed, when the detail response
    // is handled.
    view = finder.findRequiredView(source, R.id.webview_goods_detail, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview_goods_detail, "field 'webview'");
    // initview gives this list its CommentAdapter and turns its focus off; fillData later
    // refreshes the adapter with the evaluation list.
    view = finder.findRequiredView(source, R.id.commentlist, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.commentlist, "field 'commentList'");
    // This layout and goodsNumInCart form the cart badge, which is shown only while the server's
    // cart count is above zero.
    view = finder.findRequiredView(source, R.id.goods_datail_goods_num_layout, "field 'goodsNumLayout'");
    target.goodsNumLayout = finder.castView(view, R.id.goods_datail_goods_num_layout, "field 'goodsNumLayout'");
    view = finder.findRequiredView(source, R.id.goods_num, "field 'goodsNumInCart'");
    target.goodsNumInCart = finder.castView(view, R.id.goods_num, "field 'goodsNumInCart'");
    view = finder.findRequiredView(source, R.id.fu_wu, "field 'fu_wu'");
    target.fu_wu = finder.castView(view, R.id.fu_wu, "field 'fu_wu'");
    view = finder.findRequiredView(source, R.id.wu_liu, "field 'wu_liu'");
    target.wu_liu = finder.castView(view, R.id.wu_liu, "field 'wu_liu'");
    view = finder.findRequiredView(source, R.id.maio_su, "field 'maio_su'");
    target.maio_su = finder.castView(view, R.id.maio_su, "field 'maio_su'");
    // This icon is also the end point of the add-to-cart animation; its window position decides
    // where the image lands.
    view = finder.findRequiredView(source, R.id.iv_go2car, "field 'shopCar' and method 'onClick'");
    target.shopCar = finder.castView(view, R.id.iv_go2car, "field 'shopCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image switches between filled and empty as favorite status responses arrive, and a tap
    // reaches the favorite branch of onClick.
    view = finder.findRequiredView(source, R.id.favorite_img, "field 'likeButton' and method 'onClick'");
    target.likeButton = finder.castView(view, R.id.favorite_img, "field 'likeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the next four are the comment filter tabs. Each tap opens the full comment
    // list with its own index, from 0 for all to 4 for with-picture.
    view = finder.findRequiredView(source, R.id.all_comment_text, "field 'all_comment_text' and method 'onClick'");
    target.all_comment_text = finder.castView(view, R.id.all_comment_text, "field 'all_comment_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_with_pic, "field 'comment_with_pic' and method 'onClick'");
    target.comment_with_pic = finder.castView(view, R.id.comment_with_pic, "field 'comment_with_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.medium_comment_text, "field 'medium_comment_text' and method 'onClick'");
    target.medium_comment_text = finder.castView(view, R.id.medium_comment_text, "field 'medium_comment_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_commment_text, "field 'goods_commment_text' and method 'onClick'");
    target.goods_commment_text = finder.castView(view, R.id.goods_commment_text, "field 'goods_commment_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cha_ping_text, "field 'cha_ping_text' and method 'onClick'");
    target.cha_ping_text = finder.castView(view, R.id.cha_ping_text, "field 'cha_ping_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Passed to showAtLocation as the parent view of the more-options popup; the popup's
    // coordinates come from the tapped view instead.
    view = finder.findRequiredView(source, R.id.top_title, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.top_title, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.deliver_hour, "field 'deliver_hour'");
    target.deliver_hour = finder.castView(view, R.id.deliver_hour, "field 'deliver_hour'");
    view = finder.findRequiredView(source, R.id.nrt_return, "field 'nrt_return'");
    target.nrt_return = finder.castView(view, R.id.nrt_return, "field 'nrt_return'");
    view = finder.findRequiredView(source, R.id.assure_lossless, "field 'assure_lossless'");
    target.assure_lossless = finder.castView(view, R.id.assure_lossless, "field 'assure_lossless'");
    // Slid in once the scroll offset goes above zero and hidden again at the top; a tap scrolls
    // back to zero.
    view = finder.findRequiredView(source, R.id.civ_to_top, "field 'civ_to_top' and method 'onClick'");
    target.civ_to_top = finder.castView(view, R.id.civ_to_top, "field 'civ_to_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tuan_zhang_head, "field 'tuanZhangHead'");
    target.tuanZhangHead = finder.castView(view, R.id.tuan_zhang_head, "field 'tuanZhangHead'");
    view = finder.findRequiredView(source, R.id.tuan_zhang, "field 'tuanZhang'");
    target.tuanZhang = finder.castView(view, R.id.tuan_zhang, "field 'tuanZhang'");
    view = finder.findRequiredView(source, R.id.has_need_num, "field 'hasNeedNum'");
    target.hasNeedNum = finder.castView(view, R.id.has_need_num, "field 'hasNeedNum'");
    view = finder.findRequiredView(source, R.id.tuangou_price, "field 'tuangouPrice'");
    target.tuangouPrice = finder.castView(view, R.id.tuangou_price, "field 'tuangouPrice'");
    // Driven by a CountDownTextTimer that fillData starts only when some group units have already
    // been sold.
    view = finder.findRequiredView(source, R.id.deadline, "field 'deadline'");
    target.deadline = finder.castView(view, R.id.deadline, "field 'deadline'");
    // Its text reads either start-group or join-group, depending on whether the group sale count
    // is zero, but both texts lead to the same onClick case.
    view = finder.findRequiredView(source, R.id.tuangou_btn, "field 'tuangouBtn' and method 'onClick'");
    target.tuangouBtn = finder.castView(view, R.id.tuangou_btn, "field 'tuangouBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tuangou_layout, "field 'tuangouLayout'");
    target.tuangouLayout = finder.castView(view, R.id.tuangou_layout, "field 'tuangouLayout'");
    view = finder.findRequiredView(source, R.id.had_join_num, "field 'had_join_num'");
    target.had_join_num = finder.castView(view, R.id.had_join_num, "field 'had_join_num'");
    // The last six views get only a click listener and no field, because the activity declares no
    // field for them; that is also why unbind has no line for them.
    view = finder.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_option_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and go2shop_layout both open the store screen, and both show a toast instead while
    // store info has not arrived.
    view = finder.findRequiredView(source, R.id.rl_go2shop, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kefu_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go2shop_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Opens a WebActivity with a fixed notice page and needs neither login nor detail data.
    view = finder.findRequiredView(source, R.id.tips_layout1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Called through ButterKnife.unbind in the activity's onDestroy. It nulls all 56 bound fields so
   * the destroyed activity no longer points at its views. The click listeners stay on the views,
   * and the six click-only views have nothing to clear.
   */
  @Override
  public void unbind(T target) {
    target.goodsMessageAllRelativelayout = null;
    target.leftImg = null;
    target.titleTv = null;
    target.rightImg = null;
    target.goodsImageViewpager = null;
    target.currentPageNum = null;
    target.totalPageNum = null;
    target.goodsIntroduce = null;
    target.goodsPrice = null;
    target.goodsParameter = null;
    target.scrollview_container = null;
    target.goodsStoreStarLinear = null;
    target.favoriteTv = null;
    target.addCartLayout = null;
    target.buyNowLayout = null;
    target.express_fee = null;
    target.goodDetails = null;
    target.shopName = null;
    target.shopLocation = null;
    target.choice_message = null;
    target.original_price = null;
    target.goods_store_img = null;
    target.showAllComment = null;
    target.gradeNum = null;
    target.tv_source = null;
    target.tv_express = null;
    target.goodsComment = null;
    target.serviceAfterSale = null;
    target.sales_num = null;
    target.webview = null;
    target.commentList = null;
    target.goodsNumLayout = null;
    target.goodsNumInCart = null;
    target.fu_wu = null;
    target.wu_liu = null;
    target.maio_su = null;
    target.shopCar = null;
    target.likeButton = null;
    target.all_comment_text = null;
    target.comment_with_pic = null;
    target.medium_comment_text = null;
    target.goods_commment_text = null;
    target.cha_ping_text = null;
    target.titleLayout = null;
    target.deliver_hour = null;
    target.nrt_return = null;
    target.assure_lossless = null;
    target.civ_to_top = null;
    target.tuanZhangHead = null;
    target.tuanZhang = null;
    target.hasNeedNum = null;
    target.tuangouPrice = null;
    target.deadline = null;
    target.tuangouBtn = null;
    target.tuangouLayout = null;
    target.had_join_num = null;
  }
}
