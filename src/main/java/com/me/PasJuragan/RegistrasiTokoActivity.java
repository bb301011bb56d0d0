/*
 * Store sign-up form. MarketAsycn fills the market spinner from the server, and the logo is chosen
 * with PilihFotoActivity's dialog, whose path is kept in fold. The sign-up button requires a logo
 * and sends the store details through KirimHelper.kirim. On acceptance it saves the reply's store
 * name and welcome text into the session, then uploads the logo with from 2; ImageUpAsynch then
 * opens SellerAccountActivity.
 */
package com.me.PasJuragan;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.me.PasJuragan.asynchronous.MarketAsycn;
import com.me.PasJuragan.asynchronous.StoreSignUpAsycn;
import com.me.PasJuragan.handler.KirimHelper;

import java.util.ArrayList;

/**
 * Registers the session user's store, then uploads its logo; the upload marks the session a store
 * and opens SellerAccountActivity.
 */
public class RegistrasiTokoActivity extends PilihFotoActivity {
    private Session session;
    private EditText namaToko, noHpToko, teksSambutan;
    private Spinner pasarTokoSpinner, metodePembayaran;
    private TextView logoTokoText;
    private Button pilihLogoButton, daftarTokoButton;
    /**
     * Path of the chosen logo, null until onFotoDipilih runs.
     */
    private String fold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrasi_toko);
        pasangToolbar(R.id.registrasi_toko_toolbar, "Buka Toko");

        session = new Session(getApplicationContext());
        namaToko = findViewById(R.id.nama_toko);
        noHpToko = findViewById(R.id.no_hp_toko);
        teksSambutan = findViewById(R.id.teks_sambutan);
        pasarTokoSpinner = findViewById(R.id.pasar_toko_spinner);
        metodePembayaran = findViewById(R.id.metode_pembayaran);
        logoTokoText = findViewById(R.id.logo_toko_text);
        pilihLogoButton = findViewById(R.id.pilih_logo_button);
        daftarTokoButton = findViewById(R.id.daftar_toko_button);

        new MarketAsycn(getApplicationContext(), pasarTokoSpinner).execute(getString(R.string.url) + "/machine_market.php");

        pilihLogoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        daftarTokoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logo upload is what marks the store, so a store without a logo is not sent.
                if (fold == null) {
                    Toast.makeText(RegistrasiTokoActivity.this, "Silahkan pilih logo toko", Toast.LENGTH_LONG).show();
                    return;
                }
                // The market is sent as the spinner position, not its label, so the value depends
                // on the order in which MarketAsycn filled the spinner. The payment method is sent
                // as the selected item's text.
                StoreSignUpAsycn storeSignUp = new StoreSignUpAsycn(getApplicationContext(), session.getEmail(), session.getPassword(),
                        noHpToko.getText().toString().trim(), namaToko.getText().toString().trim(),
                        String.valueOf(pasarTokoSpinner.getSelectedItemPosition()), String.valueOf(metodePembayaran.getSelectedItem()),
                        teksSambutan.getText().toString().trim());
                ArrayList<ArrayList<String>> hasil = KirimHelper.kirim(RegistrasiTokoActivity.this, storeSignUp, "/machine_daftar_toko.php");
                if (hasil != null) {
                    // Rows 0 and 1 of the reply were already read by kirim as status and message;
                    // rows 2 and 4 are saved here as the store name and welcome text.
                    session.setstorename(hasil.get(2).get(0));
                    session.setstorewelcome(hasil.get(4).get(0));
                    kirimFoto(fold, SellerAccountActivity.class, 2);
                }
            }
        });
    }

    @Override
    protected void onFotoDipilih(String fold) {
        this.fold = fold;
        // Showing the path confirms to the user that a file was picked.
        logoTokoText.setText(fold);
    }
}
