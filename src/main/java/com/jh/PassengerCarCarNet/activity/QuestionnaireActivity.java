/*
 * Pull-to-refresh list of questionnaires, loaded in pages of 20 with the stored token. Replies go
 * to loadHandler. pageIndex starts at -1, so the first request asks for page 0. Refresh clears the
 * list, resets pageIndex to -1 and asks for page 0 again. Load-more asks for the page after
 * pageIndex.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.TripListAdapter;
import app.response.CarApi;
import app.response.GetQuestionnairesResponseHandler;
import app.util.AppPrefs;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.StatusCodes;
import com.jh.PassengerCarCarNet.entity.TimeStats;
import com.jingchen.pulltorefresh.pullableview.OnRefreshListener;
import com.jingchen.pulltorefresh.pullableview.PullToRefreshLayout;

import java.util.ArrayList;

/**
 * 问卷调查
 */

public class QuestionnaireActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {
    PullToRefreshLayout refreshLayout;
    ListView listView;
    ArrayList items;
    TripListAdapter questionnaireAdapter;
    StatusCodes questionnairePage;
    TimeStats questionnaire;

    /**
     * -1 means no page loaded yet, so pageIndex + 1 gives page 0.
     */
    int pageIndex = -1;
    String userToken;

    private Handler loadHandler = new Handler(new QuestionnaireResultCallback(this));

    private void initViews() {
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(this);

        findViewById(R.id.title_btn_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.tab_questionnaire);

        listView = (ListView) findViewById(R.id.questionnaire_list);
        // The adapter wraps items itself, so onRefresh clearing items empties the list view once
        // notifyDataSetChanged runs.
        questionnaireAdapter = new TripListAdapter(this, items);
        listView.setAdapter(questionnaireAdapter);
    }

    private void fetchQuestionnaires(int pageNo, int pageSize) {
        CarApi.getInstance().queryQuestionnaires(userToken, String.valueOf(pageNo), String.valueOf(pageSize),
                new GetQuestionnairesResponseHandler(loadHandler));
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        items.clear();
        questionnaireAdapter.notifyDataSetChanged();
        pageIndex = -1;
        fetchQuestionnaires(pageIndex + 1, 20);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Requests pageIndex + 1 without changing pageIndex here; with pageIndex at -1 this is
        // page 0 again.
        fetchQuestionnaires(pageIndex + 1, 20);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userToken = new AppPrefs(this).getToken();
        // Created before initViews because the adapter is built on this list.
        items = new ArrayList();
        setContentView(R.layout.trip);
        initViews();

        // Before the first load, sets maxValue of the stored refresh-times record to the current
        // time and the level of the stored unread summary to 0, then saves both back.
        questionnaire = AppPrefs.getInstance(this).getRefreshTimes();
        questionnaire.maxValue = System.currentTimeMillis();
        questionnairePage = AppPrefs.getInstance(this).getUnreadSummary();
        questionnairePage.setLevel(0);
        AppPrefs.getInstance(this).saveRefreshTimes(questionnaire);
        AppPrefs.getInstance(this).saveUnreadSummary(questionnairePage);
        fetchQuestionnaires(pageIndex + 1, 20);
    }
}
