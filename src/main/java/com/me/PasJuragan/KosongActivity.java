package com.me.PasJuragan;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * A screen with a toolbar title and an empty-state text, for the parts that have no data to show
 * yet.
 */
public abstract class KosongActivity extends AppCompatActivity {
    private final String judul, teksKosong;

    KosongActivity(String judul, String teksKosong) {
        this.judul = judul;
        this.teksKosong = teksKosong;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kosong);
        Toolbar toolbar = findViewById(R.id.kosong_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        getSupportActionBar().setTitle(judul);
        ((TextView) findViewById(R.id.kosong_text)).setText(teksKosong);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
