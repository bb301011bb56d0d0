/*
 * Shows the full list of recommended items in the shared list_detail_daftar_barang layout, with no
 * cap on row count. Binding follows BarangRekomenAdapter: a discount of exactly "0" hides the
 * harga view and shows only the price. Any other discount shows both amounts. A tap reads the
 * model at the holder's current position and opens DetailBarangActivity. The price and discount go
 * under swapped keys, as in BarangRekomenAdapter.
 */
package com.me.PasJuragan.Adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.me.PasJuragan.DetailBarangActivity;
import com.me.PasJuragan.Model.BarangRekomenModel;
import com.me.PasJuragan.R;

import java.util.List;

public class BarangRekomenDetailAdapter extends RecyclerView.Adapter<BarangRekomenDetailAdapter.MyViewHolder> {
    /**
     * Held by reference; binding and click handling both index it by adapter position.
     */
    private List<BarangRekomenModel> rekomenBarangList;

    public BarangRekomenDetailAdapter(List<BarangRekomenModel> rekomenBarangList){
        this.rekomenBarangList = rekomenBarangList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView gambar;
        TextView judul, harga, diskon;
        MyViewHolder(View view){
            super(view);
            gambar = view.findViewById(R.id.gambar_detail_daftar);
            judul = view.findViewById(R.id.judul_detail_daftar);
            harga = view.findViewById(R.id.harga_detail_daftar);
            diskon = view.findViewById(R.id.diskon_detail_daftar);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A holder with NO_POSITION is not showing any row, so the tap is ignored
                    // instead of calling get(-1).
                    if (position != RecyclerView.NO_POSITION){
                        BarangRekomenModel rekomenModelClick = rekomenBarangList.get(position);
                        Intent intent = new Intent(v.getContext(), DetailBarangActivity.class);
                        intent.putExtra("judul", rekomenModelClick.getjudul());
                        // "harga" gets getdiskon() and "diskon" gets getharga(), the same crossing
                        // as in BarangRekomenAdapter.
                        intent.putExtra("harga", rekomenModelClick.getdiskon());
                        intent.putExtra("diskon", rekomenModelClick.getharga());
                        intent.putExtra("id", rekomenModelClick.getId());
                        v.getContext().startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_detail_daftar_barang, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BarangRekomenModel barangRekomenModel = rekomenBarangList.get(position);
        String stringHarga = barangRekomenModel.getharga();
        // Compared to "0" with equals, so it must be non-null, and a value like "0.0" or "00"
        // counts as a real discount.
        String stringDiskon = barangRekomenModel.getdiskon();
        holder.gambar.setImageBitmap(barangRekomenModel.getgambar());
        holder.judul.setText(barangRekomenModel.getjudul());
        // Example: harga "20000", diskon "0" hides the harga view and the diskon view shows
        // "Rp20000". With diskon "18000", both views show, with "Rp20000" in diskon and "Rp18000"
        // in harga.
        if (stringDiskon.equals("0")){
            holder.harga.setVisibility(View.GONE);
            holder.diskon.setText("Rp"+stringHarga);
        } else {
            // Restores visibility that an earlier bind of this recycled holder may have set to
            // GONE.
            holder.harga.setVisibility(View.VISIBLE);
            holder.diskon.setText("Rp"+stringHarga);
            holder.harga.setText("Rp"+stringDiskon);
        }
    }

    @Override
    public int getItemCount() {
        // Unlike BarangRekomenAdapter there is no limit, so every item is shown.
        return rekomenBarangList.size();
    }
}
