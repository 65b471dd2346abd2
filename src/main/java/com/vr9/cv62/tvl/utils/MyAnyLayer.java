/*
 * An Activity subclass whose constructor only calls AnyLayer.with() with no arguments.
 */
package com.vr9.cv62.tvl.utils;

import android.app.Activity;

import per.goweii.anylayer.AnyLayer;

public class MyAnyLayer extends Activity {

    public MyAnyLayer(){
        AnyLayer.with();
    }
}
