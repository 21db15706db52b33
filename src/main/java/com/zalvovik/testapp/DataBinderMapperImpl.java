/*
 * Maps layout resource ids to data-binding classes. A static table turns each of 21 layouts into a
 * case number from 1 to 21, and getDataBinder checks the root view's tag against that layout's
 * expected tag before it builds the matching binding. Most cases call a binding constructor
 * directly. Four cases (dialog_image_select, fragment_progress, fragment_settings and
 * sale_promo_image_item) instead wire the binding inline: they map the child views, store the
 * binding on the root and request a first rebind. Layouts that are not in the table give null, and
 * collectDependencies adds the base-adapters mapper from the data-binding library.
 */
package com.zalvovik.testapp;

import app.login.AppBarBindingImpl;
import app.login.ActionBindingImpl;
import app.login.HomePremiumBinding;
import app.login.ImageViewerBindingImpl;
import app.login.ItemLinkBindingImpl;
import app.login.IndicatorRowBinding;
import app.login.LoginBindingImpl;
import app.login.MainBindingImpl;
import app.login.PlayerBindingImpl;
import app.login.ProgressBindingImpl;
import app.login.ProgressWebBindingImpl;
import app.login.QuizHistoryListBindingImpl;
import app.login.SwitchingBindingImpl;
import app.login.TestResultItemBinding;
import app.login.TextInputBindingImpl;
import app.login.TitleBindingImpl;
import app.login.UserInfoBindingImpl;
import app.login.VideoBindingImpl;

import binding.LayoutBinderMapper;
import binding.DataBindingBase;


