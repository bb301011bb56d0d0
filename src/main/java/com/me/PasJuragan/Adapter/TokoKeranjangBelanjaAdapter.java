/*
 * Shows cart contents grouped by store: each outer row holds a store name and a nested vertical
 * RecyclerView of that store's items. Each bind builds a fresh layout manager and
 * BarangKeranjangBelanjaAdapter for the store at that position. All nested lists share one view
 * pool, so item rows scrolled out of one store can be reused in another.
 */
package com.me.PasJuragan.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.me.PasJuragan.Model.TokoKeranjangBelanjaModel;
import com.me.PasJuragan.R;

import java.util.List;

public class TokoKeranjangBelanjaAdapter extends RecyclerView.Adapter<TokoKeranjangBelanjaAdapter.MyViewHolder> {

    /**
     * One model per store, each carrying its own list of cart items.
     */
    private List<TokoKeranjangBelanjaModel> tokoKeranjangBelanjaModelList;
    //pool isi child
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerBarangKeranjang;
        TextView namaToko;

        public MyViewHolder(View view){
            super(view);

            //binding view
            namaToko = view.findViewById(R.id.nama_toko_keranjang);
            recyclerBarangKeranjang = view.findViewById(R.id.recycler_barang_keranjang);

        }
    }

    public TokoKeranjangBelanjaAdapter(List<TokoKeranjangBelanjaModel> tokoKeranjangBelanjaModelList){
        this.tokoKeranjangBelanjaModelList = tokoKeranjangBelanjaModelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_group_toko_keranjang_belanja, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TokoKeranjangBelanjaModel tokoKeranjangModel = tokoKeranjangBelanjaModelList.get(position);
        holder.namaToko.setText(tokoKeranjangModel.getNamaTokoKeranjang());

        // The nested list scrolls vertically and is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.recyclerBarangKeranjang.getContext(), RecyclerView.VERTICAL, false);
        // Lets the nested list prefetch all of a store's items. A store with 3 items prefetches 3
        // rows when its row comes on screen.
        layoutManager.setInitialPrefetchItemCount(tokoKeranjangModel.getBarangKeranjangBelanjaModelList().size());

        //child adapter
        BarangKeranjangBelanjaAdapter barangKeranjangAdapter = new BarangKeranjangBelanjaAdapter(tokoKeranjangModel.getBarangKeranjangBelanjaModelList());
        // Setting a new layout manager and adapter on each bind replaces whatever this recycled
        // holder showed for its previous store.
        holder.recyclerBarangKeranjang.setLayoutManager(layoutManager);
        holder.recyclerBarangKeranjang.setAdapter(barangKeranjangAdapter);
        holder.recyclerBarangKeranjang.setRecycledViewPool(viewPool);

    }

    @Override
    public int getItemCount() {
        // Counts stores, not items; the total item count is the sum of the nested list sizes.
        return tokoKeranjangBelanjaModelList.size();
    }
}
