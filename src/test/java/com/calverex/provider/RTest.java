/*
 * Checks, under Robolectric, that the generated resource class matches the packaged resources, and
 * that the application info, themes and dev-server values resolve to the expected resources and
 * constants. The theme helper resolves attributes against a freshly styled theme.
 */
package com.calverex.provider;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.content.res.TypedArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  /**
   * Applies the style to a new theme with force set, then returns the attributes in the order
   * passed, so index 0 is the first attribute.
   */
  private TypedArray theme(int style, int... attrs) {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(style, true);
    return theme.obtainStyledAttributes(attrs);
  }

  @Test
  public void everyIdNamesItsResource() throws Exception {
    int ids = 0;
    // Each nested class of R is a resource type; a field such as Theme_App_SplashScreen must map
    // to the entry Theme.App.SplashScreen once dots become underscores.
    for (Class<?> type : R.class.getClasses()) {
      for (var field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        ids++;
      }
    }
    // Counts fields across all resource types, so adding or removing any resource changes this
    // total.
    assertEquals(38, ids);
  }

  @Test
  public void appLoadsWithItsLabelIconsAndTheme() {
    var app = RuntimeEnvironment.getApplication().getApplicationInfo();
    assertEquals(R.string.app_name, app.labelRes);
    assertEquals(R.mipmap.ic_launcher, app.icon);
    assertEquals(R.mipmap.ic_launcher_round, app.roundIconRes);
    assertEquals(R.style.AppTheme, app.theme);
    TypedArray a = theme(app.theme, android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark);
    assertEquals(res.getColor(R.color.colorPrimary, null), a.getColor(0, 0));
    assertEquals(res.getColor(R.color.colorPrimaryDark, null), a.getColor(1, 0));
  }

  @Test
  public void splashThemeShowsItsBackgroundAndLogo() {
    TypedArray a = theme(R.style.Theme_App_SplashScreen,
        android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon);
    assertEquals(res.getColor(R.color.splashscreen_background, null), a.getColor(0, 0));
    // A result of 0 here means the attribute was not set in the theme.
    assertEquals(R.drawable.splashscreen_logo, a.getResourceId(1, 0));
  }

  @Test
  public void devServerIsThisMachine() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals("1.0.0", res.getString(R.string.expo_runtime_version));
  }
}
