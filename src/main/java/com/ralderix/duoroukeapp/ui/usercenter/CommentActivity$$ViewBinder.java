/*
 * Binds CommentActivity's annotated view fields to its inflated layout. bind finds each required
 * view by id in the source, casts it to the field's type and stores it on the target. It also
 * gives the back image and the option text debouncing click listeners, and both call
 * target.onClick, which tells them apart by view id. unbind clears the same seven fields, so it
 * must follow bind, and the fields must not be used afterwards.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The views must already be in the source, so the activity sets its content view before
     * binding. A required id that is missing makes the lookup fail rather than leave the field
     * null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left_img, "field 'backImage' and method 'onClick'");
        target.backImage = finder.castView(view, R.id.left_img, "field 'backImage'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back or submit
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.option_tv, "field 'option_tv' and method 'onClick'");
        target.option_tv = finder.castView(view, R.id.option_tv, "field 'option_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.conmentLayout = finder.castView(finder.findRequiredView(source, R.id.comment_layout, "field 'conmentLayout'"), R.id.comment_layout, "field 'conmentLayout'");
        target.descriptionRatingBar = finder.castView(finder.findRequiredView(source, R.id.description_ratingbar, "field 'descriptionRatingBar'"), R.id.description_ratingbar, "field 'descriptionRatingBar'");
        target.wuliuRatingBar = finder.castView(finder.findRequiredView(source, R.id.wuliu_ratingbar, "field 'wuliuRatingBar'"), R.id.wuliu_ratingbar, "field 'wuliuRatingBar'");
        target.serviceRatingBar = finder.castView(finder.findRequiredView(source, R.id.service_ratingbar, "field 'serviceRatingBar'"), R.id.service_ratingbar, "field 'serviceRatingBar'");
    }

    /**
     * Nulling drops the activity's references to views that are being torn down.
     */
    @Override public void unbind(T target) {
        target.backImage = null;
        target.titleTv = null;
        target.option_tv = null;
        target.conmentLayout = null;
        target.descriptionRatingBar = null;
        target.wuliuRatingBar = null;
        target.serviceRatingBar = null;
    }
}
