/*
 * Runs RemoteConfigTask against local file URLs and checks what it stores and how
 * PririraLog.debugEnabled follows the fetched debug flag. It also checks that an unreachable URL
 * reports PRIRIRA_RESULT_CODE_NETWORK and saves nothing. AsyncTasks run inline and the main looper
 * is drained so that post-execute work finishes before the assertions run.
 */
package app.talsaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pririra.launcher.Constants;
import com.pririra.launcher.PririraConstants;
import com.pririra.util.PririraLog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTaskTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> heard = new ArrayList<>();

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PririraLog.setForcedEnable(false);
    }

    private void fetch(RemoteConfigTask task) {
        task.execute();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fetchesSavesAndAppliesTheConfig() throws Exception {
        File config = tmp.newFile("config.json");
        String url = config.toURI().toString();
        Files.writeString(config.toPath(), "{\"debug\":true}");
        // The trailing key and value ("theme" and "dark") are written to the same preferences file
        // as the config.
        fetch(new RemoteConfigTask(app, "app", url, (code, msg) -> heard.add(code), "theme", "dark"));

        assertEquals("{\"debug\":true}", new AppConfigReader(app).getConfig());
        assertEquals("dark", app.getSharedPreferences(Constants.SHAREDPREFERENCE_PRIRIRA, 0).getString("theme", null));
        assertTrue(PririraLog.debugEnabled);

        Files.writeString(config.toPath(), "not json");
        // Non-JSON content still replaces the saved config, and debugEnabled drops to false, as
        // AppConfigReader.isDebugEnabled also gives for unparsable text.
        fetch(new RemoteConfigTask(app, "app", url));

        assertEquals("not json", new AppConfigReader(app).getConfig());
        assertFalse(PririraLog.debugEnabled);
        // Neither successful fetch calls the listener, and the second task has no listener at all.
        assertTrue(heard.isEmpty());
    }

    @Test
    public void unreachableUrlReportsANetworkError() {
        // A file URI for a file that was never created makes the fetch fail.
        fetch(new RemoteConfigTask(app, "app", new File(tmp.getRoot(), "missing.json").toURI().toString(), (code, msg) -> heard.add(code)));

        assertEquals(Arrays.asList(PririraConstants.PRIRIRA_RESULT_CODE_NETWORK), heard);
        assertNull(new AppConfigReader(app).getConfig());
    }
}
