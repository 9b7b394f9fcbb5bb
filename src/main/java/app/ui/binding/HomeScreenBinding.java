/*
 * Can be either a holder of the home screen's views or a factory for PackCoordinator, depending on
 * which constructor built it. In both cases the nine fields are typed Object. provide reads each
 * field as an InstanceSource. It provides eight of them immediately, wraps toolbarLayout lazily,
 * and passes the results to PackCoordinator in a fixed order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.tabs.TabLayout;

import delivery.PackCleaner;
import delivery.PackCoordinator;
import delivery.PackDownloader;
import delivery.PackMerger;
import delivery.PackMover;
import delivery.PackPatcher;
import delivery.PackStorage;
import delivery.PackUnzipper;
import delivery.PackVerifier;

import app.playcore.protocol.DelegateSource;
import app.playcore.protocol.InstanceSource;
import app.playcore.protocol.LazyInstance;
import app.playcore.protocol.Lazies;

public final class HomeScreenBinding implements InstanceSource {

  /**
   * These hold either views or InstanceSources, so what they contain depends on the constructor
   * that was used.
   */
  public final Object map,button,image,
          tabContainer,root,tabs,divider,progress,toolbarLayout;


  /**
   * The source constructor that provide relies on; each field's name does not match the role it
   * plays in provide.
   */
  public HomeScreenBinding(InstanceSource root, DelegateSource toolbarLayout, InstanceSource tabContainer,
                    InstanceSource button, InstanceSource image, InstanceSource map, InstanceSource divider,
                    InstanceSource progress, InstanceSource tabs) {
    this.root = root;
    this.toolbarLayout = toolbarLayout;
    this.tabContainer = tabContainer;
    this.button = button;
    this.image = image;
    this.map = map;
    this.divider = divider;
    this.progress = progress;
    this.tabs = tabs;
  }


  @Override
  public final Object provide() {

    // The roles map as follows: root gives storage, tabContainer the downloader, button the
    // merger, image the patcher, map the mover, divider the unzipper, progress the verifier and
    // tabs the cleaner.
    Object storage = ((InstanceSource) root).provide();

    // toolbarLayout is the only dependency wrapped lazily rather than provided straight away.
    LazyInstance toolbarLazy = Lazies.of((InstanceSource) toolbarLayout);

    Object downloader = ((InstanceSource) tabContainer).provide();
    Object merger = ((InstanceSource) button).provide();
    Object patcher = ((InstanceSource) image).provide();
    Object mover = ((InstanceSource) map).provide();
    Object unzipper = ((InstanceSource) divider).provide();
    Object verifier = ((InstanceSource) progress).provide();
    Object cleaner = ((InstanceSource) tabs).provide();

   // Each cast throws ClassCastException if a source yields an object of a different type than its
   // slot expects.
   return new PackCoordinator((PackStorage) storage, toolbarLazy, (PackDownloader) downloader, (PackMerger) merger, (PackPatcher) patcher, (PackMover) mover, (PackUnzipper) unzipper, (PackVerifier) verifier, (PackCleaner) cleaner);
  }


  /**
   * The view constructor stores the layout's views in the same fields, in a parameter order that
   * differs from the source constructor's.
   */
  public HomeScreenBinding(ConstraintLayout root, FragmentContainerView tabContainer, ConstraintLayout toolbarLayout,
                    AppCompatButton button, ImageView image, MapView map, View divider,
                    ProgressBar progress, TabLayout tabs) {
    this.root = root;
    this.tabContainer = tabContainer;
    this.toolbarLayout = toolbarLayout;
    this.button = button;
    this.image = image;
    this.map = map;
    this.divider = divider;
    this.progress = progress;
    this.tabs = tabs;
  }
}
