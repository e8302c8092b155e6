package com.ralderix.duoroukeapp.ui.search;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ralderix.duoroukeapp.R;

/** What the search area's tests share: typing a search. */
class SearchScreens {

    /** Types the keyword into SearchActivity and presses the keyboard's search key. */
    static void search(Activity search, String keyword) {
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
