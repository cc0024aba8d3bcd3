package com.jh.PassengerCarCarNet;

import static com.jh.PassengerCarCarNet.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.activity.PartsActivity;
import com.jh.PassengerCarCarNet.activity.PartsDatailsActivity;
import com.jh.PassengerCarCarNet.activity.PartsSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Parts: nothing in the app opens the parts screen, so it is started as its intent describes
 * (a part code in the "url" extra, or none); search and details from there.
 */
@RunWith(RobolectricTestRunner.class)
public class PartsJobsTest {

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.home("demo01", "demo123");
    }

    private static PartsActivity openParts(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartsActivity.class);
        // Without a code, the extra is left out entirely rather than set empty.
        if (code != null) {
            intent.putExtra("url", code);
        }
        return AppRun.start(PartsActivity.class, intent);
    }

    private static void search(PartsSearchActivity screen, String keyword) {
        AppRun.type(screen, R.id.parts_search_input, keyword);
        ((TextView) screen.findViewById(R.id.parts_search_input)).onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private static PartsDatailsActivity details(android.app.Activity from) {
        // The details open only after a server reply. peekNextStartedActivity does not take the
        // intent, so AppRun.next still finds it.
        AppRun.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppRun.next(from, PartsDatailsActivity.class);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aPartCodeOpensThatPartsDetails() {
        PartsActivity parts = openParts("P001");
        PartsDatailsActivity part = details(parts);
        assertEquals("机油滤清器", text(part, R.id.parts_name));
        assertEquals("¥120.5", text(part, R.id.parts_price));
        assertEquals("S3", text(part, R.id.parts_detail));
        // After handing the code on to the details, the parts screen closes itself.
        assertTrue(parts.isFinishing());
    }

    @Test
    public void searchByKeywordOpensTheFoundPartAndKeepsTheKeywordInTheHistory() {
        PartsActivity parts = openParts(null);
        click(parts, R.id.title_btn_right);
        PartsSearchActivity searching = AppRun.next(parts, PartsSearchActivity.class);
        search(searching, "刹车");
        assertEquals("前刹车片", text(details(searching), R.id.parts_name));

        // Without a code the parts screen stays open, so it can start the search again.
        click(parts, R.id.title_btn_right);
        PartsSearchActivity again = AppRun.next(parts, PartsSearchActivity.class);
        ListView history = (ListView) again.findViewById(R.id.parts_search_history_list);
        // One search leaves exactly one history entry: the keyword as typed.
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("刹车", history.getAdapter().getItem(0));
        // Tapping a history entry searches again with that keyword.
        shadowOf(history).performItemClick(0);
        assertEquals("前刹车片", text(details(again), R.id.parts_name));
    }

    @Test
    public void aKeywordNoPartMatchesShowsTheServersAnswerAndStays() {
        PartsActivity parts = openParts(null);
        click(parts, R.id.title_btn_right);
        PartsSearchActivity searching = AppRun.next(parts, PartsSearchActivity.class);
        search(searching, "雨刮");
        AppRun.until(() -> "未找到该配件".equals(AppRun.lastToast()));
        // A failed search shows the server's message and opens nothing.
        assertNull(shadowOf(searching).peekNextStartedActivity());
    }
}
