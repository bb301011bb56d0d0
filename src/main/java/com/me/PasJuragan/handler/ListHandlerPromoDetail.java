/*
 * Starts one ImageAdapsPromoDetail task for each row of a column-major string table. The detail
 * adapter, the shared promo model list and the row's title, price, discount and id go to the
 * constructor. The row's url from column 0 goes to execute.
 */
package com.me.PasJuragan.handler;

import android.util.Log;

import com.me.PasJuragan.Adapter.BarangPromoDetailAdapter;
import com.me.PasJuragan.Model.BarangPromoModel;
import com.me.PasJuragan.asynchronous.image.ImageAdapsPromoDetail;

import java.util.ArrayList;
import java.util.List;

import static android.content.ContentValues.TAG;

public class ListHandlerPromoDetail {
    BarangPromoDetailAdapter adapt;
    private ArrayList<ArrayList<String>> urlss;

    List<BarangPromoModel> model;
    public ListHandlerPromoDetail(BarangPromoDetailAdapter barang_adapt, List<BarangPromoModel> model1, ArrayList<ArrayList<String>> urlss)
    {
        adapt=barang_adapt;
        this.urlss=urlss;
        model=model1;
    }
    public void start()
    {
        // Only the outer list is checked, so a table with fewer than five columns throws when get
        // reaches a missing one.
        if(urlss.isEmpty())
        {
        }
        else
        {
            // With two urls in column 0, two tasks start: the first reads index 0 of every column
            // and the second reads index 1.
            for(int i=0;i<urlss.get(0).size();i++) {
                Log.d(TAG, "start: i = " + i);
                Log.d(TAG, "start: urls at = " + urlss.get(0).size());
                Log.d(TAG, "start: (List handler) url=" + urlss.get(0).get(i));
                Log.d(TAG, "start: (List handler) judul=" + urlss.get(1).get(i));
                Log.d(TAG, "start: (List handler) harga=" + urlss.get(2).get(i));
                Log.d(TAG, "start: (List handler) diskon=" + urlss.get(3).get(i));
                Log.d(TAG, "start: (List handler) id=" + urlss.get(4).get(i));
                new ImageAdapsPromoDetail(adapt, model, urlss.get(1).get(i), urlss.get(2).get(i), urlss.get(3).get(i), urlss.get(4).get(i)).execute(urlss.get(0).get(i));
                Log.d(TAG, "imageadaps: done quequeing");
            }
        }
    }
}
