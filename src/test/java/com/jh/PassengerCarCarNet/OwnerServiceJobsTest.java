package com.jh.PassengerCarCarNet;

import static com.jh.PassengerCarCarNet.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.activity.IllegalDetailActivity;
import com.jh.PassengerCarCarNet.activity.IllegalQueryActivity;
import com.jh.PassengerCarCarNet.activity.UsedCarValuationActivity;
import com.jh.PassengerCarCarNet.entity.IllegalInfo;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/**
 * Used-car valuation and traffic violations. Nothing in the app opens these screens (the home
 * grid's violation entry is a web page), so they start from the intents they read.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnerServiceJobsTest {
    private Store server;

    @Before
    public void setUp() {
        server = AppRun.server();
        AppRun.home("demo01", "demo123");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void valuationOfTheCurrentCarAndOfAnotherPickedFromThePopup() {
        UsedCarValuationActivity valuation = AppRun.start(UsedCarValuationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UsedCarValuationActivity.class));
        // The current car shows before any reply.
        assertEquals("S3 皖A12345", text(valuation, R.id.activity_used_car_valuation_card_info));
        // The price stays blank until the valuation reply arrives.
        AppRun.until(() -> !text(valuation, R.id.activity_used_car_valuation_price).isEmpty());
        assertTrue(server.requests.contains("GET psgcars/LJTEST00000000001/valuation"));
        // Kept so the wait after switching cars can tell the new price from the old one.
        String firstPrice = text(valuation, R.id.activity_used_car_valuation_price);
        assertTrue(Double.parseDouble(firstPrice) > Double.parseDouble(text(valuation, R.id.activity_used_car_valuation_value)));

        click(valuation, R.id.activity_used_car_valuation_card_info);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView cars = (ListView) popup.getContentView().findViewById(R.id.drop_down_list);
        assertEquals(2, cars.getAdapter().getCount());
        // Picking the second car sends a POST for that car's VIN, where the current car was
        // fetched with a GET.
        shadowOf(cars).performItemClick(1);
        assertEquals("M4 皖A67890", text(valuation, R.id.activity_used_car_valuation_card_info));
        // This holds only if the second car is priced differently. An equal price would never end
        // the wait.
        AppRun.until(() -> !firstPrice.equals(text(valuation, R.id.activity_used_car_valuation_price)));
        assertTrue(server.requests.contains("POST psgcars/LJTEST00000000002/valuation"));
    }

    /**
     * Every violation shares the first car's plate and VIN; only the place, fine and points vary.
     */
    private static IllegalInfo violation(String location, int fine, int score) {
        IllegalInfo info = new IllegalInfo();
        info.setPlateNumber("皖A12345");
        info.setVin("LJTEST00000000001");
        info.setLocation(location);
        info.setFine(fine);
        info.setFineScore(score);
        return info;
    }

    @Test
    public void violationsOfACarAndOneViolationsDetail() {
        ArrayList<IllegalInfo> list = new ArrayList<>();
        list.add(violation("长江西路与怀宁路交口", 200, 3));
        list.add(violation("金寨路高架", 100, 0));
        IllegalQueryActivity query = AppRun.start(IllegalQueryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IllegalQueryActivity.class)
                        .putParcelableArrayListExtra("illegalList", list));
        ListView rows = (ListView) query.findViewById(R.id.illegal_list);
        assertEquals(2, rows.getAdapter().getCount());
        // With rows present, the empty-list view must be hidden.
        assertFalse(query.findViewById(R.id.illegal_empty).isShown());

        // Row 1 is the second violation, so the details show a 0-point entry.
        shadowOf(rows).performItemClick(1);
        IllegalDetailActivity detail = AppRun.next(query, IllegalDetailActivity.class);
        assertEquals("车牌号：皖A12345", text(detail, R.id.plate_number));
        assertEquals("违章地点：金寨路高架", text(detail, R.id.location));
        assertEquals("罚款：100元", text(detail, R.id.fine));
        assertEquals("扣分：0分", text(detail, R.id.fine_score));
    }
}
