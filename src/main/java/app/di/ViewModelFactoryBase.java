package app.di;

/**
 * Has no members; it only groups the interfaces for ViewModelComponentImpl.
 */
public abstract class ViewModelFactoryBase implements q8.d.a_2, t8.a_2 {
}
