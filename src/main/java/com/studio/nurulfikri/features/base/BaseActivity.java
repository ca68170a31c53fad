/*
 * Common base for the app's activities. onCreate inflates the subclass's layoutId(), then attaches
 * the screen to a dependency component looked up by a numeric id, which onSaveInstanceState stores
 * and the next onCreate reads back. Subclasses call activityComponent() to obtain their injector
 * and use the toolbar, up-button and font helpers for shared UI setup.
 */
package com.studio.nurulfikri.features.base;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.studio.nurulfikri.R;
import com.studio.nurulfikri.injection.component.ActivityComponent;
import com.studio.nurulfikri.injection.component.ConfigPersistentComponent;
import com.studio.nurulfikri.injection.module.ActivityModule;

/**
 * Base of every screen. It sets the layout and keeps a ConfigPersistentComponent per activity id,
 * so the presenters survive a configuration change; the component is released when the activity
 * is destroyed for good. Written in Java so Kotlin callers can use both context and getContext().
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Bundle key under which the screen id survives recreation.
     */
    private static final String KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID";

    private long activityId;
    private ConfigPersistentComponent configPersistentComponent;

    public abstract int layoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before the component lookup, so a subclass's layoutId() must not
        // depend on injected fields.
        setContentView(layoutId());

        // A fresh launch takes a new id, while a recreated activity reuses the saved one and so
        // gets back the component it had before the rotation.
        activityId = savedInstanceState != null
                ? savedInstanceState.getLong(KEY_ACTIVITY_ID) : ConfigPersistentComponents.newId();
        configPersistentComponent = ConfigPersistentComponents.get(activityId, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(KEY_ACTIVITY_ID, activityId);
    }

    @Override
    protected void onDestroy() {
        // On a configuration change the component is kept for the recreated instance; otherwise it
        // is dropped so it is not held after the screen is gone.
        if (!isChangingConfigurations()) {
            ConfigPersistentComponents.release(activityId);
        }
        super.onDestroy();
    }

    /**
     * This is valid only after onCreate, because configPersistentComponent is null until then;
     * each call passes a new ActivityModule bound to this activity.
     */
    public ActivityComponent activityComponent() {
        return configPersistentComponent.activityComponent(new ActivityModule(this));
    }

    public Context getContext() {
        return this;
    }

    public void initToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void showHome(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(show);
            actionBar.setDisplayShowHomeEnabled(show);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled by showHome, simply finishes this activity instead of
        // navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public Typeface typefaceRegular() {
        return ResourcesCompat.getFont(this, R.font.lato_regular);
    }

    public Typeface typefaceLight() {
        return ResourcesCompat.getFont(this, R.font.lato_regular);
    }

    public Typeface typefaceBold() {
        // Bold is synthesised from the regular font file rather than loaded from a separate bold
        // one.
        return Typeface.create(ResourcesCompat.getFont(this, R.font.lato_regular), Typeface.BOLD);
    }
}
