package com.me.PasJuragan;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Session {

    private static final String TAG = "Constraints";

    String checker;
    Context cntx;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public Session(Context cntx){
        this.cntx = cntx;
        prefs = cntx.getSharedPreferences("store", Context.MODE_PRIVATE);
        editor = prefs.edit();
        checker = String.valueOf(prefs.getBoolean("saved",false));
        if (checker == null){
            editor.putBoolean("saved" , false);
        }

    }

    public void login(String email, String pass){
        editor.putBoolean("saved", true);
        setEmail(email);
        setPassword(pass);

    }

    private void setEmail(String email){
        editor.putString("email", email).commit();

    }

    private void setPassword(String pass){
        editor.putString("password", pass).commit();

    }

    private void setId(String id){
        editor.putString("id", id).commit();

    }



    public boolean check(){
        boolean check = false;

        if(prefs.getBoolean("saved", false) ){

           check = true;

        }

        return check;
    }

    public void logout(){
        editor.putBoolean("saved" , false).commit();
        editor.putBoolean("savedstore", false).commit();
        editor.remove("email").commit();
        editor.remove("password").commit();
        editor.remove("name").commit();
        editor.remove("last").commit();
        editor.remove("birth").commit();
        editor.remove("imgtoko").commit();
        editor.remove("imgmember").commit();
        editor.remove("storewelc").commit();
        editor.remove("storename").commit();
        Log.d(TAG, "logout: used");


    }

    public String getEmail(){
        String email = "";
            email = prefs.getString("email", "");

        return email;
    }

    public String getPassword(){
        String password = "";

            password = prefs.getString("password", "");

        return password;
    }

    public void setdata(String name, String phone,String last,String birth){
        editor.putString("name", name).commit();
                setphone(phone);
                setlast(last);
                setbith(birth);
    }

    public void setlast(String last){
        editor.putString("last", last).commit();
    }

    public String getlast(){
        String name="pengguna";
        if (prefs.getBoolean("saved", false)){
                name = prefs.getString("last", "");
        }
        return name;
    }

    public String getname(){
        String name= "pengguna";
        if (prefs.getBoolean("saved", false)){
        name = prefs.getString("name", "");
        }
        return name;
    }

    public void setphone(String phone){
        editor.putString("phone", phone).commit();
    }

    public String getphone(){
        String phone = "xxxxxxxxx";
        if (prefs.getBoolean("saved", false)){
            phone = prefs.getString("phone", "");
            }
        return phone;
    }

    public void setStore(){
        editor.putBoolean("savedstore", true).commit();
    }





    public boolean checkstore(){
        boolean check = false;

        if(prefs.getBoolean("savedstore", false) ){

            check = true;

        }

        return check;
    }

    public void setbith(String birth){
        editor.putString("birth", birth).commit();
    }

    public String getbirth(){
        String phone= "00-00-00" ;
        if (prefs.getBoolean("saved", false)){
            phone = prefs.getString("birth", "");
        }
        return phone;

    }

    public void setimgtoko(String imgtoko){
        editor.putString("imgtoko", imgtoko).commit();
    }

    public void setimgmember(String imgmember){
        editor.putString("imgmember", imgmember).commit();
    }

    public String getimgtoko(){
        String phone= " " ;
        if (prefs.getBoolean("savedstore", false)){
            phone = prefs.getString("imgtoko", "");
        }
        return phone;

    }

    public String getimgmember(){
        String phone= " " ;
        if (prefs.getBoolean("saved", false)){
            phone = prefs.getString("imgmember", "");
        }
        return phone;

    }

    public void setstorename(String strname){
        editor.putString("storename", strname).commit();
    }

    public void setstorewelcome(String strwlc){
        editor.putString("storewelc", strwlc).commit();
    }

    public String getstorename(){
        String phone= " " ;
        if (prefs.getBoolean("saved", false)){
            phone = prefs.getString("storename", "");
        }
        return phone;

    }

    public String getstorewelcome(){
        String phone= " " ;
        if (prefs.getBoolean("saved", false)){
            phone = prefs.getString("storewelc", "");
        }
        return phone;

    }


}
