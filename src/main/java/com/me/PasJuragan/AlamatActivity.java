/*
 * Sets up the address screen: a toolbar whose up arrow acts as back, the recycler_alamat
 * RecyclerView lookup, and a tambah_alamat_button that opens TambahAlamatActivity with no extras.
 */
package com.me.PasJuragan;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public class AlamatActivity extends AppCompatActivity {
    private RecyclerView recyclerAlamat;
    private TextView tambahAlamatButton;
    private RelativeLayout emptyLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alamat);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        Toolbar toolbar = findViewById(R.id.alamat_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar(toolbar) ran on
        // the line before; reordering these calls would break both setup lines.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        recyclerAlamat = findViewById(R.id.recycler_alamat);

        tambahAlamatButton = findViewById(R.id.tambah_alamat_button);

        tambahAlamatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tambah_alamat = new Intent(getApplicationContext(), TambahAlamatActivity.class);
                startActivity(tambah_alamat);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the id the up arrow reports. Routing it to onBackPressed returns to
        // the previous screen instead of launching a parent, and every other item falls through to
        // the default handling.
        if(id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
