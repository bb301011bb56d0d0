/*
 * Logs a user in and fills the Session from the server reply. lh_start stores the credentials and
 * must be called before Login, which otherwise sees null fields and returns false. Login sends the
 * credentials with LoginAsycn to the url resource plus "/machine_login.php" and waits for the
 * table it returns. Only when column 2 reads "true" does it write profile, login and, for store
 * accounts, store data into a new Session.
 */
package com.me.PasJuragan.handler;

import android.content.Context;
import android.util.Log;

import com.me.PasJuragan.R;
import com.me.PasJuragan.Session;
import com.me.PasJuragan.asynchronous.LoginAsycn;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;

import static android.content.ContentValues.TAG;

public class LoginHelper {
    String url;
    Context context;
    private String pass;
    private String email;
    ArrayList<ArrayList<String>> hasil = new ArrayList<>();
    LoginAsycn mlogasy,mlogin_asycn;
    public LoginHelper(Context context)
    {
        this.context=context;
    }
    public void lh_start(String email , String pass)
    {
        this.pass=pass;
        this.email=email;
    }
    public boolean Login ()
    {
        Session session=new Session(context);
        // Null, empty or blank credentials are not sent.
        if((email!=null && pass!=null)&&!(email.isEmpty() || pass.isEmpty())&&!(email.equals(" ")||pass.equals(" ")))
        {
            mlogin_asycn = new LoginAsycn(context,email,pass);
            try {
                Log.d(TAG, "Login: https://backend.example/android/machine_login.php");
                String urls =context.getString(R.string.url)+"/machine_login.php";
                Log.d(TAG, "Login: urls = "+urls);
                // Calling get makes Login wait until the task ends, so the checks below see its
                // result. On ExecutionException or InterruptedException the trace is printed and
                // hasil is left unchanged.
                hasil = mlogin_asycn.execute(urls).get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The result is column-major with one value per column at index 0. The columns are: 0
            // name, 1 passed to session.login, 2 "true" on success, 3 phone, 4 last, 5 birth, 6
            // market, 7 store flag, 8 store name, 9 welcome text, 10 store image, 11 profile
            // image. It is empty when the request failed.
            if(!hasil.isEmpty() && "true".equals(hasil.get(2).get(0)))
            {

                Log.d(TAG, "Login: name = "+hasil.get(0).get(0));
                Log.d(TAG, "Login: hasil = "+hasil.get(2).get(0));
                Log.d(TAG, "Login: phone read");
                Log.d(TAG, "Login: last = "+hasil.get(4).get(0));
                Log.d(TAG, "Login: birth read");
                Log.d(TAG, "Login: market = "+hasil.get(6).get(0));
                // Name, phone, last and birth come from columns 0, 3, 4 and 5.
                session.setdata(hasil.get(0).get(0),hasil.get(3).get(0),hasil.get(4).get(0),hasil.get(5).get(0));
                session.login(email,hasil.get(1).get(0));
                // The pattern matches exactly one character that is a digit or '+'. So "0" skips
                // the image, while "12" or a file name is stored.
                if(!Pattern.matches("[\\d+]",hasil.get(11).get(0)))
                {
                    session.setimgmember(hasil.get(11).get(0));
                    Log.d(TAG, "Login: inserting profile image ");
                }
                // Any value that contains the character 2 counts as a store, for example "2" or
                // "12". The store image below uses the same single-character test as the profile
                // image.
                if((hasil.get(7).get(0).contains("2")))
                {
                    Log.d(TAG, "Login: store detected ");
                    session.setStore();
                    session.setstorename(hasil.get(8).get(0));
                    Log.d(TAG, "Login: store name ="+hasil.get(8).get(0));
                    session.setstorewelcome(hasil.get(9).get(0));
                    Log.d(TAG, "Login: store wlc text  ="+hasil.get(9).get(0));
                    if(!Pattern.matches("[\\d+]",hasil.get(10).get(0)))
                    {
                        session.setimgtoko(hasil.get(10).get(0));
                        Log.d(TAG, "Login: inserting store image");
                    }
                }
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }
}
