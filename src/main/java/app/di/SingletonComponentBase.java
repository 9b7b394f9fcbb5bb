package app.di;

import dagger.hilt.android.internal.managers.c_2;

/**
 * Has no members; it lets a subclass serve as the ApplicationInjector.
 */
public abstract class SingletonComponentBase implements ApplicationInjector, o8.a_2.a_3, c_2.a_2, t8.a_2 {
}
