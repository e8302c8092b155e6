/*
 * Builds a full-width popup that holds a single-choice list. A click marks the row in the adapter,
 * then after a short delay reports the adapter's checked position to the caller's listener and
 * closes the popup.
 */
package com.ralderix.duoroukeapp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.adapter.search.PopListAdapter;

import java.util.List;

public class PoPupWindowUtil{
    /**
     * context must be an Activity because its window attributes are read below; any other Context
     * fails with ClassCastException.
     */
    public  static PopupWindow createPopupWindow(Context context, List<?> list, final PopListItemClickI popListItemClickI){
        //设置见popwindow的布局view
        View view = LayoutInflater.from(context).inflate(R.layout.list_popwindow, null);
        //设置popwindow的宽和高
        final PopupWindow bottomPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT,false);
        //设置背景
        bottomPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //可以设置点击外部取消弹窗
        bottomPopupWindow.setOutsideTouchable(true);
        //设置聚焦
        bottomPopupWindow.setFocusable(true);
        //设置窗口后面的变暗

        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha=0.7f;


        ListView listView= (ListView) view.findViewById(R.id.pop_listView);

        final PopListAdapter adapter= new PopListAdapter(context,list,listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //操作对那条数据起作用
                adapter.updateChecked(position);
                // The 200 ms delay lets the newly checked row show before the popup closes; the
                // Handler posts to the looper of the thread handling the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The reported index comes from the adapter's checked position, not
                        // directly from the clicked position.
                        int pos=adapter.getCheckPosition();
                        //点击的是第几条
                        popListItemClickI.onItemClick(pos);
                        bottomPopupWindow.dismiss();
                    }
                },200);

            }
        });

        //把适配器和数据放进布局view的tag中
        view.setTag(R.layout.list_popwindow, adapter);
        // Callers can read the adapter and the list back from the content view, using these two
        // resource ids as tag keys.
        view.setTag(R.id.pop_listView, list);

        return bottomPopupWindow;
    }
    public interface  PopListItemClickI{

        //dialog中  弹窗listview中对应的item
        public void onItemClick(int position);



    }
}
