/*
 * Shows one item's details. The title, prices and id come from the launching Intent's extras, and
 * the image is filled by a DetailAsynch task that is given detailGambar and a detail URL keyed by
 * that id. A review RecyclerView is backed by a list that receives three fixed UlasanBarangModel
 * entries. The description starts clamped to five lines, and three listeners switch between the
 * clamped state (shadow and expandButton visible) and the full state (collapseButton visible).
 */
package com.me.PasJuragan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.me.PasJuragan.Adapter.UlasanBarangAdapter;
import com.me.PasJuragan.Model.UlasanBarangModel;
import com.me.PasJuragan.asynchronous.DetailAsynch;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DetailBarangActivity extends AppCompatActivity {
    private static final String TAG = "DetailBarang Activity";
    ImageView detailGambar, expandButton, collapseButton;
    TextView detailJudul, detailHarga, detailDiskon, detailRating, detailLokasi;
    TextView deskripsiDetail;
    View viewShadowDeskripsi;
    CircleImageView detailFotoProfil;
    private List<UlasanBarangModel> ulasanBarangModelList = new ArrayList<>();
    private UlasanBarangAdapter ulasanBarangAdapter;
    Context context;
    DetailAsynch mDetailAsynch;
    String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_barang);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        getSupportActionBar().setTitle("Test");

        //set title color
        toolbar.setTitleTextColor(Color.parseColor("#323232"));

        // The application context is kept so that onCreate can read R.string.url when building the
        // detail URL.
        context = getApplicationContext();

        detailGambar = findViewById(R.id.detail_gambar);
        detailHarga = findViewById(R.id.detail_harga);
        detailDiskon = findViewById(R.id.detail_diskon);
        detailJudul = findViewById(R.id.detail_judul);
        detailRating = findViewById(R.id.rating_detail);
        deskripsiDetail = findViewById(R.id.deskripsi_detail);
        expandButton = findViewById(R.id.expand_button);
        collapseButton = findViewById(R.id.collapse_button);
        viewShadowDeskripsi = findViewById(R.id.view_shadow_deskripsi);
        detailLokasi = findViewById(R.id.lokasi_penjual);
        detailFotoProfil = findViewById(R.id.detail_foto_profil);

        //Set recycler ulasan
        RecyclerView recyclerUlasanBarang = findViewById(R.id.recycler_ulasan_barang);

        // The adapter holds the same list instance that prepareUlasanBarang fills, so adding to
        // ulasanBarangModelList and notifying updates the view.
        ulasanBarangAdapter = new UlasanBarangAdapter(ulasanBarangModelList);
        LinearLayoutManager ulasanLayoutManager = new LinearLayoutManager(getApplicationContext());
        ulasanLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerUlasanBarang.setLayoutManager(ulasanLayoutManager);
        recyclerUlasanBarang.setItemAnimator(new DefaultItemAnimator());
        recyclerUlasanBarang.setAdapter(ulasanBarangAdapter);
        // Must run after the adapter is created and attached, because prepareUlasanBarang calls
        // notifyDataSetChanged on ulasanBarangAdapter.
        prepareUlasanBarang();

        // id is kept in a field and used only to build the detail URL; the price extras are read
        // as strings and shown with "Rp" prepended, so harga "15000" displays as Rp15000.
        id = getIntent().getStringExtra("id");
        String stringDetailDiskon = getIntent().getStringExtra("diskon");
        String stringDetailHarga = getIntent().getStringExtra("harga");
        String stringDetailJudul = getIntent().getStringExtra("judul");

        //Setting intent
        detailJudul.setText(stringDetailJudul);
        detailHarga.setText("Rp"+stringDetailHarga);
        detailDiskon.setText("Rp"+stringDetailDiskon);

        // Only a harga of exactly "0" hides that price view, leaving only the diskon text. Because
        // this is a string comparison, a value such as "0.0" keeps it visible.
        if(stringDetailHarga.equals("0"))
            {
                detailHarga.setVisibility(View.GONE);
            }
        else
        {
            detailHarga.setVisibility(View.VISIBLE);
        }

        // The task receives detailGambar so it can set the image itself; the URL is the configured
        // base plus /machine_detail.php?id= and the id extra, so an id of "7" ends in ?id=7.
        mDetailAsynch = new DetailAsynch(detailGambar);

        String url = context.getString(R.string.url)+"/machine_detail.php?id="+id;
        Log.d(TAG, "onCreate: Detail urls="+url);
        mDetailAsynch.execute(url);

        detailFotoProfil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens DetailTokoActivity without extras, so nothing identifies the seller to
                // that screen.
                Intent detail = new Intent(getApplicationContext(), DetailTokoActivity.class);
                startActivity(detail);
            }
        });

        // Five lines is the collapsed height. Expanding sets Integer.MAX_VALUE, which lifts the
        // limit, and collapseButton restores five, so these values must match for the toggle to
        // return to its start state.
        deskripsiDetail.setMaxLines(5);
        // Tapping the shadow overlay performs exactly the same steps as expandButton below, so
        // either one expands the text and hides both of them.
        viewShadowDeskripsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deskripsiDetail.setMaxLines(Integer.MAX_VALUE);
                viewShadowDeskripsi.setVisibility(View.GONE);
                expandButton.setVisibility(View.GONE);
                collapseButton.setVisibility(View.VISIBLE);
            }
        });

        collapseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deskripsiDetail.setMaxLines(5);
                viewShadowDeskripsi.setVisibility(View.VISIBLE);
                collapseButton.setVisibility(View.GONE);
                expandButton.setVisibility(View.VISIBLE);
            }
        });

        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deskripsiDetail.setMaxLines(Integer.MAX_VALUE);
                viewShadowDeskripsi.setVisibility(View.GONE);
                expandButton.setVisibility(View.GONE);
                collapseButton.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Appends three hard-coded reviews, each with two drawables, a display name, a date string, a
     * comment and a whole-number score (5, 4 and 2). It then notifies the adapter once for all
     * three. Calling it again would append duplicates, because the list is never cleared.
     */
    private void prepareUlasanBarang() {
        UlasanBarangModel ulasanBarangModel = new UlasanBarangModel(R.drawable.sabundettol, R.drawable.man, "Andi Pratama", "10 agustus 2012", "Lumayan lah packing rapih lur", 5);
        ulasanBarangModelList.add(ulasanBarangModel);

        ulasanBarangModel = new UlasanBarangModel(R.drawable.antiseptik, R.drawable.man, "Rina Wulandari", "20 juli 2012", "Ini produknya menarik tapi saya tidak suka", 4);
        ulasanBarangModelList.add(ulasanBarangModel);

        ulasanBarangModel = new UlasanBarangModel(R.drawable.img1, R.drawable.man, "Dedi Kurniawan", "15 november 2077", "Apa ini ko begini sih gak jelas banget piyuh", 2);
        ulasanBarangModelList.add(ulasanBarangModel);

        ulasanBarangAdapter.notifyDataSetChanged();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is routed to onBackPressed, so it behaves exactly like the system back
        // button.
        int id = item.getItemId();
        if(id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
