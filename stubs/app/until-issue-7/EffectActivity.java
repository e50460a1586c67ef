package com.bravonex.best.photoframe.home;

import android.app.Activity;

/**
 * Stand-in, until issue 7 lands, for the effects screen
 * (src/main/java/com/bravonex/best/photoframe/home/EffectActivity.java, which does not compile yet):
 * the frames screen's effect button starts this class, so the frames screen needs it to compile.
 * It sits outside its package folder because the pom's exclude of the real file's path would drop
 * it too. update-excludes.py stops on it ("duplicate class"): run the script with the real file moved
 * aside. Delete this file when the real EffectActivity compiles.
 */
public class EffectActivity extends Activity {
}
