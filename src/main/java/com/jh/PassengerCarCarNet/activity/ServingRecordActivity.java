/*
 * Shows the reservation records for the current car plate and lets the user delete one. onCreate
 * creates the records list, binds it to an AppointmentAdapter, then requests the records. Replies
 * to that request go to ServingRecordResultHandler. Delete requests from the adapter go to
 * resultHandler, which removes the entry from records on success and refreshes the adapter.
 * Because the adapter holds the same list object, changing records and notifying is all it takes
 * to update the screen.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ReservationInfo;

import app.adapter.AppointmentAdapter;
import app.response.CarApi;
import app.response.CarRequest;
import app.response.CarResponseHandler;
import app.response.PageInfo;
import app.response.PartsListResponseHandler;

import java.util.ArrayList;

public class ServingRecordActivity extends BaseActivity {

    AppointmentAdapter adapter;
    /**
     * The adapter keeps this same list object, so it must be modified in place and never
     * reassigned.
     */
    ArrayList records;
    /**
     * Created from the first page reply, then updated field by field so the same object persists.
     */
    PageInfo pageInfo;
    PageInfo nextPage;

    /**
     * Convenience launcher that passes no extras.
     */
    public static void start(Context con) {
        Intent intent = new Intent(con, ServingRecordActivity.class);
        con.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serving_record);

        // Created before initViews because the adapter is built on it.
        records = new ArrayList();
        initViews();

        // Records are looked up by the current plate; the reply goes to
        // ServingRecordResultHandler, not resultHandler.
        CarApi.getInstance().getReservationRecord(
                PassengerCarApplication.getInstance().getCurrentCarPlate(),
                new PartsListResponseHandler(new Handler(new ServingRecordResultHandler(this))));
    }

    private void initViews() {
        findViewById(R.id.actionbar_back).setOnClickListener(backListener);
        ((TextView) findViewById(R.id.actionbar_title)).setText("预约记录");
        ListView recordList = (ListView) findViewById(R.id.serving_appoint_list);
        adapter = new AppointmentAdapter(this, records);
        adapter.setItemClickListener(new ServingRecordItemClickListener(this));
        adapter.setItemClickListener(new AppointmentAdapter.OnItemClickListener() {

            @Override
            public void onItemDelete(ReservationInfo ap) {
                // Deletion is by reservation id, and the reply comes back to resultHandler.
                CarApi.getInstance().deleteReservation(ap.getReservationId(),
                        new CarResponseHandler(resultHandler));
            }
        });
        recordList.setAdapter(adapter);
    }

    private View.OnClickListener backListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Delete replies arrive here (the list goes to ServingRecordResultHandler); arg1 == 0 marks
     * success and failures are dropped without feedback.
     */
    private Handler resultHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case CarRequest.REQ_PARTREPAIRINFOLIST:
                    if (msg.arg1 == 0) {
                        Bundle extraData = msg.getData();
                        // The first reply keeps the PageInfo object itself; later replies copy
                        // each field into it.
                        if (pageInfo == null) {
                            pageInfo = (PageInfo) extraData.getSerializable("po");
                        } else {
                            PageInfo info = (PageInfo) extraData
                                    .getSerializable("po");
                            pageInfo.setPageNumber(info.getPageNumber());
                            pageInfo.setPageSize(info.getPageSize());
                            pageInfo.setFirstPageLink(info.getFirstPageLink());
                            pageInfo.setLastPageLink(info.getLastPageLink());
                            pageInfo.setTotalElements(info.getTotalElements());
                            pageInfo.setTotalPages(info.getTotalPages());
                            pageInfo.setNextPageLink(info.getNextPageLink());
                            pageInfo.setSelfPageLink(info.getSelfPageLink());
                        }
                        ArrayList<ReservationInfo> data = (ArrayList<ReservationInfo>) extraData
                                .getSerializable("o");
                        // Each reply is appended, so records build up across pages instead of
                        // being replaced.
                        records.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case CarRequest.REQ_DELETERESERVATION:
                    if (msg.arg1 == 0) {
                        // Removal relies on the reply carrying the deleted ReservationInfo in
                        // msg.obj and on it equalling the listed entry; if none matches,
                        // the list is unchanged.
                        ReservationInfo ap = (ReservationInfo) msg.obj;
                        records.remove(ap);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
            // Returning true marks every message as handled, including ones with unknown what
            // values.
            return true;
        }
    });
}
