/*
 * Shows a shopping cart screen: a toolbar with a back arrow, a select-all checkbox, and a vertical
 * list of shops, each holding its own hard-coded items. onCreate wires the views; the checkbox
 * listener shows or hides the payment bar through an animated layout transition. groupKeranjang
 * builds the shop list by calling one helper per shop, each of which returns a fresh list of item
 * models. That list is handed once to the shop adapter, which is attached to the RecyclerView
 * along with a vertical LinearLayoutManager.
 */
package com.me.PasJuragan;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.me.PasJuragan.Adapter.BarangKeranjangBelanjaAdapter;
import com.me.PasJuragan.Adapter.TokoKeranjangBelanjaAdapter;
import com.me.PasJuragan.Model.BarangKeranjangBelanjaModel;
import com.me.PasJuragan.Model.TokoKeranjangBelanjaModel;

import java.util.ArrayList;
import java.util.List;

public class KeranjangBelanjaActivity extends AppCompatActivity {

    /**
     * Payment bar that the select-all checkbox toggles between VISIBLE and GONE; its state before
     * the first toggle comes from the layout file.
     */
    private RelativeLayout bayarLayout;
    private CheckBox checkSemuaBarang;
    private RecyclerView recyclerGroupKeranjangBelanja;
    private TokoKeranjangBelanjaAdapter tokoKeranjangAdapter;
    private List<TokoKeranjangBelanjaModel> tokoKeranjangModelList = new ArrayList<>();
    private BarangKeranjangBelanjaAdapter barangKeranjangAdapter;
    private List<BarangKeranjangBelanjaModel> barangKeranjangModelList = new ArrayList<>();
    /**
     * Scene root for TransitionManager, so only view changes inside this hierarchy are animated
     * when the payment bar appears or disappears.
     */
    private ViewGroup containerKeranjang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keranjang_belanja);
        // setSystemUiVisibility replaces the whole flag set, so this leaves only the
        // light-status-bar flag, which draws dark status icons over a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Toolbar toolbar = findViewById(R.id.keranjang_belanja_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran on the line
        // above; swapping the order would make these calls act on no action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        getSupportActionBar().setTitle("Keranjang Belanja");
        toolbar.setTitleTextColor(Color.parseColor("#323232"));
        checkSemuaBarang = findViewById(R.id.check_belanja);
        bayarLayout = findViewById(R.id.bayar_layout);
        containerKeranjang = findViewById(R.id.container_keranjang);
        checkSemuaBarang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // beginDelayedTransition must run before the visibility change so the
                    // framework records the old layout and animates the difference once the new
                    // one is laid out.
                    TransitionManager.beginDelayedTransition(containerKeranjang);
                    bayarLayout.setVisibility(View.VISIBLE);
                }
                else {
                    TransitionManager.beginDelayedTransition(containerKeranjang);
                    // GONE frees the bar's space, so its siblings inside containerKeranjang shift,
                    // and that shift is animated too.
                    bayarLayout.setVisibility(View.GONE);
                }
            }
        });

        recyclerGroupKeranjangBelanja = findViewById(R.id.recycler_group_keranjang_belanja);
        // The shop list is built once here and is not kept in a field, so later changes would have
        // to go through the adapter.
        tokoKeranjangAdapter = new TokoKeranjangBelanjaAdapter(groupKeranjang());
        RecyclerView.LayoutManager tokoLayoutManager = new LinearLayoutManager(getApplicationContext());
        ((LinearLayoutManager) tokoLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerGroupKeranjangBelanja.setLayoutManager(tokoLayoutManager);
        recyclerGroupKeranjangBelanja.setAdapter(tokoKeranjangAdapter);
    }

    /**
     * Makes the view visible first, then moves it from one view height below its place back up
     * over 500 ms; if the view has not been laid out, getHeight is 0 and nothing visibly moves.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(0,0,view.getHeight(),0);
        animate.setDuration(500);
        // Keeps the view drawn at the animation's end position instead of snapping back.
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public void slideDown(View view) {
        // Visibility is left unchanged, so the view stays in the layout and, with fillAfter, is
        // drawn one height lower while still taking its original space.
        TranslateAnimation animate = new TranslateAnimation(0,0,0,view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Shops appear in the order they are added here, and each shop is given its own item list from
     * a separate helper.
     */
    private List<TokoKeranjangBelanjaModel> groupKeranjang(){
        List<TokoKeranjangBelanjaModel> tokoKeranjangBelanjaModelList = new ArrayList<>();
        TokoKeranjangBelanjaModel tokoKeranjangBelanjaModel = new TokoKeranjangBelanjaModel("Juragan Store",juraganStore());
        tokoKeranjangBelanjaModelList.add(tokoKeranjangBelanjaModel);
        tokoKeranjangBelanjaModel = new TokoKeranjangBelanjaModel("Panglima Store",panglimaStore());
        tokoKeranjangBelanjaModelList.add(tokoKeranjangBelanjaModel);
        tokoKeranjangBelanjaModel = new TokoKeranjangBelanjaModel("Madun Store",madunStore());
        tokoKeranjangBelanjaModelList.add(tokoKeranjangBelanjaModel);
        return tokoKeranjangBelanjaModelList;
    }

    /**
     * Each item is built from a drawable resource, a string code, a description, and a price that
     * is already formatted as display text rather than stored as a number.
     */
    private List<BarangKeranjangBelanjaModel> panglimaStore(){
        List<BarangKeranjangBelanjaModel> barangKeranjangBelanjaModelList = new ArrayList<>();
        BarangKeranjangBelanjaModel barangKeranjangBelanjaModel = new BarangKeranjangBelanjaModel(R.drawable.img1,"1", "Lah ini gambar gak niat gimana sih", "Rp.100000.00");
        barangKeranjangBelanjaModelList.add(barangKeranjangBelanjaModel);
        barangKeranjangBelanjaModel = new BarangKeranjangBelanjaModel(R.drawable.img2,"2", "Ini contoh img2 nya ya bambang", "Rp.150000.00");
        barangKeranjangBelanjaModelList.add(barangKeranjangBelanjaModel);
        barangKeranjangBelanjaModel = new BarangKeranjangBelanjaModel(R.drawable.img3,"3", "Ini contoh img3 nya ya bambang", "Rp.500000.00");
        barangKeranjangBelanjaModelList.add(barangKeranjangBelanjaModel);
        return barangKeranjangBelanjaModelList;
    }

    private List<BarangKeranjangBelanjaModel> madunStore(){
        List<BarangKeranjangBelanjaModel> barangKeranjangBelanjaModelList = new ArrayList<>();
        BarangKeranjangBelanjaModel barangKeranjangBelanjaModel = new BarangKeranjangBelanjaModel(R.drawable.antiseptik,"1", "WOW !!! amazing Antiseptik ini mantul lur 300ml", "Rp.200000.00");
        barangKeranjangBelanjaModelList.add(barangKeranjangBelanjaModel);
        barangKeranjangBelanjaModel = new BarangKeranjangBelanjaModel(R.drawable.antiseptik,"2", "Antiseptik ini mantul lur 300ml", "Rp.200000.00");
        barangKeranjangBelanjaModelList.add(barangKeranjangBelanjaModel);
        return barangKeranjangBelanjaModelList;
    }

    private List<BarangKeranjangBelanjaModel> juraganStore(){
        List<BarangKeranjangBelanjaModel> barangKeranjangBelanjaModelList = new ArrayList<>();
        // These five entries differ only in the string code ("3", "2", "4", "5", "6"), which is
        // not in ascending order, so anything that depends on order sees them as listed here.
        BarangKeranjangBelanjaModel barangKeranjangBelanjaModel = new BarangKeranjangBelanjaModel(R.drawable.sabundettol,"3", "Sabun dettol mudah mencair jika di telan hidup hidup 200ml", "Rp.200000.00");
        barangKeranjangBelanjaModelList.add(barangKeranjangBelanjaModel);
        barangKeranjangBelanjaModel = new BarangKeranjangBelanjaModel(R.drawable.sabundettol,"2", "Sabun dettol mudah mencair jika di telan hidup hidup 200ml", "Rp.200000.00");
        barangKeranjangBelanjaModelList.add(barangKeranjangBelanjaModel);
        barangKeranjangBelanjaModel = new BarangKeranjangBelanjaModel(R.drawable.sabundettol,"4", "Sabun dettol mudah mencair jika di telan hidup hidup 200ml", "Rp.200000.00");
        barangKeranjangBelanjaModelList.add(barangKeranjangBelanjaModel);
        barangKeranjangBelanjaModel = new BarangKeranjangBelanjaModel(R.drawable.sabundettol,"5", "Sabun dettol mudah mencair jika di telan hidup hidup 200ml", "Rp.200000.00");
        barangKeranjangBelanjaModelList.add(barangKeranjangBelanjaModel);
        barangKeranjangBelanjaModel = new BarangKeranjangBelanjaModel(R.drawable.sabundettol,"6", "Sabun dettol mudah mencair jika di telan hidup hidup 200ml", "Rp.200000.00");
        barangKeranjangBelanjaModelList.add(barangKeranjangBelanjaModel);
        return barangKeranjangBelanjaModelList;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id comes from the up arrow enabled in onCreate and is handled like a back
        // press; super is still called and its result is returned whether or not this branch ran.
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
