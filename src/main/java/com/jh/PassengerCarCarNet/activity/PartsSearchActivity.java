/*
 * Part search screen. It shows saved search history until a search runs, then swaps to a result
 * grid. A search adds the keyword to history (once per keyword) and saves it through AppPrefs. It
 * then requests matching parts, with the reply going to searchHandler. The keyboard action, the
 * cancel button and item taps on both lists are handled by separate listener classes built with
 * this activity.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.PartsListAdapter;
import app.adapter.SimpleTextAdapter;
import app.response.CarApi;
import app.response.PartsSearchResponseHandler;
import app.util.AppPrefs;

import com.jh.PassengerCarCarNet.R;

import java.util.ArrayList;

/**
 * 配件搜索
 */

public class PartsSearchActivity extends BaseActivity {
    TextView searchInput;
    ListView historyList;
    PartsListAdapter resultAdapter;
    SimpleTextAdapter historyAdapter;
    private GridView resultGrid;
    private ArrayList resultItems;
    private ArrayList historyItems;
    private AppPrefs storage;

    private Handler searchHandler = new Handler(new PartsSearchCallback(this));

    private View.OnClickListener searchClickListener = new PartsSearchClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new PartsSearchItemClickListener(this);

    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);

    private void initViews() {
        searchInput = (TextView) findViewById(R.id.parts_search_input);
        searchInput.setOnEditorActionListener(editorActionListener);

        historyList = (ListView) findViewById(R.id.parts_search_history_list);
        historyList.setOnItemClickListener(itemClickListener);

        resultGrid = (GridView) findViewById(R.id.parts_search_result_list);
        // The history list and the result grid share one item listener, so it receives taps from
        // both.
        resultGrid.setOnItemClickListener(itemClickListener);

        // The history adapter and the result adapter hold historyItems and resultItems, which
        // onCreate must create before calling initViews.
        historyAdapter = new SimpleTextAdapter(this);
        historyAdapter.setItems(historyItems);
        resultAdapter = new PartsListAdapter(this, resultItems);

        findViewById(R.id.top_bar);
        findViewById(R.id.parts_search_cancel).setOnClickListener(searchClickListener);
        resultGrid.setAdapter(resultAdapter);
        historyList.setAdapter(historyAdapter);
    }

    /**
     * 转调到搜索页面
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PartsSearchActivity.class);
        context.startActivity(intent);
    }

    void search(String keyword) {
        // Refreshes the grid with whatever resultItems holds now; the new results arrive later
        // through searchHandler.
        resultAdapter.notifyDataSetChanged();
        historyList.setVisibility(View.GONE);
        resultGrid.setVisibility(View.VISIBLE);
        addToHistory(keyword);

        CarApi.getInstance().getPart(keyword, new PartsSearchResponseHandler(searchHandler));
    }

    private void addToHistory(String keyword) {
        // A keyword already in history is neither added again nor re-saved. Example: searching the
        // same word twice leaves one history entry.
        if (!historyItems.contains(keyword)) {
            historyItems.add(keyword);
            storage.saveSearchParts(historyItems);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parts_search);
        // storage has to exist before getSearchParts supplies the history list.
        storage = new AppPrefs(this);
        resultItems = new ArrayList();
        historyItems = storage.getSearchParts();
        initViews();
    }
}
