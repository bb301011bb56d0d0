/*
 * Fills a profile form from the Session and lets the user change the photo, email and phone
 * number. Each save button sends its value through KirimHelper.kirim, which waits for the reply
 * and returns null unless the server accepted it. Only then is the Session updated, so the stored
 * values stay in step with the server. The photo button opens PilihFotoActivity's
 * camera-or-gallery dialog, whose result comes back through onFotoDipilih.
 */
package com.me.PasJuragan;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.me.PasJuragan.asynchronous.ChgEmailAsynch;
import com.me.PasJuragan.asynchronous.ChgPhoneAsynch;
import com.me.PasJuragan.handler.KirimHelper;

/**
 * Shows the session user's profile and changes the photo, the email and the phone number on the
 * server, then in the session.
 */
public class EditProfilActivity extends PilihFotoActivity {
    private Session session;
    private TextView namaProfil, tanggalLahirProfil;
    private EditText emailProfil, noHpProfil;
    private Button ubahFotoButton, simpanEmailButton, simpanNoHpButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profil);
        pasangToolbar(R.id.edit_profil_toolbar, "Ubah Profil");

        session = new Session(getApplicationContext());
        namaProfil = findViewById(R.id.nama_profil);
        tanggalLahirProfil = findViewById(R.id.tanggal_lahir_profil);
        emailProfil = findViewById(R.id.email_profil);
        noHpProfil = findViewById(R.id.no_hp_profil);
        ubahFotoButton = findViewById(R.id.ubah_foto_button);
        simpanEmailButton = findViewById(R.id.simpan_email_button);
        simpanNoHpButton = findViewById(R.id.simpan_no_hp_button);

        // The name and birth date are display-only TextViews, while email and phone are editable
        // fields prefilled from the session.
        namaProfil.setText(session.getname() + " " + session.getlast());
        tanggalLahirProfil.setText(session.getbirth());
        emailProfil.setText(session.getEmail());
        noHpProfil.setText(session.getphone());

        ubahFotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        simpanEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = emailProfil.getText().toString().trim();
                // The session's current password is sent with the new email. When the change is
                // accepted, session.login rewrites the stored email and keeps that same password.
                if (KirimHelper.kirim(EditProfilActivity.this, new ChgEmailAsynch(getApplicationContext(), session.getPassword(), email), "/machine_chg_email.php") != null) {
                    session.login(email, session.getPassword());
                }
            }
        });

        simpanNoHpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = noHpProfil.getText().toString().trim();
                // Only the phone value in the session changes here; the email and password stay as
                // they were.
                if (KirimHelper.kirim(EditProfilActivity.this, new ChgPhoneAsynch(getApplicationContext(), session.getPassword(), phone), "/machine_chg_phone.php") != null) {
                    session.setphone(phone);
                }
            }
        });
    }

    /**
     * Uploads the chosen photo as the member photo and returns to the account tab.
     */
    @Override
    protected void onFotoDipilih(String fold) {
        kirimFoto(fold, AccountActivity.class, 1);
    }
}
