/*
 * Starts one ImageAdapsKategori task for each row of a column-major string table. Each task gets
 * the shared adapter and model list plus that row's title and id, and the row's url is passed to
 * execute.
 */
package com.me.PasJuragan.handler;

import android.util.Log;

import com.me.PasJuragan.Adapter.KategoriAdapter;
import com.me.PasJuragan.Model.KategoriModel;
import com.me.PasJuragan.asynchronous.image.ImageAdapsKategori;

import java.util.ArrayList;
import java.util.List;

import static android.content.ContentValues.TAG;

public class ListHandlerKategori {
    KategoriAdapter adapt;
    private ArrayList<ArrayList<String>> urlss;

    List<KategoriModel> model;
    public ListHandlerKategori(KategoriAdapter barang_adapt, List<KategoriModel> model1, ArrayList<ArrayList<String>> urlss)
    {
        adapt=barang_adapt;
        this.urlss=urlss;
        model=model1;
    }
    public void start()
    {
        if(urlss.isEmpty())
        {
        }
        else
        {
            // The row count comes from column 0 only, so columns 1 and 2 need at least as many
            // entries. For [[u0,u1],[t0,t1],[i0,i1]], one task gets (t0,i0) with u0, then a second
            // gets (t1,i1) with u1.
            for(int i=0;i<urlss.get(0).size();i++) {
                Log.d(TAG, "start: i = " + i);
                Log.d(TAG, "start: urls at = " + urlss.get(0).size());
                Log.d(TAG, "start: (List handler) url=" + urlss.get(0).get(i));
                Log.d(TAG, "start: (List handler) judul=" + urlss.get(1).get(i));
                Log.d(TAG, "start: (List handler) id=" + urlss.get(2).get(i));
                new ImageAdapsKategori(adapt, model, urlss.get(1).get(i), urlss.get(2).get(i)).execute(urlss.get(0).get(i));
                Log.d(TAG, "imageadaps: done quequeing");
            }
        }
    }
}
