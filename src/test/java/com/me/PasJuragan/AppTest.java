package com.me.PasJuragan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.me.PasJuragan.asynchronous.SignUpAsycn;
import com.me.PasJuragan.handler.LoginHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubs.Backend;

/**
 * Runs each test against a freshly seeded backend stand-in, which the app reaches as its HTTP
 * proxy, so the app's own URLs stay as they are.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startBackend() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(Backend.start(0)));
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Robolectric ends each test's background loopers, Picasso's dispatcher among them, so
        // every test gets a new Picasso.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** Runs the main looper until the background tasks have made done true. */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Advancing the clock also runs the layout passes that bind list rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Opens the screen that from started last, which must be the given one. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean canLogIn(String email, String password) {
        new Session(RuntimeEnvironment.getApplication()).logout();
        LoginHelper loginHelper = new LoginHelper(RuntimeEnvironment.getApplication());
        loginHelper.lh_start(email, password);
        return loginHelper.Login();
    }

    /** A small PNG file, as a gallery or the camera hands one over. */
    static Uri photo() throws Exception {
        File file = File.createTempFile("foto", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    /** Picks the photo from the gallery through the screen's photo dialog. */
    static void pickPhoto(Activity screen, int button) throws Exception {
        pickPhoto(screen, button, photo());
    }

    static void pickPhoto(Activity screen, int button, Uri photo) {
        click(screen, button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** Signs a user up and logs in through the app's own tasks, as the login screen does. */
    static Session loggedIn(String email, String password) throws Exception {
        new SignUpAsycn(RuntimeEnvironment.getApplication(), email, password, "Budi", "Santoso", "0811111", "1990-5-12", "1")
                .execute(RuntimeEnvironment.getApplication().getString(R.string.url) + "/machine_daftar.php").get();
        LoginHelper loginHelper = new LoginHelper(RuntimeEnvironment.getApplication());
        loginHelper.lh_start(email, password);
        assertEquals(true, loginHelper.Login());
        return new Session(RuntimeEnvironment.getApplication());
    }
}