import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.ortiz.touchview.TouchImageView;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends LayoutBinderMapper {
  /**
   * Maps a layout resource id to a local case number. SparseIntArray.get returns 0 for a missing
   * key, and both lookup methods treat 0 as a layout this mapper does not handle.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

  static {
    // Initial capacity 21 matches the 21 entries put below, so the array never needs to grow.
    INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.art_image_detail_item, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.art_image_item, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_load_error_view, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_text, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_general, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_general_popup, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_image_select, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_player, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_web_view, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quiz_history_list, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.general_data_load_error, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.general_item_link, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_item, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quiz_history_item, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sale_promo_image_item, 21);
  }

  @Override
  public final List collectDependencies() {
    ArrayList result = new ArrayList(1);
    // This is the only dependency, so bindings for layouts outside this table are left to that
    // library mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final DataBindingBase getDataBinder(View view, int layoutId) {
    // For example, R.layout.fragment_home gives 13 and is then handled by case 13; an unlisted
    // layout gives 0, skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A listed layout whose root has no tag cannot be confirmed as that layout, so it is treated
      // as an error instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's tag string with the _0 suffix. A different tag
      // throws IllegalArgumentException naming the layout and the received tag.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_video_player_0".equals(tag)) {
            return new VideoBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/art_image_detail_item_0".equals(tag)) {
            // IndicatorRowBinding also serves progress_item in case 19; the int argument (0 here,
            // 1 there) tells the two layouts apart.
            return new IndicatorRowBinding(view, 0);
          }
          throw new IllegalArgumentException("The tag for art_image_detail_item is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/art_image_item_0".equals(tag)) {
            // SwitchingBindingImpl is shared with general_data_load_error in case 17, which passes
            // 1 instead of 0.
            return new SwitchingBindingImpl(view, 0);
          }
          throw new IllegalArgumentException("The tag for art_image_item is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/data_load_error_view_0".equals(tag)) {
            // ActionBindingImpl is also built in case 21 through its three-argument constructor.
            return new ActionBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for data_load_error_view is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/dialog_edit_text_0".equals(tag)) {
            return new TextInputBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_text is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/dialog_general_0".equals(tag)) {
            return new UserInfoBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for dialog_general is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/dialog_general_popup_0".equals(tag)) {
            return new TitleBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for dialog_general_popup is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/dialog_image_select_0".equals(tag)) {
            // mapBindings collects 4 views from the hierarchy. The casts below fix their roles: 0
            // is the root FrameLayout, 1 the TouchImageView, and 2 and 3 the buttons. A view of
            // another type at any index throws ClassCastException.
            Object[] os = DataBindingBase.mapBindings(view, 4, ImageViewerBindingImpl.sViewsWithIds);
            Button button = (Button) os[3];
            Button button1 = (Button) os[2];
            FrameLayout layout = (FrameLayout) os[0];
            TouchImageView imageView = (TouchImageView) os[1];
            // The constructor takes the button at index 3 before the one at index 2, so swapping
            // the two local names would swap the buttons.
            ImageViewerBindingImpl binding = new ImageViewerBindingImpl(view, button, button1, layout, imageView);
            // All dirty bits are set while wiring. The root's layout tag is then cleared, and the
            // binding is stored on the root under a fixed tag key.
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362002, binding);
            // The flags are narrowed to 2L under the binding's lock, the same monitor used to read
            // them, before requestRebind schedules the first bind.
            synchronized (binding) {
              binding.mDirtyFlags = 2L;
            }
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_image_select is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/dialog_video_player_0".equals(tag)) {
            return new PlayerBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for dialog_video_player is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/dialog_web_view_0".equals(tag)) {
            return new ProgressWebBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for dialog_web_view is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/fragment_account_0".equals(tag)) {
            return new LoginBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/fragment_home_0".equals(tag)) {
            return new HomePremiumBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/fragment_progress_0".equals(tag)) {
            // fragment_progress maps 6 views. Each cast checks the type at its index, and the
            // constructor receives the collapsing toolbar, compose view, coordinator and toolbar.
            Object[] os = DataBindingBase.mapBindings(view, 6, ProgressBindingImpl.sViewsWithIds);
            AppBarLayout appBar = (AppBarLayout) os[1];
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) os[2];
            ComposeView composeView = (ComposeView) os[5];
            CoordinatorLayout coordinator = (CoordinatorLayout) os[0];
            NestedScrollView scrollView = (NestedScrollView) os[4];
            MaterialToolbar toolbar = (MaterialToolbar) os[3];
            ProgressBindingImpl binding = new ProgressBindingImpl(view, collapsingToolbar, composeView, coordinator, toolbar);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362002, binding);
            synchronized (binding) {
              binding.mDirtyFlags = 2L;
            }
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_progress is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/fragment_quiz_history_list_0".equals(tag)) {
            return new QuizHistoryListBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_quiz_history_list is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/fragment_settings_0".equals(tag)) {
            // fragment_settings maps 5 views; the constructor receives the collapsing toolbar,
            // coordinator and toolbar.
            Object[] os = DataBindingBase.mapBindings(view, 5, AppBarBindingImpl.sViewsWithIds);
            AppBarLayout appBar = (AppBarLayout) os[1];
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) os[2];
            CoordinatorLayout coordinator = (CoordinatorLayout) os[0];
            FragmentContainerView container = (FragmentContainerView) os[4];
            MaterialToolbar toolbar = (MaterialToolbar) os[3];
            AppBarBindingImpl binding = new AppBarBindingImpl(view, collapsingToolbar, coordinator, toolbar);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362002, binding);
            synchronized (binding) {
              // Unlike the other inline cases, which leave 2L, this binding's flags end at 1L.
              binding.mDirtyFlags = 1L;
            }
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/general_data_load_error_0".equals(tag)) {
            return new SwitchingBindingImpl(view, 1);
          }
          throw new IllegalArgumentException("The tag for general_data_load_error is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/general_item_link_0".equals(tag)) {
            return new ItemLinkBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for general_item_link is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/progress_item_0".equals(tag)) {
            return new IndicatorRowBinding(view, 1);
          }
          throw new IllegalArgumentException("The tag for progress_item is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/quiz_history_item_0".equals(tag)) {
            return new TestResultItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for quiz_history_item is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/sale_promo_image_item_0".equals(tag)) {
            // No id list is passed, so only the 2 tagged views are collected: the card root at 0
            // and the image at 1.
            Object[] os = DataBindingBase.mapBindings(view, 2, null);
            ImageView imageView = (ImageView) os[1];
            MaterialCardView cardView = (MaterialCardView) os[0];
            // The image goes into the binding's button field and the card into label, so the casts
            // below restore their real types before their tags are cleared.
            ActionBindingImpl binding = new ActionBindingImpl(view, imageView, cardView);
            binding.mDirtyFlags = -1L;
            ((ImageView) binding.button).setTag(null);
            ((MaterialCardView) binding.label).setTag(null);
            view.setTag(2131362002, binding);
            synchronized (binding) {
              binding.mDirtyFlags = 2L;
            }
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException("The tag for sale_promo_image_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts that are not in the table, because every listed case either returns
    // or throws.
    return null;
  }

  @Override
  public final DataBindingBase getDataBinderForViews(View[] views, int layoutId) {
    // An empty array has no root view to read a tag from, so the method returns null at once.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Every path then returns null, so no binding is built
      // from multiple root views here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
