/*
 * Checks that every data-binding layout inflates in both app themes with no View field left null,
 * and that two list item bindings show their model and pass clicks to their listener. Layouts are
 * found by asking the generated binder mapper about each R.layout name; activity_main_new is taken
 * from a launched MainActivity and every other layout is inflated inside a real FragmentActivity.
 */
package com.valtafen.android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import com.valtafen.android.AppTestBase;
import com.valtafen.android.R;
import com.valtafen.android.fragments.articles.modelsadaptors.ArticleListListener;
import com.valtafen.android.fragments.settings.modelsadaptors.SavedLocation;
import com.valtafen.android.fragments.settings.modelsadaptors.SavedLocationListener;
import com.valtafen.android.network.Article;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LayoutsTest extends AppTestBase {
  /** Inflates in an activity, as the app does: fragment_maps_wtrop's map container adds its fragment to one. */
  private static LayoutInflater inflater(int theme) {
    // A new activity per call, wrapped so that its theme is the one given.
    return LayoutInflater.from(new ContextThemeWrapper(Robolectric.buildActivity(FragmentActivity.class).setup().get(), theme));
  }

  /** activity_main_new holds the nav host, whose screens need MainActivity: it inflates it, in the theme the night flag picks. */
  private ViewDataBinding mainActivityBinding(int theme) {
    // The night qualifier is set only for the dark pass, and before launch, so the activity starts
    // in the dark theme.
    if (theme == R.style.wxologyDark) RuntimeEnvironment.setQualifiers("+night");
    // The first child of the content frame is the layout's root, from which the binding is found.
    View content = ((ViewGroup) launch().findViewById(android.R.id.content)).getChildAt(0);
    return DataBindingUtil.getBinding(content);
  }

  @Test
  public void everyBindingLayoutInflatesWithBothThemes() throws Exception {
    com.valtafen.android.DataBinderMapperImpl mapper = new com.valtafen.android.DataBinderMapperImpl();
    List<String> nulls = new ArrayList<>();
    int layouts = 0;
    for (Field layout : R.layout.class.getFields()) {
      // Layouts without a binding map to id 0 and are skipped, so only binding layouts are
      // counted.
      if (mapper.getLayoutId("layout/" + layout.getName() + "_0") == 0) continue;
      layouts++;
      for (int theme : new int[] {R.style.wxologyLight, R.style.wxologyDark}) {
        ViewDataBinding binding = layout.getInt(null) == R.layout.activity_main_new ? mainActivityBinding(theme)
            : DataBindingUtil.inflate(inflater(theme), layout.getInt(null), null, false);
        assertNotNull(layout.getName(), binding);
        // Climbs from the generated implementation class up to ViewDataBinding, so that view
        // fields declared in both the implementation and its base class get checked.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
          for (Field f : c.getDeclaredFields()) {
            // Only instance fields typed as a View or a subclass are checked.
            if (!View.class.isAssignableFrom(f.getType()) || Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            if (f.get(binding) == null) nulls.add(layout.getName() + "." + f.getName());
          }
        }
      }
    }
    // Pins the number of binding layouts found, so adding or removing one changes this count.
    assertEquals(31, layouts);
    // Each null is reported as layout.field; a field null in both themes appears twice.
    assertEquals("binding fields left null", List.of(), nulls);
  }

  @Test
  public void savedLocationItemShowsCityAndPassesClick() {
    SavedLocationItemBinding item = SavedLocationItemBinding.inflate(inflater(R.style.wxologyLight));
    List<Object> clicked = new ArrayList<>();
    item.setCity(new SavedLocation("Duluth", "MN", 46.79, -92.1, true, false, true, true, true, true, true, true, true, true, true, true, true, true, true));
    item.setClickListener(new SavedLocationListener((name, region, lat, lng) -> {
      // The listener receives name, region, latitude and longitude; joined with spaces the doubles
      // print as 46.79 and -92.1.
      clicked.add(name + " " + region + " " + lat + " " + lng);
      return Unit.INSTANCE;
    }));
    item.executePendingBindings();
    assertEquals("Duluth", item.savedCityLocation.getText().toString());
    assertEquals("MN", item.citySearchTemp2.getText().toString());
    item.getRoot().performClick();
    assertEquals(List.of("Duluth MN 46.79 -92.1"), clicked);
  }

  @Test
  public void articleItemShowsArticleAndPassesClick() {
    ArticleListItemBinding item = ArticleListItemBinding.inflate(inflater(R.style.wxologyDark));
    List<String> clicked = new ArrayList<>();
    // The image URL points to a local address with nothing behind it, so no real picture loads.
    item.setArticle(new Article("7", "Fog on spring mornings", "", "", "", "", "Science", "//127.0.0.1/none.png",
        "Clear nights set up fog.", "<p>Fog</p>", null));
    item.setClickListener(new ArticleListListener(id -> {
      clicked.add(id);
      return Unit.INSTANCE;
    }));
    item.executePendingBindings();
    assertEquals("Fog on spring mornings", item.listArticleHeaderText.getText().toString());
    assertEquals("Clear nights set up fog.", item.listArticlePreviewText.getText().toString());
    item.getRoot().performClick();
    // A click passes the article's id, the first constructor argument.
    assertEquals(List.of("7"), clicked);
  }
}
