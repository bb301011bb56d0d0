/*
 * Collects an email and password and passes them as the email_daftar and password_daftar extras to
 * RegistrasiProfilActivity; nothing is sent to the server here. The email is trimmed, but the
 * password is kept exactly as typed.
 */
package com.me.PasJuragan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * First sign-up step: email and password, handed on to RegistrasiProfilActivity.
 */
public class RegistrasiActivity extends AppCompatActivity {
    private EditText emailDaftar, passwordDaftar;
    private Button lanjutButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrasi);

        emailDaftar = findViewById(R.id.reg_email);
        passwordDaftar = findViewById(R.id.reg_password);
        lanjutButton = findViewById(R.id.button_lanjut);

        lanjutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), RegistrasiProfilActivity.class);
                // These extra keys are the only way the values reach the next step, so they must
                // match the keys that step reads.
                intent.putExtra("email_daftar", emailDaftar.getText().toString().trim());
                intent.putExtra("password_daftar", passwordDaftar.getText().toString());
                startActivity(intent);
                // RegistrasiProfilActivity reopens this screen on back, so it leaves the stack.
                finish();
            }
        });
    }
}
