/*
 * Holds six views shared by three different row layouts, with broadly typed fields so that each
 * constructor can store its own view types. The constructors differ in both parameter types and
 * parameter order. The getters cast the fields to AppCompat types, so they work only on instances
 * built by the third constructor.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowBinding {

  public final View icon,card;

  public final TextView title, subtitle;

  public final ViewGroup container;

  public final TextView footer;


  /**
   * In this layout both container and card are CardViews.
   */
  public RowBinding(CardView container, ImageView icon, TextView title, TextView subtitle, CardView card, TextView footer) {
    this.container = container;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
      this.card = card;
      this.footer = footer;
  }

    /**
     * Here the card slot holds an EditText.
     */
    public RowBinding(ConstraintLayout container, TextView title, TextView subtitle, View icon, EditText card, TextView footer) {
      this.container = container;
      this.title = title;
      this.subtitle = subtitle;
      this.icon = icon;
      this.card = card;
      this.footer = footer;
  }

    /**
     * In this constructor footer comes before card, unlike in the two others.
     */
    public RowBinding(ConstraintLayout container, AppCompatTextView title, AppCompatTextView subtitle, AppCompatTextView footer, AppCompatTextView card, View icon) {
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
        this.card = card;
        this.icon = icon;
    }

    /** The names of the fragment_more views, as the third constructor stores them. */
    public ConstraintLayout getRoot() {
        return (ConstraintLayout) container;
    }

    public AppCompatTextView getAppBuildNumber() {
        return (AppCompatTextView) title;
    }

    public AppCompatTextView getAppVersionNumber() {
        return (AppCompatTextView) subtitle;
    }

    public AppCompatTextView getLabelLanguages() {
        return (AppCompatTextView) footer;
    }

    public AppCompatTextView getLabelWeb() {
        return (AppCompatTextView) card;
    }

    /**
     * icon is returned without a cast, so this getter works whichever constructor was used.
     */
    public View getViewOne() {
        return icon;
    }
}
