package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.AppSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import shopserver.ShopServer;

/** Runs each test against a fresh server stand-in on loopback, with the app's setting pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0, "stubs/java/shopserver/shop.json");
        AppSettings.Companion.getPreferences().putString(AppSettings.SERVER_URL, "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The alert on screen as "title: message", or null. */
    public static String shownAlert() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return alert == null || !alert.isShowing() ? null : shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage();
    }

    /** The texts of a list's rows. */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    protected JSONObject session() {
        return server.data.optJSONObject("session");
    }
}
