package app.ui.binding;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;

import delivery.ContextHolder;
import delivery.PackController;
import delivery.PackCoordinator;
import delivery.PackListenerRegistry;
import delivery.PackNotifier;
import delivery.PackStateStore;
import delivery.PackStorage;

import app.playcore.protocol.DelegateSource;
import app.playcore.protocol.InstanceSource;
import app.playcore.protocol.LazyInstance;
import app.playcore.protocol.Lazies;

/**
 * Built either from views or from providers. provide() needs the provider form, where root is a
 * ContextHolder.
 */
public final class MapScreenBinding implements InstanceSource {

  public final Object list,map,subtitle,content,panel,banner,
          caption,root,title;


  /**
   * The menu argument is stored in banner.
   */
  public MapScreenBinding(ContextHolder root, InstanceSource content, InstanceSource panel, DelegateSource title,
                   InstanceSource subtitle, InstanceSource caption, InstanceSource list, InstanceSource menu,
                   InstanceSource map) {
    this.root = root;
    this.content = content;
    this.panel = panel;
    this.title = title;
    this.subtitle = subtitle;
    this.caption = caption;
    this.list = list;
    this.banner = menu;
    this.map = map;
  }


  @Override
  public final Object provide() {

    Context context =  ((ContextHolder) (InstanceSource) root).getContext();
    // content, panel, subtitle, caption and map are provided eagerly in this order. title, list
    // and banner stay lazy until PackController asks for them.
    Object bindingValue = ((InstanceSource) content).provide();
    Object binding = ((InstanceSource) panel).provide();

    Object containerA = title;
    LazyInstance titleLazy = Lazies.of((InstanceSource) containerA);

    Object bindingValue2 = ((InstanceSource) subtitle).provide();
    Object bindingValue3 = ((InstanceSource) caption).provide();

    Object containerD = list;
    LazyInstance listLazy = Lazies.of((InstanceSource) containerD);

    Object containerB = banner;
    LazyInstance bannerLazy = Lazies.of((InstanceSource) containerB);

    Object bindingValue4 = ((InstanceSource) map).provide();

   // The argument order must match the PackController constructor. Each cast fails at once if a
   // provider returns the wrong type.
   return new PackController(context, (PackStorage) bindingValue, (PackCoordinator) binding, titleLazy, (PackStateStore) bindingValue2, (PackListenerRegistry) bindingValue3, listLazy, bannerLazy, (PackNotifier) bindingValue4);
  }


  public MapScreenBinding(ConstraintLayout root, TextView title, ConstraintLayout content, ConstraintLayout panel,
                   LinearLayout list, RelativeLayout menu, TextView subtitle, TextView caption, MapView map) {
    // The views constructor also stores menu in banner.
    this.root = root;
    this.title = title;
    this.content = content;
    this.panel = panel;
    this.list = list;
    this.banner = menu;
    this.subtitle = subtitle;
    this.caption = caption;
    this.map = map;
  }
}
