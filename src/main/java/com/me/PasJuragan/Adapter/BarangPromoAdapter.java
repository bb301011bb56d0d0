/*
 * Shows promoted items as rows from list_barang_promo, each with a bitmap image, title, price and
 * discount, and opens DetailBarangActivity when a row is tapped. Each holder sets its click
 * listener once, and the listener reads the holder's adapter position at tap time. The same
 * listener therefore stays correct after the holder is rebound to another row. The tapped item's
 * title, price, discount and id go into the intent under the keys "judul", "harga", "diskon" and
 * "id".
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

public class BarangPromoAdapter extends RecyclerView.Adapter<BarangPromoAdapter.MyViewHolder> {
    /**
     * Shared by onBindViewHolder and the click listeners, so both read the same model for a given
     * position.
     */
    private List<BarangPromoModel> promoBarangList;

    public BarangPromoAdapter(List<BarangPromoModel> promoBarangList){
        this.promoBarangList = promoBarangList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView gambar;
        TextView judul, harga, diskon;
        MyViewHolder(View view){
            super(view);
            gambar = view.findViewById(R.id.gambar_promo);
            judul = view.findViewById(R.id.judul_promo);
            harga = view.findViewById(R.id.harga_promo);
            diskon = view.findViewById(R.id.diskon_promo);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is returned while the holder is not tied to a row, for example
                    // during a layout pass after a data change. The check drops such a tap instead
                    // of indexing the list with -1.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION){
                        BarangPromoModel promoModelClick = promoBarangList.get(position);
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_barang_promo, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BarangPromoModel barangPromoModel = promoBarangList.get(position);
        holder.gambar.setImageBitmap(barangPromoModel.getGambar());
        holder.judul.setText(barangPromoModel.getjudul());
        // Price and discount both get the "Rp" prefix and both stay visible; nothing is hidden
        // here when the discount is zero.
        holder.harga.setText("Rp"+barangPromoModel.getharga());
        holder.diskon.setText("Rp"+barangPromoModel.getdiskon());
    }

    @Override
    public int getItemCount() {
        // Every model gets a row, with no cap on the count.
        return promoBarangList.size();
    }
}
