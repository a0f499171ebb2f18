package pellevik.svnt.com.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import okhttp.svnt.com.okhttputils.RequestAPI;
import pellevik.svnt.com.agents.ui.CertificationInfoActivity;
import pellevik.svnt.com.agents.ui.CustomFeeActivity;
import pellevik.svnt.com.agents.ui.DeviceFeeSettingActivity;
import pellevik.svnt.com.agents.ui.HomeMoreActivity;
import pellevik.svnt.com.agents.ui.LoginActivity;
import pellevik.svnt.com.agents.ui.MainActivity;
import pellevik.svnt.com.agents.ui.MessageActivity;
import pellevik.svnt.com.agents.ui.TerminalBindingActivity;
import pellevik.svnt.com.agents.ui.fragment.HomeLeftFragment;

/**
 * Checks the home page against the server's own answers fetched with ask(): the figure cards, the
 * message line and the unread mark. It also checks the warning shown when the server cannot be
 * reached and the return to sign-in when the session is no longer valid. The remaining tests tap
 * the home and "more" tiles for the two accounts and check which screen or web page type each one
 * opens, and which tiles are refused or hidden.
 */
public class HomeTest extends HomeBase {

    @Test
    public void homeCardsAndMessageLineShowTheServersFigures() throws Exception {
        MainActivity main = signIn("13800138000");
        settle(); // each reply rebuilds the header, cards included
        // ask() unwraps the reply's outer "data"; the figures sit in a second "data" object inside
        // it.
        JSONObject home = ask("apiMyService", "homePage").getJSONObject("data");
        JSONObject msg = ask("apiMyService", "homePageMsg").getJSONObject("data");
        View left = homeView(main, HomeLeftFragment.class);
        // Waits on the displayed text because the app's own replies come back on other threads.
        await(() -> msg.getString("content").equals(text(left, R.id.tv_system_message)));
        ViewPager cards = left.findViewById(R.id.view_pager_card);
        // The card pager fills asynchronously; the three cards and the first card's centre figure
        // mark it as complete.
        await(() -> cards.getChildCount() == 3 && home.getString("dyjyje").equals(text(cards.getChildAt(0), R.id.head_text_center)));

        assertEquals("昨日交易 " + home.getString("jyje") + "元", text(cards.getChildAt(0), R.id.head_text_bottom));
        assertEquals(home.getString("frzje"), text(cards.getChildAt(1), R.id.head_text_center));
        assertEquals("前日分润 " + home.getString("zrfrje") + "元", text(cards.getChildAt(1), R.id.head_text_bottom));
        assertEquals(home.getString("zkzd"), text(cards.getChildAt(2), R.id.head_text_center));
        assertEquals("未激活终端 " + home.getString("wjh") + "台", text(cards.getChildAt(2), R.id.head_text_bottom));
        assertTrue(Integer.parseInt(msg.getString("msgNum")) > 0);
        assertEquals(View.VISIBLE, left.findViewById(R.id.iv_unReadMessage).getVisibility());

        // The second card opens a web screen whose page type webType() reads.
        cards.getChildAt(1).performClick();
        assertEquals("分润查询", webType());
        left.findViewById(R.id.tv_system_message).performClick();
        // The system-message line passes the message's type as the "message" extra, while the
        // right-hand message icon passes "1".
        assertEquals(msg.getString("type"), next(MessageActivity.class).getIntent().getStringExtra("message"));
        left.findViewById(R.id.home_right_message).performClick();
        assertEquals("1", next(MessageActivity.class).getIntent().getStringExtra("message"));
    }

    @Test
    public void unreadMarkHidesOnceEveryMessageIsRead() throws Exception {
        MainActivity main = signIn("13800138000");
        View left = homeView(main, HomeLeftFragment.class);
        await(() -> left.findViewById(R.id.iv_unReadMessage).getVisibility() == View.VISIBLE);
        // Each row gives the list operation, the id field of its items and the type value that
        // addMsgread takes for them.
        String[][] lists = {{"selectMarketingmsg", "mmid", "1"}, {"selectOperatemsg", "omid", "2"}};
        // One page of up to 99 per list, with every message marked read directly on the server.
        for (String[] l : lists)
            for (Object m : ask("apiMyService", l[0], "page", "1", "rowNum", "99").getJSONArray("data"))
                ask("apiMyService", "addMsgread", "msgid", ((JSONObject) m).getString(l[1]), "type", l[2]);
        // Calling onResume reruns the fragment's refresh, as returning to the screen would.
        page(main, HomeLeftFragment.class).onResume();
        await(() -> left.findViewById(R.id.iv_unReadMessage).getVisibility() == View.GONE);
        assertEquals(View.GONE, left.findViewById(R.id.tv_unReadMessage).getVisibility());
    }

