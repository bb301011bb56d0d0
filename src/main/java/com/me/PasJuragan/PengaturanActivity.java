/*
 * Settings screen with two actions. Changing the password sends the session's current password and
 * the typed new one through KirimHelper.kirim. Only an accepted reply updates the session, and it
 * stores the first value of reply row 2 instead of the typed text. Logging out clears the session
 * and restarts the task at LoginActivity.
 */
package com.me.PasJuragan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.me.PasJuragan.asynchronous.ChgPassAsynch;
import com.me.PasJuragan.handler.KirimHelper;

import java.util.ArrayList;

/**
 * Settings: changes the password on the server and logs out.
 */
public class PengaturanActivity extends KembaliActivity {
    private Session session;
    private EditText passwordBaru;
    private Button ubahPasswordButton, logoutButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pengaturan);
        pasangToolbar(R.id.pengaturan_toolbar, "Pengaturan");

        session = new Session(getApplicationContext());
        passwordBaru = findViewById(R.id.password_baru);
        ubahPasswordButton = findViewById(R.id.ubah_password_button);
        logoutButton = findViewById(R.id.logout_button);

        ubahPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new password goes out untrimmed, exactly as typed.
                ArrayList<ArrayList<String>> hasil = KirimHelper.kirim(PengaturanActivity.this,
                        new ChgPassAsynch(getApplicationContext(), session.getPassword(), passwordBaru.getText().toString()), "/machine_chg_pass.php");
                // The reply's md5 is the new token that later requests send as pass.
                if (hasil != null) {
                    session.login(session.getEmail(), hasil.get(2).get(0));
                }
            }
        });

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.logout();
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK drops every activity in the task, so pressing
                // back from the login screen cannot return to a screen of the logged-out user.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
}
