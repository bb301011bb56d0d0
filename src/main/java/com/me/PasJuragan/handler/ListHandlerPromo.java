/*
 * Starts one ImageAdapsPromo task for each row of a column-major string table. Column 0 holds the
 * url that is passed to execute. Columns 1 to 4 hold title, price, discount and id, and go to the
 * constructor with the shared promo adapter and model list.
 */
package com.me.PasJuragan.handler;

import android.util.Log;

import com.me.PasJuragan.Adapter.BarangPromoAdapter;
import com.me.PasJuragan.Model.BarangPromoModel;
import com.me.PasJuragan.asynchronous.image.ImageAdapsPromo;

import java.util.ArrayList;
import java.util.List;

import static android.content.ContentValues.TAG;

public class ListHandlerPromo {
    BarangPromoAdapter adapt;
    private ArrayList<ArrayList<String>> urlss;
    List<BarangPromoModel> model;
    public ListHandlerPromo(BarangPromoAdapter barang_adapt, List<BarangPromoModel> model1, ArrayList<ArrayList<String>> urlss)
    {
        adapt=barang_adapt;
        this.urlss=urlss;
        model=model1;
    }
    public void start()
    {
        // An empty outer table starts nothing, but a non-empty one must have all five columns or
        // get throws.
        if(urlss.isEmpty())
        {
        }
        else
        {
            // The size of column 0 sets the count, so every other column needs at least that many
            // entries.
            for(int i=0;i<urlss.get(0).size();i++) {
                Log.d(TAG, "start: i = " + i);
                Log.d(TAG, "start: urls at = " + urlss.get(0).size());
                Log.d(TAG, "start: (List handler) url=" + urlss.get(0).get(i));
                Log.d(TAG, "start: (List handler) judul=" + urlss.get(1).get(i));
                Log.d(TAG, "start: (List handler) harga=" + urlss.get(2).get(i));
                Log.d(TAG, "start: (List handler) diskon=" + urlss.get(3).get(i));
                Log.d(TAG, "start: (List handler) id=" + urlss.get(4).get(i));
                new ImageAdapsPromo(adapt, model, urlss.get(1).get(i), urlss.get(2).get(i), urlss.get(3).get(i), urlss.get(4).get(i)).execute(urlss.get(0).get(i));
                Log.d(TAG, "imageadaps: done quequeing");
            }
        }
    }
}
