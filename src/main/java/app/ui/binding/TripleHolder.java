package app.ui.binding;

/**
 * Holds three untyped values exactly as passed. Nothing is checked or converted.
 */
public final class TripleHolder {

  public final Object first;

    public final Object second;

    public final Object third;


  public TripleHolder(Object first, Object second, Object third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

}
