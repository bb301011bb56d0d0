/*
 * Category screen: an empty KategoriModel list is shared by a vertical RecyclerView's
 * KategoriAdapter and a ListAsynchKategori task started with the category URL. The up arrow and
 * back handling come from KembaliActivity through pasangToolbar.
 */
package com.me.PasJuragan;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.me.PasJuragan.Adapter.KategoriAdapter;
import com.me.PasJuragan.Model.KategoriModel;
import com.me.PasJuragan.asynchronous.ListAsynchKategori;

import java.util.ArrayList;
import java.util.List;

/**
 * Categories tab: the server's categories, each with its image.
 */
public class KategoriActivity extends KembaliActivity {
    private List<KategoriModel> kategoriModel = new ArrayList<>();
    private KategoriAdapter kategoriAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kategori);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        pasangToolbar(R.id.kategori_toolbar, "Kategori");

        RecyclerView recyclerKategori = findViewById(R.id.recycler_kategori);
        kategoriAdapter = new KategoriAdapter(kategoriModel);
        recyclerKategori.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerKategori.setAdapter(kategoriAdapter);
        // Started after the adapter is attached, with the base address from R.string.url followed
        // by /machine_kategori.php.
        new ListAsynchKategori(kategoriAdapter, kategoriModel, 1).execute(getString(R.string.url) + "/machine_kategori.php");
    }
}
