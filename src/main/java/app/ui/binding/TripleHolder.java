/*
 * Holds three values of independent generic types in final fields that are set once by the
 * constructor.
 */
package app.ui.binding;

public final class TripleHolder<A, B, C> {

  public final A first;

    public final B second;

    public final C third;


  public TripleHolder(A first, B second, C third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

}
