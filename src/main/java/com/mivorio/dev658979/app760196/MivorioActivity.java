/*
 * Base for the app's screens, with subclasses filling in the abstract hooks for layout, toolbar,
 * detail styling, parent screens and analytics names. onCreate runs in a fixed order: detail
 * style, then super.onCreate, then the subclass's content, then the toolbar, then Up. onStart logs
 * a page view under the subclass's activity type. Choosing Up starts the first named parent
 * screen, brings it to the top of the task and finishes this one. ActivityHelper checks whether
 * the application's manifest theme has a given style name.
 */
package com.mivorio.dev658979.app760196;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: lays out the screen's content, sets up its toolbar and Up, and logs
 * its page view when it starts.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isDetailActivity()) {
            // The style is forced onto the theme before super.onCreate and setContentView, so
            // views inflated afterwards pick up the overridden attributes.
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        // The abstract hook must set the layout here, because the toolbar lookup below searches
        // this layout.
        setContentView();
        if (isToolbarEnabled()) {
            // When the toolbar is enabled, the layout must contain R.id.toolbar.
            setSupportActionBar(findViewById(R.id.toolbar));
        }
        // Up is offered only when it leads to another screen.
        if (getSupportActionBar() != null && isParentReachable()
                && !getClass().getName().equals(getParentClassNamesArray()[0])) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.logPageView(getActivityTypeForAnalytics());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            try {
                // The parent names array must hold at least one class name, and the first is the
                // Up target.
                Intent intent = new Intent(this, Class.forName(getParentClassNamesArray()[0]));
                // CLEAR_TOP brings an existing parent instance to the top instead of stacking
                // another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return true;
            } catch (ClassNotFoundException e) {
                // If the parent name matches no class, the Up press is reported as unhandled and
                // does not reach the superclass.
                return false;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setToolbarTitle(int titleId) {
        setTitle(titleId);
    }

    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    protected abstract void setContentView();

    protected abstract boolean isToolbarEnabled();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isParentReachable();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean getHandleCustomWindowColor();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    public static class ActivityHelper {
        /**
         * Whether the application's theme is the style with the given name.
         */
        public boolean matchesTheme(Context context, String themeName) {
            int themeId = ThemeIdProvider.getThemeId(context);
            // A theme id of 0 means the manifest sets no application theme, and it is checked
            // first because resolving id 0 to a name would throw.
            return themeId != 0 && themeName.equals(context.getResources().getResourceEntryName(themeId));
        }
    }
}
