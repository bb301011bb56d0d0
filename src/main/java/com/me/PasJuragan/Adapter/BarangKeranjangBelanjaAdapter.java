/*
 * Binds a list of cart item models to rows inflated from list_group_barang_keranjang_belanja, each
 * showing a thumbnail, name, price and quantity. TokoKeranjangBelanjaAdapter creates one instance
 * per store row and passes that store's item list, so each nested list is driven by its own
 * adapter.
 */
package com.me.PasJuragan.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.me.PasJuragan.Model.BarangKeranjangBelanjaModel;
import com.me.PasJuragan.R;

import java.util.List;

public class BarangKeranjangBelanjaAdapter extends RecyclerView.Adapter<BarangKeranjangBelanjaAdapter.MyViewHolder> {

    /**
     * Kept by reference as passed to the constructor, so later changes to the caller's list appear
     * only after the RecyclerView is notified of them.
     */
    private List<BarangKeranjangBelanjaModel> barangKeranjangBelanjaModelList;
    //holder
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView judul, harga;
        EditText jumlah;
        ImageView gambar;
        /**
         * The four views are looked up once per holder, so later rebinds of a recycled row reuse
         * them instead of calling findViewById again.
         */
        public MyViewHolder(View view){
            super(view);

            //binding view
            gambar = view.findViewById(R.id.thumbnail_barang);
            judul = view.findViewById(R.id.nama_barang_keranjang);
            harga = view.findViewById(R.id.harga_barang_keranjang);
            jumlah = view.findViewById(R.id.jumlah_barang_keranjang);
        }
    }

    public BarangKeranjangBelanjaAdapter(List<BarangKeranjangBelanjaModel> barangKeranjangBelanjaModelList){
        this.barangKeranjangBelanjaModelList = barangKeranjangBelanjaModelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_group_barang_keranjang_belanja, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BarangKeranjangBelanjaModel barangKeranjangModel = barangKeranjangBelanjaModelList.get(position);
        // The thumbnail is a drawable resource id, not a bitmap.
        holder.gambar.setImageResource(barangKeranjangModel.getThumbnailBarangKeranjang());
        holder.judul.setText(barangKeranjangModel.getNamaBarangKeranjang());
        // Plain string concatenation adds the prefix, so a price of 15000 shows as "Rp15000" with
        // no separators.
        holder.harga.setText("Rp" + barangKeranjangModel.getHargaBarangKeranjang());
        holder.jumlah.setText(barangKeranjangModel.getJumlahBarangKeranjang());
    }

    @Override
    public int getItemCount() {
        // One row per model; an empty list shows no rows.
        return barangKeranjangBelanjaModelList.size();
    }
}
