package com.ralderix.duoroukeapp.ui.search;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;

import java.util.ArrayList;
import java.util.List;

/** What the search area's tests share: typing a search and reading a result list's rows. */
class SearchScreens {

    /** Types the keyword into SearchActivity and presses the keyboard's search key. */
    static void search(Activity search, String keyword) {
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The text of view id in each shown row. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }
}
