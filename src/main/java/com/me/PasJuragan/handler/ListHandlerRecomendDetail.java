/*
 * Starts one ImageAdapsRecomendDetail task for each row of a column-major string table. The row's
 * url from column 0 is passed to execute. The title, price, discount and id in columns 1 to 4 go
 * to the constructor with the detail adapter and the shared recommendation model list.
 */
package com.me.PasJuragan.handler;

import android.util.Log;

import com.me.PasJuragan.Adapter.BarangRekomenDetailAdapter;
import com.me.PasJuragan.Model.BarangRekomenModel;
import com.me.PasJuragan.asynchronous.image.ImageAdapsRecomendDetail;

import java.util.ArrayList;
import java.util.List;

import static android.content.ContentValues.TAG;

public class ListHandlerRecomendDetail {
    BarangRekomenDetailAdapter adapt;
    private ArrayList<ArrayList<String>> urlss;

    List<BarangRekomenModel> model;
    public ListHandlerRecomendDetail(BarangRekomenDetailAdapter barang_adapt, List<BarangRekomenModel> model1, ArrayList<ArrayList<String>> urlss)
    {
        adapt=barang_adapt;
        this.urlss=urlss;
        model=model1;
    }
    public void start()
    {
        // Only an empty outer list is skipped, and a table missing any of the five columns throws
        // in the loop.
        if(urlss.isEmpty())
        {
        }
        else
        {
            // For a column 0 of [u0,u1,u2], three tasks start in order, and task i reads index i
            // of columns 1 to 4.
            for(int i=0;i<urlss.get(0).size();i++) {
                Log.d(TAG, "start: i = " + i);
                Log.d(TAG, "start: urls at = " + urlss.get(0).size());
                Log.d(TAG, "start: (List handler) url=" + urlss.get(0).get(i));
                Log.d(TAG, "start: (List handler) judul=" + urlss.get(1).get(i));
                Log.d(TAG, "start: (List handler) harga=" + urlss.get(2).get(i));
                Log.d(TAG, "start: (List handler) diskon=" + urlss.get(3).get(i));
                Log.d(TAG, "start: (List handler) id=" + urlss.get(4).get(i));
                new ImageAdapsRecomendDetail(adapt, model, urlss.get(1).get(i), urlss.get(2).get(i), urlss.get(3).get(i), urlss.get(4).get(i)).execute(urlss.get(0).get(i));
                Log.d(TAG, "imageadaps: done quequeing");
            }
        }
    }
}