    @Test
    public void homeRefreshWithoutServerWarnsAndWithExpiredSessionSendsBackToSignIn() throws Exception {
        MainActivity main = signIn("13800138000");
        View left = homeView(main, HomeLeftFragment.class);
        // Waits for the first refresh to finish, so the toasts checked below come from the
        // refreshes that follow.
        await(() -> text(left, R.id.tv_system_message).length() > 0
                && !"0.00".equals(text(((ViewPager) left.findViewById(R.id.view_pager_card)).getChildAt(0), R.id.head_text_center)));
        // Nothing listens on port 1, so the next refresh fails to connect.
        System.setProperty("agents.server", "http://127.0.0.1:1");
        page(main, HomeLeftFragment.class).onResume();
        await(() -> "服务器无响应,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // An unreachable server only warns; no screen is started.
        assertNull(peekStarted());

        System.setProperty("agents.server", server.url());
        // The server no longer knows this session id, so the refresh is rejected and the app opens
        // the sign-in screen.
        RequestAPI.SESSION_ID = "gone";
        page(main, HomeLeftFragment.class).onResume();
        next(LoginActivity.class);
        assertEquals("您的帐号已失效，请重启登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeTilesOpenTheirScreensAndTheBannerShowsItsPictures() throws Exception {
        MainActivity main = signIn("13800138000");
        GridView grid = homeView(main, HomeLeftFragment.class).findViewById(R.id.grid_view);
        // Each pair is a tile label and the web page type it should open; here the two are the
        // same.
        String[][] web = {{"机具订购", "机具订购"}, {"订购查询", "订购查询"}, {"交易查询", "交易查询"}, {"机构管理", "机构管理"},
                {"机具划拨", "机具划拨"}, {"划拨查询", "划拨查询"}, {"商户管理", "商户管理"}};
        for (String[] tile : web) {
            tapTile(grid, tile[0]);
            assertEquals(tile[1], webType());
        }
        // The remaining tiles are picked by their position in the home_page array rather than by
        // text.
        String[] labels = main.getResources().getStringArray(R.array.home_page);
        tapTile(grid, labels[6]);
        next(DeviceFeeSettingActivity.class);
        tapTile(grid, labels[7]);
        assertTrue(next(CertificationInfoActivity.class).getIntent().getBooleanExtra("NEW_COMMERCIAL", false));
        tapTile(grid, labels[9]);
        next(TerminalBindingActivity.class);
        tapTile(grid, labels[10]);
        next(HomeMoreActivity.class);

        Banner banner = homeView(main, HomeLeftFragment.class).findViewById(R.id.banner);
        assertEquals(Arrays.asList(R.drawable.banner, R.drawable.banner01), banner.getImages());
        assertEquals(2, banner.getViewPager().getAdapter().getCount());
        // Waits until the banner's first page has been given its picture.
        await(() -> banner.getViewPager().getChildCount() > 0
                && ((ImageView) banner.getViewPager().getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void firstTwoTilesRefuseAnAgentWhoIsNotFirstLevel() throws Exception {
        MainActivity main = signIn("13900139000");
        GridView grid = homeView(main, HomeLeftFragment.class).findViewById(R.id.grid_view);
        for (String tile : new String[]{"机具订购", "订购查询"}) {
            // Resetting keeps the previous tile's toast from satisfying the check.
            ShadowToast.reset();
            tapTile(grid, tile);
            assertEquals("您暂无权限操作", ShadowToast.getTextOfLatestToast());
            // A refused tile starts no screen.
            assertNull(peekStarted());
        }
        tapTile(grid, "交易查询");
        assertEquals("交易查询", webType());
    }

    @Test
    public void moreMenuTilesOpenTheirPagesWithServiceFeeForFirstLevelAgent() throws Exception {
        MainActivity main = signIn("13800138000");
        tapTile(homeView(main, HomeLeftFragment.class).findViewById(R.id.grid_view),
                main.getResources().getStringArray(R.array.home_page)[10]);
        GridView grid = next(HomeMoreActivity.class).findViewById(R.id.grid_id);
        // For this account the "more" grid includes the custom-fee tile.
        assertEquals(Arrays.asList("终端管理", "分润管理", "调账管理", "结算查询", "风险协查", "账务管理", "服务费自订",
                "商户费率自订", "活动中心"), tiles(grid));
        for (String tile : tiles(grid)) {
            tapTile(grid, tile);
            // The custom-fee tile is the only one that opens a native screen rather than a web
            // page.
            if (tile.equals("服务费自订")) next(CustomFeeActivity.class);
            else assertEquals(tile, webType());
        }
    }

    @Test
    public void moreMenuHidesServiceFeeFromAgentWhoIsNotFirstLevel() throws Exception {
        MainActivity main = signIn("13900139000");
        tapTile(homeView(main, HomeLeftFragment.class).findViewById(R.id.grid_view),
                main.getResources().getStringArray(R.array.home_page)[10]);
        GridView grid = next(HomeMoreActivity.class).findViewById(R.id.grid_id);
        // The same list minus the custom-fee tile.
        assertEquals(Arrays.asList("终端管理", "分润管理", "调账管理", "结算查询", "风险协查", "账务管理",
                "商户费率自订", "活动中心"), tiles(grid));
        // Only the last two tiles are tapped here.
        for (String tile : new String[]{"商户费率自订", "活动中心"}) {
            tapTile(grid, tile);
            assertEquals(tile, webType());
        }
    }
}
