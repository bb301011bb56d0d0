/*
 * Address form where each location spinner reveals the next one once a real entry is picked:
 * province, then city or regency, then district, then postal code, and finally the full-address
 * field. Position 0 in any of these spinners counts as no choice. It hides every later field and
 * resets the later spinners to 0, so the chain can never show a level whose parent is unset. Each
 * change runs inside a delayed transition on the container, so fields appear and vanish with an
 * animation. The building-type spinner stands outside the chain and gets its items from a string
 * array.
 */
package com.me.PasJuragan;

import android.graphics.Color;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class TambahAlamatActivity extends AppCompatActivity {

    private ViewGroup containerTambahAlamat;

    private Spinner spinnerTibeBangunan;
    private Spinner provinsi;
    private Spinner kotaKabupaten;
    private Spinner kecamatan;
    private Spinner kodePos;
    private EditText alamatLengkap;

    private TextView kotaKabupatenText;
    private TextView kecamatanText;
    private TextView kodePosText;
    private TextView alamatLengkapText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tambah_alamat);

        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        Toolbar toolbar = findViewById(R.id.tambah_alamat_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        getSupportActionBar().setTitle("Tambah alamat");
        toolbar.setTitleTextColor(Color.parseColor("#323232"));

        spinnerTibeBangunan = findViewById(R.id.spinner_tipe_banguan_alamat);
        provinsi = findViewById(R.id.provinsi_alamat);
        kotaKabupaten = findViewById(R.id.kota_kab_alamat);
        kecamatan = findViewById(R.id.kecamatan_alamat);
        kodePos = findViewById(R.id.kode_pos_alamat);
        alamatLengkap = findViewById(R.id.alamat_lengkap_alamat);
        kotaKabupatenText = findViewById(R.id.text_kota_kabupaten);
        kecamatanText = findViewById(R.id.text_kecamatan);
        kodePosText = findViewById(R.id.text_kode_pos);
        alamatLengkapText = findViewById(R.id.text_alamat_lengkap);
        containerTambahAlamat = findViewById(R.id.container_tambah_alamat);

        // When the province goes back to position 0, all four later levels are hidden. Each later
        // spinner is set back to 0, so choosing a province again starts the chain from the city
        // level.
        provinsi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This must come before the visibility changes so the transition can record the
                // layout as it was and animate toward the new one.
                TransitionManager.beginDelayedTransition(containerTambahAlamat);

                // Choosing a province only reveals the next level; what is already selected
                // further down is left alone.
                if (i != 0){
                    kotaKabupatenText.setVisibility(View.VISIBLE);
                    kotaKabupaten.setVisibility(View.VISIBLE);
                } else {
                    kotaKabupatenText.setVisibility(View.GONE);
                    kotaKabupaten.setVisibility(View.GONE);
                    kotaKabupaten.setSelection(0);
                    kecamatanText.setVisibility(View.GONE);
                    kecamatan.setVisibility(View.GONE);
                    kecamatan.setSelection(0);
                    kodePosText.setVisibility(View.GONE);
                    kodePos.setVisibility(View.GONE);
                    kodePos.setSelection(0);
                    alamatLengkapText.setVisibility(View.GONE);
                    alamatLengkap.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same rule one level down: a real city shows the district spinner, and position 0 hides
        // district, postal code and address, resetting district and postal code to 0.
        kotaKabupaten.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TransitionManager.beginDelayedTransition(containerTambahAlamat);

                if (i != 0){
                    kecamatanText.setVisibility(View.VISIBLE);
                    kecamatan.setVisibility(View.VISIBLE);
                } else {
                    kecamatanText.setVisibility(View.GONE);
                    kecamatan.setVisibility(View.GONE);
                    kecamatan.setSelection(0);
                    kodePosText.setVisibility(View.GONE);
                    kodePos.setVisibility(View.GONE);
                    kodePos.setSelection(0);
                    alamatLengkapText.setVisibility(View.GONE);
                    alamatLengkap.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A real district reveals the postal code. Position 0 hides the postal code and address
        // field and resets the postal code to 0.
        kecamatan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TransitionManager.beginDelayedTransition(containerTambahAlamat);

                if (i != 0){
                    kodePosText.setVisibility(View.VISIBLE);
                    kodePos.setVisibility(View.VISIBLE);
                } else {
                    kodePosText.setVisibility(View.GONE);
                    kodePos.setVisibility(View.GONE);
                    kodePos.setSelection(0);
                    alamatLengkapText.setVisibility(View.GONE);
                    alamatLengkap.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // This is the last step: a chosen postal code shows the full-address label and text field.
        // Position 0 hides them again, but any text already typed is kept.
        kodePos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TransitionManager.beginDelayedTransition(containerTambahAlamat);

                if (i != 0){
                    alamatLengkapText.setVisibility(View.VISIBLE);
                    alamatLengkap.setVisibility(View.VISIBLE);
                } else {
                    alamatLengkapText.setVisibility(View.GONE);
                    alamatLengkap.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Items come from the tipe_bangunan_label array and use the support library's dropdown
        // item layout for both the closed and the open spinner.
        spinnerTibeBangunan.setAdapter(new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, getResources().getTextArray(R.array.tipe_bangunan_label)));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back key and leaves the form.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
