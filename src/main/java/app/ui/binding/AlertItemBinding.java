/*
 * Holds the views of one alert card and can also act as an InstanceSource. bind looks up the icon,
 * name, text and url children in that order and throws naming the first one that is missing.
 * provide reads each field as an InstanceSource and builds a PackVerifier: root, name and url are
 * provided at once, while icon and text are wrapped lazily.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.bratevio.haro.R;

import delivery.PackRegistry;
import delivery.PackStateStore;
import delivery.PackStorage;
import delivery.PackVerifier;

import androidx.viewbinding.ViewBindings;

import app.playcore.protocol.InstanceSource;
import app.playcore.protocol.Lazies;

public final class AlertItemBinding implements InstanceSource {

  public final AppCompatTextView name;
  public final ImageView icon;
  public final TextView url,text;
  public final CardView root;

  public AlertItemBinding(CardView root, ImageView icon, AppCompatTextView name, TextView text, TextView url) {
    this.root = root;
    this.icon = icon;
    this.name = name;
      this.text = text;
      this.url = url;
  }


  public static AlertItemBinding bind(View view) {

    // id always holds the ID currently being looked up, so after a break it names the view that
    // was not found.
    int id;
    // Any break leaves this labeled block without reaching the return and falls through to the
    // exception below.
    missingId:{
        id = R.id.alert_icon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon == null) { break missingId;}
        id = R.id.alert_name;
        AppCompatTextView name = ViewBindings.findChildViewById(view, id);
        if (name == null) {break missingId;}
        id = R.id.alert_text;
        TextView text = ViewBindings.findChildViewById(view, id);
        if (text == null) {break missingId;}
        id = R.id.alert_url;
        TextView url = ViewBindings.findChildViewById(view, id);
        if (url == null) {break missingId;}
        // The root view itself is cast to CardView, so a layout with a different root type throws
        // ClassCastException here.
        return new AlertItemBinding((CardView) view, icon, name, text, url);
    }

    // The exception message carries the resource name of the missing ID rather than its number.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }


  @Override
  public final Object provide() {
      return new PackVerifier((PackRegistry) ((InstanceSource) root).provide(), Lazies.of((InstanceSource) icon), (PackStorage) ((InstanceSource) name).provide(), Lazies.of((InstanceSource) text), (PackStateStore) ((InstanceSource) url).provide());
  }
}
