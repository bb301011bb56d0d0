/*
 * Holds a recommendation adapter, its model list and a string table passed in at construction; the
 * class defines no methods, so nothing here reads them.
 */
package com.me.PasJuragan.handler;

import com.me.PasJuragan.Adapter.BarangRekomenAdapter;
import com.me.PasJuragan.Model.BarangRekomenModel;

import java.util.ArrayList;
import java.util.List;

public class DetailHandler {
    BarangRekomenAdapter adapt;
    private ArrayList<ArrayList<String>> urlss;

    List<BarangRekomenModel> model;
    public DetailHandler(BarangRekomenAdapter barang_adapt, List<BarangRekomenModel> model1, ArrayList<ArrayList<String>> urlss)
    {
        adapt=barang_adapt;
        this.urlss=urlss;
        model=model1;
    }
}
