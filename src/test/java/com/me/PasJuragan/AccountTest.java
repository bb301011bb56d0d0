/*
 * Drives the account tab, the profile editor and the settings screen through Robolectric against
 * the backend that AppTest starts for each test, and most tests begin with loggedIn so that a
 * Session exists. Most tests tap views, run the main looper through click or waitFor, then check
 * toasts, the activity started next, and what Session and canLogIn report afterwards. One test
 * points the HTTP proxy at a local server that answers with no body and checks that each account
 * task returns an empty result. Another scans Robolectric's captured log for the values loggedIn
 * sent.
 */
package com.me.PasJuragan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import com.me.PasJuragan.asynchronous.ChgEmailAsynch;
import com.me.PasJuragan.asynchronous.ChgPassAsynch;
import com.me.PasJuragan.asynchronous.ChgPhoneAsynch;
import com.me.PasJuragan.asynchronous.DaftarItemAsynch;
import com.me.PasJuragan.asynchronous.StoreSignUpAsycn;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;

/** The account tab, editing the profile and the settings. */
public class AccountTest extends AppTest {

    @Test
    public void accountShowsTheNameAndThePhotoUploadedFromEditProfile() throws Exception {
        // loggedIn signs up with the first name Budi and the surname Santoso, so the account tab
        // shows the first name alone and the editor shows both.
        loggedIn("ani@example.com", "rahasia1");
        AccountActivity account = open(AccountActivity.class);
        assertEquals("Budi", text(account, R.id.nama));
        click(account, R.id.edit_button);
        EditProfilActivity edit = next(account, EditProfilActivity.class);

        // pickPhoto chooses the gallery entry of the photo dialog and hands back a 40x30 PNG.
        pickPhoto(edit, R.id.ubah_foto_button);
        // The upload runs in the background, so the test waits until the editor starts its next
        // screen. It uses peek, which does not consume the intent, so next can still read it
        // below.
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        // The member image path in Session comes from the upload reply, and it must be a path
        // under uploads/.
        assertTrue(new Session(RuntimeEnvironment.getApplication()).getimgmember().startsWith("uploads/"));
        AccountActivity back = next(edit, AccountActivity.class);
        ImageView foto = back.findViewById(R.id.profil);
        // Picasso resizes the downloaded photo to 100x100; the bundled avatar is another size.
        waitFor(() -> foto.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) foto.getDrawable()).getBitmap().getWidth() == 100);
    }

    @Test
    public void changedEmailAndPhoneShowOnTheEditScreenAndTheNewEmailLogsIn() throws Exception {
        loggedIn("ani@example.com", "rahasia1");
        EditProfilActivity edit = open(EditProfilActivity.class);
        // The editor shows the first name and surname together, and the birth date exactly as
        // loggedIn sent it, without zero padding.
        assertEquals("Budi Santoso", text(edit, R.id.nama_profil));
        assertEquals("1990-5-12", text(edit, R.id.tanggal_lahir_profil));
        assertEquals("ani@example.com", text(edit, R.id.email_profil));
        type(edit, R.id.email_profil, "ani.baru@example.com");
        // The toast is checked straight after click, so the save must finish while click idles the
        // main looper.
        click(edit, R.id.simpan_email_button);
        assertEquals("Email berhasil diganti.", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.no_hp_profil, "0899123");
        click(edit, R.id.simpan_no_hp_button);

        // A freshly built editor must show the new values, so they must persist beyond the first
        // screen's fields.
        EditProfilActivity again = open(EditProfilActivity.class);
        assertEquals("ani.baru@example.com", text(again, R.id.email_profil));
        assertEquals("0899123", text(again, R.id.no_hp_profil));
        // canLogIn logs out first, so this is a fresh login with the new email and the unchanged
        // password.
        assertTrue(canLogIn("ani.baru@example.com", "rahasia1"));
        assertEquals("0899123", new Session(RuntimeEnvironment.getApplication()).getphone());
    }

    @Test
    public void emptyNewEmailIsRefusedAndTheSessionKept() throws Exception {
        Session session = loggedIn("ani@example.com", "rahasia1");
        // The value from getPassword is kept so the test can check that a refused change leaves it
        // untouched.
        String token = session.getPassword();
        EditProfilActivity edit = open(EditProfilActivity.class);
        type(edit, R.id.email_profil, "");
        click(edit, R.id.simpan_email_button);
        // The refusal toast only needs to contain the word wajib, not an exact text.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("wajib"));
        assertEquals("ani@example.com", session.getEmail());
        assertEquals(token, session.getPassword());
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        Session session = loggedIn("ani@example.com", "rahasia1");
        // The value is captured before the change so the test can check below that it is replaced.
        String token = session.getPassword();
        PengaturanActivity pengaturan = open(PengaturanActivity.class);
        type(pengaturan, R.id.password_baru, "baru456");
        click(pengaturan, R.id.ubah_password_button);
        assertEquals("Kata sandi berhasil diganti.", ShadowToast.getTextOfLatestToast());
        assertFalse(token.equals(session.getPassword()));
        // Each canLogIn clears the session first, so both results come from the server checking
        // the password again.
        assertFalse(canLogIn("ani@example.com", "rahasia1"));
        assertTrue(canLogIn("ani@example.com", "baru456"));
    }

    @Test
    public void logoutLandsOnLoginWithTheBackStackCleared() throws Exception {
        loggedIn("ani@example.com", "rahasia1");
        PengaturanActivity pengaturan = open(PengaturanActivity.class);
        click(pengaturan, R.id.logout_button);
        // getNextStartedActivity consumes the intent, so a second read would return nothing.
        Intent login = shadowOf(pengaturan).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Masking with the flag checks that the CLEAR_TASK bit is set whatever other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertFalse(new Session(RuntimeEnvironment.getApplication()).check());
        // The settings screen also finishes itself, besides starting login with a cleared task.
        assertTrue(pengaturan.isFinishing());
    }

    @Test
    public void accountTasksReturnNothingWhenTheServerAnswersWithoutABody() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A length of -1 sends status 204 with no body at all, for every path.
        server.createContext("/", ex -> { ex.sendResponseHeaders(204, -1); ex.close(); });
        server.start();
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        android.content.Context app = RuntimeEnvironment.getApplication();
        String url = app.getString(R.string.url);
        try {
            // execute(...).get() blocks until the task's background work returns, and each task
            // must turn an empty reply into an empty result rather than fail.
            assertTrue(new ChgEmailAsynch(app, "t", "a@b.c").execute(url + "/machine_chg_email.php").get().isEmpty());
            assertTrue(new ChgPhoneAsynch(app, "t", "0811").execute(url + "/machine_chg_phone.php").get().isEmpty());
            assertTrue(new ChgPassAsynch(app, "t", "baru").execute(url + "/machine_chg_pass.php").get().isEmpty());
            assertTrue(new StoreSignUpAsycn(app, "a@b.c", "t", "0811", "Toko", "1", "1", "Halo").execute(url + "/machine_daftar_toko.php").get().isEmpty());
            assertTrue(new DaftarItemAsynch(app, "a@b.c", "t", "Baju", "1", "Katun", "50000", "0", "1", "5", "200", "0", "1")
                    .execute(url + "/machine_dpitem.php").get().isEmpty());
        } finally {
            // The server is stopped in finally, so a failed assertion still frees its port.
            server.stop(0);
        }
    }

    @Test
    public void photoThatCannotBeReadIsNotUploadedAndTheProfileKept() throws Exception {
        Session session = loggedIn("ani@example.com", "rahasia1");
        // The image path is kept so the test can check that the failed pick leaves it unchanged.
        String before = session.getimgmember();
        EditProfilActivity edit = open(EditProfilActivity.class);
        // The file URI points at a path that does not exist, so reading the photo fails.
        pickPhoto(edit, R.id.ubah_foto_button, Uri.fromFile(new File("/nonexistent/foto.png")));
        // The wait ends on either outcome, a toast or a started screen, so a wrong outcome fails
        // the assertions below instead of timing out.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(edit).peekNextStartedActivity() != null);
        assertNull(shadowOf(edit).getNextStartedActivity());
        // A photo that cannot be read gets the same toast as a connection failure.
        assertEquals(" ada masalah tidak bisa terkoneksi ke server", ShadowToast.getTextOfLatestToast());
        assertEquals(before, session.getimgmember());
    }

    @Test
    public void loginLogsNeitherTheTokenNorThePhoneNorTheBirthDate() throws Exception {
        // This is the session value after login, which the test treats as the token.
        String token = loggedIn("ani@example.com", "rahasia1").getPassword();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // 0811111 and 1990-5-12 are the phone number and birth date that loggedIn sends. The
            // log message is passed as the assertion text, so a failure shows the offending line.
            assertFalse(item.msg, item.msg.contains(token) || item.msg.contains("0811111") || item.msg.contains("1990-5-12"));
        }
    }
}
