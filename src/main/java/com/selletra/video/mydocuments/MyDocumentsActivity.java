package com.selletra.video.mydocuments;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.documents.DocumentListView;
import app.documents.DocumentsPageListener;
import app.documents.DocumentsViewProvider;
import app.documents.MediaPaths;
import app.media.BaseMediaActivity;
import app.rotate.support.CheckedChangeDispatcher;

import com.selletra.video.editor.R;
import com.selletra.video.widget.IndicatorRadioGroup;

import emotions.EmotionPagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import databinding.MyDocumentsBinding;
import lang.LazyValue;

/**
 * "My documents": the app's own output files in four tabs (videos, music, GIF, snapshots), one
 * list page each. The radio group and the pager follow each other; the toolbar holds the search
 * of the lists. Opened from the main screen's toolbar.
 */
public final class MyDocumentsActivity extends BaseMediaActivity {
    /** The tab shown first: videos. */
    public static final int DEFAULT_TAB = 0;

    public final LazyValue binding = new LazyValue(new DocumentsViewProvider(this, 0));
    public final LazyValue viewPager = new LazyValue(new DocumentsViewProvider(this, 1));
    public final LazyValue indicatorGroup = new LazyValue(new DocumentsViewProvider(this, 2));
    public final LazyValue adContainer = new LazyValue(new DocumentsViewProvider(this, 3));
    public final LazyValue toolbar = new LazyValue(new DocumentsViewProvider(this, 4));

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(((MyDocumentsBinding) binding.getValue()).getRoot());
        ((Toolbar) toolbar.getValue()).setTitle(R.string.my_documents);

        // One page per radio button, in the same order: the group's children and the pages match
        // one to one.
        File[][] pageDirs = {
                MediaPaths.allOutputDirs, MediaPaths.musicSplitDirs, MediaPaths.gifDirs, MediaPaths.snapshotDirs
        };
        List<View> pages = new ArrayList<>();
        for (File[] dirs : pageDirs) {
            pages.add(new DocumentListView(this, dirs));
        }
        ViewPager pager = (ViewPager) viewPager.getValue();
        pager.setAdapter(new EmotionPagerAdapter(pages));
        pager.addOnPageChangeListener(new DocumentsPageListener(this));

        IndicatorRadioGroup group = (IndicatorRadioGroup) indicatorGroup.getValue();
        group.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 5));
        ((RadioButton) group.getChildAt(DEFAULT_TAB)).setChecked(true);
    }
}
