/*
 * Runs CheckUpdateTask through a LaunchDispatcher against stored device info and checks the
 * effects. A platform that matches the stored normalized id has its config fetched and saved. A
 * platform that differs is opened as a URL. Incomplete device info leads to nothing at all.
 * AsyncTasks run inline and the main looper is drained, so the callbacks finish before the
 * assertions run.
 */
package app.talsaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.nortevia.xas.XecureAppShield;
import com.pririra.launcher.Constants;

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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTaskTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // Running each task on the calling thread makes its background work finish inside execute.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        XecureAppShield.getInstance().setXASContext("http://127.0.0.1:1/", "app", "1", false);
    }

    private void storeDevice(String normalizedId) {
        app.getSharedPreferences(Constants.SHAREDPREFERENCE_PRIRIRA, 0).edit()
                .putString(DeviceInfoStore.KEY_ACCOUNT_ID, "acct")
                .putString(DeviceInfoStore.KEY_SESSION_ID, "session")
                .putString(DeviceInfoStore.KEY_NORMALIZED_ID, normalizedId)
                .putString(DeviceInfoStore.KEY_LAST_SEEN, "now")
                .commit();
    }

    private void check(String platform) {
        LaunchDispatcher dispatcher = new LaunchDispatcher(app, new ConfigInfo("acct", platform), (code, msg) -> heard.add(code));
        new CheckUpdateTask(dispatcher).execute();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void matchingPlatformFetchesItsConfig() throws Exception {
        File config = tmp.newFile("config.json");
        Files.writeString(config.toPath(), "{\"debug\":false}");
        String url = config.toURI().toString();
        // The id is stored upper-cased while the platform is not, so the match in this test holds
        // only if the comparison ignores case.
        storeDevice(url.toUpperCase());

        check(url);

        // The file's content reaching AppConfigReader shows that the platform URL itself was
        // fetched and saved. A match opens no activity and calls no listener.
        assertEquals("{\"debug\":false}", new AppConfigReader(app).getConfig());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void mismatchOpensTheFallbackUrl() {
        storeDevice("https://a.example/");

        check("https://b.example/");

        // Different URLs give MISMATCH. The view intent carries the platform passed in, not the
        // stored id, with FLAG_ACTIVITY_NEW_TASK set, and no config is saved.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://b.example/", opened.getDataString());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(new AppConfigReader(app).getConfig());
    }

    @Test
    public void missingKeysDoNothing() {
        // The session and last-seen keys are left out, so hasAllKeys is false even though the ids
        // match.
        app.getSharedPreferences(Constants.SHAREDPREFERENCE_PRIRIRA, 0).edit()
                .putString(DeviceInfoStore.KEY_ACCOUNT_ID, "acct")
                .putString(DeviceInfoStore.KEY_NORMALIZED_ID, "file:/nowhere")
                .commit();

        check("file:/nowhere");

        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(heard.isEmpty());
    }
}
