/*
 * Home screen with two horizontal lists, promo items and recommended items. Each list starts empty
 * and is shared by its adapter and a background task. onCreate starts both tasks with the base URL
 * from R.string.url plus a path, handing each the same adapter and list objects the RecyclerView
 * already uses. The "see all" links open DetailDaftarBarangActivity with a "judul" extra, and
 * another button opens the cart. The bottom navigation starts the other tab activities without an
 * animation.
 */
package com.me.PasJuragan;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.me.PasJuragan.Adapter.BarangPromoAdapter;
import com.me.PasJuragan.Adapter.BarangRekomenAdapter;
import com.me.PasJuragan.Model.BarangPromoModel;
import com.me.PasJuragan.Model.BarangRekomenModel;
import com.me.PasJuragan.asynchronous.ListAsynchPromo;
import com.me.PasJuragan.asynchronous.ListAsynchRecomend;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: the promo and recommendation lists from the server, a "see all" link for each, the
 * cart icon and the bottom navigation.
 */
public class HomeActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * The adapter reads this same list object, so the promo row stays empty until rows are put
     * into it.
     */
    private List<BarangPromoModel> barangPromo = new ArrayList<>();
    private List<BarangRekomenModel> barangRekomen = new ArrayList<>();
    private BarangPromoAdapter barangPromoAdapter;
    private BarangRekomenAdapter barangRekomenAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The light status bar flag makes the system draw dark status-bar icons over a light
        // background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Toolbar toolbar = findViewById(R.id.home_toolbar);
        setSupportActionBar(toolbar);

        RecyclerView recyclerPromo = findViewById(R.id.recycler_promo);
        barangPromoAdapter = new BarangPromoAdapter(barangPromo);
        // Horizontal, non-reversed layout, so the items scroll sideways in one row.
        recyclerPromo.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        recyclerPromo.setAdapter(barangPromoAdapter);
        new ListAsynchPromo(barangPromoAdapter, barangPromo).execute(getString(R.string.url) + "/machine_promo.php");

        RecyclerView recyclerRekomen = findViewById(R.id.recycler_rekomen);
        barangRekomenAdapter = new BarangRekomenAdapter(barangRekomen);
        recyclerRekomen.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        recyclerRekomen.setAdapter(barangRekomenAdapter);
        new ListAsynchRecomend(barangRekomenAdapter, barangRekomen).execute(getString(R.string.url) + "/machine_recommend.php");

        findViewById(R.id.lihat_semua_promo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DetailDaftarBarangActivity.class);
                // The "judul" extra is "promo" here and "rekomen" for the recommendation link. It
                // is the only thing that differs between the two intents.
                intent.putExtra("judul", "promo");
                startActivity(intent);
            }
        });

        findViewById(R.id.lihat_semua_rekomen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DetailDaftarBarangActivity.class);
                intent.putExtra("judul", "rekomen");
                startActivity(intent);
            }
        });

        findViewById(R.id.keranjang_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), KeranjangBelanjaActivity.class));
            }
        });

        BottomNavigationView bottomNavigationView = findViewById(R.id.botNav);
        // The item is selected before the listener is attached, so this call does not reach
        // onNavigationItemSelected. If it did, home_menu would only return true.
        bottomNavigationView.setSelectedItemId(R.id.home_menu);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
    }

    /**
     * Same tabs as AccountActivity; home_menu is this screen.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Returning true marks the tapped item as selected, and an unknown id returns false so the
        // item is not selected. overridePendingTransition(0, 0) right after each startActivity
        // removes the switch animation.
        switch (menuItem.getItemId()) {
            case R.id.home_menu:
                return true;

            case R.id.category_menu:
                startActivity(new Intent(getApplicationContext(), KategoriActivity.class));
                overridePendingTransition(0, 0);
                return true;

            case R.id.trancaction_menu:
                startActivity(new Intent(getApplicationContext(), TransaksiActivity.class));
                overridePendingTransition(0, 0);
                return true;

            case R.id.favorite_menu:
                startActivity(new Intent(getApplicationContext(), FavoriteActivity.class));
                overridePendingTransition(0, 0);
                return true;

            case R.id.account_menu:
                startActivity(new Intent(getApplicationContext(), AccountActivity.class));
                overridePendingTransition(0, 0);
                return true;
        }
        return false;
    }
}
