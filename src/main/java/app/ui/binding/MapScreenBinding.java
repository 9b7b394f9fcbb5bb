/*
 * Can be either a holder of the map screen's views or a factory for PackController. provide takes
 * the Context from root, which it reads as a ContextHolder. It provides content, panel, subtitle,
 * caption and map straight away, and wraps title, list and banner lazily. The results are then
 * passed to PackController in constructor order.
 */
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

public final class MapScreenBinding implements InstanceSource {

  public final Object list,map,subtitle,content,panel,banner,
          caption,root,title;


  /**
   * The parameter named menu is stored in the field banner in both constructors.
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

    Context context = ((ContextHolder) root).getContext();
    // content gives the storage and panel gives the coordinator, and both are created at this
    // point.
    Object storage = ((InstanceSource) content).provide();
    Object coordinator = ((InstanceSource) panel).provide();

    // title, list and banner are wrapped lazily, so their instances are not created during
    // provide.
    LazyInstance titleLazy = Lazies.of((InstanceSource) title);

    Object stateStore = ((InstanceSource) subtitle).provide();
    Object listenerRegistry = ((InstanceSource) caption).provide();

    LazyInstance listLazy = Lazies.of((InstanceSource) list);

    LazyInstance bannerLazy = Lazies.of((InstanceSource) banner);

    Object notifier = ((InstanceSource) map).provide();

   // The argument order must match PackController's constructor, and each cast throws if a source
   // yields the wrong type.
   return new PackController(context, (PackStorage) storage, (PackCoordinator) coordinator, titleLazy, (PackStateStore) stateStore, (PackListenerRegistry) listenerRegistry, listLazy, bannerLazy, (PackNotifier) notifier);
  }


  /**
   * The view constructor stores views in the same Object fields.
   */
  public MapScreenBinding(ConstraintLayout root, TextView title, ConstraintLayout content, ConstraintLayout panel,
                   LinearLayout list, RelativeLayout menu, TextView subtitle, TextView caption, MapView map) {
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
