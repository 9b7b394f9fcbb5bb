package app.di;

import dagger.hilt.android.internal.managers.f_2;

/**
 * Has no members; it only groups the interfaces that its subclass implements.
 */
public abstract class ViewModelComponentBase implements e2.g_2, b3.c_2, q8.a_2.a_3, f_2.a_2, t8.a_2 {
}
