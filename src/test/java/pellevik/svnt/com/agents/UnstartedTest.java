/*
 * Starts these screens and helpers directly with explicit intents through Robolectric. The city
 * picker tests give the shadow LocationManager a GPS position and the geocoder shadow an address,
 * bind AMap's location service, and then run the main looper until the located row leaves its
 * placeholder. The update tests read the version record from the backend and pass it to the update
 * callback. The outside update host is answered either by a local HTTP proxy or by pointing the
 * manager at the backend. Location permission and an empty address list are set before every test.
 */
package pellevik.svnt.com.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.APSService;
import com.sun.net.httpserver.HttpServer;
import com.vector.update_app.UpdateAppManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import pellevik.svnt.com.agents.bean.UpAppBean;
import pellevik.svnt.com.agents.network.CusRequest;
import pellevik.svnt.com.agents.network.VersionUpgrades.CustomHttpManager;
import pellevik.svnt.com.agents.network.VersionUpgrades.CustomUpdateCallback;
import pellevik.svnt.com.agents.network.VersionUpgrades.VersionUpgradesUtils;
import pellevik.svnt.com.agents.ui.AddressSelectActivity;
import pellevik.svnt.com.agents.ui.LoginActivity2;
import pellevik.svnt.com.agents.ui.MainActivity;
import pellevik.svnt.com.agents.widget.BannerViewPager;

/** The parts nothing in the app starts: the city picker, the second sign-in screen, the update check and the picture banner. */
@Config(shadows = UnstartedTest.HostGeocoder.class)
public class UnstartedTest extends AppTest {

    /** The host's geocoder: every place has the address the test gives. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * This list is read on every geocode call and replaced before each test, so an address
         * added by locateAt lasts for that test only.
         */
        static List<Address> found = new ArrayList<>();

        /**
         * Ignores the coordinates and the result limit and returns the current list; with nothing
         * added it is empty.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return found;
        }
    }

    /** The agent has also granted the fine location that the location SDKs ask for. */
    @Before
    public void grantLocation() {
        // The list is renewed here rather than cleared in the shadow, so no address from an
        // earlier test carries into the next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HostGeocoder.found = new ArrayList<>();
    }

