/*
 * Lets the user search idioms by typing: each text change loads matches through IdiomDataLoader
 * and shows them in a list, while an empty box shows up to nine recent searches from Realm in a
 * grid. Tapping a result saves it to history and opens DetailActivity; tapping a history entry or
 * pressing the keyboard action opens it without saving. idiomList holds the latest matches and is
 * shared by the text watcher, the editor action and showIdiomList. A remaining-count label is
 * shown only in ad mode, outside review and for non-pro users, and is hidden whenever results or
 * the no-data panel are shown.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.HistorySearchBean;

import app.main.data.IdiomDataLoader;
import app.main.data.IdiomLoadCallback;
import app.idiom.main.core.util.KeyboardHelper;
import app.idiom.main.core.util.SimpleTextWatcher;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    public EditText et_search;
    @BindView(R.id.list_idiom)
    public ListView list_idiom;
    @BindView(R.id.rl_no_data)
    public RelativeLayout no_data;
    @BindView(R.id.rl_history_search)
    public ConstraintLayout rl_history_search;
    @BindView(R.id.gv_history)
    public GridView gv_history;
    @BindView(R.id.tv_back)
    public TextView tv_back;
    @BindView(R.id.tv_search_history_title)
    public TextView tv_search_history_title;
    @BindView(R.id.tv_none_data)
    public TextView tv_none_data;
    @BindView(R.id.remainder_tv)
    public TextView mRemainderTv;

    /**
     * Latest matches from the loader; it is set to null when the box is emptied, and its first
     * element is what the keyboard action opens.
     */
    public List<String> idiomList = new ArrayList<>();
    /**
     * Tracked through KeyboardHelper so onPause knows whether the layout needs resetting.
     */
    public boolean keyboardShown = false;
    /**
     * Assigned only inside the delayed task in initView, so the item click handlers check it for
     * null before hiding the keyboard.
     */
    public InputMethodManager inputMethodManager;

    //查询历史搜索
    public final List<String> queryHistory() {
        // Returns idioms in findAll order; showHistory and its click handler both index the list
        // from the end to get the newest first.
        final RealmResults<HistorySearchBean> results = realm.where(HistorySearchBean.class)
                .findAll();
        List<String> idioms = new ArrayList<>();
        for (HistorySearchBean idiomBean : results) {
            idioms.add(idiomBean.getIdiom());
        }
        return idioms;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // After a 100 ms delay, focuses the search box and asks for the soft keyboard; this is
        // also the only place inputMethodManager is assigned.
        new Handler().postDelayed(() -> {
            et_search.requestFocus();
             inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(et_search, InputMethodManager.SHOW_IMPLICIT);
        },100);

        KeyboardHelper.addListener(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int height) {
                keyboardShown = false;
            }

            @Override
            public void onKeyboardShown(int height) {
                keyboardShown = true;
            }
        });
        //加载搜索历史
        showHistory();

        addSearchWatcher(et_search);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // If DetailActivity is already on top, the action is consumed without opening
                // another detail screen.
                if ((ActivityUtils.getTopActivity() instanceof DetailActivity)) {
                    return true;
                }
                // Opens the first current match; with no matches the action is still consumed and
                // nothing happens.
                if (idiomList != null && idiomList.size() > 0) {
                    // IME actions may deliver no key event; a key's down and up search once
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        searchIdiom(idiomList.get(0));
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the layout through KeyboardHelper if the keyboard was up when the screen
        // paused, then clears the flag.
        if (keyboardShown) {
            KeyboardHelper.resetLayout(this, tv_back);
            keyboardShown = false;
        }
    }

    /**
     * Drives the whole results view from typing: every change hides the history grid, non-empty
     * text loads matches, and empty text clears idiomList and brings the history back.
     */
    public final void addSearchWatcher(final EditText search) {
        search.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                rl_history_search.setVisibility(View.GONE);
                if (s.length() > 0) {//有文字，查询匹配的成语

                    // The loader is given the typed text and "1"; its callback then chooses
                    // between the results list and the no-data panel.
                    IdiomDataLoader.load(SearchActivity.this, s.toString(), "1", new IdiomLoadCallback() {
                        @Override
                        public void onLoaded(List<String> idioms) {
                            idiomList=idioms;
                            // A null or empty list, or one whose first item is an empty string,
                            // counts as no match.
                            if (idiomList != null && idiomList.size() > 0 && !idiomList.get(0).equals("")) {
                                // s is read again when the results arrive; if the box has been
                                // emptied by then, history is shown instead of the results.
                                if (s.length() <= 0) {
                                    idiomList = null;
                                    showHistory();
                                    no_data.setVisibility(View.GONE);
                                } else {
                                    // For four-character input an exact match is moved to the top,
                                    // so the keyboard action opens it.
                                    if (s.length() == 4) {
                                        idiomList = moveToFront(idiomList, s.toString());
                                    }
                                    showIdiomList(idiomList);
                                }
                            } else {
                                list_idiom.setVisibility(View.GONE);
                                mRemainderTv.setVisibility(View.INVISIBLE);
                                no_data.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    idiomList = null;
                    showHistory();
                    no_data.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void backHome(View v) {
        finish();
    }

    @OnClick(R.id.img_history_del)
    public void clearHistorySearch(View v) {
        clearHistory();
    }

    @SuppressLint("SetTextI18n")
    public final void updateRemainderText() {
        // Reads free_times, with 0 as the default when nothing is stored.
        int remains = PreferenceUtil.getInt("free_times", 0);
        mRemainderTv.setText("剩余查询次数：" + remains);
        // Applies the same ad, review and pro checks as showHistory, and also hides the label
        // while the results list or the no-data panel is visible.
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PreferenceUtil.getBoolean("is_pro", false)
        && list_idiom.getVisibility()!=View.VISIBLE&&no_data.getVisibility()!=View.VISIBLE) {
            mRemainderTv.setVisibility(View.VISIBLE);
        } else {
            mRemainderTv.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Swaps the first exact match of tar with the item at index 0, changing the given list in
     * place. For example, ["守株待兔", "画蛇添足"] with tar "画蛇添足" becomes ["画蛇添足", "守株待兔"]. With no match
     * the list is returned unchanged; callers pass a non-empty list, since get(0) needs one.
     */
    public final List<String> moveToFront(List<String> idioms, String tar) {
        List<String> temps = idioms;
        String temp = temps.get(0);
        for (int i = 0; i < temps.size(); i++) {
            Log.i("TAG", "成语findIdiomInListCompare: " + temps.get(i).compareTo(tar));
            if (temps.get(i).compareTo(tar) == 0) {
                temps.set(i, temp);
                temps.set(0, tar);
                break;
            }
        }
        return temps;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the count each time the screen comes back to the front.
        updateRemainderText();
    }

    /**
     * Stores the idiom as a HistorySearchBean between realm.beginTransaction() and
     * realm.commitTransaction(). showHistory reads entries from the end, so whatever is stored
     * last is shown first.
     */
    public final void saveHistory(String idiom) {
        realm.beginTransaction();

        // Deleting any earlier entry for the same idiom first keeps history free of duplicates and
        // moves a repeated search to the newest position.
        RealmQuery<HistorySearchBean> realmQuery = realm.where(HistorySearchBean.class);
        realmQuery.equalTo("idiom", idiom);
        final RealmResults<HistorySearchBean> results = realmQuery.findAll();
        results.deleteAllFromRealm();

        HistorySearchBean idiomBean = realm.createObject(HistorySearchBean.class);
        idiomBean.setIdiom(idiom);
        realm.commitTransaction();

    }

    /**
     * Deletes all history in one transaction and hides the history panel; the grid adapter is left
     * as it was.
     */
    public final void clearHistory() {
        final RealmResults<HistorySearchBean> results = realm.where(HistorySearchBean.class).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });
        rl_history_search.setVisibility(View.GONE);
    }

    /**
     * Shows stored history in the grid, newest first, or hides the panel when there is none; the
     * results list is hidden either way.
     */
    public final void showHistory() {
        final List<Map<String, Object>> data = new ArrayList<>();
        List<String> his = queryHistory();
        //没有历史记录
        if (his.size() == 0) {
            list_idiom.setVisibility(View.GONE);
            rl_history_search.setVisibility(View.GONE);

            //是否显示广告状态
            if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PreferenceUtil.getBoolean("is_pro", false)) {
                mRemainderTv.setVisibility(View.VISIBLE);
            }
        } else {
            list_idiom.setVisibility(View.GONE);
            rl_history_search.setVisibility(View.VISIBLE);


            //是否显示广告状态
            if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PreferenceUtil.getBoolean("is_pro", false)) {
                mRemainderTv.setVisibility(View.VISIBLE);
            }
            // i counts down from the end while j caps the grid at nine entries; for example, 12
            // stored entries show indices 11 down to 3.
            for (int i = his.size(), j = 0; (i > 0) && (j < 9); i--, j++) {
                Map<String, Object> item = new HashMap<>();
                String idiom = his.get(i - 1);
                // Longer entries are cut to four characters plus an ellipsis, so a six-character
                // idiom shows its first four characters followed by "…".
                if (idiom.length() > 4) {
                    idiom = idiom.substring(0, 4) + "…";
                }
                item.put("成语", idiom);
                data.add(item);
            }

            SimpleAdapter simpleAdapter = new SimpleAdapter(this, data, R.layout.history_search_item,
                    new String[]{"成语"}, new int[]{R.id.tv_history_search});
            gv_history.setAdapter(simpleAdapter);

            gv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (isFastClick()) return;
                    //点击隐藏键盘
                    if (inputMethodManager!=null) {
                        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    List<String> history = new ArrayList<>();
                    history = queryHistory();
                    // Maps the grid position back to storage: with 5 entries, position 0 gives
                    // index 4, the newest. Reading the full text from storage avoids using the
                    // shortened label.
                    String idiom = history.get(history.size() - position - 1);
                    searchIdiom(idiom);
                }
            });

        }
    }

    //展示成语列表
    public final void showIdiomList(List<String> idioms) {
        // Fills the results list with one row per idiom, or shows the no-data panel when idioms is
        // null or empty; a new adapter replaces the old one on each call.
        List<Map<String, Object>> data = new ArrayList<>();
        //如果有匹配的成语列表
        if (idioms != null && idioms.size() > 0) {

            list_idiom.setVisibility(View.VISIBLE);
            mRemainderTv.setVisibility(View.INVISIBLE);
            no_data.setVisibility(View.GONE);

            for (int i = 0; i < idioms.size(); i++) {
                Map<String, Object> item = new HashMap<>();
                item.put("成语", idioms.get(i));
                data.add(item);
            }
        } else {
            list_idiom.setVisibility(View.GONE);
            mRemainderTv.setVisibility(View.INVISIBLE);
            no_data.setVisibility(View.VISIBLE);
            idiomList.clear();
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(this, data, R.layout.search_list_item, new
                String[]{"成语"}, new int[]{R.id.item_idiom});
        list_idiom.setAdapter(simpleAdapter);
        list_idiom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                    position, long id) {
                if (isFastClick()) return;

                //点击隐藏键盘
                if (inputMethodManager!=null) {
                    inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // The item is the row's map, whose text looks like {成语=画蛇添足}. Removing the braces
                // gives 成语=画蛇添足, and substring(3) drops the three characters 成语= to leave 画蛇添足.
                String word = parent.getItemAtPosition(position).toString();
                //正则表达式去除{}
                String idiom = word.replaceAll("[\\{\\}]", "").substring(3);
                // Only selections from this list are saved to history, and the save happens before
                // the detail screen opens.
                saveHistory(idiom);
                searchIdiom(idiom);
            }
        });
    }

    //搜索成语
    public final void searchIdiom(String idiom) {
        DetailActivity.openDetail(this,idiom);
    }
}
