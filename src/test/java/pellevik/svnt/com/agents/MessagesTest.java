/*
 * Checks the message screen reached from the home bell. It has three lists (left, right and
 * finance), and a tap on a header shows one of them. The checks cover that a row opens its detail
 * and clears its unread dot, that paging stops at what the backend holds, and that an intent
 * carrying a message id opens that message or toasts when the id is unknown. tap and unread work
 * on the ListView inside a PullToRefreshListView through the inherited row helper. openFromBell
 * settles after each step, so every list has had its first page answered before a test reads it.
 */
package pellevik.svnt.com.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import pellevik.svnt.com.agents.ui.MainActivity;
import pellevik.svnt.com.agents.ui.MessageActivity;
import pellevik.svnt.com.agents.ui.MessageLeftDetailActivity;
import pellevik.svnt.com.agents.ui.MessageRightDetailActivity;

/** The message screen: three paged lists, read marks, details, and a message opened by id. */
public class MessagesTest extends SignedInTest {

    /**
     * Passes the row view, its position and the adapter's item id to performItemClick, so the
     * list's listener gets what a real tap gives it. Position 0 is the pull header, so position p
     * is backend row p-1: tap(left, 12) opens marketing row 11.
     */
    static void tap(PullToRefreshListView view, int position) {
        ListView list = view.getRefreshableView();
        list.performItemClick(row(view, position), position, list.getItemIdAtPosition(position));
    }

    /**
     * A visible iv_unReadMessage dot means the row is unread; a read row hides it.
     */
    static boolean unread(PullToRefreshListView view, int position) {
        return row(view, position).findViewById(R.id.iv_unReadMessage).getVisibility() == View.VISIBLE;
    }

    /**
     * The first settle lets the home screen's requests answer before the bell is tapped. The
     * second lets the first page of 10 rows load.
     */
    MessageActivity openFromBell() throws Exception {
        MainActivity main = signIn("13800138000");
        settle();
        main.findViewById(R.id.home_right_message).performClick();
        MessageActivity messages = next(MessageActivity.class);
        settle();
        return messages;
    }

    @Test
    public void bellOpensMessagesAndARowItsDetail() throws Exception {
        MessageActivity messages = openFromBell();
        PullToRefreshListView left = messages.findViewById(R.id.pull_svnt_listview_left);
        PullToRefreshListView right = messages.findViewById(R.id.pull_svnt_listview_right);
        PullToRefreshListView finance = messages.findViewById(R.id.pull_svnt_listview_finance);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.linear_head).getVisibility());
        assertEquals(10, rows(left));
        assertEquals("王五", text(row(left, 1), R.id.message_title));
        tap(left, 1);
        MessageLeftDetailActivity business = next(MessageLeftDetailActivity.class);
        assertEquals("王五", text(business.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("137****0012", text(business.getWindow().getDecorView(), R.id.tv_phone));

        // Tapping the right header shows linear_bottom and its list, which holds a first page of
        // 10 rows as the left list does.
        messages.findViewById(R.id.more_title_right).performClick();
        assertEquals(View.VISIBLE, messages.findViewById(R.id.linear_bottom).getVisibility());
        assertEquals(10, rows(right));
        assertEquals(true, unread(right, 1));
        tap(right, 1);
        MessageRightDetailActivity detail = next(MessageRightDetailActivity.class);
        assertEquals("系统公告第12期", text(detail.getWindow().getDecorView(), R.id.tv_title));
        // Position 1 is operate row 0, so the detail's body must be exactly that row's detail
        // text.
        assertEquals(server.rows("operate").get(0).getString("detail"), text(detail.getWindow().getDecorView(), R.id.tv_content));
        // settle lets the read request answer; only then has the list row dropped its dot.
        settle();
        assertEquals(false, unread(right, 1));

        messages.findViewById(R.id.more_title_finance).performClick();
        assertEquals(View.VISIBLE, messages.findViewById(R.id.linear_finance).getVisibility());
        assertEquals(5, rows(finance));
        assertEquals("您的分润100.00元已入账", text(row(finance, 1), R.id.message_content));
        // The expected time is built from the day before the run in the list's pattern, so the
        // check holds whatever day the test runs.
        assertEquals(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日 09:30")),
                text(row(finance, 1), R.id.message_time));
    }

    @Test
    public void listsPageToTheEndAndReadMarksAreKept() throws Exception {
        MessageActivity messages = openFromBell();
        PullToRefreshListView left = messages.findViewById(R.id.pull_svnt_listview_left);
        PullToRefreshListView right = messages.findViewById(R.id.pull_svnt_listview_right);
        PullToRefreshListView finance = messages.findViewById(R.id.pull_svnt_listview_finance);
        // Pulling up (false) loads the next page: 10 rows become 12, which is all the marketing
        // rows.
        pull(left, false);
        assertEquals(12, rows(left));
        tap(left, 12);
        MessageLeftDetailActivity last = next(MessageLeftDetailActivity.class);
        assertEquals(server.rows("marketing").get(11).getString("name"), text(last.getWindow().getDecorView(), R.id.tv_name));
        tap(left, 3);
        next(MessageLeftDetailActivity.class);
        settle();
        // Opening position 3 marks marketing row 2 as read on the backend, where its status
        // becomes "1".
        assertEquals("1", server.rows("marketing").get(2).getString("status"));

        messages.findViewById(R.id.more_title_right).performClick();
        pull(right, false);
        assertEquals(12, rows(right));
        // A further pull at the end adds nothing: the list stays at 12 and ends with the oldest
        // notice.
        pull(right, false);
        assertEquals(12, rows(right));
        assertEquals("系统公告第1期", text(row(right, 12), R.id.message_title));
        tap(right, 2);
        next(MessageRightDetailActivity.class);
        settle();
        // Pulling down (true) reloads the first page of 10. The read mark given to row 2 by its
        // detail comes back from the backend, while row 1 is still unread.
        pull(right, true);
        assertEquals(10, rows(right));
        assertEquals(true, unread(right, 1));
        assertEquals(false, unread(right, 2));

        messages.findViewById(R.id.more_title_finance).performClick();
        // The finance list has only 5 rows, so paging on adds none.
        pull(finance, false);
        assertEquals(5, rows(finance));
    }

    @Test
    public void messageIdOpensThatMessage() throws Exception {
        signIn("13800138000");
        // An intent as a notification would carry it: message "2" selects the right list and
        // messageId picks the row to open.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("message", "2").putExtra("messageId", "OM005");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, push).setup().get();
        assertEquals(View.VISIBLE, messages.findViewById(R.id.linear_bottom).getVisibility());
        MessageRightDetailActivity detail = next(MessageRightDetailActivity.class);
        assertEquals("系统公告第5期", text(detail.getWindow().getDecorView(), R.id.tv_title));

        // The same intent with an id the backend lacks toasts 消息不存在 and starts no detail screen.
        push.putExtra("messageId", "OM999");
        Robolectric.buildActivity(MessageActivity.class, push).setup();
        settle();
        assertEquals("消息不存在", ShadowToast.getTextOfLatestToast());
        assertNull(peekStarted());
    }
}
