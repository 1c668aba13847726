package com.Dradevik.Mod.HalseyWorks.Maps.CartoonCat;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Says what the app is and what it does.
 */
public class About extends AppCompatActivity {

    /**
     * The layout supplies everything shown; Page2Test expects R.string.about_text on it.
     */
    protected void onCreate(Bundle SIS) {
        super.onCreate(SIS);
        setContentView(R.layout.about);
    }
}
