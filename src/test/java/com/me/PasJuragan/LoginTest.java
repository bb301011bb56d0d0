/*
 * Exercises sign-up and login through the real screens. profileFor walks from the login screen's
 * sign-up link through both registration screens and fills the profile form, with the birth date
 * set through the date picker. logIn types the credentials into a fresh login screen and taps its
 * button. Sign-up replies arrive asynchronously and are awaited with waitFor. Login results are
 * checked right after click idles the main looper.
 */
package com.me.PasJuragan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing up and logging in from the launcher. */
public class LoginTest extends AppTest {

    /** Fills the profile form the way a user does, the birth date through the date picker. */
    private RegistrasiProfilActivity profileFor(String email, String password) {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.daftar_link);
        RegistrasiActivity registrasi = next(login, RegistrasiActivity.class);
        type(registrasi, R.id.reg_email, email);
        type(registrasi, R.id.reg_password, password);
        // The email and password typed here go on to the profile screen inside the intent that
        // next builds it from.
        click(registrasi, R.id.button_lanjut);
        final RegistrasiProfilActivity profil = next(registrasi, RegistrasiProfilActivity.class);
        final Spinner pasar = profil.findViewById(R.id.pasar_area_spinner);
        // The market spinner fills from the server, so the test waits until it holds more than its
        // first entry.
        waitFor(() -> pasar.getCount() > 1);
        type(profil, R.id.reg_nama_depan, "Sari");
        type(profil, R.id.reg_nama_belakang, "Dewi");
        type(profil, R.id.reg_no_hp, "08123456789");
        // Index 2 is a real market, while index 0 counts as no choice, as a later test shows.
        pasar.setSelection(2);
        click(profil, R.id.reg_tanggal_lahir);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (1995, 2, 7) is 7 March, which the session later
        // holds as 1995-3-7.
        picker.updateDate(1995, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date listener so that the chosen date reaches the form before it is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return profil;
    }

    /**
     * Each call builds a new login screen, so a second logIn starts from a clean state.
     */
    private LoginActivity logIn(String email, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_email, email);
        type(login, R.id.login_password, password);
        click(login, R.id.login_button);
        return login;
    }

    @Test
    public void newUserSignsUpThenLogsInToHome() {
        RegistrasiProfilActivity profil = profileFor("sari@example.com", "rahasia1");
        profil.findViewById(R.id.button_selesai).performClick();
        // The tap returns before the reply, which the screen handles once it arrives.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The wait ends on the first toast, which must report success.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("berhasil"));
        // After a successful sign-up the profile screen returns to login.
        assertEquals(LoginActivity.class.getName(), shadowOf(profil).getNextStartedActivity().getComponent().getClassName());

        LoginActivity login = logIn("sari@example.com", "rahasia1");
        next(login, HomeActivity.class);
        // A successful login opens home and finishes the login screen.
        assertTrue(login.isFinishing());
        Session session = new Session(RuntimeEnvironment.getApplication());
        assertTrue(session.check());
        // The session keeps the first name, phone number and birth date from the login reply.
        assertEquals("Sari", session.getname());
        assertEquals("08123456789", session.getphone());
        assertEquals("1995-3-7", session.getbirth());
    }

    @Test
    public void wrongPasswordStaysOnLoginWithToast() throws Exception {
        loggedIn("budi@example.com", "benar123");
        // loggedIn leaves a session, and a saved session makes the login screen jump straight to
        // home, so the test logs out first.
        new Session(RuntimeEnvironment.getApplication()).logout();
        LoginActivity login = logIn("budi@example.com", "salah");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals("Email atau password salah", ShadowToast.getTextOfLatestToast());
        assertFalse(new Session(RuntimeEnvironment.getApplication()).check());

        // With the server out of reach the screen stays too.
        try (ServerSocket closed = new ServerSocket(0)) {
            // The socket closes when the try block ends, which leaves a port with nothing
            // listening, and the proxy now points there.
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        login = logIn("budi@example.com", "benar123");
        assertNull(shadowOf(login).getNextStartedActivity());
        // Exactly two toasts appear: the wrong-password one and one for the unreachable server.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void emptyFieldsAndUnchosenMarketAreFlaggedAndNothingIsSent() {
        // Opened directly, the profile form is empty.
        RegistrasiProfilActivity profil = open(RegistrasiProfilActivity.class);
        click(profil, R.id.button_selesai);
        // Each of the four required text fields shows its own error.
        for (int id : new int[]{R.id.text_error_nama_depan, R.id.text_error_nama_belakang, R.id.text_error_tanggal_lahir, R.id.text_error_no_hp}) {
            assertEquals(View.VISIBLE, profil.findViewById(id).getVisibility());
        }
        // On this first pass the market error stays hidden.
        assertEquals(View.GONE, profil.findViewById(R.id.text_spinner_error).getVisibility());

        profil = profileFor("tono@example.com", "rahasia1");
        ((Spinner) profil.findViewById(R.id.pasar_area_spinner)).setSelection(0);
        // Everything else is filled, but index 0 counts as no market, so only the spinner error
        // appears.
        click(profil, R.id.button_selesai);
        assertEquals(View.VISIBLE, profil.findViewById(R.id.text_spinner_error).getVisibility());
        assertNull(shadowOf(profil).getNextStartedActivity());
        // No screen and no toast means that no sign-up request reached the server.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void takenEmailShowsServersFailureMessage() {
        RegistrasiProfilActivity first = profileFor("rina@example.com", "rahasia1");
        click(first, R.id.button_selesai);
        // The first sign-up is complete once the profile screen starts login.
        waitFor(() -> shadowOf(first).getNextStartedActivity() != null);
        RegistrasiProfilActivity again = profileFor("rina@example.com", "lain123");
        click(again, R.id.button_selesai);
        // The second toast is the reply to the repeat sign-up, since the first toast reported
        // success.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("sudah terdaftar"));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void savedSessionOpensHomeAtOnce() {
        // The session is written directly, without asking the server.
        new Session(RuntimeEnvironment.getApplication()).login("ada@example.com", "token");
        LoginActivity login = open(LoginActivity.class);
        // The login screen finishes itself during setup and starts home.
        assertTrue(login.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
