/*
 * Runs the search entry screen: a keyword box, hot-word and history tag lists, and buttons to
 * close and clear history. History is kept locally as a JSON array string under the
 * "HistorySearchWords" preference. saveHistoryWords merges each new word in through a HashSet, so
 * duplicates collapse and order follows the set's iteration. showhistoryWords reloads that value
 * into the history tags on every resume. Submitting the box or tapping a tag calls next, which
 * opens ShoppSeachResultActivity with the word as the "keyWord" extra.
 */
package com.brivotix.nuanxindengpro.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mall.entity.ShoppSearchHistroyWordEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城搜索
 */
public class ShoppSearcherActivity extends BBaseActivity {
    /**
     * Builds a plain launch intent for this screen, with no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ShoppSearcherActivity.class);
    }

    private TextView bt_close, bt_clean_history;
    private View mViewNeedOffset;
    private TagFlowLayout hot_flowlayout, history_flowlayout;
    /**
     * Hot-tag taps look up their word in this list by position.
     */
    private List<String> hotSearchWordsList = new ArrayList<>();
    /**
     * This list must match the history adapter's data in content and order, because tag taps look
     * up the word by position. showhistoryWords assigns it the exact list it gives the adapter.
     */
    private List<String> historyWordsSearchWordsList = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shopp, 2);
        bt_close = (TextView) findViewById(R.id.bt_close);
        mViewNeedOffset = findViewById(R.id.view_need_offset);
        hot_flowlayout = (TagFlowLayout) findViewById(R.id.hot_flowlayout);
        history_flowlayout = (TagFlowLayout) findViewById(R.id.history_flowlayout);
        bt_clean_history = (TextView) findViewById(R.id.bt_clean_history);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_clean_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getHistoryWords returns an empty set for this value, so the redraw right after
                // shows no history tags.
                SPUtils.setParam("HistorySearchWords", "");
                showhistoryWords();
            }
        });
        initData();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so a word saved just before opening the result screen is shown
        // on return.
        showhistoryWords();
    }

    /**
     * 获取历史搜索词
     */
    private Set<String> getHistoryWords() {
        String words = (String) SPUtils.getParam("HistorySearchWords", "");
        if (words.equals("")) {
            return new HashSet<>();
        } else {
            // This also replaces historyWordsSearchWordsList with the parsed list, until
            // showhistoryWords swaps in its own copy.
            historyWordsSearchWordsList = JSON.parseArray(words, String.class);
            // The set removes duplicate words; its iteration order, not the save order, decides
            // how the tags are later listed.
            return new HashSet<>(historyWordsSearchWordsList);
        }
    }

    private void saveHistoryWords(String keyWord) {
        // Saving reads, merges and writes back the stored words; adding a word already present
        // leaves the set unchanged, so a repeated search is stored once.
        Set<String> historyWordsSet = getHistoryWords();
        historyWordsSet.add(keyWord);
        SPUtils.setParam("HistorySearchWords", JSON.toJSONString(historyWordsSet));
    }

    public void initData() {
        hot_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tap position indexes hotSearchWordsList, the same list the hot adapter was
                // built from.
                next(hotSearchWordsList.get(position));
                return true;
            }
        });
        history_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tap position indexes the list last assigned by showhistoryWords, which
                // matches the adapter's order.
                next(historyWordsSearchWordsList.get(position));
                return true;
            }
        });

    }

    @Override
    public void onNext(String json, String method) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                // Server history words replace the list's contents, and the list is then redrawn
                // through showhistoryWords.
                if (method.equals("shoppHistorySearchWords")) {
                    ShoppSearchHistroyWordEntity bean = zuo.biao.library.util.JSON.parseObject(json, ShoppSearchHistroyWordEntity.class);
                    historyWordsSearchWordsList.clear();
                    for (int i = 0; i < bean.getObject().size(); i++) {
                        historyWordsSearchWordsList.add(bean.getObject().get(i).getKeyWord());
                    }
                    showhistoryWords();
                }
                // After the server clears its history, the server word list is fetched again.
                if (method.equals("cleanShoppHistorySearch")){
                    mApi.shoppHistorySearchWords();
                }
            } else {
                String msg = jsonObject.getString("message");
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showHotWords() {
        // A new adapter is built on each call, so the tags show the list's contents at that
        // moment.
        hot_flowlayout.setAdapter(new TagAdapter<String>(hotSearchWordsList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(ShoppSearcherActivity.this).inflate(R.layout.textview,
                        parent, false);
                tv.setText(o.toString());
                return tv;
            }
        });
    }

    private void showhistoryWords() {
        // The set is copied into a list that serves as both the adapter data and the click lookup
        // list, keeping the two aligned.
        List<String> historyWordsList = new ArrayList<>(getHistoryWords());
        historyWordsSearchWordsList = historyWordsList;
        history_flowlayout.setAdapter(new TagAdapter<String>(historyWordsList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(ShoppSearcherActivity.this).inflate(R.layout.textview,
                        parent, false);
                tv.setText(o.toString());
                return tv;
            }
        });
    }

    public void initEvent() {
        final EditText editText = (EditText) findViewById(R.id.search_index_edit);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode,
                                          KeyEvent keyEvent) {
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    // 搜索事件
                    if (editText.getText().toString().trim().equals("")) {
                        Toast.makeText(ShoppSearcherActivity.this, "搜索关键字不能为空", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    // The word is saved before navigating, so it is in storage when onResume
                    // redraws the history on return; the trimmed text is used for both saving and
                    // searching.
                    saveHistoryWords(editText.getText().toString().trim());
                    hideKeyboard(editText);
                    next(editText.getText().toString().trim());
                    return true; // 消耗事件
                }
                return false;
            }
        });
    }

    private void next(String keyWord) {
        startActivity(new Intent().setClass(this, ShoppSeachResultActivity.class).putExtra("keyWord", keyWord));
    }


    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A flags value of 0 hides the keyboard with no extra conditions.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
    }
}
