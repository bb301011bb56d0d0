/*
 * Shows the full list of promoted items in the list_detail_daftar_barang layout, the same layout
 * BarangRekomenDetailAdapter uses, so both bind views with the *_detail_daftar ids. Binding and
 * tapping follow the same path as BarangPromoAdapter. The image is a bitmap, and the title, price
 * and discount get the "Rp" prefix. A tap passes the title, price, discount and id of the current
 * position to DetailBarangActivity.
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
import com.me.PasJuragan.Model.BarangPromoModel;
import com.me.PasJuragan.R;

import java.util.List;

public class BarangPromoDetailAdapter extends RecyclerView.Adapter<BarangPromoDetailAdapter.MyViewHolder> {
    /**
     * Held by reference and indexed by both binding and click handling, so it must not change size
     * without notifying the adapter.
     */
    private List<BarangPromoModel> promoBarangList;

    public BarangPromoDetailAdapter(List<BarangPromoModel> promoBarangList){
        this.promoBarangList = promoBarangList;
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
                    // Reading the position at tap time, not at bind time, keeps the tap matched to
                    // the row the holder now shows. NO_POSITION means the holder is detached from
                    // any row, so the tap is ignored.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION){
                        BarangPromoModel promoModelClick = promoBarangList.get(position);
                        // Keys match those sent by the other item adapters, so
                        // DetailBarangActivity gets the same extras whichever list the tap came
                        // from.
                        Intent intent = new Intent(v.getContext(), DetailBarangActivity.class);
                        intent.putExtra("judul", promoModelClick.getjudul());
                        intent.putExtra("harga", promoModelClick.getharga());
                        intent.putExtra("diskon", promoModelClick.getdiskon());
                        intent.putExtra("id", promoModelClick.getId());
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
        BarangPromoModel barangPromoModel = promoBarangList.get(position);
        holder.gambar.setImageBitmap(barangPromoModel.getGambar());
        holder.judul.setText(barangPromoModel.getjudul());
        holder.harga.setText("Rp"+barangPromoModel.getharga());
        holder.diskon.setText("Rp"+barangPromoModel.getdiskon());
    }

    @Override
    public int getItemCount() {
        // Unlike BarangRekomenAdapter, the count is not capped.
        return promoBarangList.size();
    }
}
