/*
 * Entry screen that skips itself when Session.check reports a stored login, opening Home and
 * finishing. Otherwise the login button hands the trimmed email and the untrimmed password to
 * LoginHelper. It then either moves to Home or shows an error toast. The sign-up link opens
 * RegistrasiActivity.
 */
package com.me.PasJuragan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.me.PasJuragan.handler.LoginHelper;

/**
 * Launcher. A saved session goes straight to Home; otherwise the user logs in through LoginHelper
 * or opens the sign-up screen.
 */
public class LoginActivity extends AppCompatActivity {
    private EditText loginEmail, loginPassword;
    private Button loginButton;
    private TextView daftarLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new Session(getApplicationContext()).check()) {
            startActivity(new Intent(getApplicationContext(), HomeActivity.class));
            // finish plus return skips setContentView and keeps this screen out of the back stack,
            // so pressing back from Home does not come back to the login form.
            finish();
            return;
        }
        setContentView(R.layout.activity_login);

        loginEmail = findViewById(R.id.login_email);
        loginPassword = findViewById(R.id.login_password);
        loginButton = findViewById(R.id.login_button);
        daftarLink = findViewById(R.id.daftar_link);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHelper loginHelper = new LoginHelper(getApplicationContext());
                // The password is not trimmed, so leading or trailing spaces count as part of it.
                loginHelper.lh_start(loginEmail.getText().toString().trim(), loginPassword.getText().toString());
                if (loginHelper.Login()) {
                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, "Email atau password salah", Toast.LENGTH_LONG).show();
                }
            }
        });

        daftarLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), RegistrasiActivity.class));
            }
        });
    }
}
