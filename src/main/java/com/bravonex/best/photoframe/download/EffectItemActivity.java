/*
 * Opens a screen with no title bar, a back button and a GridView. An item-click listener is
 * attached, and a ThumbnailAdapter is filled from the list AssetFileUtils.listAssetFilesWithHeader
 * returns for "Down/Effect" and the Common/ic_download_theme.png path.
 */
package com.bravonex.best.photoframe.download;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.AssetFileUtils;
import unnamed.EffectItemClickListener;
import unnamed.EffectItemCloseListener;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.ThumbnailAdapter;

public class EffectItemActivity extends FragmentActivity {
    /**
     * Both listeners are constructed with this activity as a field initializer, ahead of onCreate.
     */
    private AdapterView.OnItemClickListener itemClickListener = new EffectItemClickListener(this);
    private View.OnClickListener clickListener = new EffectItemCloseListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before setContentView; requesting it afterwards
        // throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.ACTIVITY_DOWNLOAD_ITEMS);
        findViewById(IdRes.BACK_BUTTON).setOnClickListener(clickListener);
        GridView itemView = (GridView) findViewById(IdRes.ITEM_GRID);
        itemView.setOnItemClickListener(itemClickListener);
        ArrayList nameList = AssetFileUtils.listAssetFilesWithHeader(this, "Down/Effect", "Common/ic_download_theme.png");
        ThumbnailAdapter itemAdapter = new ThumbnailAdapter(this, nameList);
        itemView.setAdapter(itemAdapter);
    }
}