    /**
     * Names the class in the intent as a launch from outside would, then runs the activity through
     * create, start, resume and visible.
     */
    private static <T extends Activity> T startByName(Class<T> screen) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), screen.getName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The host has a GPS fix at the given place. */
    private static void locateAt(String province, String city, String district) {
        // The coordinates are fixed and the geocoder shadow ignores them, answering with the
        // address added below; the time is set to now.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The three names fill the admin area, locality and sub-locality of one address.
        Address a = new Address(Locale.CHINA);
        a.setAdminArea(province);
        a.setLocality(city);
        a.setSubLocality(district);
        HostGeocoder.found.add(a);
    }

    /** Opens the city picker as the host would, AMap's location service bound; the host's clock runs until done. */
    private static AddressSelectActivity openPicker() {
        // Registers the binder of a set-up APSService under its component name, so a bindService
        // call for that component is answered with this binder.
        Context app = RuntimeEnvironment.getApplication();
        ComponentName aps = new ComponentName(app, APSService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(aps,
                Robolectric.setupService(APSService.class).onBind(new Intent().setComponent(aps)));
        AddressSelectActivity picker = startByName(AddressSelectActivity.class);
        // The loop uses both clocks. Each pass moves the main looper 30 seconds of shadow time and
        // sleeps 10 ms of wall time, so delayed posts and work outside the looper both get to run.
        // It stops once row 1 no longer shows the placeholder, or fails after 15 wall seconds.
        long end = System.currentTimeMillis() + 15000;
        while (rows(picker).get(1).equals("定位中...")) {
            // The failure message carries the rows shown at that moment.
            if (System.currentTimeMillis() > end) throw new AssertionError("no location: " + rows(picker));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return picker;
    }

    /**
     * The RecyclerView is the indexable layout's first child. It is measured and laid out at 480
     * by 6000 pixels on each call, so enough rows are bound to include the section letters the
     * tests look for.
     */
    private static RecyclerView list(AddressSelectActivity picker) {
        RecyclerView list = (RecyclerView) ((ViewGroup) picker.findViewById(R.id.indexableLayout)).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
        return list;
    }

    /**
     * Casts each attached child to TextView, so every row the picker binds must be one. In the
     * tests, row 0 is the located-city header and row 1 is the located city or its status.
     */
    private static List<String> rows(AddressSelectActivity picker) {
        RecyclerView list = list(picker);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i)).getText().toString());
        return texts;
    }

    /**
     * The picker must be finishing with RESULT_OK before the extra MerchantDeviceAddressProvince
     * is read from its result intent.
     */
    private static String picked(Activity picker) {
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getStringExtra("MerchantDeviceAddressProvince");
    }

    /**
     * With Shanghai located, the top rows show the header and the located name, and cities are
     * sorted under their pinyin initials.
     */
    @Test
    public void citySelect_showsTheLocatedCityOnTopAndReturnsThePick() {
        locateAt("上海市", "上海市", "黄浦区");
        AddressSelectActivity picker = openPicker();
        List<String> rows = rows(picker);
        assertEquals("定位城市", rows.get(0));
        assertEquals("上海市", rows.get(1));
        // cities under their pinyin initials: 重庆 under C, 厦门 under X
        assertTrue(rows.indexOf("C") < rows.indexOf("重庆") && rows.indexOf("重庆") < rows.indexOf("D"));
        assertTrue(rows.indexOf("X") < rows.indexOf("厦门") && rows.indexOf("厦门") < rows.indexOf("Y"));

        // indexOf finds the plain city row "上海", which is distinct from the located row "上海市", so
        // the tap picks from the list itself.
        list(picker).getChildAt(rows.indexOf("上海")).performClick();
        assertEquals("上海", picked(picker));
    }

    /**
     * No position is simulated and the geocoder list stays empty, so row 1 shows the combined
     * error text of both location routes.
     */
    @Test
    public void citySelect_withoutAFixShowsWhyBothProvidersFailed() {
        AddressSelectActivity picker = openPicker();
        assertEquals("错误码:GD:10-BD_LTC:63", rows(picker).get(1));
    }

    /**
     * Search needs no location, so the service is not bound. After each query the looper is idled
     * before the result list is read.
     */
    @Test
    public void citySelect_searchFindsByPinyinAndReturnsThePick() {
        AddressSelectActivity picker = startByName(AddressSelectActivity.class);
        ListView found = picker.findViewById(R.id.lv_search);
        assertFalse(found.isShown());

        // A partial pinyin spelling matches exactly one city.
        type(picker, R.id.searchview, "chongq");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(found.isShown());
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("重庆", found.getAdapter().getItem(0));

        // A query matching nothing empties the adapter and shows the empty-result view.
        type(picker, R.id.searchview, "xyz");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, found.getAdapter().getCount());
        assertTrue(picker.findViewById(R.id.tv_search_empty).isShown());

        // A Chinese character matches too. The list is measured and laid out by hand so that row 0
        // exists as a view for the shadow's item click.
        type(picker, R.id.searchview, "上");
        shadowOf(Looper.getMainLooper()).idle();
        found.measure(0, 0);
        found.layout(0, 0, 480, 2000);
        shadowOf(found).performItemClick(0);
        assertEquals("上海", picked(picker));
    }

    /**
     * Tapping login with nothing typed opens the main screen and finishes the login screen.
     */
    @Test
    public void loginActivity2_signsInAsWrittenAndOpensMain() {
        LoginActivity2 login = startByName(LoginActivity2.class);
        login.findViewById(R.id.btn_login).performClick();
        next(MainActivity.class);
        assertTrue(login.isFinishing());
    }

    /** Asks for an update through VersionUpgradesUtils; its outside update host is answered by a proxy on this machine. */
    private static String checkForUpdate(MainActivity main, UpAppBean bean) throws Exception {
        // The handler lambda can't assign a local variable, so the requested URI is kept in a
        // one-element array.
        String[] asked = new String[1];
        // Port 0 lets the system choose a free port, which is read back below for the proxy
        // property.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", ex -> {
            // A request sent through an HTTP proxy carries the absolute URL, so the recorded URI
            // includes the outside host and its query.
            asked[0] = ex.getRequestURI().toString();
            // Answers 200 with a length of -1, meaning no response body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        proxy.start();
        // These JVM-wide properties send plain-HTTP requests of clients that honour them to the
        // local server. The finally block clears them and stops the server even when the wait
        // fails, so later tests connect directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
        try {
            VersionUpgradesUtils.getInstance(main).checkNewApp(new CustomUpdateCallback(bean));
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            proxy.stop(0);
        }
        return asked[0];
    }

    /**
     * Calls the app's request class with "1" and waits until the callback fills data[0], then
     * parses that JSON text into the bean.
     */
    private static UpAppBean backendVersion(MainActivity main) {
        String[] data = new String[1];
        CusRequest.getInstance().upApp(main, "1", result -> data[0] = result);
        await(() -> data[0] != null);
        return JSON.parseObject(data[0], UpAppBean.class);
    }

    @Test
    public void updateCheck_offersTheBackendsVersionAndInstallsIt() throws Exception {
        MainActivity main = signIn("13800138000");
        String asked = checkForUpdate(main, backendVersion(main));
        // The asked URL is the assertion message, so a failure shows what was actually requested.
        assertTrue(asked, asked.startsWith("http://www.baidu.com/?") && asked.contains("appKey=value1"));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否升级到1版本？", shadowOf(offer).getTitle().toString());
        assertEquals("修复已知问题，优化使用体验", shadowOf(offer).getMessage().toString());
        // An offer that is not forced shows a negative button for putting it off.
        assertTrue(offer.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());

        // Accepting starts an intent typed as an Android package archive and closes the offer.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> peekStarted() != null);
        Intent install = peekStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(offer.isShowing());
    }

    /**
     * Setting isforce to "1" on the bean makes the offer non-cancelable and hides its negative
     * button.
     */
    @Test
    public void updateCheck_forcedOfferCannotBePutOffAndNoAnswerMeansNoUpdate() throws Exception {
        MainActivity main = signIn("13800138000");
        UpAppBean bean = backendVersion(main);
        bean.setIsforce("1");
        // This manager asks the backend's /app/h5 path through the app's own HTTP manager, with no
        // proxy.
        manager(main, server.url() + "/app/h5").checkNewApp(new CustomUpdateCallback(bean));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(offer).isCancelable());
        assertFalse(offer.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());

        // The dialog and toast shadows are reset so the next assertions see only what the second
        // check produces.
        offer.dismiss();
        ShadowAlertDialog.reset();
        ShadowToast.reset();
        // The /app/none path yields no update: a toast shows and no dialog is raised.
        manager(main, server.url() + "/app/none").checkNewApp(new CustomUpdateCallback(bean));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Hosts the banner in a plain activity, gives it three pictures with no titles, shows page
     * index 3 without animation, and expects an empty title.
     */
    @Test
    public void banner_ofThreePicturesWithoutTitlesPagesToTheThirdWithNoTitle() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        BannerViewPager banner = new BannerViewPager(screen);
        screen.setContentView(banner);
        banner.setData(Arrays.asList(R.drawable.banner, R.drawable.banner01, R.drawable.banner));
        ((ViewPager) banner.findViewById(R.id.banner_view_pager)).setCurrentItem(3, false);
        assertEquals("", ((TextView) banner.findViewById(R.id.banner_title)).getText().toString());
    }

    /** An update manager on the app's HTTP side that asks the given address. */
    private static UpdateAppManager manager(Activity activity, String url) {
        // Uses an empty parameter map and the app's HTTP manager, so the request goes to the given
        // URL.
        return new UpdateAppManager.Builder().setActivity(activity).setHttpManager(new CustomHttpManager())
                .setUpdateUrl(url).setParams(new HashMap<>()).build();
    }
}
