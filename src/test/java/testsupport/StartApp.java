package testsupport;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.activities.ProductsActivity;
import com.caltanor.supergentilandia.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: the server stand-in on a loopback port with its sample data, the
 * app's server setting pointed at it, and the launcher activity under Robolectric. Prints what the
 * screen shows. Not part of the test suite (its name matches no test pattern).
 */
public class StartApp extends ShopTestCase {
    @Test
    public void start() throws Exception {
        ProductsActivity activity = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.productsRecyclerView);
        waitFor(() -> list.getChildCount() > 0);
        System.out.println("Server stand-in: http://127.0.0.1:" + server.port() + "/");
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        rows(list).forEach(row -> System.out.println("  " + row));
    }
}
