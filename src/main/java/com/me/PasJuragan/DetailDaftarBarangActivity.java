/*
 * Shows a two-column grid of recommended or promo items, chosen by the judul extra. "rekomen" and
 * "promo" each set a title, build a detail adapter over their own list, and start a ListAsynch
 * task on the matching endpoint. Any other value builds no adapter and sets no title here. Up and
 * back both launch HomeActivity and finish this screen instead of popping the stack.
 */
package com.me.PasJuragan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.me.PasJuragan.Adapter.BarangPromoDetailAdapter;
import com.me.PasJuragan.Adapter.BarangRekomenDetailAdapter;
import com.me.PasJuragan.Model.BarangPromoModel;
import com.me.PasJuragan.Model.BarangRekomenModel;
import com.me.PasJuragan.asynchronous.ListAsynchPromoDetail;
import com.me.PasJuragan.asynchronous.ListAsynchRecomendDetail;

import java.util.ArrayList;
import java.util.List;

public class DetailDaftarBarangActivity extends AppCompatActivity {
    Context context;
    private String TAG = "DetailDaftarBarangActivity";
    private List<BarangRekomenModel> barangRekomen = new ArrayList<>();
    private List<BarangPromoModel> barangPromo = new ArrayList<>();
    private BarangRekomenDetailAdapter barangRekomenDetailAdapter;
    private BarangPromoDetailAdapter barangPromoDetailAdapter;
    private ListAsynchRecomendDetail nList;
    private ListAsynchPromoDetail mList;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_daftar_barang);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        String judul = getIntent().getStringExtra("judul");

        Toolbar toolbar = findViewById(R.id.detail_daftar_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);

        //set title color
        toolbar.setTitleTextColor(Color.parseColor("#323232"));

        // Both branches use the same recyler_detail_daftar_barang view; only one branch runs, so
        // only one of the two adapters and lists is ever used in a given instance.
        if (judul.equals("rekomen"))
        {
            getSupportActionBar().setTitle("Rekomendasi");
            //Set recycler
            RecyclerView recyclerRekomendasiBarang = findViewById(R.id.recyler_detail_daftar_barang);

            barangRekomenDetailAdapter = new BarangRekomenDetailAdapter(barangRekomen);
            LinearLayoutManager rekomenLayoutManager = new LinearLayoutManager(getApplicationContext());
            rekomenLayoutManager.setOrientation(RecyclerView.VERTICAL);
            // GridLayoutManager with a span count of 2 lays the items out in two columns.
            recyclerRekomendasiBarang.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerRekomendasiBarang.setItemAnimator(new DefaultItemAnimator());
            recyclerRekomendasiBarang.setAdapter(barangRekomenDetailAdapter);
            prepareBarangRekomen();
        }
        else if (judul.equals("promo"))
        {
            getSupportActionBar().setTitle("Promo");
            //Set recycler
            RecyclerView recyclerPromoBarang = findViewById(R.id.recyler_detail_daftar_barang);

            barangPromoDetailAdapter = new BarangPromoDetailAdapter(barangPromo);
            LinearLayoutManager promoLayoutManager = new LinearLayoutManager(getApplicationContext());
            promoLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerPromoBarang.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerPromoBarang.setItemAnimator(new DefaultItemAnimator());
            recyclerPromoBarang.setAdapter(barangPromoDetailAdapter);
            prepareBarangPromo();
        }

    }

    //Isi Data untuk rekomendasi
    private void prepareBarangRekomen()
    {
        // The task is given the adapter together with the very list instance that adapter
        // displays. The URL is the configured base string plus /machine_recommend.php.
        nList = new ListAsynchRecomendDetail(barangRekomenDetailAdapter, barangRekomen);
        String urls = getString(R.string.url)+"/machine_recommend.php";
        Log.d(TAG, "prepareBarangRekomen: urls = "+urls);
        nList.execute(urls);
        // Must follow the adapter's creation in onCreate; prepareBarangRekomen is only called from
        // the rekomen branch, where barangRekomenDetailAdapter has just been assigned.
        barangRekomenDetailAdapter.notifyDataSetChanged();
    }

    private void prepareBarangPromo()
    {

        // Mirrors prepareBarangRekomen for the promo list and adapter, using /machine_promo.php on
        // the same base string. It is only called once barangPromoDetailAdapter has been assigned.
        mList = new ListAsynchPromoDetail(barangPromoDetailAdapter, barangPromo);
        String url = getString(R.string.url)+"/machine_promo.php";
        Log.d(TAG, "prepareBarangPromo: urls = "+url);
        mList.execute(url);
        barangPromoDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            // Up does not return to the calling screen. It starts HomeActivity and finishes this
            // one, and it returns true so the default up handling does not also run.
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back matches the up arrow: it launches HomeActivity and finishes this activity, without
        // calling super, so the default back behaviour never runs.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
        finish();
    }
}
