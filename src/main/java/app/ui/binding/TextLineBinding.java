/*
 * bind wraps an inflated layout whose root is a ConstraintLayout holding a text_line_num TextView,
 * and throws if that view is missing. provide reads the app's manifest meta-data key
 * "local_testing_dir" and uses it to choose one of two lazily wrapped sources for a PackService.
 * It returns the layout source's instance when the key is absent and the textLine source's
 * instance when it is present.
 */
package app.ui.binding;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bratevio.haro.R;

import checks.ContextNullChecks;

import delivery.ContextHolder;
import delivery.PackService;

import androidx.viewbinding.ViewBindings;

import app.playcore.protocol.InstanceSource;
import app.playcore.protocol.LazyInstance;
import app.playcore.protocol.Lazies;

public final class TextLineBinding implements InstanceSource {

  public final ConstraintLayout layout,root;
  public final TextView textLine;


  public TextLineBinding(ConstraintLayout root, ConstraintLayout layout, TextView textLine) {
    this.root = root;
    this.layout = layout;
    this.textLine = textLine;
  }


  public static TextLineBinding bind(View view) {

    // The root view must be a ConstraintLayout, or this cast throws.
    ConstraintLayout root = (ConstraintLayout) view;

    TextView textLine = ViewBindings.findChildViewById(view, R.id.text_line_num);
    if (textLine == null) {
      String missingId = view.getResources().getResourceName(R.id.text_line_num);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root view fills both the root and the layout slots.
    return new TextLineBinding(root, root, textLine);
  }


  @Override
  public final Object provide() {
    Context context = ((ContextHolder) root).getContext();
    LazyInstance layoutLazy = Lazies.of((InstanceSource) layout);
    // Both candidates are wrapped lazily, and get is called only on the one chosen below.
    LazyInstance textLineLazy = Lazies.of((InstanceSource) textLine);

    String metadata;

    try {
      ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
        // metaData is null when the manifest declares no meta-data at all, and that case is
        // treated like a missing key.
        metadata = app.metaData != null ? app.metaData.getString("local_testing_dir") : null;
    } catch (PackageManager.NameNotFoundException e) {
      // An unknown package name also counts as having no testing directory.
      metadata = null;
    }

    PackService service;
    if (metadata == null) { service = (PackService) layoutLazy.get(); }
    else {
        service = (PackService) textLineLazy.get();
    }

    // The chosen source must not yield null.
    ContextNullChecks.checkNotNull(service);
    return service;
  }
}
