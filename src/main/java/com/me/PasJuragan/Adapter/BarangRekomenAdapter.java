/*
 * Shows at most five recommended items as cards from list_barang_rekomen and opens
 * DetailBarangActivity on tap. The discount field decides the layout: a discount of "0" hides one
 * price view and shows a single price. Any other value shows both amounts. The click listener
 * reads the model at the holder's current adapter position. It sends the title and id unchanged
 * but sends price and discount under swapped keys.
 */
package com.me.PasJuragan.Adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.me.PasJuragan.DetailBarangActivity;
import com.me.PasJuragan.Model.BarangRekomenModel;
import com.me.PasJuragan.R;

import java.util.List;

public class BarangRekomenAdapter extends RecyclerView.Adapter<BarangRekomenAdapter.MyViewHolder> {
    private List<BarangRekomenModel> rekomenBarangList;
    /**
     * Upper bound on rows returned by getItemCount. A list of 8 items shows only its first 5.
     */
    private final int limit = 5;

    public BarangRekomenAdapter(List<BarangRekomenModel> rekomenBarangList){
        this.rekomenBarangList = rekomenBarangList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView gambar;
        TextView judul, harga, diskon;
        /**
         * Looked up here but not used by this adapter's binding or click code.
         */
        CardView cardParent;
        MyViewHolder(View view){
            super(view);
            gambar = view.findViewById(R.id.gambar_rekomen);
            judul = view.findViewById(R.id.judul_rekomen);
            harga = view.findViewById(R.id.harga_rekomen);
            diskon = view.findViewById(R.id.diskon_rekomen);
            cardParent = view.findViewById(R.id.card_parent);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Skips taps while the holder has no row position. Because getItemCount is
                    // capped, any valid position is below both the cap and the list size.
                    if (position != RecyclerView.NO_POSITION){
                        BarangRekomenModel rekomenModelClick = rekomenBarangList.get(position);
                        Intent intent = new Intent(v.getContext(), DetailBarangActivity.class);
                        intent.putExtra("judul", rekomenModelClick.getjudul());
                        // Crossed relative to the promo adapters: "harga" carries getdiskon() and
                        // "diskon" carries getharga(). This matches how onBindViewHolder places
                        // harga into the diskon view.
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_barang_rekomen, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BarangRekomenModel barangRekomenModel = rekomenBarangList.get(position);
        String stringHarga = barangRekomenModel.getharga();
        // Must be non-null, since equals is called on it directly below.
        String stringDiskon = barangRekomenModel.getdiskon();

        holder.gambar.setImageBitmap(barangRekomenModel.getgambar());
        holder.judul.setText(barangRekomenModel.getjudul());
        // With harga "15000" and diskon "0", the harga view is hidden and the diskon view shows
        // "Rp15000". With diskon "12000", the diskon view shows "Rp15000" and the harga view shows
        // "Rp12000".
        if (stringDiskon.equals("0")){
            holder.harga.setVisibility(View.GONE);
            holder.diskon.setText("Rp"+stringHarga);
        } else {
            // Visibility is reset on each bind because the holder may be recycled from a row whose
            // harga view was set GONE.
            holder.harga.setVisibility(View.VISIBLE);
            holder.diskon.setText("Rp"+stringHarga);
            holder.harga.setText("Rp"+stringDiskon);
        }
    }

    @Override
    public int getItemCount() {
        // Returning the cap instead of the size means rows past the fifth are never bound or
        // clickable.
        if (rekomenBarangList.size()>limit){
            return limit;
        } else {
            return rekomenBarangList.size();
        }
    }
}
